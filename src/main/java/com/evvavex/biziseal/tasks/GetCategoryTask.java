/*
 * Sends one JSON POST off the main thread and reports the outcome on the main thread through the
 * listener. doInBackground builds the body from the execute() arguments with BiziSealJsonCreator,
 * posts it, and on HTTP 200 reads the status. Only when that status equals "ok" does it turn
 * category_list into rows in mList. onPostExecute then passes the returned code, mList and
 * mStatusStr to the listener. mList and mStatusStr carry the result between the two phases and are
 * written only in the background phase.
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
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts get_category (the get_status keys plus category_type) and hands the HTTP code, the
 * category rows (category_name, category_record_id) and the status to the listener.
 */
public class GetCategoryTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_GetCategoryTask";
    /**
     * Called once, from onPostExecute; a null listener throws a NullPointerException there.
     */
    private OnFinishGetCategoryTaskListener mListener;
    private String mUriStr;
    /**
     * Each row holds exactly two string entries, category_name and category_record_id, in the
     * order of category_list.
     */
    private ArrayList<Map<String, String>> mList;
    private String mStatusStr;

    public interface OnFinishGetCategoryTaskListener {
        void OnFinishGetCategoryTask(int responseCode, ArrayList<Map<String, String>> categoryList, String status);
    }

    public GetCategoryTask(OnFinishGetCategoryTaskListener listener, String uriStr, Context context) {
        mListener = listener;
        mUriStr = uriStr;
        // Both start non-null, so on any failure the listener gets an empty list and "".
        mList = new ArrayList<Map<String, String>>();
        mStatusStr = "";
    }

    @Override
    protected Integer doInBackground(String... params) {
        String json = BiziSealJsonCreator.createGetCategoryJson(params);
        // Stays -99 when no response code is read (bad URL, timeout, I/O error).
        int rsp = -99;
        HttpURLConnection con = null;
        try {
            URL url = new URL(mUriStr);
            con = (HttpURLConnection) url.openConnection();
            // Each limit is 15000 ms; hitting either throws an IOException, which is caught below.
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestProperty("User-Agent", "Android");
            con.setRequestProperty("Accept-Language", "jp");
            con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            con.connect();

            // The body is written only after connect(), and the stream is closed before the
            // response code is read.
            PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(json);
            ps.close();

            // Sends the request and blocks until the status line arrives; a non-200 code such as
            // 500 skips parsing, so the listener gets 500, no rows and "".
            rsp = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + rsp);
            // Only a 200 body is read.
            if (rsp == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                StringBuffer sb = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                // readLine drops line breaks, so the lines are joined without them before parsing;
                // an I/O error here leaves the list empty and the status "".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                in.close();
                try {
                    JSONObject rspObj = new JSONObject(sb.toString());
                    mStatusStr = rspObj.getString("status");
                    // Any other status, for example "ng", still reaches the listener, but with an
                    // empty list.
                    if (mStatusStr.equals("ok")) {
                        JSONArray categories = rspObj.getJSONArray("category_list");
                        // Rows are added one at a time, so an exception on the third row keeps the
                        // first two; the listener then gets status "ok" with two rows.
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject obj = categories.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("category_name", obj.getString("category_name"));
                            map.put("category_record_id", obj.getString("category_record_id"));
                            mList.add(map);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key leaves that value and the ones after it unset.
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Runs on every path, including after an exception.
                con.disconnect();
            }
        }
        return rsp;
    }

    @Override
    protected void onPostExecute(Integer rsp) {
        mListener.OnFinishGetCategoryTask(rsp, mList, mStatusStr);
    }
}
