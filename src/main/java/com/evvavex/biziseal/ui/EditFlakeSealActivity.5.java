package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Screen for editing a flake seal sheet. All its popups are managed dialogs, created here by
 * numeric id and opened through showDialog.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements View.OnClickListener, SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener
{
    /* 9: 6分割, 10: 8分割, 11: 16分割, 12: 20分割 */
    private int EditKind;

    private SharedPreferences mAppPrefs;

    private ImageView mIvSetCopyBitmap;

    private TextView mTvSetCopyBitmap;

    private Bitmap mBmpSaveSheet;


    /**
     * Builds the dialog for an id the first time that id is shown. The Activity keeps that dialog
     * and reuses it for later showDialog calls with the same id, so values read here are fixed at
     * first creation.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Converts 24 dp to pixels for the custom title padding; at density 2.0 this gives 48 px.
        // The cast drops any fraction.
        int padding_left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics());
        int padding_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());

        // Its result is ignored; the returned dialog always comes from the switch below.
        super.onCreateDialog(id);

        switch(id) {
            case 0: { /* 操作選択 */
                final String[] items = {
                        getResources().getString(R.string.dialog_select_operation_flake_seal_create),
                        getResources().getString(R.string.dialog_select_operation_flake_seal_copy_all),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_select_operation_flake_seal));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);

                // Indexes follow the items array: 0 create, 1 copy to all, 2 cancel, which only
                // closes the list.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0: /* 新規作成 */
                                showDialog(9);
                                break;
                            case 1: /* 全面へコピーして複製 */
                                // The copy layout is chosen from EditKind; a value outside 9 to 12
                                // falls through without any action.
                                if(EditKind == 9) {
                                    copyAllImageBunkatsu6();
                                } else if(EditKind == 10) {
                                    copyAllImageBunkatsu8();
                                } else if(EditKind == 11) {
                                    copyAllImageBunkatsu16();
                                } else if(EditKind == 12) {
                                    copyAllImageBunkatsu20();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                return builder.create();
            }

            // This is the same non-cancelable progress dialog as id 5.
            case 1: { /* 保存中 */
                final ProgressDialog dialog = new ProgressDialog(EditFlakeSealActivity.this);
                dialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));    //処理中
                dialog.setIndeterminate(true);
                //プログレスダイアログをキャンセルできないように
                dialog.setCancelable(false);
                return dialog;
            }

            case 2: { /* 操作選択(1枚を複製) */
                final String[] items = {
                        getResources().getString(R.string.dialog_select_operation_flake_seal_create),
                        getResources().getString(R.string.dialog_select_operation_flake_seal_copy_single),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_select_operation_flake_seal));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0: /* 新規作成 */
                                // Clears the remembered copy target before new media is chosen;
                                // the copy option keeps it.
                                mIvSetCopyBitmap = null;
                                mTvSetCopyBitmap = null;
                                showDialog(9);
                                break;
                            case 1: /* 1枚を複製 */
                                // Opens the single-copy picker for the current split layout; other
                                // EditKind values do nothing.
                                if(EditKind == 9) {
                                    showCopyImageBunkatsu6Dialog();
                                } else if(EditKind == 10) {
                                    showCopyImageBunkatsu8Dialog();
                                } else if(EditKind == 11) {
                                    showCopyImageBunkatsu16Dialog();
                                } else if(EditKind == 12) {
                                    showCopyImageBunkatsu20Dialog();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                return builder.create();
            }

            case 3: { /* サーバー接続エラー */
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                return builder.create();
            }

            case 4: { /* シート名入力して保存 */
                // The sheet type sent to the server follows the split count, e.g. EditKind 11
                // gives "flake_16".
                String create_sheet_type;

                if(EditKind == 9) {
                    create_sheet_type = "flake_6";
                } else if(EditKind == 10) {
                    create_sheet_type = "flake_8";
                } else if(EditKind == 11) {
                    create_sheet_type = "flake_16";
                } else if(EditKind == 12) {
                    create_sheet_type = "flake_20";
                } else {
                    create_sheet_type = "";
                }

                Bitmap.createBitmap(1076, 1568, Bitmap.Config.ARGB_8888);
                /* 下敷き作成 */
                Bitmap finalBmpSaveSheet = createSheet(mBmpSaveSheet);
                final EditText etSheetName = new EditText(this);
                /* フォーカスを取得 */
                etSheetName.requestFocus();
                etSheetName.setHint(R.string.dialog_title_input_sheet_name_hint);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_input_sheet_name));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);
                builder.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                builder.setView(etSheetName);
                // Copied into a final local so the click listener can capture it.
                final String final_create_sheet_type = create_sheet_type;
                builder.setPositiveButton
                        (
                                getResources().getString(R.string.dialog_button_save),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        // The name is sent exactly as typed; an empty name is not
                                        // rejected here.
                                        String inputStr = etSheetName.getText().toString();
                                        // Read from preferences key "p"; an empty string is passed
                                        // on when the key is missing.
                                        String pr = mAppPrefs.getString("p", "");
                                        /* サーバーへフレークの下敷きデータを保存 */
                                        SaveSealSheetTask saveSealSheetTask = new SaveSealSheetTask(EditFlakeSealActivity.this,
                                                "https://www.sticker-service.example/api/sp/save_seal_sheet",
                                                pr,
                                                finalBmpSaveSheet,
                                                "size_L",
                                                inputStr,
                                                final_create_sheet_type,
                                                "");


                                        // Runs on the thread pool executor, so it does not queue
                                        // behind other AsyncTasks on the default serial executor.
                                        saveSealSheetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        // Progress dialog 5 cannot be cancelled by the user, so it
                                        // stays up until code dismisses it.
                                        showDialog(5);
                                    }
                                }
                        );
                builder.setNegativeButton
                        (
                                getResources().getString(R.string.dialog_button_cancel_jp),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                    }
                                }
                        );
                Dialog dialog = builder.create();
                // Keeps the soft keyboard open when the dialog appears, so the name can be typed
                // at once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return dialog;
            }

            // Shown while the sheet save started from id 4 is running.
            case 5: { /* 保存中 */
                final ProgressDialog dialog = new ProgressDialog(EditFlakeSealActivity.this);
                dialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));    //処理中
                dialog.setIndeterminate(true);
                //プログレスダイアログをキャンセルできないように
                dialog.setCancelable(false);
                return dialog;
            }

            case 6: { /* 保存できなかった */
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                TextView tv = new TextView(this);

                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.dialog_title_cannot_connect_server));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);
                builder.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which){
                    }
                });
                return builder.create();
            }
            // OK leaves for the variety selection screen and drops the current edits; Cancel keeps
            // the user here.
            case 7: /* 前の画面へ戻る確認 */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Starts the selection screen explicitly, then finishes this one so Back
                        // does not return to it.
                        Intent intent = new Intent(EditFlakeSealActivity.this, SelectEditSealVarietyKindActivity.class);
                        startActivity(intent);
                        finish();
                        // Called right after finish so this right-to-left animation replaces the
                        // default exit transition.
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                builder.setNegativeButton
                        (getResources().getString(R.string.dialog_button_cancel),new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        }
                        );
                return builder.create();
            }

            case 8: /* シールなしのため保存不可 */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                TextView tv = new TextView(this);
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                tv.setTextColor(Color.WHITE);
                tv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(padding_left, padding_top, padding_left, padding_top);
                tv.setText(getResources().getString(R.string.regist_confirm_dialog_title_error));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                builder.setCustomTitle(tv);
                builder.setMessage(getResources().getString(R.string.dialog_message_confirm_save_flake_seal_sheet_no_seal_cancel));
                builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which){

                    }
                });
                return builder.create();
            }

            case 9: /* メディア種別選択 */
            {
                final String[] items = {
                        getResources().getString(R.string.dialog_select_media_type_camera),
                        getResources().getString(R.string.dialog_select_media_type_library),
                        getResources().getString(R.string.dialog_select_media_type_seal),
                        getResources().getString(R.string.dialog_select_media_type_deco),
                        getResources().getString(R.string.dialog_select_cancel)
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Back and outside taps do not close this list; the last item is the way out
                // without choosing.
                builder.setCancelable(false);
                builder.setTitle(R.string.dialog_title_select_media_type);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0: /* カメラで撮影*/
                            {
                                // Argument 0 selects the camera path and 1 the library path.
                                checkPermission(0);
                                break;
                            }
                            case 1: /* ライブラリから取り込み */
                            {
                                checkPermission(1);
                                break;
                            }
                            case 2: /* キャビネットから呼び出し*/
                            {
                                Intent intent = new Intent(EditFlakeSealActivity.this, CabinetSealActivity.class);
                                intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
                                intent.putExtra("CABINET_GET_RESULT_TYPE", 1);
                                // Request code 200 marks the cabinet result when it comes back to
                                // onActivityResult. The extras and the code must match what that
                                // screen and the result handler expect.
                                startActivityForResult(intent, 200);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            }
                            case 3: /* モチーフデータの素材からマーカー取り込み*/
                            {
                                // Request code 201 marks the deco material result and keeps it
                                // apart from the cabinet's 200.
                                Intent intent = new Intent(EditFlakeSealActivity.this, MaterialDecoListActivity.class);
                                /* Material Deco Activity から結果を取得するためコールされたことを知らせる */
                                startActivityForResult(intent, 201);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });

                return builder.create();
            }

            // Not cancelable, so it stays up until code dismisses it.
            case 10: /* 画像読込中 */
            {
                ProgressDialog dialog = new ProgressDialog(EditFlakeSealActivity.this);
                dialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));    //処理中
                dialog.setIndeterminate(true);
                //プログレスダイアログをキャンセルできないように
                dialog.setCancelable(false);
                return dialog;
            }

            case 11: /* サーバーエラー */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                builder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // A server error ends this screen once OK is pressed.
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return builder.create();
            }

            case 12: /* ギャラリー取得エラー */
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.regist_confirm_dialog_title_error));
                builder.setMessage(getResources().getString(R.string.dialog_message_error_get_gallery));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                return builder.create();
            }

            // For an unknown id null is returned, so no dialog is shown.
            default:
                break;
        }
        return null;
    }

    /**
     * Runs on every showDialog, also when a cached dialog is reused. Per-show updates belong here,
     * because onCreateDialog runs only once per id.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }

}
