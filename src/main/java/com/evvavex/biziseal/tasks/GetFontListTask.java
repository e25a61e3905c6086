/*
 * Sends the same JSON font-list request on a background thread and parses the reply's fontlist
 * array into one flat list of string maps, in server order, with no grouping by style.
 * doInBackground performs the HTTP exchange and the parsing; onPostExecute passes the response
 * code, the status string and the list to the listener on the main thread.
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
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFontListTask extends AsyncTask<String, Void, Integer>
{
    private static final String TAG = "BiziSeal_GetFontListTask";
    private OnFinishGetFontListListener mListener;
    private String mUriStr;
    /**
     * Only index 0 of the 21 slots is written, holding the server's status or null.
     */
    private String[] mRspMsg;
    /**
     * Each map holds the eight string fields copied from one font row.
     */
    ArrayList<HashMap> mFontMapList;

    public interface OnFinishGetFontListListener
    {
        /**
         * err is the HTTP code, or -99 when no code was read or the body did not parse;
         * fontMapList is empty on either failure.
         */
        void onFinishGetFontList(int err, String[] rspMsg, ArrayList<HashMap> fontMapList);
    }

    public GetFontListTask(OnFinishGetFontListListener listener, String uriStr)
    {
        super();
        mListener = listener;
        mUriStr = uriStr;
        mRspMsg = new String[21];

        mFontMapList                = new ArrayList<HashMap>();
    }

    @Override
    protected Integer doInBackground(String... params)
    {
        HttpURLConnection con = null;
        // Stays -99 when an exception occurs before the response code is read, and is set back to
        // -99 when the response body cannot be parsed.
        int resCode = -99;
        try
        {
            //uploading...
            /*** JSONオブジェクトの作成 ***/
            String json = BiziSealJsonCreator.createGetFontListJson(params);
            /*** リクエストの設定 ***/
            con = (HttpURLConnection) new URL(mUriStr).openConnection();
            // Connecting and each read are limited to 15 seconds.
            con.setConnectTimeout(15 * 1000);
            con.setReadTimeout(15 * 1000);
            con.setRequestProperty("User-Agent", "Android");
            con.setRequestProperty("Accept-Language", "jp");
            con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);

            /*** 接続 ***/
            con.connect();

            // Closing the PrintStream completes the request body before the response code is
            // requested.
            OutputStream os = con.getOutputStream();
            PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(json);
            ps.close();
            os.close();

            // レスポンスを受け取る
            resCode = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + resCode);
            // Any code other than 200 is returned unchanged, with a null status and an empty list.
            if (resCode == HttpURLConnection.HTTP_OK)
            {
                InputStream is = con.getInputStream();
                StringBuffer sb = new StringBuffer();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String buff;
                // Lines are joined with no separator, since readLine drops line breaks.
                while ((buff = br.readLine()) != null)
                {
                    sb.append(buff);
                }
                try
                {
                    is.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // json受信したので解析
                String body = sb.toString();
                try
                {
                    JSONObject jsonObj = new JSONObject(body);
                    // A body without "status" or "fontlist" throws JSONException and ends in the
                    // catch below.
                    mRspMsg[0] = jsonObj.getString("status");
                    JSONArray jsonArray = jsonObj.getJSONArray("fontlist");
                    int iArraySize = jsonArray.length();
                    for (int index = 0; index < iArraySize; index++) {
                        // Rows are appended as they are parsed. If a later row lacks a key, the
                        // rows already added and the status are discarded.
                        JSONObject jsonRow = jsonArray.getJSONObject(index);
                        HashMap<String, String> tmpMap = new HashMap<String, String>();
                        tmpMap.put("record_id", jsonRow.getString("record_id"));
                        tmpMap.put("fontname", jsonRow.getString("fontname"));
                        tmpMap.put("filepath", jsonRow.getString("filepath"));
                        tmpMap.put("update_date", jsonRow.getString("update_date"));
                        tmpMap.put("licence_text", jsonRow.getString("licence_text"));
                        tmpMap.put("author",jsonRow.getString("author"));
                        tmpMap.put("font_filesize",jsonRow.getString("font_filesize"));
                        tmpMap.put("fontsample_filepath", jsonRow.getString("fontsample_filepath"));
                        mFontMapList.add(tmpMap);
                    }
                }
                catch (JSONException eje)
                {
                    Log.e(TAG, "response json err", eje);
                    // Any JSON failure, in the body, the status, the list or a single row, gives
                    // the same result: -99, an empty list and a null status.
                    mFontMapList.clear();
                    mRspMsg[0] = null;
                    resCode = -99;
                }
            }
        }
        catch (MalformedURLException eurl)
        {
            eurl.printStackTrace();
        }
        catch (IOException e)
        {
            // A failure while reading the body leaves resCode at the code already read, such as
            // 200, with an empty list.
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path so the connection is always released.
            if (con != null)
            {
                // コネクションを切断
                con.disconnect();
            }
        }
        return resCode;
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        // Called on the main thread with the values that doInBackground left in the fields.
        mListener.onFinishGetFontList(result, mRspMsg, mFontMapList);
    }
}
