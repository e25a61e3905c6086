/*
 * Sends one POST request whose JSON body is built from the task's string arguments, then turns the
 * server's reply into a list of per-seal string maps plus status, page count, total count and
 * entry count. The network call and parsing run in doInBackground, which stores its results in
 * fields. onPostExecute then reads those fields on the UI thread and hands them to the listener,
 * so the fields are only read after the background work has finished. A response code of -99 means
 * the connection or I/O failed. Any other non-200 code is passed on with an empty list and empty
 * strings.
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

/**
 * The String arguments become the request JSON, and the Integer result is the HTTP response code
 * or -99.
 */
public class GetMySealsTaskNoBitmap extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_GetMySealsTask";
    /**
     * Set to the length of "datalist" when the status is "ok", and stays 0 otherwise.
     */
    private int mCardNum;

    // 非同期処理が終わったことを通知するためのリスナー（インターフェースで実装）
    public interface OnFinishGetMySealsNoBitmapListener {
        /**
         * resultText receives the status string, pageNum the "allpage" value, totalNum the
         * "totalnum" value, and cardNum the datalist length as text.
         */
        void onFinishGetMySealsNoBitmap(int responseCode, ArrayList<Map<String, String>> list, String resultText, String pageNum, String totalNum, String cardNum);
    }

    /**
     * Stays "0" unless the reply's status is "ok" and "totalnum" is read.
     */
    private String mTotalNum = "0";
    // メンバ変数
    private OnFinishGetMySealsNoBitmapListener mListener;
    private ArrayList<Map<String, String>> mList;
    private String mStatusStr;
    private String mAllPage;
    private String mUriStr;
    private Context mContext;
    // コンストラクタ
    public GetMySealsTaskNoBitmap(OnFinishGetMySealsNoBitmapListener listener, String mUriStr, Context context) {
        this.mListener = listener;
        this.mUriStr = mUriStr;
        // These empty starting values are what the listener receives when the request fails or the
        // reply is not 200.
        this.mList = new ArrayList<Map<String, String>>();
        this.mStatusStr = "";
        this.mAllPage = "";
        this.mContext = context;
    }

    // バックグランドスレッドで処理する内容
    @Override
    protected Integer doInBackground(String... strings) {
        // The JSON is built before the cancellation check, so it is built even for a task that is
        // cancelled.
        String sJSON = BiziSealJsonCreator.createGetMySealsJson(strings);

        // キャンセルされたら処理を行わない
        if (isCancelled()) {
            return null;
        }

        HttpURLConnection con = null;

        // The -99 sentinel survives if an exception is thrown before getResponseCode returns.
        int response = -99;
        try {
            InputStream is = null;
            con = (HttpURLConnection) new URL(mUriStr).openConnection();
            // Timeouts of 15 seconds apply to both connecting and reading, and a timeout surfaces
            // as an IOException, giving -99.
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestProperty("User-Agent", "Android");
            con.setRequestProperty("Accept-Language", "jp");
            con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            // setDoOutput(true) is needed to write a request body, and it makes the connection
            // send one.
            con.setDoOutput(true);
            con.setDoInput(true);

            con.connect();

            OutputStream out = con.getOutputStream();
            final PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(sJSON);
            // Closing the stream completes the body before the response code is requested.
            ps.close();
            out.close();

            //レスポンスを受け取る
            response = con.getResponseCode();

            Log.d("HTTP_POST", "ResponseCode" + response);

            // Only 200 replies are parsed, and other codes are returned unchanged.
            if (response == HttpURLConnection.HTTP_OK) {
                is = con.getInputStream();

                StringBuffer result = new StringBuffer();
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line = "";
                // readLine drops line breaks, and joining the lines without them leaves the JSON
                // still parseable.
                while ((line = bufReader.readLine()) != null) {
                    result.append(line);
                }
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                String responseBody = result.toString();

                try {
                    // A missing key or a wrong type throws JSONException, which is only logged.
                    // Fields and maps set before the throw keep their values. For example, if
                    // entry 3 of 10 lacks "seal_name", the list holds entries 0 to 2 while
                    // mCardNum is already 10.
                    JSONObject response_json = new JSONObject(responseBody);
                    // ステータス取得
                    mStatusStr = response_json.getString("status");
                    // 全ページ取得
                    mAllPage = response_json.getString("allpage");
                    // データリストに設定
                    if(mStatusStr.equals("ok"))
                    {
                        // 総件数の取得
                        mTotalNum = response_json.getString("totalnum");

                        // "datalist" is read only when the status is "ok". For any other status,
                        // the list stays empty and mCardNum stays 0.
                        JSONArray dataList = response_json.getJSONArray("datalist");
                        int listNum = dataList.length();
                        mCardNum = listNum;
                        for (int i = 0; i < listNum; i++) {
                            JSONObject resultList = dataList.getJSONObject(i);

                            Map<String, String> map = new HashMap<String, String>();

                            // 取得したデータをマッピングで結びつけて配列に格納
                            String sSealRecId = resultList.getString("seal_rec_id");
                            String sCreateImgPath = resultList.getString("create_img_path");
                            String sThumbnailPath = resultList.getString("thumbnail_path");
                            String sSealCreateType = resultList.getString("seal_create_type");
                            String sSealName = resultList.getString("seal_name");
                            String sNumber = resultList.getString("number");
                            String sRegistDate= resultList.getString("regist_date");
                            String sUpdateDate = resultList.getString("update_date");
                            String sOpenFlg = resultList.getString("open_flg");
                            String sIsDownloadContentfMag = resultList.getString("is_download_content_flg");
                            String sBizisealUserName = resultList.getString("biziseal_username");
                            String sBizisealUserId = resultList.getString("biziseal_user_record_id");


                            // Each value is stored under the same key name it had in the JSON
                            // entry.
                            map.put("seal_rec_id", sSealRecId);
                            map.put("create_img_path", sCreateImgPath);
                            map.put("thumbnail_path", sThumbnailPath);
                            map.put("seal_create_type", sSealCreateType);
                            map.put("seal_name", sSealName);
                            map.put("number", sNumber);
                            map.put("regist_date", sRegistDate);
                            map.put("update_date", sUpdateDate);
                            map.put("open_flg", sOpenFlg);
                            map.put("is_download_content_flg", sIsDownloadContentfMag);
                            map.put("biziseal_username", sBizisealUserName);
                            map.put("biziseal_user_record_id", sBizisealUserId);

                            map.put("open_flg", sOpenFlg);
                            map.put("open_flg", sOpenFlg);
                            map.put("open_flg", sOpenFlg);

                            mList.add(map);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (MalformedURLException e) {
            // Both a malformed URL and any I/O failure, including a timeout, report -99.
            response = -99;
            e.printStackTrace();
        } catch (IOException e) {
            response = -99;
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Runs on every path, including after exceptions, so the connection is always
                // released.
                con.disconnect();
            }
        }
        return response;
    }

    // doInBackground()の後処理
    @Override
    protected void onPostExecute(Integer integer) {
        // Runs on the UI thread after doInBackground returns, and is not called if the task was
        // cancelled. The list passed is the task's own instance.
        mListener.onFinishGetMySealsNoBitmap(integer, mList, mStatusStr, mAllPage, mTotalNum, String.valueOf(mCardNum));
    }
}
