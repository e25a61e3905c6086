/*
 * Fetches the user's saved sheet list by POSTing JSON built from the execute() arguments, and
 * flattens each returned record into a map of string values. doInBackground stores the server
 * status, page count, total count and parsed records in fields, then returns the HTTP code, or -99
 * when the URL or connection fails. onPostExecute passes those fields to the listener on the UI
 * thread, with the record count converted to a string. The shared fields are only meaningful after
 * doInBackground has finished, which AsyncTask ensures by calling onPostExecute afterwards.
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

public class GetMyCabinetTaskNoBitmap extends AsyncTask<String, Void, Integer> {
	private static final String TAG = "BiziSeal_GetMySealsTask";
	private String mUriStr;
	private OnFinishGetMyCabinetNoBitmapListener mListener;
	private ArrayList<Map<String, String>> mList;
	private String mStatusStr;
	private String mAllPage;
	/**
	 * Starts at "0" and is only replaced when the status is "ok", so failed or rejected requests
	 * report "0" to the listener.
	 */
	private String mTotalNum = "0";
	/**
	 * Number of entries in "datalist", taken before any record is parsed, so it can exceed the
	 * list size when parsing stops partway through.
	 */
	private int mCardNum;
	private Context mContext;

	/* interface ==================================================================== */
	public interface OnFinishGetMyCabinetNoBitmapListener {
		void onFinishGetMyCabinetNoBitmap(final int statusCode , final ArrayList<Map<String, String>> list ,final String statusStr ,final String allpageStr ,final String totalNum ,final String cardNum);
	}

	public GetMyCabinetTaskNoBitmap(OnFinishGetMyCabinetNoBitmapListener listener , String uri,Context cnt) {
		mListener = listener;
		mUriStr = uri;
		mList = new ArrayList<Map<String, String>>();
		mStatusStr = "";
		mAllPage = "";
		mContext = cnt;
	}

	protected Integer doInBackground(String... params) {
		String json = BiziSealJsonCreator.createGetMyCabinetJson(params);
		// Returning null on cancellation is harmless here, because AsyncTask then calls
		// onCancelled instead of onPostExecute and the listener is never invoked.
		if (isCancelled()) {
			return null;
		}

		URL url;
		HttpURLConnection http = null;

		int statusCode = -99;
		try {
			url = new URL(mUriStr);
			http = (HttpURLConnection) url.openConnection();

			http.setConnectTimeout(15000);
			http.setReadTimeout(15000);

			http.setRequestProperty("User-Agent", "Android");
			http.setRequestProperty("Accept-Language", "jp");
			http.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setDoInput(true);

			http.connect();

			// Jsonを書き込む
			OutputStream outStream = http.getOutputStream();
			PrintStream ps = new PrintStream(http.getOutputStream());
			ps.print(json);
			ps.close();
			outStream.close();

			// レスポンスを受け取る
			statusCode = http.getResponseCode();
			Log.d("HTTP_POST", "ResponseCode" + statusCode);

			// Any code other than 200 is returned as-is with an empty list and empty status
			// strings.
			if (statusCode == HttpURLConnection.HTTP_OK) {
				InputStream inStream = http.getInputStream();
				StringBuffer sb = new StringBuffer();
				String line = null;
				BufferedReader br = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				// InputStreamを閉じる
				try {
					inStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				String str = sb.toString();
				int recCount;
				try {
					JSONObject obj = new JSONObject(str);
					mStatusStr = obj.getString("status");
					// "allpage" is required even when the status is not "ok"; if it is missing,
					// the JSONException leaves mStatusStr set and mAllPage empty.
					mAllPage = obj.getString("allpage");

					// Records are parsed only when the status is exactly "ok" (case-sensitive).
					if (mStatusStr.equals("ok")) {
						mTotalNum = obj.getString("totalnum");
						JSONArray dataList = obj.getJSONArray("datalist");

						recCount = dataList.length();
						// Set before the loop. For example, with 5 records where the 3rd lacks
						// "open_flg", the loop throws at that record, mList ends with 2 maps, and
						// the listener still receives "5".
						mCardNum = recCount;

						for (int i = 0; i < recCount; i++) {
							JSONObject bodyObj = dataList.getJSONObject(i);
							HashMap<String, String> addMap = new HashMap<String, String>();

							String recId = bodyObj.getString("sheet_rec_id");
							String imgInfo = bodyObj.getString("create_img_path");
							String thumb_path = bodyObj.getString("thumbnail_path");
							String sheetType = bodyObj.getString("create_sheet_type");
							String sheetName = bodyObj.getString("sheet_name");
							String sendNumber = bodyObj.getString("number");
							String registDate = bodyObj.getString("regist_date");
							String updateDate = bodyObj.getString("update_date");
							String sealImgPath = bodyObj.getString("print_unique_id");
							String sizeType = bodyObj.getString("sheet_size");
							String openFlg = bodyObj.getString("open_flg");
							String onamae_size_type = bodyObj.getString("onamae_size_type");
							// getInt throws JSONException when the value is not numeric, which
							// aborts the loop like a missing key. The two flag values are turned
							// back into text below, so every map value is a String, e.g. 1 becomes
							// "1".
							int onamae_seal_flg = bodyObj.getInt("onamae_seal_flg");
                            String senjyafuda_size_type = bodyObj.getString("senjyafuda_size_type");
                            int senjyafuda_seal_flg = bodyObj.getInt("senjyafuda_seal_flg");
							String waritsuke_onamae = bodyObj.getString("waritsuke_size");

							addMap.put("sheet_rec_id", recId);
							addMap.put("create_img_path", imgInfo);
							addMap.put("thumbnail_path", thumb_path);
							addMap.put("create_sheet_type", sheetType);
							addMap.put("sheet_name", sheetName);
							addMap.put("number", sendNumber);
							addMap.put("regist_date", registDate);
							addMap.put("update_date", updateDate);
							addMap.put("print_unique_id", sealImgPath);
							addMap.put("sheet_size", sizeType);
							addMap.put("open_flg", openFlg);
							addMap.put("onamae_size_type", onamae_size_type);
							addMap.put("onamae_seal_flg", String.valueOf(onamae_seal_flg));
                            addMap.put("senjyafuda_size_type", senjyafuda_size_type);
                            addMap.put("senjyafuda_seal_flg", String.valueOf(senjyafuda_seal_flg));
							addMap.put("waritsuke_size", String.valueOf(waritsuke_onamae));

							mList.add(addMap);
						}
					} else {
						// Leaves early with 200, an empty list and the server's status text. The
						// finally block still disconnects on this return.
						return statusCode;
					}
				} catch (JSONException e) {
					Log.e(TAG, "response json err", e);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			statusCode = -99;
		} catch (IOException e) {
			e.printStackTrace();
			// Overwrites any code already read, so an I/O failure while reading the body reports
			// -99 even after a 200 response.
			statusCode = -99;
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}
		return statusCode;
	}

	/**
	 * mCardNum is passed as text, so it is "0" when no "ok" response was parsed.
	 */
	protected void onPostExecute(Integer results) {
		mListener.onFinishGetMyCabinetNoBitmap(results, mList, mStatusStr, mAllPage, mTotalNum, String.valueOf(mCardNum));
	}
}
