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

import java.util.regex.Pattern;

public class PreviewNameSheetLActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {

	private SharedPreferences mAppPrefs;
	private String SheetName;
	private Bitmap mBmpSaveNameSheet = null;

	private String NameSealSizeType;

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		Dialog dialog = null;
		ProgressDialog progressDialog = null;
		// Managed dialogs are built once per id and reused by showDialog, so the field in case 5
		// keeps the text from its last use. An id not listed here returns null.
		switch (id) {
		case 0:
			AlertDialog.Builder builderError = new AlertDialog.Builder(this);
			builderError.setTitle(getResources().getString(R.string.dialog_title_confirm));
			builderError.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
			builderError.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			dialog = builderError.create();
			break;
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.dialog_message_get_seal_image));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			break;
		case 2:
			AlertDialog.Builder builderSaveSheet = new AlertDialog.Builder(this);
			builderSaveSheet.setTitle(getResources().getString(R.string.dialog_title_comfirm));
			builderSaveSheet.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
			builderSaveSheet.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String userToken = mAppPrefs.getString("p", "");
					// The token comes from preference key "p" and is an empty string when that key
					// is missing. This dialog uploads with kind "seal"; case 5 uses "name".
					new SaveSealSheetTask(PreviewNameSheetLActivity.this, "https://www.sheetmaker.example/api/sp/save_seal_sheet", userToken, mBmpSaveNameSheet,
							"size_L", SheetName, "seal", NameSealSizeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					// Save tasks run on the thread pool, so saves started again are not queued
					// behind each other.
					showDialog(3);
				}
			});
			builderSaveSheet.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builderSaveSheet.create();
			break;
		case 3:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
			progressDialog.setIndeterminate(true);
			// Not cancelable, so it stays until onFinishSaveSealSheet dismisses it.
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			break;
		case 10:
			AlertDialog.Builder builderCannotSave = new AlertDialog.Builder(this);
			builderCannotSave.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
			builderCannotSave.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
			builderCannotSave.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builderCannotSave.create();
			break;
		case 4:
			AlertDialog.Builder builderConfUpload = new AlertDialog.Builder(this);
			builderConfUpload.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
			builderConfUpload.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
			builderConfUpload.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent cabinetIntent = new Intent(PreviewNameSheetLActivity.this, CabinetActivity.class);
					cabinetIntent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
					startActivity(cabinetIntent);
					overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
					finish();
				}
			});
			dialog = builderConfUpload.create();
			break;
		case 5:
			final EditText et_sheet_name = new EditText(this);
			et_sheet_name.requestFocus();
			et_sheet_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));
			AlertDialog.Builder builderSheetName = new AlertDialog.Builder(this);
			builderSheetName.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
			builderSheetName.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
			builderSheetName.setView(et_sheet_name);
			builderSheetName.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The name is sent as typed, and may be empty.
					SheetName = et_sheet_name.getText().toString();
					String userToken = mAppPrefs.getString("p", "");
					new SaveSealSheetTask(PreviewNameSheetLActivity.this, "https://www.sheetmaker.example/api/sp/save_seal_sheet", userToken, mBmpSaveNameSheet, "size_L", SheetName, "name", NameSealSizeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					showDialog(3);
				}
			});
			builderSheetName.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog = builderSheetName.create();
			// Opens the keyboard with the dialog so the name can be typed at once.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			break;

		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}


	@Override
	public void onBackPressed(){}

	@Override
	public void onFinishSaveSealSheet(int statusCode, String responseBody) {
		// The progress dialog shown after starting the save is closed first, whatever the outcome.
		dismissDialog(3);

		if (200 != statusCode) {
			showDialog(10);
		} else {
			Intent cabinetIntent = new Intent(PreviewNameSheetLActivity.this, CabinetActivity.class);
			cabinetIntent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
			startActivity(cabinetIntent);
			overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			finish();
		}
	}

	/**
	 * 文字列の幅を取得します。
	 */
	private int getTextWidth(Paint paint, String str) {
		// Rounds up to whole pixels, e.g. 12.3 gives 13.
		return (int) Math.ceil(paint.measureText(str));
	}

	/**
	 * 文字列の高さを取得します。
	 */
	private int getTextHeight(Paint paint) {
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Ascent is negative, so every part is taken as its absolute value. For example, ascent
		// -9.3, descent 2.4 and leading 0 give 11.7, rounded up to 12.
		return (int) Math.ceil(Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.leading));
	}

	/**
	 * True when the whole string is ASCII letters and digits, or is exactly one of the listed
	 * symbols. A mix such as "a." and the empty string give false.
	 */
	private boolean isHalfAlphanumeric(String str) {
		if (Pattern.matches("^[0-9a-zA-Z]+$", str)) {
			return true;
		}
		if (Pattern.matches("\\.", str)) {
			return true;
		}
		if (Pattern.matches("\\,", str)) {
			return true;
		}
		if (Pattern.matches("\\$", str)) {
			return true;
		}
		if (Pattern.matches("\\%", str)) {
			return true;
		}
		if (Pattern.matches("\\@", str)) {
			return true;
		}
		if (Pattern.matches("\\#", str)) {
			return true;
		}
		if (Pattern.matches("\\!", str)) {
			return true;
		}
		if (Pattern.matches("\\&", str)) {
			return true;
		}
		if (Pattern.matches("\\^", str)) {
			return true;
		}
		if (Pattern.matches("\\*", str)) {
			return true;
		}
		if (Pattern.matches("\\+", str)) {
			return true;
		}
		if (Pattern.matches("\\-", str)) {
			return true;
		}
		if (Pattern.matches("\\_", str)) {
			return true;
		}
		if (Pattern.matches("\\?", str)) {
			return true;
		}
		if (Pattern.matches("\\:", str)) {
			return true;
		}
		if (Pattern.matches("\\;", str)) {
			return true;
		}
		if (Pattern.matches("\\¥", str)) {
			return true;
		}
		if (Pattern.matches("\\{", str)) {
			return true;
		}
		if (Pattern.matches("\\}", str)) {
			return true;
		}
		if (Pattern.matches("\\[", str)) {
			return true;
		}
		if (Pattern.matches("\\]", str)) {
			return true;
		}
		if (Pattern.matches("\\(", str)) {
			return true;
		}
		if (Pattern.matches("\\)", str)) {
			return true;
		}
		if (Pattern.matches("\\~", str)) {
			return true;
		}
		return false;
	}
}
