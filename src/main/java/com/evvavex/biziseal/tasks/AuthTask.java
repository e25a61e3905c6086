/*
 * Sends a user authentication request off the main thread. doInBackground builds a JSON body from
 * the strings passed to execute via BiziSealJsonCreator, POSTs it to the URI given at construction
 * and, on HTTP 200, reads the reply and copies its status and personal_id fields into mRspMsg.
 * onPostExecute then hands the HTTP code and that array to the listener on the UI thread, so the
 * array carries data from the background phase to the callback.
 */
package com.evvavex.biziseal.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.evvavex.biziseal.jsoncreator.BiziSealJsonCreator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTask extends AsyncTask<String, Void, Integer> {

	private static final String TAG = "BiziSeal_AuthTask";
	private OnFinishAuthListener mListener;
	private String mUriStr;
	/**
	 * Index 0 holds the server status and index 1 the personal_id; each stays null until its key
	 * is read from a 200 reply.
	 */
	private String[] mRspMsg;
	
	public AuthTask(OnFinishAuthListener fromListener, String uriStr) {
		// 呼び出し元からコールバックを受け取る
		mListener = fromListener;
		mUriStr = uriStr;
		// HTTPレスポンスメッセージ（status と personal_id）
		mRspMsg = new String[2];
	}
	
	@Override
	protected Integer doInBackground(String ...params) {
		
		// HTTPレスポンスコード
		int httpResponseCode = -99;
		// レスポンスJSON
		// 転送するレスポンスJSONを生成する
		String responseJSON = BiziSealJsonCreator.createAuthUserJson(params);
		// POST用HTTPプロトコルオブジェクト
		HttpURLConnection con = null;
		
		try {
			// URLからHTTPコネクション作成
			URL url = new URL(mUriStr);
			con = (HttpURLConnection) url.openConnection();
			// HTTP Header作成
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			con.setRequestProperty("User-Agent", "Android");
			con.setRequestProperty("Accept-Language", "jp");
			con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
			// HTTPメソッド設定
			con.setRequestMethod("POST");
			// POST時の必須設定
			con.setDoOutput(true);
			con.setDoInput(true);
			// HTTPコネクション接続
			con.connect();
			
			// POSTデータ出力ストリーム
			OutputStream out;
			// POST用出力ストリームからPrintStream作成
			PrintStream ps;
			
			// HTTP Bodyセット
			out = con.getOutputStream();
			// Closing the PrintStream finishes the request body, which must be complete before
			// getResponseCode can read the reply.
			ps = new PrintStream(con.getOutputStream());
			ps.print(responseJSON);
			ps.close();
			out.close();

			// 状態コード取得
			httpResponseCode = con.getResponseCode();
			Log.d("HTTP_POST", "ResponseCode" + httpResponseCode);

			// 正常時はサーバのレスポンスを取得する
			if( httpResponseCode == HttpURLConnection.HTTP_OK ){
				// HTTPレスポンス（JSON 任意の型）取得
				InputStream inputStream = con.getInputStream();
				StringBuffer strBfr = new StringBuffer();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						inputStream, "UTF-8"));
				String strTmp;
				// readLine strips line breaks, so a multi-line reply is joined into one string;
				// the JSON still parses because line breaks between tokens are only whitespace.
				while((strTmp = reader.readLine()) != null){
					strBfr.append(strTmp);
				}
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// サーバからのレスポンスJSON
				String rspStr = strBfr.toString();
				
				// getString throws JSONException for a missing key, so a reply with status but no
				// personal_id leaves index 0 set and index 1 null.
				try {
					// ロジック側ステータスコード取得
					JSONObject rspObj = new JSONObject(rspStr);
					mRspMsg[0] = rspObj.getString("status");
					mRspMsg[1] = rspObj.getString("personal_id");
				} catch (JSONException e) {
					Log.e(TAG, "response json err", e);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// HTTPコネクション切断
			if( con != null ) {
				// This runs on success and failure alike; con is null only when the URL could not
				// be built or the connection could not be opened.
				con.disconnect();
			}
		}
		return httpResponseCode;
	}

	/**
	 * This runs on the UI thread after doInBackground, so a -99 or non-200 code arrives with both
	 * array entries still null.
	 */
	@Override
	protected void onPostExecute(Integer httpResponseCode) {
		// 呼び出し元コールバック改修
		mListener.onFinishAuth(httpResponseCode, mRspMsg);
	}
	
	/**
	 * The caller implements this and receives the raw HTTP code together with the task's own
	 * two-element array.
	 */
	public interface OnFinishAuthListener {
		// アクティビティ側コールバック関数
		void onFinishAuth(int httpResponseCode, String[] rspMsg);
	}
}
