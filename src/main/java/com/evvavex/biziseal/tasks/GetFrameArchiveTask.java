/*
 * Posts a JSON request built from the execute arguments to the URL given at construction and reads
 * three string fields from the JSON reply. The network work runs in doInBackground on a worker
 * thread and fills the shared mRspMsg array. onPostExecute then runs on the UI thread and hands
 * the HTTP status code and that same array to the listener.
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

public class GetFrameArchiveTask  extends AsyncTask<String, Void , Integer> {
    private static final String TAG = "BiziSeal_GetFrameArchiveTask";

    public interface OnFinishGetFrameArchiveListener {
        void onFinishGetFrameArchive(int responseCode, String[] szRspMsg);
    }
    private OnFinishGetFrameArchiveListener mListener;
    private String mUriStr = null;
    /**
     * Slots 0, 1 and 2 hold the reply's status, version and filepath values. A slot that is not
     * filled stays null, for example on a non-200 reply or on a reply without those keys.
     */
    private String[] mRspMsg = null;

    public GetFrameArchiveTask(OnFinishGetFrameArchiveListener listener, String uriStr) {
        this.mListener = listener;
        mUriStr = uriStr;
        mRspMsg = new String[3];
    }

    @Override
    protected Integer doInBackground(String... param) {
        // Stays -99 when no response code is read, such as for a malformed URL or a failed
        // connection or write, so the listener can tell that case apart from a real HTTP status.
        int response = -99;

        String jsonString = BiziSealJsonCreator.createGetFrameArchiveJson(param);

        HttpURLConnection conn = null;

        try
        {
            URL url = new URL(mUriStr);

            conn = (HttpURLConnection)url.openConnection();

            // Both timeouts are in milliseconds: 15 seconds to connect and 15 seconds to read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Headers, method and output mode must all be set before connect(), because
            // HttpURLConnection rejects these settings once it is connected.
            conn.setRequestProperty("User-Agent", "Android");
            conn.setRequestProperty("Accept-Language", "jp");
            conn.addRequestProperty("Content-Type", "application/json; charset=UTF-8");

            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();

            OutputStream os = conn.getOutputStream();
            PrintStream ps = new PrintStream(conn.getOutputStream());
            ps.print(jsonString);
            ps.close();
            os.close();

            // The response code is read only after the body stream is closed, so the whole request
            // body has been sent first.
            response = conn.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + response);


            if (response == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                StringBuffer sb = new StringBuffer();

                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                // readLine drops line breaks, so the lines are joined without separators. This is
                // harmless for JSON, where newlines are only whitespace.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String json = sb.toString();

                try {
                    JSONObject jo = new JSONObject(json);
                    // getString throws when a key is missing, so the slots are filled in order up
                    // to the first absent key. For example, if status is present but version is
                    // missing, only slot 0 is set.
                    mRspMsg[0] = jo.getString("status");
                    mRspMsg[1] = jo.getString("version");
                    mRspMsg[2] = jo.getString("filepath");
                } catch (JSONException ex) {
                    Log.e(TAG, "response json err", ex);
                }
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }

        // I/O errors are only printed, never passed on. A failure while reading a 200 body
        // therefore still returns 200, with the slots left null.
        return response;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread, and the listener receives the same array instance that the
        // background step filled.
        mListener.onFinishGetFrameArchive(result, mRspMsg);
    }
}
