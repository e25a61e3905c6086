/*
 * Runs a material search on a worker thread. The parameters passed to execute are turned into a
 * JSON body by BiziSealJsonCreator and POSTed to the constructor's URL. On a 200 response, the
 * record_id of each entry in the response's datalist is collected. onPostExecute then passes the
 * HTTP status code, the collected list and the response's status string to the listener. The list
 * starts empty and the status starts as an empty string, so the listener gets non-null values even
 * when the request fails.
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

public class SearchMaterialTask extends AsyncTask<String, Void, Integer> {

    private OnFinishGetSearchMaterialTaskListener mListener;
    private static final String TAG = "BiziSeal_SearchMaterialTask";

    private String mUriStr;
    /**
     * Holds one map per datalist entry, each with only the record_id key; the entry's other fields
     * are not copied.
     */
    private ArrayList<Map<String, String>> mList;
    private String mStatusStr;
    private Context mContext;

    public interface OnFinishGetSearchMaterialTaskListener {
        void OnFinishGetSearchMaterialTask(int responseCode, ArrayList<Map<String, String>> list, String status);
    }
    /**
     * MaterialList（素材リスト）を取得するタスク
     * @param listener 取得終了のリスナ
     * @param uriStr Uri文字列
     */
    public SearchMaterialTask(OnFinishGetSearchMaterialTaskListener listener, String uriStr, Context context) {
        mListener = listener;
        mUriStr = uriStr;
        mList = new ArrayList<Map<String, String>>();
        mStatusStr = "";
        mContext = context;
    }
    @Override
    protected Integer doInBackground(String... params) {
        String jsonStr = BiziSealJsonCreator.createSearchMaterialJson(params);

        // Cancelling before the request is sent skips the network call. AsyncTask then calls
        // onCancelled instead of onPostExecute, so the listener is not notified.
        if (isCancelled()) {
            return null;
        }
        HttpURLConnection connection = null;
        // Stays -99 if the URL is malformed or the connection fails before a response code is
        // read.
        int connectionStatusCode = -99;

        try {
            URL url = new URL(mUriStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            connection.setRequestProperty("User-Agent", "Android");
            connection.setRequestProperty("Accept-Language", "jp");
            connection.addRequestProperty("Content-Type", "application/json; charset=UTF-8");

            connection.setRequestMethod("POST");

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();

            OutputStream outputStream = connection.getOutputStream();
            PrintStream jsonOutputStream = new PrintStream(connection.getOutputStream());
            jsonOutputStream.print(jsonStr);
            jsonOutputStream.close();
            outputStream.close();

            // 成功時は 200 が返る。
            connectionStatusCode = connection.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + connectionStatusCode);


            // サーバからの応答を取得
            if (connectionStatusCode == HttpURLConnection.HTTP_OK) {

                // レスポンスボディの取得
                final InputStream in = connection.getInputStream();
                StringBuffer sb = new StringBuffer();
                // jsonを取得。
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                try {in.close();} catch (Exception e) {e.printStackTrace();}
                String resJsonStr = sb.toString();

                try {
                    JSONObject getInputItemsJson = new JSONObject(resJsonStr);
                    // 処理のレスポンスステータスを取得
                    mStatusStr = getInputItemsJson.getString("status");
                    // Only the exact status "ok" fills the list; any other status is passed on
                    // with an empty list.
                    if(mStatusStr.equals("ok")) {

                        JSONArray datalistarray = getInputItemsJson.getJSONArray("datalist");
                        for (int i = 0, size = datalistarray.length(); i < size; i++) {
                            JSONObject objectInArray = datalistarray.getJSONObject(i);

                            Map<String, String> map = new HashMap<>();
                            // An entry without record_id throws JSONException. That stops the loop
                            // and leaves only the entries added before it in mList.
                            map.put("record_id",objectInArray.getString("record_id"));

                            mList.add(map);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "response json err", e);
                }

            }
        } catch (MalformedURLException er) {
            er.printStackTrace();
        } catch (IOException er) {
            er.printStackTrace();
        } finally {
            // Runs after success and after each caught failure, so the connection is always
            // released.
            if (null != connection) {
                connection.disconnect();
            }
        }

        return connectionStatusCode;
    }


    @Override
    protected void onPostExecute(Integer result) {
        mListener.OnFinishGetSearchMaterialTask(result, mList, mStatusStr);
    }
}
