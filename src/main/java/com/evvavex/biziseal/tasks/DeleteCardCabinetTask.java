/*
 * Asks the server to delete a card-cabinet entry off the main thread. doInBackground turns the
 * strings passed to execute into JSON through BiziSealJsonCreator, POSTs it to the URI given at
 * construction and, on HTTP 200, stores the reply's status field in mStatusStr. onPostExecute then
 * delivers the HTTP code and that status to the listener on the UI thread.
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

public class DeleteCardCabinetTask extends AsyncTask<String, Void, Integer> {

	private static final String TAG = "BiziSeal_DeleteCardCabinetTask";
	private String mUriStr;
	private OnFinishDeleteCardCabinetListener mListener;
	/**
	 * This starts as an empty string, so the listener gets "" whenever no 200 reply with a status
	 * key was parsed.
	 */
	private String mStatusStr;

	public DeleteCardCabinetTask(OnFinishDeleteCardCabinetListener fromListener,
			String uriStr) {
		// 呼び出し元からコールバックを受け取る
		mListener = fromListener;
		mUriStr = uriStr;
		// レスポンスステータス
		mStatusStr = "";
	}

	@Override
	protected Integer doInBackground(String... params) {

		// HTTPレスポンスコード
		int httpResponseCode = -99;
		// レスポンスJSON
		// 転送するレスポンスJSONを生成する
		String responseJSON = BiziSealJsonCreator
				.createDeleteCardCabinetJson(params);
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
			con.addRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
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
			// The JSON body has to be written and the stream closed before getResponseCode can
			// read the reply.
			ps = new PrintStream(con.getOutputStream());
			ps.print(responseJSON);
			ps.close();
			out.close();

			// 状態コード取得
			httpResponseCode = con.getResponseCode();
			Log.d("HTTP_POST", "ResponseCode" + httpResponseCode);

			// 正常時はサーバのレスポンスを取得する
			if (httpResponseCode == HttpURLConnection.HTTP_OK) {
				// HTTPレスポンス（JSON 任意の型）取得
				InputStream inputStream = con.getInputStream();
				StringBuffer strBfr = new StringBuffer();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				String strTmp;
				// Lines are appended without their breaks, so the whole reply becomes one string
				// for JSON parsing.
				while ((strTmp = reader.readLine()) != null) {
					strBfr.append(strTmp);
				}
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// サーバからのレスポンスJSON
				String rspStr = strBfr.toString();

				// A reply that is not JSON or lacks status throws JSONException here, which is
				// only logged, so mStatusStr stays "".
				try {
					// ロジック側ステータスコード取得
					mStatusStr = new JSONObject(rspStr)
							.getString("status");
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
			if (con != null) {
				// The connection is released on every path; con is null only if building or
				// opening the URL failed.
				con.disconnect();
			}
		}
		return httpResponseCode;
	}

	/**
	 * This runs on the UI thread after doInBackground and passes the code unchanged, so callers
	 * must handle -99 and non-200 codes themselves.
	 */
	@Override
	protected void onPostExecute(Integer httpResponseCode) {
		// 呼び出し元コールバック改修
		mListener.onFinishDeleteCardCabinet(httpResponseCode, mStatusStr);
	}

	/**
	 * The caller implements this to receive the HTTP code and the server status, or "" if none was
	 * read.
	 */
	public interface OnFinishDeleteCardCabinetListener {
		// アクティビティ側コールバック関数
		void onFinishDeleteCardCabinet(int httpResponseCode, String statusStr);
	}
}
