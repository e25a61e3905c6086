/*
 * Sends a material search request as JSON by HTTP POST on a background thread, then turns the
 * response's "datalist" array into one string map per record. The request body comes from
 * BiziSealJsonCreator.createSearchMaterialJson built from the execute() arguments, and the
 * endpoint and content type are fixed in the constructor. doInBackground fills the response fields
 * (status text, raw datalist text and the map list) and returns the HTTP status code, or -99 when
 * the URL or connection fails. onPostExecute then hands all of them, plus the content type, to the
 * listener on the UI thread.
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
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMaterialListTask extends AsyncTask<String,Void,Integer> {
	private static final String TAG = "BiziSeal_GetMaterialListTask";
	private String mUriStr;
	private OnFinishGetMaterialListListener mListener;
	/**
	 * Holds 21 slots, but only index 0 (the response "status") is ever written, so the listener
	 * sees null in every other slot.
	 */
	private String[] mRspMsg;
	ArrayList<HashMap> mMaterialMapList;
	/**
	 * Raw JSON text of the whole "datalist" array, kept alongside the parsed maps. It stays null
	 * if the request fails or parsing stops before "datalist" is read.
	 */
	String mStMateriaArray;
	/**
	 * Returned unchanged to the listener. When it is 4, each record must also carry
	 * "senjyafuda_bg_type".
	 */
	private int ContentType;

	/* interface ==================================================================== */
	public interface OnFinishGetMaterialListListener {
		void onFinishGetMaterialList(final int statusCode
                , final String[] responseStr
                , final ArrayList<HashMap> list
                , final String stringlist
                , final int cotentTyep);
	}

	public GetMaterialListTask(OnFinishGetMaterialListListener listener
                                , String uri
                                , int contentType) {
		mListener = listener;
		mUriStr = uri;
		mRspMsg = new String[21];
		mMaterialMapList = new ArrayList<HashMap>();
		ContentType = contentType;
	}

	/**
	 * Forwards params unchanged to the JSON builder. Returns the HTTP response code on success, or
	 * -99 on a malformed URL or I/O error.
	 */
	protected Integer doInBackground(String... params) {
		String json = BiziSealJsonCreator.createSearchMaterialJson(params);

		URL url;
		HttpURLConnection http = null;

		// Stays -99 if anything before getResponseCode throws, so the listener can tell a network
		// failure from any HTTP code.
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

			// Only a 200 body is read. For any other code, the code is returned with an empty list
			// and mRspMsg[0] left null.
			if(statusCode == HttpURLConnection.HTTP_OK){
				InputStream in = http.getInputStream();
				StringBuffer sb = new StringBuffer();
				String line = null;
				BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				// readLine drops line breaks and the lines are joined with no separator, which
				// leaves valid JSON text intact.
				while((line = br.readLine()) != null) {
					sb.append(line);
				}
				// InputStreamを閉じる
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String str = sb.toString();
				
				try {
					JSONObject obj = new JSONObject(str);
					// getString throws JSONException when "status" or "datalist" is absent, so
					// nothing below is filled in that case.
					mRspMsg[0] = obj.getString("status");
					JSONArray dataList = obj.getJSONArray("datalist");

					mStMateriaArray = dataList.toString();
					int recCount = dataList.length();

                    JSONObject bodyObj;
					// Each record must have every key read here except "generated_by". One missing
					// key throws and ends the loop, keeping only the maps added before it. For
					// example, 4 records with the 3rd lacking "title" yield 2 maps, and the method
					// still returns 200.
					for(int i = 0; i < recCount; i++) {
						bodyObj = dataList.getJSONObject(i);
						HashMap<String,String> addMap = new HashMap<String, String>();
						addMap.put("record_id", bodyObj.getString("record_id"));
						addMap.put("filepath", bodyObj.getString("filepath"));
						addMap.put("thumbnail_path", bodyObj.getString("thumbnail_path"));
						addMap.put("sort_number", bodyObj.getString("sort_number"));
						addMap.put("update_date", bodyObj.getString("update_date"));
						addMap.put("filename", bodyObj.getString("filename"));
						addMap.put("title", bodyObj.getString("title"));
                        addMap.put("filesize", bodyObj.getString("filesize"));
                        addMap.put("maskimage_filepath", bodyObj.getString("maskimage_filepath"));
                        addMap.put("maskfilename", bodyObj.getString("maskfilename"));
                        if(ContentType == 4) {
                            addMap.put("senjyafuda_bg_type", bodyObj.getString("senjyafuda_bg_type"));
                        }
                        // "generated_by" is optional: its absence is swallowed so the record is
                        // still added, just without that key.
                        try {
                            addMap.put("generated_by", bodyObj.getString("generated_by"));
                        }
                        catch (JSONException e) {

                        }
						mMaterialMapList.add(addMap);
					}
				} catch (JSONException e) {
					Log.e(TAG,"response json err",e);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			statusCode = -99;
		} catch (IOException e) {
			e.printStackTrace();
			statusCode = -99;
		} finally {
			if (http != null) {
				http.disconnect();
			}
		}

		return statusCode;
	}

	/**
	 * Runs on the UI thread with the value doInBackground returned, either the HTTP code or -99.
	 */
	protected void onPostExecute(Integer results) {
		mListener.onFinishGetMaterialList(results,mRspMsg,mMaterialMapList,mStMateriaArray,ContentType);

	}
}
