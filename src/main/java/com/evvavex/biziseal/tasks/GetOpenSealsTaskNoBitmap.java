/*
 * Fetches publicly shared seal records from a web API in the background and reports them to a
 * listener, without downloading thumbnails. doInBackground POSTs a JSON body built from its
 * arguments to the URL given at construction. On HTTP 200 it fills instance fields with status,
 * page count, total count and one string map per seal. onPostExecute hands the response code and
 * those fields to the listener on the UI thread.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//
// 公開されている印章情報を取得するタスク（サムネイルは取得しない）
//
public class GetOpenSealsTaskNoBitmap extends AsyncTask<String, Void, Integer>{

	private static final String TAG = "BiziSeal_GetOpenSealsTaskNoBitmap";

	/**
	 * Equals the datalist length after an "ok" reply and 0 otherwise; it is reported as a string.
	 */
	private int mCardNum;
	private String mUriStr;

	private OnFinishGetOpenSealsNoBitmapListener mListener;
	/**
	 * Holds one map per seal, keyed by the JSON field names; it is filled only for a 200 reply
	 * whose status is "ok".
	 */
	private ArrayList<Map<String, String>> mList;
	private String mStatusStr;
	private String mAllPage;
	/**
	 * Defaults to "0" so that a failed or non-ok request still reports a count.
	 */
	private String mTotalNum = "0";
	private Context mContext;

	public interface OnFinishGetOpenSealsNoBitmapListener {
		public void onFinishGetOpenSealsNoBitmap(int responseCode, ArrayList<Map<String, String>> list, String statusStr, String allPage, String totalNum, String cardNum);
	}

	public GetOpenSealsTaskNoBitmap(OnFinishGetOpenSealsNoBitmapListener listener, String uriStr, Context context) {

		mListener = listener;
		mUriStr = uriStr;
		mList = new ArrayList<Map<String, String>>();
		mStatusStr = "";
		mAllPage = "";
		mContext = context;
	}

	@Override
	protected Integer doInBackground(String... strings) {
		String str = BiziSealJsonCreator.createGetOpenSealsJson(strings);

		// A cancelled task gets onCancelled rather than onPostExecute, so this null is never
		// unboxed there.
		if (isCancelled()) {
			return null;
		}

		HttpURLConnection http = null;
		InputStream is = null;

		// Kept when a malformed URL or an IOException prevents reading a status code.
		int responseCode = -99;

		try {
			//
			// WebAPIからレスポンスを取得
			//
			URL url = new URL(mUriStr);
			http = (HttpURLConnection) url.openConnection();
			http.setConnectTimeout(15000);
			http.setReadTimeout(15000);
			http.setRequestProperty("User-Agent", "Android");
			http.setRequestProperty("Accept-Language", "jp");
			http.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setDoInput(true);// 受信を許可する。応答時に必要
			http.connect();
			OutputStream outputStream = http.getOutputStream();
			PrintStream ps = new PrintStream(http.getOutputStream());
			ps.print(str);
			ps.close();
			outputStream.close();

			responseCode = http.getResponseCode();
			Log.d("HTTP_POST", "ResponseCode" + String.valueOf(responseCode));
			// Only 200 is parsed; any other code returns with an empty list, status "" and allpage
			// "".
			if (responseCode == HttpURLConnection.HTTP_OK) {
				is = http.getInputStream();
	            StringBuffer sb = new StringBuffer();
	            String line = "";

	            BufferedReader reader =
	                new BufferedReader(new InputStreamReader(is, "UTF-8"));
	            while((line = reader.readLine()) != null) {
	                sb.append(line);
	            }

	            try{
	                is.close();
	            }catch(Exception e){
	                e.printStackTrace();
	            }

	            String result = sb.toString();

				//
				// レスポンスのJSONからデータを抽出してリストにセットする
				//
				try {
					JSONObject obj;
					obj = new JSONObject(result);
					JSONObject data;
					mStatusStr = obj.getString("status");
					// allpage is required even when status is not "ok"; if it is absent, the
					// JSONException leaves mAllPage empty.
					mAllPage = obj.getString("allpage");
					// 成功の場合
					if (mStatusStr.equals("ok")) {
						mTotalNum = obj.getString("totalnum");
						JSONArray array = obj.getJSONArray("datalist");
						// Taken before the loop, so a failing entry leaves this count larger than
						// the list size.
						mCardNum = array.length();
						for (int i = 0; i < mCardNum; i++ ) {
							data = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							// Each of the ten fields is read with getString, so the first missing
							// key throws and ends the loop, keeping only the earlier maps.
							String username = data.getString("biziseal_username");
							String recordid = data.getString("biziseal_user_record_id");
							String sealId = data.getString("seal_rec_id");
							String createImgPath = data.getString("create_img_path");
							String thumbnailPath = data.getString("thumbnail_path");
							String type = data.getString("seal_create_type");
							String sealName = data.getString("seal_name");
							String number = data.getString("number");
							String registDate = data.getString("regist_date");
							String updateDate = data.getString("update_date");


							map.put("biziseal_username", username);
							map.put("biziseal_user_record_id", recordid);
							map.put("seal_rec_id", sealId);
							map.put("create_img_path", createImgPath);
							map.put("thumbnail_path", thumbnailPath);
							map.put("seal_create_type", type);
							map.put("seal_name", sealName);
							map.put("number", number);
							map.put("regist_date", registDate);
							map.put("update_date", updateDate);

							mList.add(map);
						}
					}
				} catch(JSONException e) {
					Log.e(TAG, "response json err", e);
				}

			}

		} catch (MalformedURLException e) {
			//
			// MalformedURLException
			//
			e.printStackTrace();
		} catch (IOException e) {
			//
			// IOException
			//
			e.printStackTrace();
		} finally {
			//
			// 接続を切断する
			//
			if (http != null) {
				http.disconnect();
			}
		}

		return responseCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// A 200 reply with status "ok", allpage "2", totalnum "12" and five seals yields (200, 5
		// maps, "ok", "2", "12", "5").
		mListener.onFinishGetOpenSealsNoBitmap(result.intValue(), mList, mStatusStr, mAllPage, mTotalNum, String.valueOf(mCardNum));
	}

}
