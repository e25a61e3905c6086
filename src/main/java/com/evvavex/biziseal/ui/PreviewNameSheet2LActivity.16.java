package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

/**
 * Preview screen for a 2L name sheet. It saves through SaveSealSheetTask and receives the result
 * in onFinishSaveSealSheet.
 */
public class PreviewNameSheet2LActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener{

	// Preference
	private SharedPreferences mAppPrefs;

	// 保存対象の名刺印影用紙画像
    private Bitmap mBmpSaveNameSheet = null;

    //登録名刺印区分
    private String NameSealSizeType;

    // 印影用紙タイトル
    private String SheetName;

	/* *********************************************************************
     * 画面
     * ********************************************************************* */
    // 対話ダイアログ 表示
	@Override
    protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		// Dialog ids: 0 is the server access error, 1 and 3 are progress dialogs, 2 and 5 start a
		// save, 4 is save success and 10 is save failure. Any other id returns null.
		switch (id) {
		// 印影画像取得プログレスダイアログ
		case 1: {
			// プログレスダイアログ生成
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
            progressDialog.setIndeterminate(true);
            // Not cancelable, and Back is ignored, so the spinner stays until
            // onFinishSaveSealSheet dismisses it.
            progressDialog.setCancelable(false);
            return progressDialog;
		}
		// サーバアクセスエラーの場合
		case 0: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
            builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
            // OKボタンの処理
            builder.setPositiveButton("OK",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {
							PreviewNameSheet2LActivity.this.finish();
            			}
            		});
            return builder.create();
		}
		// 名刺印影用紙保存確認ダイアログ
		case 2: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_comfirm));
            builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
            // 保存ボタンの処理
            builder.setPositiveButton(getResources().getString(R.string.dialog_button_save),
            		new DialogInterface.OnClickListener() {
            			// Saves with kind "seal" and whatever SheetName currently holds. No title
            			// is asked for here.
            			public void onClick(DialogInterface dialog, int which) {
							// ログインユーザ情報取得
							String p = mAppPrefs.getString("p", "");
            				// 保存開始
            				new SaveSealSheetTask(PreviewNameSheet2LActivity.this
            						,"https://www.sealsheet.example/sealapp/api/sp/save_seal_sheet"
									,p
									,PreviewNameSheet2LActivity.this.mBmpSaveNameSheet
            						,"size_2L",PreviewNameSheet2LActivity.this.SheetName,"seal",
                                            PreviewNameSheet2LActivity.this.NameSealSizeType)
            				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            				// 保存プログレスダイアログ表示
    	            		showDialog(3);
            			}
            		});
            // キャンセルボタンの処理
            builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
            		new DialogInterface.OnClickListener() {
            			// Empty handler. The button still closes the dialog.
            			public void onClick(DialogInterface dialog, int which) {
            			}
            		});
            return builder.create();
		}
		// 名刺印影用紙保存プログレスダイアログ
		case 3: {
			// プログレスダイアログ生成
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            return progressDialog;
		}
		// 保存成功の確認ダイアログ
		case 4: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
            builder.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
            // OKボタンの処理
            builder.setPositiveButton("OK",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {

            				//保管庫へ遷移
            				Intent it = new Intent(PreviewNameSheet2LActivity.this, CabinetActivity.class);
            				// This is the same extra as the success path in onFinishSaveSealSheet.
            				// Keep the two in step.
            				it.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");

            				PreviewNameSheet2LActivity.this.startActivity(it);
            				// アニメーション
            				PreviewNameSheet2LActivity.this.overridePendingTransition(
            						R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            				// Finishing keeps this preview off the back stack once the cabinet
            				// opens.
            				PreviewNameSheet2LActivity.this.finish();
            			}
            		});
            return builder.create();
		}
		// サーバ保存エラーの確認ダイアログ
		case 10: {
			// ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
            builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));

            // OKボタンの処理
            builder.setPositiveButton("OK",
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {
            			}
            		});
            return builder.create();
		}
		// 印影用紙タイトル入力ダイアログ
		case 5: {

			//EditTextのオブジェクトを作成する
	        final EditText et_sheet_name = new EditText(this);
	        // This and SOFT_INPUT_STATE_ALWAYS_VISIBLE below bring up the keyboard as soon as the
	        // dialog opens.
	        et_sheet_name.requestFocus();
	        et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

            // ダイアログ生成
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
            builder.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));

            // AlertDialogにEditTextを設定する
            builder.setView(et_sheet_name);

            // 保存ボタンの処理
            builder.setPositiveButton(getResources().getString(R.string.dialog_button_save),
        		new DialogInterface.OnClickListener() {
        			// The title is used as typed. An empty string is not rejected. Managed dialogs
        			// are built once per id, so reopening keeps the earlier text.
        			public void onClick(DialogInterface dialog, int which) {
        				//入力したタイトルを保持する
        				PreviewNameSheet2LActivity.this.SheetName = et_sheet_name.getText().toString();
												// ログインユーザ情報取得
												String p = mAppPrefs.getString("p", "");
	            				// 保存開始
	            				new SaveSealSheetTask(
														PreviewNameSheet2LActivity.this
	            						,"https://www.sealsheet.example/sealapp/api/sp/save_seal_sheet"
														,p
														,PreviewNameSheet2LActivity.this.mBmpSaveNameSheet
	            						,"size_2L", PreviewNameSheet2LActivity.this.SheetName,"name",
                                        PreviewNameSheet2LActivity.this.NameSealSizeType)
	            				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	            				// 保存プログレスダイアログ表示
	    	            		showDialog(3);
        			}
        		}
			);
            // キャンセルボタンの処理
            builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp),
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {
            			}
            		}
            );

    		Dialog input_dialog = builder.create();
    		// The window exists only after create(), so the input mode is set here, before the
    		// dialog is shown.
    		input_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            return input_dialog;
		}
		}
		return null;
	}

	// 対話ダイアログ 表示前
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

	}

	/* *********************************************************************
     * 名刺印影用紙保存
     * ********************************************************************* */
    // 保存タスク／保存結果取得
	@Override
	public void onFinishSaveSealSheet(int mode, String strRet) {
		// 保存ダイアログ表示を終了
    	dismissDialog(3);

    	//保管庫へ遷移
		if (HttpURLConnection.HTTP_OK == mode) {
			Intent it = new Intent(PreviewNameSheet2LActivity.this, CabinetActivity.class);
			it.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");

			PreviewNameSheet2LActivity.this.startActivity(it);
			// アニメーション
			PreviewNameSheet2LActivity.this.overridePendingTransition(
					R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			PreviewNameSheet2LActivity.this.finish();
		}
    	// HTTPエラー時の処理
		else {
    		showDialog(10);
    	}
	}

    /* *********************************************************************
     * Util
     * ********************************************************************* */
    // 文字列の長さ取得
    private int getTextWidth(Paint paint, String text) {
        // Rounds up to whole pixels, e.g. 12.3 becomes 13, so the text is never clipped.
        int textWidth = (int) Math.ceil(paint.measureText(text));
        return textWidth;
    }

    // フォントの高さ取得
    private int getTextHeight(Paint paint) {
    	Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, hence the abs. For example, ascent -27.8, descent 7.3 and leading 0
        // sum to 35.1, which rounds up to 36.
        int textHeight = (int) Math.ceil(Math.abs(fm.ascent) + Math.abs(fm.descent) + Math.abs(fm.leading));
        return textHeight;
    }

    // 半角英数字かチェック
    private boolean isHalfAlphanumeric( String strValue ){
		// 半角英数字のチェック
    	if(Pattern.matches("^[0-9a-zA-Z]+$" ,strValue))
        	return true;

    	// 半角ピリオド(.)
    	if(Pattern.matches("\\." ,strValue))
        	return true;

    	// 半角カンマ(,)
    	if(Pattern.matches("\\," ,strValue))
        	return true;

    	// 半角ドルマーク($)
    	if(Pattern.matches("\\$" ,strValue))
        	return true;

    	// 半角パーセント(%)
    	if(Pattern.matches("\\%" ,strValue))
        	return true;

    	// 半角アットマーク(@)
    	if(Pattern.matches("\\@" ,strValue))
        	return true;

    	// 半角シャープ(#)
    	if(Pattern.matches("\\#" ,strValue))
        	return true;

    	// 半角ビックリ(!)
    	if(Pattern.matches("\\!" ,strValue))
        	return true;

    	// 半角アンパサンド(&)
    	if(Pattern.matches("\\&" ,strValue))
        	return true;

    	// 半角キャレット(^)
    	if(Pattern.matches("\\^" ,strValue))
        	return true;

    	// 半角アスタリスク(*)
    	if(Pattern.matches("\\*" ,strValue))
        	return true;

    	// 半角プラス(+)
    	if(Pattern.matches("\\+" ,strValue))
        	return true;

    	// 半角マイナス(-)
    	if(Pattern.matches("\\-" ,strValue))
        	return true;

    	// 半角アンダーバー(_)
    	if(Pattern.matches("\\_" ,strValue))
        	return true;

    	// 半角ハテナ(?)
    	if(Pattern.matches("\\?" ,strValue))
        	return true;

    	// 半角コロン(:)
    	if(Pattern.matches("\\:" ,strValue))
        	return true;

    	// 半角セミコロン(;)
    	if(Pattern.matches("\\;" ,strValue))
        	return true;

    	// 円マーク(¥)
    	if(Pattern.matches("\\\u00a5" ,strValue))
        	return true;

    	// 半角中カッコ({)
    	if(Pattern.matches("\\{" ,strValue))
        	return true;
    	// 半角中カッコ(})
    	if(Pattern.matches("\\}" ,strValue))
        	return true;
    	// 半角角カッコ([)
    	if(Pattern.matches("\\[" ,strValue))
        	return true;
    	// 半角角カッコ(])
    	if(Pattern.matches("\\]" ,strValue))
        	return true;

    	// 半角カッコ(()
    	if(Pattern.matches("\\(" ,strValue))
        	return true;
    	// 半角カッコ())
    	if(Pattern.matches("\\)" ,strValue))
        	return true;

    	// 半角チルダ(~)
    	if(Pattern.matches("\\~" ,strValue))
        	return true;

    	// The yen check above matches U+00A5 only, not a backslash.
    	return false;
    }

    // 戻るボタンは無効
    @Override
    public void onBackPressed() {
    }

}
