/*
 * Fetches one seal's details by sending a JSON request built from the execute() parameters as a
 * POST. When the server answers 200 with status "ok", it copies the seal's attributes and its list
 * of placed items out of the reply. doInBackground fills the member fields on a worker thread, and
 * onPostExecute then passes them all, with the HTTP code, to the listener on the UI thread. The
 * fields stay null and the list may be empty or partial when the request fails, the status is not
 * "ok" or parsing stops early.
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

public class GetSealDetailTask extends AsyncTask<String, Void, Integer> {
	private static final String TAG = "BiziSeal_GetSealDetailTask";
	private OnFinishGetSealDetailListener mListener;	
	private String mUriStr;
	/**
	 * One map per entry of seal_item_list, keyed by the item's JSON field names plus deco_fileurl.
	 */
	private ArrayList<Map<String, String>> mList;
	/**
	 * Starts as an empty string, so the listener gets "" rather than null when no reply was
	 * parsed.
	 */
	private String mStatusStr;
	private String mMoldId;
	private String mMoldLineUseFlag;
	private String mMoldLineWidth;
	private String mMoldLineColor ;
	private String mCreateImgPath;
	private String mThumbnailPath;
	private String mEditImagePath;
	private String mOrgImagePath;
	private String mSealName;
	private String mRegistDate;
	private String mUpdateDate;
	private String mSealCreateType;
	private String mOpenFlag;
	private String mCreateOS;
	/**
	 * Count of seal_item_list entries; stays 0 when no list was read, which reaches the listener
	 * as "0".
	 */
	private int mCardNum;
	
	public interface OnFinishGetSealDetailListener {
		public void onFinishGetSeal(int responseCode, ArrayList<Map<String, String>> list, String statusStr,
									String cardNum, String mold_id, String mold_line_use_flag, String mold_line_width, 
			                        String mold_line_color, String create_img_path, String thumbnail_path, 
			                        String edit_img_path, String seal_name,
			                        String regist_date, String update_date, String seal_create_type,
			                        String open_flag,String create_os);
    }
	
	public GetSealDetailTask(OnFinishGetSealDetailListener listener, String uriStr, Context ctx) {
		mListener = listener;
		mUriStr = uriStr;
		mList = new ArrayList<Map<String, String>>();
		mStatusStr = "";	
	}

	@Override
	protected Integer doInBackground(String... params) {
		String requestJson = BiziSealJsonCreator.createGetSealDetailJson(params);
		int respCode = -99;
		HttpURLConnection conn = null;
		
		// キャンセルチェック
		if (isCancelled()) {
			// Checked once, before any network work; a cancelled AsyncTask delivers its result to
			// onCancelled instead of onPostExecute, so the listener is not called in that case.
			return null;
		}
		
		try {
			
            // URL
            URL url = new URL(mUriStr);
            // 接続先
            conn = (HttpURLConnection)url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("User-Agent", "Android");
            conn.setRequestProperty("Accept-Language", "jp");
            conn.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
        	conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();
            
            // POST DATA
            OutputStream os = conn.getOutputStream();
            PrintStream ps = new PrintStream(conn.getOutputStream());
            ps.print(requestJson);
            ps.close();
            os.close();
            // Requesting the status code sends the request and waits for the reply; -99 remains if
            // an exception is thrown before this.
            respCode = conn.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + respCode);
            if (respCode == HttpURLConnection.HTTP_OK) {
            	InputStream is = conn.getInputStream();
	            StringBuffer resBuf = new StringBuffer();
	            String str;
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	            while ((str = reader.readLine()) != null) {
	            	resBuf.append(str);
	            }
	            try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}	            
	            String respBody = resBuf.toString();
	            try {
					JSONObject rspJsonObj = new JSONObject(respBody);
					mStatusStr = rspJsonObj.getString("status");
					// Any status other than "ok" still reaches the listener, but with the detail
					// fields null and an empty list.
					if (mStatusStr.equals("ok")) {
						mMoldId = rspJsonObj.getString("mold_id");
						mMoldLineUseFlag = rspJsonObj.getString("mold_line_use_flag");
						mMoldLineWidth = rspJsonObj.getString("mold_line_width");
						mMoldLineColor  = rspJsonObj.getString("mold_line_color");
						mCreateImgPath = rspJsonObj.getString("create_img_path");
						mThumbnailPath = rspJsonObj.getString("thumbnail_path");
						mEditImagePath = rspJsonObj.getString("edit_img_path");	
						mSealName = rspJsonObj.getString("seal_name");
						mRegistDate = rspJsonObj.getString("regist_date");
						mUpdateDate = rspJsonObj.getString("update_date");
						mSealCreateType = rspJsonObj.getString("seal_create_type");
						// The reply key is open_flg, while the field and the listener argument are
						// named open flag.
						mOpenFlag = rspJsonObj.getString("open_flg");
						mCreateOS = rspJsonObj.getString("create_os");
						JSONArray jsonArray = rspJsonObj.getJSONArray("seal_item_list");
						// Set from the array length before the items are parsed, so if a
						// JSONException stops the loop at item 3 of 5, the count says 5 while
						// mList holds 2 maps.
						mCardNum = jsonArray.length();
						String deco_fileurl="";
						for (int i = 0; i < mCardNum; i++) {
							JSONObject itmJsonObj = jsonArray.getJSONObject(i);
							// Reset for each item so that a non-deco item gets "" instead of the
							// previous deco item's URL; only kind "deco" reads deco_fileurl, so
							// other items need not carry that key.
							deco_fileurl = "";
							HashMap<String, String> hash = new HashMap<String, String>();
							String kind = itmJsonObj.getString("kind");
							String pos_x = itmJsonObj.getString("pos_x");
							String pos_y = itmJsonObj.getString("pos_y");
							String scale = itmJsonObj.getString("scale");
							String angle = itmJsonObj.getString("angle");
							String view_width = itmJsonObj.getString("view_width");
							String colorcode = itmJsonObj.getString("colorcode");
							String text = itmJsonObj.getString("text");
							String file_name = itmJsonObj.getString("file_name");
							if(kind.equals("deco") && deco_fileurl!=null){
								deco_fileurl = itmJsonObj.getString("deco_fileurl");
							}
							hash.put("kind", kind);
							hash.put("pos_x", pos_x);
							hash.put("pos_y", pos_y);
							hash.put("scale", scale);
							hash.put("angle", angle);
							hash.put("view_width", view_width);
							hash.put("colorcode", colorcode);
							hash.put("text", text);
							hash.put("file_name", file_name);
							hash.put("deco_fileurl", deco_fileurl);
							
							mList.add(hash);
						}
					}
				} catch (JSONException e) {
					// A parse error is only logged; respCode is still returned as 200, so callers
					// must check the status and fields, not just the code.
					Log.e(TAG, "response json err", e);
				}
	            
			}			      
		} catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return respCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Runs on the UI thread after doInBackground returns; it reads the member fields written
		// on the worker thread, relying on AsyncTask to make them visible here.
		mListener.onFinishGetSeal(result, mList, mStatusStr, String.valueOf(mCardNum), mMoldId, mMoldLineUseFlag,mMoldLineWidth,mMoldLineColor ,
			mCreateImgPath, mThumbnailPath, mEditImagePath, mSealName,
			mRegistDate, mUpdateDate, mSealCreateType,mOpenFlag,mCreateOS);
	}
}
