/*
 * Sends a JSON font-list request, built from the task's string parameters, to mUriStr on a
 * background thread and sorts the returned font rows into nine sections by each row's fontstyle.
 * doInBackground fills one bucket list per style, then appends the buckets to mFontMapList in a
 * fixed section order and records each section's size. onPostExecute hands the HTTP code (or -99),
 * the status string, the merged list and the size array to the listener on the main thread.
 * AsyncTask runs an instance only once, so the buckets always start empty.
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

public class GetFontListSectionTask extends AsyncTask<String, Void, Integer>
{
    private static final String TAG = "BiziSeal_GetFontListTask";
    private OnFinishGetFontListSectionListener mListener;
    private String mUriStr;
    /**
     * Response strings for the listener; only index 0 is written here, with the server's status
     * value, and it stays null when no parsable body arrives.
     */
    private String[] mRspMsg;
    /**
     * One size per section in the order jp_all, jp_kanji, jp_hiragana_katakana, jp_hiragana,
     * jp_katakana, en, ch_kan, ch_han, ko; stays null unless every row of the font list parses.
     */
    private int[] mRetSectionIndices;

    /**
     * Per-style buckets filled while parsing; each row goes into at most one bucket before they
     * are merged into mFontMapList.
     */
    ArrayList<HashMap> mFontMapListJpAll;
    ArrayList<HashMap> mFontMapListJpKanji;
    ArrayList<HashMap> mFontMapListJpHiragana;
    ArrayList<HashMap> mFontMapListJpKatagana;
    ArrayList<HashMap> mFontMapListJpHiraganaKatakana;
    ArrayList<HashMap> mFontMapListEn;
    ArrayList<HashMap> mFontMapListChKan;
    ArrayList<HashMap> mFontMapListChHan;
    ArrayList<HashMap> mFontMapListKo;
    /**
     * Merged result: all buckets appended in section order, so section k's rows begin at the sum
     * of the earlier entries of mRetSectionIndices.
     */
    ArrayList<HashMap> mFontMapList;

    private ArrayList<Integer> mSectionIndices;

    public interface OnFinishGetFontListSectionListener
    {
        /**
         * err is the HTTP response code, or -99 when no code was read or the list did not parse;
         * fontMapList is empty and sectionIndices null whenever the font list did not fully parse.
         */
        void onFinishGetFontListSection(int err, String[] rspMsg, ArrayList<HashMap> fontMapList, int[] sectionIndices);
    }

    public GetFontListSectionTask(OnFinishGetFontListSectionListener listener, String uriStr)
    {
        super();
        mListener = listener;
        mUriStr = uriStr;
        // Twenty-one slots are allocated, but only slot 0 is filled by this task.
        mRspMsg = new String[21];

        mFontMapList               = new ArrayList<HashMap>();

        // for Section
        mFontMapListJpAll               = new ArrayList<HashMap>();
        mFontMapListJpKanji             = new ArrayList<HashMap>();
        mFontMapListJpHiragana          = new ArrayList<HashMap>();
        mFontMapListJpKatagana          = new ArrayList<HashMap>();
        mFontMapListJpHiraganaKatakana  = new ArrayList<HashMap>();
        mFontMapListEn                  = new ArrayList<HashMap>();
        mFontMapListChKan               = new ArrayList<HashMap>();
        mFontMapListChHan               = new ArrayList<HashMap>();
        mFontMapListKo                  = new ArrayList<HashMap>();

        mSectionIndices = new ArrayList<Integer>();
    }

    @Override
    protected Integer doInBackground(String... params)
    {
        HttpURLConnection con = null;
        // Stays -99 when an exception occurs before the response code is read.
        int resCode = -99;
        try
        {
            //uploading...
            /*** JSONオブジェクトの作成 ***/
            String json = BiziSealJsonCreator.createGetFontListJson(params);
            /*** リクエストの設定 ***/
            con = (HttpURLConnection) new URL(mUriStr).openConnection();
            // Both connecting and each read wait at most 15 seconds before an IOException ends the
            // task.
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

            // The JSON is written through a PrintStream on the connection's output stream; closing
            // it completes the request body before the response code is requested.
            OutputStream os = con.getOutputStream();
            PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(json);
            ps.close();
            os.close();

            // レスポンスを受け取る
            resCode = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + resCode);
            // Only a 200 reply is read and parsed; any other code is returned as-is with an empty
            // list and null section sizes.
            if (resCode == HttpURLConnection.HTTP_OK)
            {
                InputStream is = con.getInputStream();
                StringBuffer sb = new StringBuffer();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String buff;
                // readLine drops line breaks, so lines are joined with no separator, which leaves
                // the JSON text parsable.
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
                    // The status is read before the list, so it is kept when "fontlist" is missing
                    // or malformed.
                    mRspMsg[0] = jsonObj.getString("status");
                    JSONArray jsonArray = jsonObj.getJSONArray("fontlist");
                    int iArraySize = jsonArray.length();
                    for (int index = 0; index < iArraySize; index++) {
                        JSONObject jsonRow = jsonArray.getJSONObject(index);
                        // one record json
                        HashMap<String, String> tmpMap = new HashMap<String, String>();
                        tmpMap.put("record_id", jsonRow.getString("record_id"));
                        tmpMap.put("fontname", jsonRow.getString("fontname"));
                        tmpMap.put("filepath", jsonRow.getString("filepath"));
                        tmpMap.put("update_date", jsonRow.getString("update_date"));
                        tmpMap.put("licence_text", jsonRow.getString("licence_text"));
                        tmpMap.put("author",jsonRow.getString("author"));
                        tmpMap.put("font_filesize",jsonRow.getString("font_filesize"));
                        tmpMap.put("fontsample_filepath", jsonRow.getString("fontsample_filepath"));

                        // ここでsection 振り分け (fontstyle に番号を付けて分類)
                        if (jsonRow.getString("fontstyle").equals("jp_all"))
                        {
                            tmpMap.put("fontstyle", "0" + jsonRow.getString("fontstyle"));
                            mFontMapListJpAll.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("jp_kanji"))
                        {
                            tmpMap.put("fontstyle", "1" + jsonRow.getString("fontstyle"));
                            mFontMapListJpKanji.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("jp_hiragana_katakana"))
                        {
                            tmpMap.put("fontstyle", "2" + jsonRow.getString("fontstyle"));
                            mFontMapListJpHiraganaKatakana.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("jp_hiragana"))
                        {
                            tmpMap.put("fontstyle", "3" + jsonRow.getString("fontstyle"));
                            mFontMapListJpHiragana.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("jp_katakana"))
                        {
                            tmpMap.put("fontstyle", "4" + jsonRow.getString("fontstyle"));
                            mFontMapListJpKatagana.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("en"))
                        {
                            tmpMap.put("fontstyle", "5" + jsonRow.getString("fontstyle"));
                            mFontMapListEn.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("ch_kan"))
                        {
                            tmpMap.put("fontstyle", "6" + jsonRow.getString("fontstyle"));
                            mFontMapListChKan.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("ch_han"))
                        {
                            tmpMap.put("fontstyle", "7" + jsonRow.getString("fontstyle"));
                            mFontMapListChHan.add(tmpMap);
                        }
                        else if (jsonRow.getString("fontstyle").equals("ko"))
                        {
                            tmpMap.put("fontstyle", "8" + jsonRow.getString("fontstyle"));
                            mFontMapListKo.add(tmpMap);
                        }
                    }

                    // section sizes in section order
                    mSectionIndices.add(mFontMapListJpAll.size());
                    mSectionIndices.add(mFontMapListJpKanji.size());
                    mSectionIndices.add(mFontMapListJpHiraganaKatakana.size());
                    mSectionIndices.add(mFontMapListJpHiragana.size());
                    mSectionIndices.add(mFontMapListJpKatagana.size());
                    mSectionIndices.add(mFontMapListEn.size());
                    mSectionIndices.add(mFontMapListChKan.size());
                    mSectionIndices.add(mFontMapListChHan.size());
                    mSectionIndices.add(mFontMapListKo.size());

                    mRetSectionIndices = new int[mSectionIndices.size()];
                    for(int i = 0; i < mSectionIndices.size(); i++) mRetSectionIndices[i] = mSectionIndices.get(i);

                    // The buckets must be appended in the same order as the sizes above, or the
                    // sizes would point at the wrong rows.
                    for(int i = 0; i < mFontMapListJpAll.size(); i++){
                        mFontMapList.add(mFontMapListJpAll.get(i));}

                    for(int i = 0; i < mFontMapListJpKanji.size(); i++){
                        mFontMapList.add(mFontMapListJpKanji.get(i));}

                    for(int i = 0; i < mFontMapListJpHiraganaKatakana.size(); i++){
                        mFontMapList.add(mFontMapListJpHiraganaKatakana.get(i));}

                    for(int i = 0; i < mFontMapListJpHiragana.size(); i++){
                        mFontMapList.add(mFontMapListJpHiragana.get(i));}

                    for(int i = 0; i < mFontMapListJpKatagana.size(); i++){
                        mFontMapList.add(mFontMapListJpKatagana.get(i));}

                    for(int i = 0; i < mFontMapListEn.size(); i++){
                        mFontMapList.add(mFontMapListEn.get(i));}

                    for(int i = 0; i < mFontMapListChKan.size(); i++){
                        mFontMapList.add(mFontMapListChKan.get(i));}

                    for(int i = 0; i < mFontMapListChHan.size(); i++){
                        mFontMapList.add(mFontMapListChHan.get(i));}

                    for(int i = 0; i < mFontMapListKo.size(); i++){
                        mFontMapList.add(mFontMapListKo.get(i));}

                }
                catch (JSONException eje)
                {
                    // No JSON call follows the row loop, so at this point mFontMapList is still
                    // empty and mRetSectionIndices still null.
                    Log.e(TAG, "response json err", eje);
                    // An unreadable body or list is reported as a failed fetch.
                    if (mRspMsg[0] == null || mRspMsg[0].equals("ok")) resCode = -99;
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
            // 200, with no rows parsed.
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path, including exceptions, so the connection is released.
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
        // Runs on the main thread after doInBackground, with the lists that the background thread
        // filled.
        mListener.onFinishGetFontListSection(result, mRspMsg, mFontMapList, mRetSectionIndices);
    }
}
