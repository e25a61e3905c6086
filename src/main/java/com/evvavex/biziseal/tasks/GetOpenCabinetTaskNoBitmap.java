/*
 * Fetches publicly shared seal-sheet records from a web API in the background and hands them to a
 * listener, without downloading any thumbnail images. doInBackground builds a JSON body from its
 * string arguments, POSTs it to the URL given at construction, and on HTTP 200 parses the reply
 * into instance fields: status, page count, total count and one string map per record.
 * onPostExecute then passes the response code and those fields to the listener on the UI thread.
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
// 公開されている印鑑シート情報を取得するタスク（サムネイルは取得しない）
//
public class GetOpenCabinetTaskNoBitmap extends AsyncTask<String, Void, Integer> {

	private static final String TAG = "BiziSeal_GetOpenCabinetTaskNoBitmap";

	/**
	 * Set to the length of datalist once status is "ok"; otherwise it stays 0. It is passed to the
	 * listener as a decimal string.
	 */
	private int mCardNum;
	private String mUriStr;

	private OnFinishGetOpenCabinetNoBitmapListener mListener;
	/**
	 * Holds one map per datalist entry, keyed by the same JSON field names; it stays empty unless
	 * the reply is 200 with status "ok".
	 */
	private ArrayList<Map<String, String>> mList;
	private String mStatusStr;
	private String mAllPage;
	/**
	 * Starts at "0", so the listener gets "0" when the request fails or the status is not "ok".
	 */
	private String mTotalNum = "0";
	private Context mContext;

	public interface OnFinishGetOpenCabinetNoBitmapListener {
		public void onFinishGetOpenCabinetNoBitmap(int responseCode, ArrayList<Map<String, String>> list, String statusStr, String allPage, String totalNum, String cardNum);
	}

	public GetOpenCabinetTaskNoBitmap(OnFinishGetOpenCabinetNoBitmapListener listener, String uriStr, Context context) {

		mListener = listener;
		mUriStr = uriStr;
		mList = new ArrayList<Map<String, String>>();
		mStatusStr = "";
		mAllPage = "";
		mContext = context;
	}


	@Override
	protected Integer doInBackground(String... strings) {
		String str = BiziSealJsonCreator.createGetOpenSealSheetJson(strings);

		// If cancel() was called, AsyncTask invokes onCancelled instead of onPostExecute, so this
		// null result never reaches the listener.
		if (isCancelled()) {
			return null;
		}

		HttpURLConnection http = null;
		InputStream is = null;

		// Returned unchanged when the URL is malformed or an IOException occurs before a status
		// code arrives, which lets the listener tell a network failure from an HTTP status.
		int responseCode = -99;

		try {
			//
			// WebAPIからレスポンスを取得
			//
			URL url = new URL(mUriStr);
			http = (HttpURLConnection) url.openConnection();
			// Connect and read each give up after 15 seconds, and the timeout lands in the
			// IOException branch below.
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
			// Any other status code skips parsing, so the listener gets that code with an empty
			// list and empty status.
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
					// status and allpage are read before the status check, so allpage must exist
					// even in a non-ok reply; otherwise parsing stops here with mAllPage still
					// empty.
					mStatusStr = obj.getString("status");
					mAllPage = obj.getString("allpage");
					// 成功の場合
					if (mStatusStr.equals("ok")) {
						mTotalNum = obj.getString("totalnum");
						JSONArray array = obj.getJSONArray("datalist");
						// The count is fixed here, before the loop. If an entry lacks a field, the
						// listener still receives the full array length while the list holds only
						// the entries parsed before it.
						mCardNum = array.length();
						for (int i = 0; i < mCardNum; i++ ) {
							data = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							String username = data.getString("biziseal_username");
							String recordid = data.getString("biziseal_user_record_id");
							String sheetId = data.getString("sheet_rec_id");
							String createImgPath = data.getString("create_img_path");
							String thumbnailPath = data.getString("thumbnail_path");
							String type = data.getString("create_sheet_type");
							String sheetName = data.getString("sheet_name");
							String number = data.getString("number");
							String registDate = data.getString("regist_date");
							String updateDate = data.getString("update_date");
							String printUniqueId = data.getString("print_unique_id");
							String sheetSize = data.getString("sheet_size");
							String openFlg = data.getString("open_flg");
							String onamaeSizeType = data.getString("onamae_size_type");
							// The two seal flags are read as ints, so a non-numeric value throws.
							// They are stored back as strings, for example 1 becomes "1".
							int onamaeSealFlg = data.getInt("onamae_seal_flg");
							String senjyafudaSizeType = data.getString("senjyafuda_size_type");
							int senjyafudaSealFlg = data.getInt("senjyafuda_seal_flg");
							String waritsukeSize = data.getString("waritsuke_size");

							map.put("biziseal_username", username);
							map.put("biziseal_user_record_id", recordid);
							map.put("sheet_rec_id", sheetId);
							map.put("create_img_path", createImgPath);
							map.put("thumbnail_path", thumbnailPath);
							map.put("create_sheet_type", type);
							map.put("sheet_name", sheetName);
							map.put("number", number);
							map.put("regist_date", registDate);
							map.put("update_date", updateDate);
							map.put("print_unique_id", printUniqueId);
							map.put("sheet_size", sheetSize);
							map.put("open_flg", openFlg);
							map.put("onamae_size_type", onamaeSizeType);
							map.put("onamae_seal_flg", String.valueOf(onamaeSealFlg));
							map.put("senjyafuda_size_type", senjyafudaSizeType);
							map.put("senjyafuda_seal_flg", String.valueOf(senjyafudaSealFlg));
							map.put("waritsuke_size", String.valueOf(waritsukeSize));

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
		// For a reply with status "ok", allpage "3", totalnum "25" and ten entries, the listener
		// gets (200, 10 maps, "ok", "3", "25", "10").
		mListener.onFinishGetOpenCabinetNoBitmap(result.intValue(), mList, mStatusStr, mAllPage, mTotalNum, String.valueOf(mCardNum));
	}

}
