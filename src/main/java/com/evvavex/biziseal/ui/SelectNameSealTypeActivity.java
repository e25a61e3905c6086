/*
 * Lets the user choose between a simple and a decorated seal style and hands that choice to the
 * size list. Each style button starts SelectNameSealSizeListActivity with name_seal_type set to
 * its own string, then finishes this screen with a leftward slide. The header back button only
 * finishes with a rightward slide, and system back is ignored.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evvavex.biziseal.R;

public class SelectNameSealTypeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_name_seal_type);

        // 戻るボタン押下
        Button bt_back = (Button)findViewById(R.id.button_header_back);
        bt_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // No Intent is started here, so whatever screen lies beneath on the back stack, if
                // any, is shown.
                finish();
                overridePendingTransition(
                        R.anim.in_anim_to_right,
                        R.anim.out_anim_to_right
                );
           }
        });

        // シンプル印を選択
        Button bt_select_simple = (Button)findViewById(R.id.bt_select_simple);
        bt_select_simple.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // ユーザに次の画面に遷移するためのインテントを生成
                Intent intent = new Intent(SelectNameSealTypeActivity.this, SelectNameSealSizeListActivity.class);

                // 画面遷移時に印のタイプ情報を持ちまわる
                String NameSealType = "name_seal_type_simple";
                intent.putExtra("name_seal_type", NameSealType);

                // 印の種類設定画面へ遷移
                startActivity(intent);
                // Finishing removes this screen from the back stack once the size list has been
                // launched.
                finish();
                overridePendingTransition(
                        R.anim.in_anim_to_left,
                        R.anim.out_anim_to_left
                );
            }
        });

        // デコ印を選択
        Button bt_select_deco = (Button)findViewById(R.id.bt_select_deco);
        bt_select_deco.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // ユーザに次の画面に遷移するためのインテントを生成
                Intent intent = new Intent(SelectNameSealTypeActivity.this, SelectNameSealSizeListActivity.class);

                // 画面遷移時に印のタイプ情報を持ちまわる
                String NameSealType = "name_seal_type_deco";
                intent.putExtra("name_seal_type", NameSealType);

                // 印の種類設定画面へ遷移
                startActivity(intent);
                finish();
                overridePendingTransition(
                        R.anim.in_anim_to_left,
                        R.anim.out_anim_to_left
                );
            }
        });
    }
    @Override
    public void onBackPressed() {
        // System back does nothing; the header back button and the two style buttons are the only
        // ways to leave.
        return;
    }
}
