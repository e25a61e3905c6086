/*
 * Sends a JSON body built from the execute arguments to a fixed URL with a POST request and reads
 * back a status string from the response. doInBackground returns the HTTP response code. The
 * parsed status is kept in a field that onPostExecute passes, together with that code, to the
 * listener on the UI thread. When the request fails before a response arrives, the code stays at
 * its initial value and the status stays null.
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

public class DownloadOpenContentTask extends AsyncTask<String, Void, Integer> {

    private static final String TAG = "BiziSeal_DownloadOpenContentTask";

    private String mUriStr;
    private String mStatusStr;
    private OnFinishDownloadOpenContentListener mListener;

    public interface OnFinishDownloadOpenContentListener{
        void onFinishDownloadOpenContent(int httpResponceCode, String bizisealstatus);
    }

    public DownloadOpenContentTask(OnFinishDownloadOpenContentListener listener, String uriStr){
        mListener = listener;
        mUriStr = uriStr;
    }


    @Override
    protected Integer doInBackground(String... strings) {
        // All execute arguments are handed as-is to BiziSealJsonCreator to build the request body.
        String jsonStr = BiziSealJsonCreator.createDownloadOpenContentJson(strings);

        HttpURLConnection httpCon = null;
        // Returned unchanged when a MalformedURLException or IOException occurs before
        // getResponseCode, which lets the listener tell a failed request from any HTTP status.
        int responseCode = -99;
        try {
            URL url = new URL(mUriStr);
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setConnectTimeout(15000);   // タイムアウトが発生するまでの時間（ミリ秒）
            httpCon.setReadTimeout(15000);      // データの読み取りが開始されるまでの時間（ミリ秒）
            httpCon.setRequestProperty("User-Agent", "Android");
            httpCon.setRequestProperty("Accept-Language", "jp");
            httpCon.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpCon.setRequestMethod("POST");
            httpCon.setDoOutput(true);
            httpCon.setDoInput(true);
            httpCon.connect();
            OutputStream os = httpCon.getOutputStream();

            // The JSON text is written through a PrintStream using the default charset, and
            // closing it ends the request body before the response code is read.
            PrintStream printStream = new PrintStream(httpCon.getOutputStream());
            printStream.print(jsonStr);
            printStream.close();

            os.close();

            // getResponseCode waits for the server's reply; only a 200 response has its body read.
            responseCode = httpCon.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + responseCode);
            if(responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = httpCon.getInputStream();
                String encoding = "UTF-8";
                StringBuffer buf = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, encoding));
                String str;
                // readLine drops line terminators, so lines are joined without newlines, which
                // leaves the JSON content intact.
                while((str = reader.readLine()) != null){
                    buf.append(str);
                }
                try{
                    in.close();
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                String jsonResponse = buf.toString();

                try {
                    JSONObject rootObject = new JSONObject(jsonResponse);
                    // getString throws JSONException when status is missing, leaving mStatusStr
                    // null; a parse failure is only logged and the response code is still
                    // returned.
                    mStatusStr = rootObject.getString("status");
                } catch (JSONException e) {
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpCon != null) httpCon.disconnect();
        }


        return responseCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The listener gets -99 when no response arrived, otherwise the HTTP code, with a status
        // that is non-null only after a 200 response whose JSON carried status.
        mListener.onFinishDownloadOpenContent(result, mStatusStr);
    }
}
