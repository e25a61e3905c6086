/*
 * Shows the server's font list grouped into language sections, lets the user download a font, and
 * returns the chosen font's local file path and name to the caller as the activity result.
 * onCreate loads the stored font records from SharedPreferences, starts GetFontListSectionTask and
 * blocks the screen with dialog 1. The task's callback merges the server list into the stored
 * records, fills index-aligned lists for the adapter and saves the records back. A row click
 * either finishes at once with a downloaded font or opens confirmation dialog 3. That dialog
 * starts DownloadFontFileTask, and the listener from createListener marks the record downloaded
 * and finishes.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.FontListViewSectionAdapter;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.DownloadFontFileTask;
import com.evvavex.biziseal.tasks.GetFontListSectionTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FontListActivity extends AppCompatActivity implements
		GetFontListSectionTask.OnFinishGetFontListSectionListener {

	// logcat
	private static final String TAG = FontListActivity.class.getSimpleName();

	/**
	 * Horizontal download progress dialog, built in onCreate and shown by dialog 3's download
	 * button; the download listener sets its maximum and progress and dismisses it when the task
	 * ends.
	 */
	private ProgressDialog mProgressDialogDownLoadFontData;
    /**
     * Set for each server font in onFinishGetFontListSection to record whether a stored record
     * already exists for it.
     */
    private static boolean mFontRegistFlag;

    /**
     * Stored font records, restored from and written back to the "LIST_GET_FONT" preference as
     * Gson JSON. Each map carries keys such as "font_name", "download_flag" and
     * "download_filepath". Records are matched to list rows by name containment, not by index.
     */
    ArrayList<HashMap> mMapListGetFont;

	private SharedPreferences mAppPrefs;

	/**
	 * "FontFolder" under the app's private files directory; downloaded fonts and the font copied
	 * from assets are written here.
	 */
	private File FontDownloadDir;

	/**
	 * Parallel lists with one entry per server font, in server order. Every pass of the loop in
	 * onFinishGetFontListSection adds to each list, so index i in each of them describes list
	 * position i.
	 */
	private List<String> listFontName = new ArrayList<String>();
	private List<String> listFontDownloadPath = new ArrayList<String>();
	private List<Boolean> listFontDownloadFlag = new ArrayList<Boolean>();
	private List<String> listFontSampleFilePath = new ArrayList<String>();
	private List<String> listFontDownButtonString = new ArrayList<String>();
	private List<String> listFontSize = new ArrayList<String>();

	/**
	 * Details of the font picked for download. The click handler sets them before showing dialog
	 * 3, and that dialog's message and download button read them.
	 */
	private String mFontDownloadPath;
	private String mFontDownloadName;
	private String mFontDownloadFileName;
	private String mFontDownloadSize;

	// フォントダウンロード関連
	private DownloadFontFileTask mDownloadFontFileTask;


	/**
	 * Sets up the window and the back button, starts the font list request, prepares the download
	 * folder and the progress dialog, and blocks system back navigation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Enabled before setContentView so the layout is laid out edge to edge from the start.
		EdgeToEdge.enable(this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_font_list);

		mAppPrefs = this.getSharedPreferences("BiziSealPrefs",
				Context.MODE_PRIVATE);

		Gson gson = new Gson();
		// A null value means no records have been saved yet, and the activity then starts from an
		// empty list.
		String json = mAppPrefs.getString("LIST_GET_FONT", null);
		// A TypeToken carries the full generic type, which Gson needs because
		// ArrayList<HashMap>.class cannot express it.
		Type type = new TypeToken<ArrayList<HashMap>>() {}.getType();

		if (json != null) {
			mMapListGetFont = gson.fromJson(json, type);
		} else {
			mMapListGetFont = new ArrayList<>();
		}

		// ステータスバーの表示
		Window window = getWindow();

        // Avoid Cutout
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.layoutInDisplayCutoutMode = 1;

        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());

        // Keeps the status bar visible and hides the navigation bar. onResume repeats this each
        // time the screen returns to the foreground.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

		// タイトルの左側に配置したボタン 戻る
		Button mButtonHeaderBack = (Button)findViewById(R.id.button_header_back);
		mButtonHeaderBack.setOnClickListener(headerButtonListener);

		// フォントリスト取得
		String api = "https://www.cardshop.example/biziseal/api/get_fonts";
		String projectName = "biziseal";

		String params[] = { projectName };

		GetFontListSectionTask mGetFontListSectionTask = new GetFontListSectionTask(this, api);
		// The activity is passed as the task's callback, so its onFinishGetFontListSection
		// receives the result. The thread pool executor lets the task run alongside other
		// AsyncTasks instead of queueing on the serial executor.
		mGetFontListSectionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

        // Dialog 1 is an indeterminate, non-cancelable progress dialog. It stays up until
        // onFinishGetFontListSection dismisses it.
        showDialog(1);


		// ディレクトリ作成
		File filesDir = this.getFilesDir();
		FontDownloadDir = new File(filesDir.getAbsolutePath() + "/FontFolder");
		if (!FontDownloadDir.exists()) {
			// mkdir creates only the last level, which is enough because getFilesDir() already
			// exists. On failure the toast is the only effect, and the activity carries on.
			if (!FontDownloadDir.mkdir()) {
				Toast.makeText(this, "ディレクトリ作成に失敗", Toast.LENGTH_LONG).show();
			}
		}

		// フォントデータ ダウンロード ダイアログ
		mProgressDialogDownLoadFontData = new ProgressDialog(this);
		mProgressDialogDownLoadFontData.setMessage(getResources().getString(R.string.dialog_message_download_font_file));
		mProgressDialogDownLoadFontData.setCancelable(false);
		mProgressDialogDownLoadFontData.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialogDownLoadFontData.setIndeterminate(false);
		// Built here but shown only when a download starts from dialog 3.
		mProgressDialogDownLoadFontData.incrementProgressBy(0);

		// The handler is enabled and does nothing, so the system back gesture is consumed. The
		// header back button is then the only way out besides the dialogs.
		OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
			@Override
			public void handleOnBackPressed() {
				// Back navigation is disabled on this screen

			}
		};
		this.getOnBackPressedDispatcher().addCallback(this, callback);

	} // end of onCreate(Bundle)

	/**
	 * Reapplies the window settings from onCreate each time the activity resumes.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.layoutInDisplayCutoutMode = 1;

		final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window,
				window.getDecorView());

		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

	}


	/**
	 * Builds the download task's listener. A null start means a progress tick, and the values
	 * update the progress dialog. A non-null start means the task ended. The download counts as a
	 * success only when downloaded is above zero and equals total, for example 500 of 500. Then
	 * every stored record whose font_name contains fontName is marked downloaded with the file
	 * path, the list is saved, and the activity finishes with RESULT_OK. Any other outcome, such
	 * as 0 of 0 or 300 of 500, shows error dialog 4.
	 */
	private DownloadFontFileTask.Listener createListener() {
		return new DownloadFontFileTask.Listener() {
			@Override
			public void onSuccess(Boolean start, String fontName, File file, int total, int downloaded) {
				if(start == null){
					// 進捗の更新
					mProgressDialogDownLoadFontData.setMax(total);
					mProgressDialogDownLoadFontData.setProgress(downloaded);
				} else {
					mProgressDialogDownLoadFontData.dismiss();
					// ダウンロードエラーかどうかの判定
					if (downloaded > 0 && total == downloaded) {
						// finish() does not end this loop, so every matching record is updated and
						// saved. The last match sets the result.
						for(int i=0; i<mMapListGetFont.size(); i++) {

							String FontName = mMapListGetFont.get(i).get("font_name").toString();

							if (FontName.contains(fontName)) {

								HashMap map = mMapListGetFont.get(i);

								map.put("download_flag", true);
								map.put("download_filepath",file.getPath());

								// SharedPreferencesにmMapListGetFontを保存
								SharedPreferences.Editor editor = mAppPrefs.edit();							Gson gson = new Gson();
								String json = gson.toJson(mMapListGetFont);
								editor.putString("LIST_GET_FONT", json);
								// commit() writes synchronously, so the flag is stored before the
								// activity finishes.
								editor.commit();

								// フォントファイルのパスを返す
								Intent intentResult = new Intent();
								intentResult.putExtra("DownloadFilePath", file.getPath());
								intentResult.putExtra("FontName", fontName);
								setResult(Activity.RESULT_OK, intentResult);
								FontListActivity.this.finish();
								FontListActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
							}
						}
					} else {
						FontListActivity.this.showDialog(4);
					}
				}
			}
		};
	} // end of CreateListener()


	/**
	 * フォントリスト情報を取得します。
	 * @param statusCode
	 * @param messages
	 */
	@Override
	public void onFinishGetFontListSection(int statusCode, String[] messages,
			ArrayList<HashMap> mapList, int[] listNum) {

		// ProgressDialogを消す
		int dialogId = 1;
		// Dismissed before the status check, so dialog 1 closes on both success and error.
		FontListActivity.this.dismissDialog(dialogId);

		// データとれてない場合にはエラーダイアログ表示.
		if (HttpURLConnection.HTTP_OK != statusCode) {
			// Dialog 0 is the network error alert, and its OK button finishes the activity.
			FontListActivity.this.showDialog(0);
			return;
		}

		// Only a first message of "ok" builds the list. Any other message leaves the list empty,
		// with dialog 1 already closed.
		if (messages[0].equals("ok")) {
			// データがとれた場合

			String record_id = "";
			String fontname = "";
			String fontfilepath = "";
			String update_date = "";
			String licence_text = "";
			String author = "";
			String font_filesize = "";
			String fontsample_filepath = "";

			boolean download_flag;
			String download_filepath = "";

			// フォントの総数を取得
			int fontListSize = mapList.size();
			TextView tvTitle = (TextView)findViewById(R.id.textView_mypage_title);
			// For example, 12 fonts give the title text followed by " 全12点".
			tvTitle.setText(getResources().getString(R.string.header_title_font_list) + " 全" + String.valueOf(fontListSize) + "点");

			// One style value per font, in server order, handed to the adapter along with the
			// section data.
			String[] fontstyle = new String[fontListSize];

			for(int i=0; i<fontListSize; i++) {

				HashMap map = mapList.get(i);
				if (map.get("record_id") != null) {
					record_id = (String) map.get("record_id");
				}

				if (map.get("fontname") != null) {
					fontname = (String)map.get("fontname");
				}
				if (map.get("filepath") != null) {
					fontfilepath = (String) map.get("filepath");
				}

				if (map.get("update_date") != null) {
					update_date = (String) map.get("update_date");
				}

				if(map.get("licence_text") != null) {
					licence_text = (String) map.get("licence_text");
				}

				if(map.get("author") != null) {
					author = (String) map.get("author");
				}

				if(map.get("font_filesize") != null) {
					font_filesize = (String) map.get("font_filesize");
				}

				if(map.get("fontsample_filepath") != null) {
					fontsample_filepath = (String) map.get("fontsample_filepath");
				}

				listFontName.add(fontname);
				listFontDownloadPath.add(fontfilepath);
				listFontSampleFilePath.add(fontsample_filepath);
				listFontSize.add(font_filesize);

				download_flag = false;

				// mFontRegistFlag ends true only when a stored entry's name contains this font
				// name. It is static, so it is reset first: with an empty stored list it stays
				// false.
				mFontRegistFlag = false;
				// Stops at the first stored record whose font_name contains the server name. A
				// stored "Sample Bold" would therefore match a server font named "Sample".
				for(int j=0; j<mMapListGetFont.size(); j++) {

					String FontName = mMapListGetFont.get(j).get("font_name").toString();

					mFontRegistFlag = false;

					if (FontName.contains(fontname)) {
						// The stored flag decides the row's state, so a font downloaded in an
						// earlier session shows as ready to use.
						download_flag = (boolean)mMapListGetFont.get(j).get("download_flag");
						mFontRegistFlag = true;
						break;
					}
				}

				 // A font without a stored record gets a new one. A font whose name contains the
				 // name checked below is copied from the app's assets and marked downloaded at
				 // once. Every other font starts as not downloaded.
				 if (!mFontRegistFlag) {

					HashMap tmp = new HashMap();

					if(fontname.contains("IPAゴシック")) {
						download_flag = true;
						File path = new File(FontDownloadDir,"ipag.ttf");
						try {
							// Reads the whole asset into one buffer sized by available() and
							// writes it to FontFolder. Any I/O failure is rethrown unchecked.
							FileOutputStream fileOutput = new FileOutputStream(path);
							InputStream inputStream = getAssets().open("ipag.ttf");

							byte buffer[] = new byte[inputStream.available()];

							inputStream.read(buffer);
							inputStream.close();

							fileOutput.write(buffer);
							fileOutput.flush();
							fileOutput.close();
						} catch (FileNotFoundException e) {
							throw new RuntimeException(e);
						} catch (IOException e) {
							throw new RuntimeException(e);
						}
						// Fixed metadata for the asset copy that replaces the server values in
						// this new record.
						record_id = "62c0ba40e99245a09191e632";
						update_date = "2022年07月04日 14時40分12秒";
						author = "IPA";
						fontsample_filepath = "/static/bizi_global/upload_fontsample/ipag.png";
						licence_text = "";
						fontfilepath = "/static/bizi_global/upload_fonts/ipag.ttf";
						font_filesize = "6.24";
						download_filepath = path.getPath();

					} else {
						download_flag = false;
						download_filepath = "";
					}

					tmp.put("record_id", record_id);
					tmp.put("font_name", fontname);
					tmp.put("filepath", fontfilepath);
					tmp.put("update_date", update_date);
					tmp.put("licence_text", licence_text);
					tmp.put("author", author);
					tmp.put("font_file_size", font_filesize);
					tmp.put("download_flag", download_flag);
					tmp.put("download_filepath", download_filepath);
					tmp.put("fontsample_filepath", fontsample_filepath);

					// Added to the stored list so that the next time this font is listed, a record
					// matches and this branch is skipped.
					mMapListGetFont.add(tmp);
				}

				 // The flag and the button label stay index-aligned with the other lists: "使う"
				 // when downloaded, otherwise "ダウンロード".
				 listFontDownloadFlag.add(download_flag);

				 if (download_flag) {
					 String download_button_string = "使う";
					 listFontDownButtonString.add(download_button_string);
				 } else {
					 String download_button_string = "ダウンロード";
					 listFontDownButtonString.add(download_button_string);
				 }

				fontstyle[i] = (String)map.get("fontstyle");

			}

			// SharedPreferencesにmMapListGetFontを保存
			SharedPreferences.Editor editor = mAppPrefs.edit();
			Gson gson = new Gson();
			// Saves the stored list with any records added above, before the adapter is built.
			String json = gson.toJson(mMapListGetFont);
			editor.putString("LIST_GET_FONT", json);
			editor.commit();

			// Configure our sections
			// 要素数をfontStyleに合わせる
			int[] sectionIndices = new int[listNum.length];
			sectionIndices[0] = 0;
			if(sectionIndices.length > 1) {
				int fontstyleSum = 0;
				for(int i=0; i<(sectionIndices.length - 1); i++) {
					fontstyleSum += listNum[i];
					sectionIndices[i+1] = fontstyleSum;
				}
			}

			String[] sectionLetters = new String[listNum.length];
			sectionLetters[0] = "日本語（漢字・かな・カナ）";
			sectionLetters[1] = "日本語（漢字のみ）";
			sectionLetters[2] = "日本語（ひらがな・カタカナのみ）";
			sectionLetters[3] = "日本語（ひらがなのみ）";
			sectionLetters[4] = "日本語（カタカナのみ）";
			sectionLetters[5] = "英語";
			sectionLetters[6] = "中国語（簡体字）";
			sectionLetters[7] = "中国語（繁体字）";
			sectionLetters[8] = "韓国語";

			StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.font_list_view);

			// The fields are ArrayList instances, so the casts hold. The adapter receives the
			// lists themselves, not copies.
			listView.setAdapter(new FontListViewSectionAdapter(getApplicationContext(),
					R.layout.item_in_font_list, (ArrayList) listFontName,
					(ArrayList) listFontDownloadPath, (ArrayList) listFontSampleFilePath,
					(ArrayList) listFontDownButtonString, (ArrayList) listFontSize,
					sectionLetters, sectionIndices, fontstyle));

			// Dispatches on the id of the clicked view. position indexes the parallel lists, and
			// the stored record is then found by name containment.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The button only opens the download dialog for a font not yet downloaded. For
					// a downloaded font it returns that font's stored file path.
					if (view.getId() == R.id.bt_download) {
						// 未ダウンロードのもののみ反応
						if (!listFontDownloadFlag.get(position)) {
							mFontDownloadPath = "https://www.cardshop.example" + listFontDownloadPath.get(position);
							mFontDownloadName = listFontName.get(position);
							mFontDownloadSize = listFontSize.get(position);
							String targetstring = "/upload_fonts/";
							// Takes the file name after "/upload_fonts/". For example,
							// "/static/bizi_global/upload_fonts/ipag.ttf" gives "ipag.ttf". A path
							// without that marker has no path[1], and this line throws.
							String[] path = listFontDownloadPath.get(position).split(targetstring);
							mFontDownloadFileName = path[1];
							int dialogId = 3;
							// Dialog 3 is built once and cached, and onPrepareDialog refreshes its
							// message with the name and size set just above.
							FontListActivity.this.showDialog(dialogId);
						} else {
							// ダウンロード後フォントを選択して処理終了
							String FontName = listFontName.get(position);
							// If no matching record is flagged as downloaded, the click does
							// nothing.
							for (int i = 0; i < mMapListGetFont.size(); i++) {
								String TmpFontName = mMapListGetFont.get(i).get("font_name").toString();
								if (TmpFontName.contains(FontName)) {
									boolean download_flag = (boolean) mMapListGetFont.get(i).get("download_flag");
									if (download_flag) {
										// ダウンロード後フォントの場合
										String download_filepath = mMapListGetFont.get(i).get("download_filepath").toString();
										// フォントファイルのパスを返す
										Intent intentResult = new Intent();
										intentResult.putExtra("DownloadFilePath", download_filepath);
										intentResult.putExtra("FontName", FontName);
										setResult(Activity.RESULT_OK, intentResult);
										FontListActivity.this.finish();
										FontListActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
									}
								}
							}
						}
					} else if (view.getId() == R.id.llbt_download) {
						// Unlike the button branch, this one opens dialog 3 without checking the
						// download flag.
						mFontDownloadPath = "https://www.cardshop.example" + listFontDownloadPath.get(position);
						mFontDownloadName = listFontName.get(position);
						mFontDownloadSize = listFontSize.get(position);
						String targetstring = "/upload_fonts/";
						String[] path = listFontDownloadPath.get(position).split(targetstring);
						mFontDownloadFileName = path[1];
						int dialogId = 3;
						FontListActivity.this.showDialog(dialogId);
					} else if (view.getId() == R.id.llbt_download_ok) {
						// ダウンロード後フォントを選択して処理終了
						String FontName = listFontName.get(position);
						// Same lookup as the downloaded branch above: it finishes with the first
						// matching downloaded record's path.
						for (int i = 0; i < mMapListGetFont.size(); i++) {
							String TmpFontName = mMapListGetFont.get(i).get("font_name").toString();
							if (TmpFontName.contains(FontName)) {
								boolean download_flag = (boolean) mMapListGetFont.get(i).get("download_flag");
								if (download_flag) {
									// ダウンロード後フォントの場合
									String download_filepath = mMapListGetFont.get(i).get("download_filepath").toString();
									// フォントファイルのパスを返す
									Intent intentResult = new Intent();
									intentResult.putExtra("DownloadFilePath", download_filepath);
									intentResult.putExtra("FontName", FontName);
									setResult(Activity.RESULT_OK, intentResult);
									FontListActivity.this.finish();
									FontListActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
								}
							}
						}
					} else if (view.getId() == R.id.fontItem) {

						// 項目部分クリック
						String FontName = listFontName.get(position);
						// A click on the row body uses the stored record's flag instead of
						// listFontDownloadFlag. A downloaded font is returned, and any other font
						// opens dialog 3.
						for (int i = 0; i < mMapListGetFont.size(); i++) {
							String TmpFontName = mMapListGetFont.get(i).get("font_name").toString();
							if (TmpFontName.contains(FontName)) {
								boolean download_flag = (boolean) mMapListGetFont.get(i).get("download_flag");
								if (download_flag) {
									// ダウンロード後フォントの場合
									String download_filepath = mMapListGetFont.get(i).get("download_filepath").toString();
									// フォントファイルのパスを返す
									Intent intentResult = new Intent();
									intentResult.putExtra("DownloadFilePath", download_filepath);
									intentResult.putExtra("FontName", FontName);
									setResult(Activity.RESULT_OK, intentResult);
									FontListActivity.this.finish();
									FontListActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
								} else {
									// 未ダウンロードのもののみ反応
									mFontDownloadPath = "https://www.cardshop.example" + listFontDownloadPath.get(position);
									mFontDownloadName = listFontName.get(position);
									mFontDownloadSize = listFontSize.get(position);
									String targetstring = "/upload_fonts/";
									String[] path = listFontDownloadPath.get(position).split(targetstring);
									mFontDownloadFileName = path[1];
									int dialogId = 3;
									FontListActivity.this.showDialog(dialogId);
								}
							}
						}
					}
				}
			});
		}
	}


	/**
	 * The activity caches each dialog by id, so a dialog is built here only on its first show or
	 * after removeDialog. Id 0 is the list error, 1 the list progress, 2 the download progress, 3
	 * the download confirmation and 4 the download error.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		switch(id) {
			case 0: // 0：ネットワークエラー
				AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(this);
				// メッセージ設定
				AlertDialogBuilder.setTitle(getResources().getString(R.string.dialog_title_network_error));
				AlertDialogBuilder.setMessage(getResources().getString(R.string.dialog_message_network_error));
				AlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						FontListActivity.this.finish();
					}
				});
				return AlertDialogBuilder.create();
			case 1: // フォントリスト取得中
				ProgressDialog progressDialog1 = new ProgressDialog(this);
				progressDialog1.setMessage(getResources().getString(R.string.dialog_message_get_font_list));
				progressDialog1.setIndeterminate(true);
				progressDialog1.setCancelable(false);
				return progressDialog1;
			case 2: // フォントデータダウンロード中
				ProgressDialog progressDialog2 = new ProgressDialog(this);
				progressDialog2.setMessage(getResources().getString(R.string.dialog_message_download_font_file));
				progressDialog2.setIndeterminate(true);
				progressDialog2.setCancelable(false);
				return progressDialog2;
			case 3: // ダウンロードボタン押したあとのアラートダイアログ
				String textbuttonDownload = getResources().getString(R.string.dialog_button_font_download);
				String textbuttonCancel = getResources().getString(R.string.dialog_button_cancel_jp);

				AlertDialog.Builder customAlertDialogBuilder = new AlertDialog.Builder(this);

				// レイアウトを生成
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.dialog_font_download, null);

				TextView tv_t = (TextView)layout.findViewById(R.id.tv_title);
				tv_t.setText(getResources().getString(R.string.dialog_title_comfirm));

				TextView tv_m = (TextView)layout.findViewById(R.id.tv_message);
				// This text reflects only the font picked when the dialog is first built.
				// onPrepareDialog rewrites it on every show.
				tv_m.setText(mFontDownloadName + getResources().getString(R.string.dialog_message_font_download) + mFontDownloadSize + "MB）");

				Button btn_od = (Button)layout.findViewById(R.id.bt_download);

				btn_od.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The file name comes from the server path, so it is canonicalised and
						// checked before use. A name such as "../x.ttf" resolves outside
						// FontFolder and leads to dialog 4 instead.
						File file = new File(FontDownloadDir, mFontDownloadFileName);

						if (!isInFontDownloadDir(file)) {
							FontListActivity.this.showDialog(4);
							return;
						}

						String params[] = { mFontDownloadName };

						// The font name goes in as the task parameter, and the listener from
						// createListener handles both progress updates and the final result.
						mDownloadFontFileTask = new DownloadFontFileTask(mFontDownloadPath, file);
						mDownloadFontFileTask.setListener(createListener());
						mDownloadFontFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
						mProgressDialogDownLoadFontData.show();
					}
				});

				Button btn_cancel = (Button)layout.findViewById(R.id.bt_cancel);

				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FontListActivity.this.dismissDialog(3);
						// removeDialog discards the cached dialog, so the next showDialog(3)
						// builds it again through onCreateDialog.
						FontListActivity.this.removeDialog(3);
					}
				});

				customAlertDialogBuilder.setView(layout);
				return customAlertDialogBuilder.create();

			case 4: // フォントデータダウンロードエラー
				AlertDialog.Builder AlertDialogBuilderDownload = new AlertDialog.Builder(this);
				// メッセージ設定
				AlertDialogBuilderDownload.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
				AlertDialogBuilderDownload.setMessage(getResources().getString(R.string.dialog_message_download_fail));
				AlertDialogBuilderDownload.setPositiveButton("OK", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A failed download also finishes the activity, without setting a result.
						FontListActivity.this.finish();
					}
				});
				return AlertDialogBuilderDownload.create();
		}
		// Ids without a case give no dialog.
		return null;
	}


	/**
	 * Runs before every show of a managed dialog, including cached ones. For id 3 it puts the
	 * current font name and size into the message view.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 3) {
			// On the first show the views are not built yet; create() builds them.
			dialog.create();
			TextView tv_m = (TextView)dialog.findViewById(R.id.tv_message);
			tv_m.setText(mFontDownloadName + getResources().getString(R.string.dialog_message_font_download) + mFontDownloadSize + "MB）");
		}
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The separator on the base
	 * keeps a sibling such as "FontFolderX/a.ttf" from passing the prefix test. If resolving a
	 * path fails, the file is treated as outside the folder.
	 */
	private boolean isInFontDownloadDir(File file) {
		try {
			String base = FontDownloadDir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

    /**
     * Method names used to call DisplayCutout through reflection.
     */
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

    /**
     * Reads the display cutout insets through reflection once the window is attached. A non-zero
     * top inset makes the header spacer layout visible. The null checks only log: if the insets or
     * the cutout are null, the next invoke throws, and the catch below logs and leaves the layout
     * unchanged.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            final View decorView = getWindow().getDecorView();

            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) Log.e(TAG, "windowInsets == null");

            // DisplayCutout はリフレクションで取得する
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            final Object displayCutout = getDisplayCutout.invoke(windowInsets);

            if (displayCutout == null) Log.e(TAG, "displayCutout == null");

            Class DisplayCutoutClz = Class.forName(CLASS_DISPLAY_CUTOUT);
            int safeInsetTop = (int) DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            int safeInsetLeft = (int) DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            int safeInsetRight = (int) DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            int safeInsetBottom = (int) DisplayCutoutClz.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);


			// Only the top inset is acted on; a cutout at the top pushes the header down through
			// the spacer.
			if (safeInsetTop !=0) {
				LinearLayout headerLayout = (LinearLayout)findViewById(R.id.header_padding_layout);
				headerLayout.setVisibility(View.VISIBLE);
			}

        } catch (Exception e) {
            Log.e(TAG, "Error when getting display cutout size");
        }

    }

	// ---------------------------------------
	// イベントリスナーの定義
	// ---------------------------------------

	// Header Button onClick Listener
	private View.OnClickListener headerButtonListener = new View.OnClickListener() {

		// Finishes without calling setResult, so the caller receives RESULT_CANCELED and no font
		// data.
		public void onClick(final View view) {

			if (view.getId() == R.id.button_header_back) {
				FontListActivity.this.finish();
				FontListActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		}

	};
}
