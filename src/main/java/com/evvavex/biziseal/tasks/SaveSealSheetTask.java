/*
 * Uploads a seal sheet: the optional Bitmap is encoded as base64 JPEG, and a JSON object is
 * assembled with Gson's JsonWriter from the values given to the constructor. The result is sent as
 * a POST, and the HTTP code and the reply's "status" value go to a listener on the UI thread. The
 * whole request body is built in memory before the connection is opened. The strings passed to
 * execute() are not read. mRspMsg is the only state doInBackground hands to onPostExecute, and it
 * stays null unless a 200 reply is parsed.
 */
package com.evvavex.biziseal.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSealSheetTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_RequestRetireTask";
    private OnFinishSaveSealSheetListener mListener;
    private String mUriStr;
    /**
     * Never initialised, so the listener receives null when no status was read.
     */
    private String mRspMsg;
    private String PersonalID;
    private Bitmap CreateImage;
    private String SealSheetName;
    private String SealSheetSize;
    private String CreateSheetType;
    private String NameSealSizeType;

    public interface OnFinishSaveSealSheetListener {
        public void onFinishSaveSealSheet(int i, String str);
    }

    /**
     * createSheetTpe must not be null, because doInBackground calls equals on it. Other null
     * strings are written as JSON null by JsonWriter.
     */
    public SaveSealSheetTask(OnFinishSaveSealSheetListener listener, String url, String personalID, Bitmap createImage, String sheetSize, String sheetName, String createSheetTpe, String nameSealSizeType) {
        mListener = listener;
        mUriStr = url;
        PersonalID = personalID;
        CreateImage = createImage;
        SealSheetName = sheetName;
        SealSheetSize = sheetSize;
        CreateSheetType = createSheetTpe;
        NameSealSizeType = nameSealSizeType;
    }

    @Override
    protected Integer doInBackground(String... number) {
        //Bitmapをbase64に変換
        String base64Str = "";
        // Without an image, create_image_encode_data is sent as an empty string.
        if (CreateImage != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            CreateImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // NO_WRAP keeps the base64 output free of line breaks, so it forms one continuous
            // string value.
            base64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }

        //Json作成
        Writer writer = new StringWriter();
        // The BufferedWriter holds output until close() at the end of the object, so the
        // StringWriter is only complete after that call.
        JsonWriter jsonWriter = new JsonWriter(new BufferedWriter(writer));
        try {
            jsonWriter.beginObject();
            {
                jsonWriter.name("from_app_type").value("biziseal");
                jsonWriter.name("user_record_id").value(PersonalID);
                jsonWriter.name("sheet_size").value(SealSheetSize);
                jsonWriter.name("sheet_name").value(SealSheetName);
                jsonWriter.name("create_sheet_type").value(CreateSheetType);

                // Only "senjyafuda" uses senjyafuda_size_type. Every other sheet type sends the
                // same NameSealSizeType under onamae_size_type.
                if (CreateSheetType.equals("senjyafuda")) {
                    jsonWriter.name("senjyafuda_size_type").value(NameSealSizeType);
                } else {
                    jsonWriter.name("onamae_size_type").value(NameSealSizeType);
                }

                // These four types also repeat NameSealSizeType as waritsuke_size. For example,
                // "split_allocation_magnet" produces both onamae_size_type and waritsuke_size with
                // one value.
                if ((CreateSheetType.equals("split_allocation_omake"))||
                        (CreateSheetType.equals("split_allocation_magnet"))||
                        (CreateSheetType.equals("split_allocation_trading"))||
                        (CreateSheetType.equals("split_allocation_easy"))) {
                    jsonWriter.name("waritsuke_size").value(NameSealSizeType);
                }

                jsonWriter.name("create_image_encode_data").value(base64Str);
            }
            jsonWriter.endObject();
            jsonWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String request_json = new String(((StringWriter) writer).getBuffer());


        HttpURLConnection con = null;
        // Returned unchanged if the URL is malformed or the connection fails before a code is
        // read.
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
            ps.print(request_json);
            ps.close();
            osw.close();

            rsp = con.getResponseCode();
            Log.d("HTTP_POST", "ResponseCode" + rsp);
            // Only a 200 reply is read. Other codes are passed on with mRspMsg still null.
            if (rsp == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                StringBuffer rspResult = new StringBuffer();
                String line = null;

                //JSONデータ取得
                BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
                // Line terminators are dropped, so a multi-line JSON reply is concatenated into
                // one parsable string.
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
                    // A reply without "status" throws JSONException. It is only logged, so mRspMsg
                    // stays null.
                    mRspMsg = json1.getString("status");
                } catch (JSONException e) {
                    Log.e(TAG,"response json err", e);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the connection on every outcome once openConnection has returned.
            if (con != null){
                con.disconnect();
            }
        }

        return rsp;
    }

    @Override
    protected void onPostExecute(Integer rsp) {
        // Runs on the UI thread after doInBackground, so the listener sees the mRspMsg written
        // there.
        mListener.onFinishSaveSealSheet(rsp, mRspMsg);
    }
}
