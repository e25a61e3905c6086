/*
 * Sends a withdrawal request as one JSON POST off the main thread and reports on it. execute()
 * arguments feed the JSON builder. doInBackground returns the HTTP code and, on a 200, keeps the
 * parsed status in mStatusStr for onPostExecute to pass to the listener. An instance can be
 * executed only once.
 */
package com.evvavex.biziseal.tasks;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the withdrawal of an unregistered user (personal_id, withdrawal_param) and hands the
 * HTTP code plus the status to the listener.
 */
public class RequestRetireTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_RequestRetireTask";
    private OnFinishRequestRetireListener mListener;
    private String mUriStr;
    /**
     * Holds "" until a status parses, so the listener never gets null; for example, a timeout
     * delivers -99 and "".
     */
    private String mStatusStr;

    public interface OnFinishRequestRetireListener {
        void onFinishRequestRetire(int responseCode, String status);
    }

    public RequestRetireTask(OnFinishRequestRetireListener listener, String uriStr) {
        mListener = listener;
        mUriStr = uriStr;
        // Stays empty unless a 200 response parses and has a "status" string.
        mStatusStr = "";
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Params are passed in order to createRequestRetireJson and become the body.
        String json = BiziSealJsonCreator.createRequestRetireJson(params);
        // Stays -99 when no response code is read (bad URL, timeout, I/O error).
        int rsp = -99;
        HttpURLConnection con = null;
        try {
            URL url = new URL(mUriStr);
            con = (HttpURLConnection) url.openConnection();
            // Connect and read are each limited to 15 s; a timeout is an IOException, so rsp stays
            // -99.
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestProperty("User-Agent", "Android");
            con.setRequestProperty("Accept-Language", "jp");
            con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            // Method and headers have to be set before this; once connected they can no longer be
            // changed.
            con.connect();

            PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(json);
            // Write errors in PrintStream are not thrown, so they surface only when the response
            // code is read.
            ps.close();

            // Codes other than 200, e.g. 404, are returned without the body being read, with the
            // status left "".
            rsp = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + rsp);
            // Only a 200 body is read.
            if (rsp == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                StringBuffer sb = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks; the JSON still parses because they are only
                    // whitespace.
                    sb.append(line);
                }
                in.close();
                try {
                    // Non-object text throws here, so a 200 can reach the listener with "".
                    JSONObject rspObj = new JSONObject(sb.toString());
                    mStatusStr = rspObj.getString("status");
                } catch (JSONException e) {
                    // A missing key leaves that value and the ones after it unset.
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (IOException e) {
            // A failure while reading a 200 body leaves rsp at 200 and the status "".
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Runs on every path to release the connection.
                con.disconnect();
            }
        }
        return rsp;
    }

    @Override
    protected void onPostExecute(Integer rsp) {
        // Called on the main thread after the background step; not called if the task was
        // cancelled.
        mListener.onFinishRequestRetire(rsp, mStatusStr);
    }
}
