/*
 * Sends a JSON request built from the execute() parameters as a POST to the given URL on a
 * background thread, and on HTTP 200 reads four string fields from the JSON reply. The HTTP code
 * and the mRspMsg array are the state shared between doInBackground and onPostExecute, which hands
 * both to the listener on the UI thread.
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

public class GetProfileInfoTask extends AsyncTask<String, Void, Integer> {
	private static final String TAG = "BiziSeal_GetProfileInfoTask";
	private OnFinishGetProfileInfoListener mListener;	
	private String mUriStr;
	/**
	 * Reply fields in fixed order: status, handle_name, bizicard_id, mailaddress; entries stay
	 * null when the reply is not 200 or cannot be parsed.
	 */
	private String[] mRspMsg;

	public interface OnFinishGetProfileInfoListener {
		public void onFinishGetProfileInfo(int responseCode, String[] rspMsg);
    }
	
	public GetProfileInfoTask(OnFinishGetProfileInfoListener listener, String uriStr) {
		mListener = listener;
		mUriStr = uriStr;
		mRspMsg = new String[4];
	}

	@Override
	protected Integer doInBackground(String... params) {
		String requestJson = BiziSealJsonCreator.createGetProfileInfoJson(params);
		// Returned when the request fails before any HTTP status is read, for example with a
		// malformed URL or a connect timeout.
		int respCode = -99;
		HttpURLConnection conn = null;
		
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
            // Reading the status code completes the exchange, so the JSON body must be fully
            // written and its stream closed before this call.
            respCode = conn.getResponseCode();
            
            Log.d("HTTP_POST", "ResponseCode" + respCode);
            if (respCode == HttpURLConnection.HTTP_OK) {
            	InputStream is = conn.getInputStream();
	            StringBuffer resBuf = new StringBuffer();
	            String str;
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	            // readLine strips line breaks, so a multi-line JSON body is joined into one line,
	            // which JSONObject still parses.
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
									// getString throws on a missing key, so fields are filled in
									// order until the first absent one; a reply lacking
									// bizicard_id leaves entries 2 and 3 null.
									mRspMsg[0] = rspJsonObj.getString("status");
									mRspMsg[1] = rspJsonObj.getString("handle_name");
									mRspMsg[2] = rspJsonObj.getString("bizicard_id");
									mRspMsg[3] = rspJsonObj.getString("mailaddress");
								} catch (JSONException e) {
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
		// Runs on the UI thread with the value from doInBackground, so the listener gets -99, 200
		// or any other HTTP code along with the array.
		mListener.onFinishGetProfileInfo(result, mRspMsg);
	}
}
