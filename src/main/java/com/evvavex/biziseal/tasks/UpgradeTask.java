/*
 * Performs an account upgrade as one JSON POST on a worker thread and reports on the main thread.
 * execute() arguments go to the JSON builder. doInBackground returns the HTTP code and, on a 200,
 * writes the status into mRspMsg. onPostExecute hands that array to the listener. Each instance
 * runs only once.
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
 * Posts upgrade_user (personal_id, old and new BiziCard id, password, mail) and hands the HTTP
 * code plus the status in slot 0 to the listener.
 */
public class UpgradeTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_UpgradeTask";
    private OnFinishUpgradeListener mListener;
    private String mUriStr;
    /**
     * One slot, passed to the listener as the same array; slot 0 is null unless a status was
     * parsed.
     */
    private String[] mRspMsg;

    public interface OnFinishUpgradeListener {
        void onFinishUpgrade(int responseCode, String[] rspMsg);
    }

    public UpgradeTask(OnFinishUpgradeListener listener, String uriStr) {
        mListener = listener;
        mUriStr = uriStr;
        // Slots stay null unless a 200 response parses.
        mRspMsg = new String[1];
    }

    @Override
    protected Integer doInBackground(String... params) {
        // The order of params must match createUpgradeUserJson, since they are forwarded
        // unchanged.
        String json = BiziSealJsonCreator.createUpgradeUserJson(params);
        // Stays -99 when no response code is read (bad URL, timeout, I/O error).
        int rsp = -99;
        HttpURLConnection con = null;
        try {
            URL url = new URL(mUriStr);
            con = (HttpURLConnection) url.openConnection();
            // Two separate 15 s limits; a timeout throws, and the listener gets -99.
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestProperty("User-Agent", "Android");
            con.setRequestProperty("Accept-Language", "jp");
            con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            // Method and headers must be set before connecting; later changes are rejected.
            con.connect();

            PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(json);
            // PrintStream hides write errors, so they surface only at getResponseCode().
            ps.close();

            // Any other code, e.g. 409, is returned as is with slot 0 null.
            rsp = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + rsp);
            // Only a 200 body is read.
            if (rsp == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                StringBuffer sb = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine removes line breaks, which does not affect JSON parsing.
                    sb.append(line);
                }
                in.close();
                try {
                    // A malformed body throws here, so a 200 may come with slot 0 null.
                    JSONObject rspObj = new JSONObject(sb.toString());
                    mRspMsg[0] = rspObj.getString("status");
                } catch (JSONException e) {
                    // A missing key leaves that value and the ones after it unset.
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (IOException e) {
            // A bad URL lands here too, since MalformedURLException is an IOException.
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
        // Main-thread callback, skipped for a cancelled task.
        mListener.onFinishUpgrade(rsp, mRspMsg);
    }
}
