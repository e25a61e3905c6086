/*
 * Shows up to four option rows, one for each name seal the caller said to combine, and hides the
 * rows beyond that count. The seal size and type extras are kept in fields. The header back button
 * starts SelectNameSealNumActivity again, and the system back key does nothing.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvavex.biziseal.R;

public class SlelctEditNameSealActivity extends Activity{
	private LinearLayout LLBT1;
	private LinearLayout LLBT2;
	private LinearLayout LLBT3;
	private LinearLayout LLBT4;

	private int NameSealNum;		//合成する印鑑本数
	private String NameSealSize;	//印鑑サイズ
	private String NameSealType;	//印鑑タイプ



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slelct_edit_name_seal);


        //選択した最終捺印本数を受取
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. For 0, or any value outside 1 to 3, the switch
        // hides nothing and all four rows stay visible; for example, 2 hides rows 3 and 4.
        NameSealNum = intent.getIntExtra("name_seal_num", 0);
        NameSealSize = intent.getStringExtra("name_seal_size");
        NameSealType = intent.getStringExtra("name_seal_type");


        //ボタン取得
        LLBT1 = (LinearLayout)findViewById(R.id.llbt_1);
        LLBT2 = (LinearLayout)findViewById(R.id.llbt_2);
        LLBT3 = (LinearLayout)findViewById(R.id.llbt_3);
        LLBT4 = (LinearLayout)findViewById(R.id.llbt_4);

        //ボタン表示
        switch(NameSealNum){
        case 1:
        	LLBT2.setVisibility(View.GONE);
        	LLBT3.setVisibility(View.GONE);
        	LLBT4.setVisibility(View.GONE);
        	break;
        case 2:
        	LLBT3.setVisibility(View.GONE);
        	LLBT4.setVisibility(View.GONE);
        	break;
        case 3:
        	LLBT4.setVisibility(View.GONE);
        	break;
        }

		//ヘッダーイベント登録
		//戻るボタン
		final android.widget.Button btBack = (Button)findViewById(R.id.button_header_back);
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//印鑑数選択画面の呼び出し
	        	Intent intent = new Intent(SlelctEditNameSealActivity.this, SelectNameSealNumActivity.class);     //印鑑数選択画面を開く
	        	startActivity(intent);
	            finish();
	            // Finishes this screen after starting the count-selection screen anew, sliding
	            // right instead of using the back stack.
	            overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		});

    }



	//戻るボタン
	@Override
	public void onBackPressed() {
    	//無効にするため何もしない
        return;
	}


}
