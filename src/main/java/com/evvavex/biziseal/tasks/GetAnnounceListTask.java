/*
 * Fetches an announcement list by posting a fixed JSON body to the URL given at construction on
 * the AsyncTask background thread. On a 200 reply whose "status" is exactly "ok", each element of
 * the "announce_list" array becomes a map of seven string fields, added in server order to a list.
 * onPostExecute passes the HTTP code, that list, the status text and the array length as text to
 * the listener on the UI thread. Errors are logged, and whatever was collected before them is
 * still delivered.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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

public class GetAnnounceListTask extends AsyncTask<String, Void, Integer> {

    private OnFinishGetAnnounceListTaskListener mListener;
    private String                         mUriStr;
    /**
     * One map per announcement, keyed by the JSON field names start_date, info_title,
     * info_description, imgpath_1 to imgpath_3 and info_rec_id.
     */
    private ArrayList<Map<String, String>> mList;
    /**
     * Empty string until a reply is parsed, so a failed request reports "" as the status.
     */
    private String 						   mStatusStr;
    private String 						   mAllPage;
    private String 						   mTotalNum;
    /**
     * Starts at the int default 0 and is set only when the status is "ok".
     */
    private int                            mCardNum;
    private Context                        mContext;
    private static final String TAG = "BiziSeal_GetAnnounceListTask";

    public GetAnnounceListTask(OnFinishGetAnnounceListTaskListener listener, String uriStr, Context context) {
        super();
        this.mListener = listener;
        mUriStr = uriStr;
        mList = new ArrayList<Map<String, String>>();
        mStatusStr="";
        mAllPage="";
        mContext = context;
    }

    @Override
    protected Integer doInBackground(String... params) {

        // jsonを作成
        String jsonStr = "";
        // The body is always {"from_app_type":"biziseal"}; the execute() arguments are not used.
        JSONObject requestObject = new JSONObject();

        try {
            // create requst json
            requestObject.put("from_app_type", "biziseal");

            jsonStr = requestObject.toString();

        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
        }

        // A cancel before connecting skips the network call entirely; AsyncTask then calls
        // onCancelled instead of onPostExecute, so the listener is not told.
        if (isCancelled()) {
            return null; //通信呼び出しもしない場合
        }

        int responseCode;
        HttpURLConnection connection = null;
        // -99 reaches the listener when no HTTP code was read, e.g. a malformed URL or an
        // IOException before the response.
        responseCode = -99;

        try {
            URL url = new URL(mUriStr);
            connection = (HttpURLConnection) url.openConnection();
            // タイムアウト設定
            connection.setConnectTimeout(15000);
            // 15000 ms each: 15 s to connect and 15 s for any single read.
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
            // Closing the stream flushes the body before getResponseCode sends the request and
            // reads the reply status.
            ps.close();
            stream.close();

            //サーバからのレスポンスを取得
            responseCode = connection.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + String.valueOf(responseCode));
            // Any code other than 200 leaves the list empty, the status "" and the count 0.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                StringBuffer sb = new StringBuffer();
                String line = "";
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in, "UTF-8"));
                // readLine removes line breaks, so the lines are joined back to back before
                // parsing.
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
                    mStatusStr = json_rsp_obj.getString("status");

                    // OKのとき以外は処理しない
                    if(mStatusStr.equals("ok")){
                        JSONArray infoArray = json_rsp_obj.getJSONArray("announce_list");
                        int len = infoArray.length();
                        // Set from the array length before any element is read, so a parse failure
                        // part way through makes the count differ from the list size; e.g. 3
                        // entries with the second lacking "imgpath_2" give a count of 3 but a list
                        // of 1.
                        mCardNum = len;
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = infoArray.getJSONObject(i);
                            Map<String, String> map = new HashMap<String,String>();

                            // getString throws JSONException on a missing key, which abandons this
                            // element and all later ones.
                            String start_date = obj.getString("start_date");
                            String info_title = obj.getString("info_title");
                            String info_description = obj.getString("info_description");
                            String imgpath_1 = obj.getString("imgpath_1");
                            String imgpath_2 = obj.getString("imgpath_2");
                            String imgpath_3 = obj.getString("imgpath_3");
                            String info_rec_id = obj.getString("info_rec_id");

                            map.put("start_date", start_date);
                            map.put("info_title", info_title);
                            map.put("info_description", info_description);
                            map.put("imgpath_1", imgpath_1);
                            map.put("imgpath_2", imgpath_2);
                            map.put("imgpath_3", imgpath_3);
                            map.put("info_rec_id", info_rec_id);

                            // Only fully read elements are added, so the list keeps the server's
                            // order up to the first failure.
                            mList.add(map);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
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
        // The count is sent as text in the total_num argument, e.g. 0 becomes "0" when the status
        // was not "ok".
        mListener.onFinishGetAnnounceListTask(responseCode, mList, mStatusStr, String.valueOf(mCardNum));
    }

    /**
     * Implemented by the caller; total_num carries the length of the announce_list array, not a
     * server-supplied total.
     */
    public interface OnFinishGetAnnounceListTaskListener {
        public void onFinishGetAnnounceListTask(int responseCode, ArrayList<Map<String, String>> list, String statusStr, String total_num);
    }
}
