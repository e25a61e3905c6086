/*
 * Posts a JSON request to the URL given at construction on the AsyncTask background thread and
 * passes the outcome to a listener on the UI thread. doInBackground builds the body with
 * BiziSealJsonCreator.createGenerateSozaiCalendarJson from the execute() arguments, sends it, and
 * on a 200 reply copies the reply's "status" and "final_path" strings into a two-slot array.
 * onPostExecute then gives the listener the HTTP code and that array. Network and JSON errors are
 * logged rather than thrown.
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

public class GenerateSozaiCalendarTask extends AsyncTask<String, Void, Integer> {

    private OnFinishGenerateSozaiCalendarListener mListener;
    private String                         mUriStr;
    /**
     * Slot 0 gets "status" and slot 1 gets "final_path"; either stays null if the request fails,
     * the code is not 200, or parsing stops before that slot is set.
     */
    private String mRspMsg[];
    private static final String TAG = "BiziSeal_GenerateSozaiCalendarTask";

    public GenerateSozaiCalendarTask(OnFinishGenerateSozaiCalendarListener listener, String uriStr) {
        super();
        this.mListener = listener;
        mUriStr = uriStr;
        mRspMsg = new String[2];
    }

    @Override
    protected Integer doInBackground(String... params) {
        // jsondataを作成
        String jsonStr = BiziSealJsonCreator.createGenerateSozaiCalendarJson(params);

        int responseCode;
        HttpURLConnection connection = null;
        // -99 is what the listener receives when no response code was read, e.g. a malformed URL
        // or an IOException while connecting or writing.
        responseCode = -99;

        try {
            URL url = new URL(mUriStr);
            connection = (HttpURLConnection) url.openConnection();
            // タイムアウト設定
            connection.setConnectTimeout(15000);
            // 15000 ms for each: up to 15 s to connect and up to 15 s waiting on any single read.
            connection.setReadTimeout(15000);
            // リクエストヘッダの設定
            connection.setRequestProperty("User-Agent", "Android");
            connection.setRequestProperty("Accept-Language", "jp");
            //接続ヘッダに送信データのタイプを通知
            connection.addRequestProperty("Content-Type", "application/json; charset=UTF-8");

            // POST・入出力の許可
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            //接続
            connection.connect();

            //出力ストリームからサーバへ送信
            OutputStream stream = connection.getOutputStream();
            PrintStream ps = new PrintStream(connection.getOutputStream());
            ps.print(jsonStr); //パラメータのセット
            // Closing the PrintStream flushes the JSON body before getResponseCode sends the
            // request and waits for the status line.
            ps.close();
            stream.close();

            //サーバからのレスポンスを取得
            responseCode = connection.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + String.valueOf(responseCode));
            // Only a 200 reply is read and parsed; any other code is passed to the listener with
            // both slots still null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                StringBuffer sb = new StringBuffer();
                String line = "";
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in, "UTF-8"));
                // readLine strips line breaks, so lines are joined with no separator, which leaves
                // a JSON body intact.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // レスポンスjsonをパースして使いたい情報を取り出す
                String resStr = sb.toString();
                try {
                    JSONObject json_rsp_obj  = new JSONObject(resStr);
                    // getString throws JSONException on a missing key; since "status" is stored
                    // first, a reply lacking only "final_path" leaves slot 0 filled and slot 1
                    // null.
                    mRspMsg[0] = json_rsp_obj.getString("status");
                    mRspMsg[1] = json_rsp_obj.getString("final_path");
                    } catch (JSONException e) {
                    Log.e(TAG, "response json err", e);
                    }
                }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException after getResponseCode, such as a read timeout on the body, still
            // returns 200 with the slots possibly null.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseCode;
    }

    @Override
    protected void onPostExecute (Integer responseCode) {
        // Called on the UI thread with the same array instance that doInBackground filled.
        mListener.onFinishGenerateSozaiCalendar(responseCode, mRspMsg);
    }

    /**
     * Implemented by the caller to receive the HTTP code, or -99, together with the status and
     * final_path pair.
     */
    public interface OnFinishGenerateSozaiCalendarListener {
        public void onFinishGenerateSozaiCalendar(int responseCode, String rspMsg[]);
    }
}
