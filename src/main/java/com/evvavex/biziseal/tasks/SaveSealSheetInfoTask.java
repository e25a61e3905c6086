/*
 * Posts a sheet-info JSON request on a background thread and delivers the resulting HTTP code and
 * the server's "status" string to a listener on the UI thread. BiziSealJsonCreator builds the body
 * from the strings passed to execute(). The reply body is read and parsed only for a 200 code.
 * mStatusStr carries the parsed value from doInBackground to onPostExecute.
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

public class SaveSealSheetInfoTask extends AsyncTask<String,Void,Integer>{
    private static final String TAG = "BiziSeal_SaveSealSheetInfoTask";
    private OnFinishSaveSealSheetInfoTaskListener mListener;
    private String mUriStr;
    /**
     * Set to "" in the constructor, so the listener gets an empty string whenever no status could
     * be parsed.
     */
    private String mStatusStr;

    public interface OnFinishSaveSealSheetInfoTaskListener {
        public void onFinishSaveSealSheetInfoTask(int i,String statusStr);
    }

    public SaveSealSheetInfoTask(OnFinishSaveSealSheetInfoTaskListener listener, String url) {
        mListener = listener;
        mUriStr = url;
        mStatusStr = "";
    }

    @Override
    protected Integer doInBackground(String... context) {
        String json = BiziSealJsonCreator.createSaveSealSheetInfoJson(context);

        HttpURLConnection con = null;
        // This sentinel is what the listener receives when the URL is malformed or the connection
        // fails before a code is read.
        int rsp = -99;
        try {
            URL url = new URL(mUriStr);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestProperty("User-Agent", "Android");
            con.setRequestProperty("Accept-Language", "jp");
            con.addRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);

            // HTTP接続レスポンス取得
            con.connect();
            OutputStream osw = con.getOutputStream();
            PrintStream ps = new PrintStream(con.getOutputStream());
            ps.print(json);
            ps.close();
            osw.close();

            // Any non-200 code, such as 500, is returned as is with the status left empty.
            rsp = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + rsp);
            if (rsp == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                StringBuffer rspResult = new StringBuffer();
                String line = null;

                //JSONデータ取得
                BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
                // Lines are appended without separators, so a reply split over several lines is
                // still parsed as one JSON text.
                while ((line=br.readLine())!=null){
                    rspResult.append(line);
                }
                try {
                    in.close();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }

                String rspJson = rspResult.toString();

                //JSONデータフォーマット
                try {
                    JSONObject json1 = new JSONObject(rspJson);
                    // A missing "status" key raises JSONException, which is logged and leaves the
                    // previous value in place.
                    mStatusStr = json1.getString("status");
                } catch (JSONException e) {
                    Log.e(TAG,"response json err", e);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null){
                con.disconnect();
            }
        }

        return rsp;
    }

    @Override
    protected void onPostExecute (Integer rsp) {
        // Called on the UI thread with the Integer unboxed to the listener's int parameter.
        mListener.onFinishSaveSealSheetInfoTask(rsp,mStatusStr);
    }
}
