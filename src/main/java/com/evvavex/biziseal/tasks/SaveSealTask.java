/*
 * Uploads a seal design in the background. The two optional bitmaps are PNG-compressed and
 * Base64-encoded, and the sticker list and seal settings are written as one JSON object. That JSON
 * is POSTed to the URL given to the constructor. All inputs arrive through the constructor:
 * doInBackground builds and sends the request on a worker thread, and onPostExecute passes the
 * HTTP status code and the response's status string to the listener on the main thread. The status
 * code stays -99 when no response code was read. The status string stays null unless a 200
 * response parsed as JSON with a status field.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSealTask extends AsyncTask<String, Void, Integer> {

    public interface OnFinishSaveSealListener{
        void onFinishSaveSeal(int statusCode, String getStatus);
    }
    private OnFinishSaveSealListener mListener;
    private static final String TAG = "BiziSeal_RequestRetireTask";

    private String mUriStr;
    /**
     * Set only from a 200 response whose body parses as JSON with a status key; otherwise it stays
     * null and is passed to the listener as null.
     */
    private String mRspMsg;
    /**
     * Each map describes one placed item by string keys: kind, file_name, pos_x, pos_y, scale,
     * angle, colorcode, text and view_width. The four position and transform values must parse as
     * floats.
     */
    private ArrayList<HashMap> StickerItemList;
    private String PersonalID;
    private Bitmap EditImage;
    private Bitmap CreateImage;
    private String SealCreateType;
    private String MoldId;
    private String MoldLineUseFlag;
    private String MoldLineWidth;
    private String MoldLineColor;
    private String SealName;
    private String UpdateTargetRecordId;
    /**
     * Maps a deco file_name to its record_id. It may be null, in which case no deco item finds a
     * record id and so no deco item is sent.
     */
    private ArrayList<HashMap> DecoIdList;
    public SaveSealTask(OnFinishSaveSealListener mlistener,
                        String uriStr,
                        ArrayList<HashMap> stickrItemList,
                        String personalID,
                        Bitmap EditImgBmp,
                        Bitmap CreateImgBmp,
                        String sealCreateType,
                        String moldId,
                        String moldLineUseFlag,
                        String moldLineWidth,
                        String moldLineColor,
                        String sealName,
                        String updateTargetRecordId,
                        ArrayList<HashMap> DecoIdList
                        ){
        mListener = mlistener;
        mUriStr=uriStr;
        this.StickerItemList = stickrItemList;
        this.PersonalID = personalID;
        this.EditImage = EditImgBmp;
        this.CreateImage = CreateImgBmp;
        this.SealCreateType = sealCreateType;
        this.MoldId = moldId;
        this.MoldLineUseFlag = moldLineUseFlag;
        this.MoldLineWidth = moldLineWidth;
        this.MoldLineColor = moldLineColor;
        this.SealName = sealName;
        this.UpdateTargetRecordId = updateTargetRecordId;
        this.DecoIdList = DecoIdList;
    }

    @Override
    protected Integer doInBackground(String... strings) {

        HttpURLConnection connection =null;
        // Returned when the URL is malformed or the connection fails before a response code is
        // read, so callers can tell it apart from any HTTP status.
        int connectionStatusCode = -99;

        String editImgStr = "";
        String createImgStr = "";
        Log.d("SaveSealTask","start base64 encode");
        // A null bitmap leaves its value as an empty string in the JSON, so the key is still
        // present.
        if(null!=EditImage){
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect on the output and
            // transparency is kept.
            EditImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] imgByte = out.toByteArray();
            editImgStr = Base64.encodeToString(imgByte, 0x00000002);
        }
        if(null!=CreateImage){
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            CreateImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] imgByte = out.toByteArray();
            createImgStr = Base64.encodeToString(imgByte, 0x00000002);
        }
        Log.d("SaveSealTask","end base64 encode");

        Log.d("SaveSealTask","start create json");
        StringWriter sw = new StringWriter();
        // The BufferedWriter holds output until flushed, so sw holds the complete JSON only after
        // writer.close() below.
        JsonWriter writer = new JsonWriter(new BufferedWriter(sw));
        try {
            writer.beginObject();
            writer.name("SealItemList");
            writer.beginArray();

            int stickerItemListSize=StickerItemList.size();
            // 各デコ・テキストごとに処理
            for(int i=0;i<stickerItemListSize;i++){
                HashMap<String, String> itemMap = StickerItemList.get(i);
                String kind = itemMap.get("kind");
                String fileName = itemMap.get("file_name");
                String posXStr = itemMap.get("pos_x");
                String posYStr = itemMap.get("pos_y");
                String scaleStr = itemMap.get("scale");
                String angleStr = itemMap.get("angle");

                // Each of these four keys must hold a parseable number; parseFloat throws for null
                // or non-numeric text, and only IOException is caught around this block.
                Float posX = Float.parseFloat(posXStr);
                Float posY = Float.parseFloat(posYStr);
                Float scale = Float.parseFloat(scaleStr);
                Float angle = Float.parseFloat(angleStr);

                String colorCode = itemMap.get("colorcode");
                String textStr = itemMap.get("text");
                String viewWidth = itemMap.get("view_width");

                String deco_record_id ="";

                // kind must be non-null here. The whole DecoIdList is scanned without stopping, so
                // if several entries share the file name, the last one's record_id is used.
                if(kind.equals("deco")){
                    if(null!=DecoIdList) {
                        for (int j = 0; j < DecoIdList.size(); j++) {
                            HashMap<String, String> decoIdMap = DecoIdList.get(j);
                            String decoIdFileName = decoIdMap.get("file_name");
                            if (decoIdFileName.equals(fileName)) {
                                deco_record_id = decoIdMap.get("record_id");
                            }
                        }
                    }
                }else{
                    // カラーコードの先頭3文字を除く
                    if(colorCode.length()>3){
                        // Applies to every non-deco kind, so colorcode must be non-null for those
                        // items. A value of three characters or fewer is sent unchanged, while for
                        // example "abc1234" becomes "1234".
                        colorCode=colorCode.substring(3);
                    }
                }
                // Only the kinds text and deco are written; an item of any other kind produces no
                // JSON object.
                if(kind.equals("text")) {
                    writer.beginObject();
                    writer.name("kind").value(kind);
                    writer.name("pos_x").value(posX);
                    writer.name("pos_y").value(posY);
                    writer.name("scale").value(scale);
                    writer.name("angle").value(angle);
                    writer.name("view_width").value(viewWidth);
                    writer.name("colorcode").value(colorCode);
                    writer.name("text").value(textStr);
                    writer.name("file_name").value(fileName);
                    writer.endObject();
                }else if(kind.equals("deco")){
                    // A deco whose file name had no match keeps the empty record id, and the whole
                    // item is left out of SealItemList.
                    if(!deco_record_id.equals("")) {
                        writer.beginObject();
                        writer.name("kind").value(kind);
                        writer.name("pos_x").value(posX);
                        writer.name("pos_y").value(posY);
                        writer.name("scale").value(scale);
                        writer.name("angle").value(angle);
                        writer.name("view_width").value(viewWidth);
                        writer.name("colorcode").value(colorCode);
                        writer.name("text").value(textStr);
                        writer.name("file_name").value(fileName);
                        writer.name("file_record_id").value(deco_record_id);
                        writer.endObject();
                    }
                }
            }
            // The array is closed before the top-level fields because JsonWriter only accepts
            // names inside an object.
            writer.endArray();
            writer.name("from_app_type").value("biziseal");
            writer.name("user_record_id").value(PersonalID);
            writer.name("seal_create_type").value(SealCreateType);
            writer.name("seal_name").value(SealName);
            writer.name("mold_id").value(MoldId);
            writer.name("mold_line_use_flag").value(MoldLineUseFlag);
            writer.name("mold_line_width").value(MoldLineWidth);
            writer.name("mold_line_color").value(MoldLineColor);
            writer.name("edit_base_image_encode_data").value(editImgStr);
            writer.name("create_image_encode_data").value(createImgStr);
            writer.name("update_target_record_id").value(UpdateTargetRecordId);
            writer.name("create_os").value("android");

            writer.endObject();
            // Closing flushes the BufferedWriter into sw; reading sw before this could give a
            // truncated or empty string.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("SaveSealTask","end create json");
        String jsonStr = new String(sw.getBuffer());
        Log.d("SaveSealTask","start send");
        try {
            URL url = new URL(mUriStr);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and waiting for data can each take up to 15000 ms before a timeout, which
            // arrives as an IOException.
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
            Log.d("SaveSealTask","end send");
            // サーバからの応答を取得
            if (connectionStatusCode == HttpURLConnection.HTTP_OK) {

                // レスポンスボディの取得
                final InputStream in = connection.getInputStream();
                // Lines are joined without separators, which leaves JSON valid because newlines
                // between tokens are only whitespace.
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
                    JSONObject resJsonObj = new JSONObject(resJsonStr);
                    // getString throws JSONException when status is missing, leaving mRspMsg null.
                    mRspMsg = resJsonObj.getString("status");
                } catch (JSONException e) {
                    Log.e(TAG, "response json err", e);
                }
            }
        } catch (MalformedURLException er) {
                er.printStackTrace();
        } catch (IOException er) {
            er.printStackTrace();
        } finally {
            // Runs after success and after every caught failure, so the connection is released
            // even when reading the response failed.
            if (null != connection) {
                connection.disconnect();
            }
        }

        // The HTTP code is returned even for non-200 responses, so the listener must check it
        // before relying on the status string.
        return connectionStatusCode;
    }


    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the main thread after doInBackground; mListener must be non-null.
        mListener.onFinishSaveSeal(result, mRspMsg);
    }
}
