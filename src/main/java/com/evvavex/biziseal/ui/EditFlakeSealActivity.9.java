package com.evvavex.biziseal.ui;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that composes per-slot images into one seal sheet, placing each image at pixel
 * positions read from a layout file in the app assets.
 */
public class EditFlakeSealActivity extends AppCompatActivity
        implements View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Selects the layout in createSheet: 9 uses 6 slots, 10 uses 8, 11 uses 16 and 12 uses 20. Any
     * other value leaves the sheet undrawn.
     */
    private int EditKind;
    /**
     * Slot group for kind 12. createSheet reads it only when EditKind is 12, so the other groups
     * are never dereferenced there.
     */
    private ImageView mIv_1_Bunkatsu_20;
    private ImageView mIv_2_Bunkatsu_20;
    private ImageView mIv_3_Bunkatsu_20;
    private ImageView mIv_4_Bunkatsu_20;
    private ImageView mIv_5_Bunkatsu_20;
    private ImageView mIv_6_Bunkatsu_20;
    private ImageView mIv_7_Bunkatsu_20;
    private ImageView mIv_8_Bunkatsu_20;
    private ImageView mIv_9_Bunkatsu_20;
    private ImageView mIv_10_Bunkatsu_20;
    private ImageView mIv_11_Bunkatsu_20;
    private ImageView mIv_12_Bunkatsu_20;
    private ImageView mIv_13_Bunkatsu_20;
    private ImageView mIv_14_Bunkatsu_20;
    private ImageView mIv_15_Bunkatsu_20;
    private ImageView mIv_16_Bunkatsu_20;
    private ImageView mIv_17_Bunkatsu_20;
    private ImageView mIv_18_Bunkatsu_20;
    private ImageView mIv_19_Bunkatsu_20;
    private ImageView mIv_20_Bunkatsu_20;
    /**
     * Slot group for kind 11, read only when EditKind is 11.
     */
    private ImageView mIv_1_Bunkatsu_16;
    private ImageView mIv_2_Bunkatsu_16;
    private ImageView mIv_3_Bunkatsu_16;
    private ImageView mIv_4_Bunkatsu_16;
    private ImageView mIv_5_Bunkatsu_16;
    private ImageView mIv_6_Bunkatsu_16;
    private ImageView mIv_7_Bunkatsu_16;
    private ImageView mIv_8_Bunkatsu_16;
    private ImageView mIv_9_Bunkatsu_16;
    private ImageView mIv_10_Bunkatsu_16;
    private ImageView mIv_11_Bunkatsu_16;
    private ImageView mIv_12_Bunkatsu_16;
    private ImageView mIv_13_Bunkatsu_16;
    private ImageView mIv_14_Bunkatsu_16;
    private ImageView mIv_15_Bunkatsu_16;
    private ImageView mIv_16_Bunkatsu_16;

    /**
     * Slot group for kind 10, read only when EditKind is 10.
     */
    private ImageView mIv_1_Bunkatsu_8;
    private ImageView mIv_2_Bunkatsu_8;
    private ImageView mIv_3_Bunkatsu_8;
    private ImageView mIv_4_Bunkatsu_8;
    private ImageView mIv_5_Bunkatsu_8;
    private ImageView mIv_6_Bunkatsu_8;
    private ImageView mIv_7_Bunkatsu_8;
    private ImageView mIv_8_Bunkatsu_8;

    /**
     * Slot group for kind 9, read only when EditKind is 9.
     */
    private ImageView mIv_1_Bunkatsu_6;
    private ImageView mIv_2_Bunkatsu_6;
    private ImageView mIv_3_Bunkatsu_6;
    private ImageView mIv_4_Bunkatsu_6;
    private ImageView mIv_5_Bunkatsu_6;
    private ImageView mIv_6_Bunkatsu_6;

    /**
     * Draws the images of the slot group selected by EditKind onto sheetBitmap in place, and
     * returns that same bitmap object. Canvas draws into the bitmap directly, so sheetBitmap must
     * be mutable or the Canvas constructor throws. For any EditKind other than 9 to 12, or if the
     * layout asset cannot be opened, nothing is drawn and the bitmap comes back unchanged. A
     * malformed layout or a read error throws a RuntimeException to the caller.
     */
    private Bitmap createSheet(Bitmap sheetBitmap) {
        // シールキャンバスを作成
        Canvas canvas = new Canvas(sheetBitmap);
        // Stays null for an unknown EditKind or a failed open, and the null check below then skips
        // all drawing.
        InputStream masterXMLInput = null;
        //キャンバス型紙読み込み (9:6分割, 10:8分割, 11:16分割, 12:20分割)
        if(EditKind == 9) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_6.json");
            } catch (IOException e) {
                // A missing asset is only logged. The stream stays null and the sheet is returned
                // undrawn rather than crashing.
                e.printStackTrace();
            }
        }else if(EditKind == 10) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_8.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(EditKind == 11) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_16.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(EditKind == 12) {
            try {
                masterXMLInput = getAssets().open("layout_flake_seal_20.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only with a layout open for kinds 9 to 12.
        if(masterXMLInput != null) {
            String s = null;
            try{
                // The layout is decoded as UTF-8.
                BufferedReader in = new BufferedReader(new InputStreamReader(masterXMLInput , "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String line;
                // readLine strips line endings and the lines are joined with no separator. Valid
                // JSON always has punctuation between values, so losing the newlines does not
                // change the parse.
                while( ( line = in.readLine() ) != null )
                    sb.append( line );
                try {
                    // Closed once the whole file is read. A failing close is only logged, because
                    // the content is already in sb.
                    masterXMLInput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                s = sb.toString(); //読み込んだ行を文字列に変換
            }catch(UnsupportedEncodingException e){
                // UTF-8 must be supported by every Java platform, so this branch is not expected
                // in practice.
                throw new RuntimeException(e);
            }catch(IOException e){
                // A read failure part way through is rethrown unchecked, so the caller never gets
                // a partly drawn sheet from a truncated layout.
                throw new RuntimeException(e);
            }
            try {
                // Malformed JSON throws JSONException here, which is rethrown below as a
                // RuntimeException.
                JSONObject json = new JSONObject(s);
                // The branch is chosen by the same EditKind as the file above, so each branch
                // reads only the keys its own layout file defines.
                if (EditKind == 9) {
                    // All coordinates are read before anything is drawn. Every photo_1 to photo_6
                    // entry must exist with PosX and PosY, even for an empty slot, or
                    // JSONException aborts the whole sheet with nothing drawn. A numeric JSON
                    // value comes back as its string form, so positions may be stored either as
                    // numbers or as strings.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    // The key is spelled PixcelSize and must match the asset exactly. Both width
                    // and height must be present, or getString throws and the sheet is abandoned.
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if (mIv_1_Bunkatsu_6.getDrawable() != null) {
                        // An ImageView with no drawable is skipped, leaving that area of the sheet
                        // as it was. A drawable that is not a BitmapDrawable would fail this cast.
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_6.getDrawable()).getBitmap();
                        // PosX and PosY are the top-left corner, in sheet pixels, of the slot
                        // image. The image is drawn at its own pixel size with no scaling. For
                        // example, PosX "120" and PosY "40" with a 300x200 bitmap covers x 120 to
                        // 419 and y 40 to 239. A value that is not a plain integer, such as
                        // "12.5", throws an unchecked NumberFormatException that is not caught
                        // here. The null paint draws with default settings.
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if (mIv_2_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_6.getDrawable()).getBitmap();
                        // Slots are drawn in ascending order, so where two positions overlap, the
                        // later slot covers the earlier one.
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if (mIv_3_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if (mIv_4_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if (mIv_5_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if (mIv_6_Bunkatsu_6.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_6.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }

                } else if (EditKind == 10) {

                    // Kind 10 follows the same rules as kind 9, with photo_1 to photo_8 and the _8
                    // slot group. All eight entries must exist even if their slots are empty.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strFlake_7_x = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String strFlake_7_y = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                    String strFlake_8_x = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String strFlake_8_y = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if (mIv_1_Bunkatsu_8.getDrawable() != null) {
                        // Same rule as kind 9: empty slots are skipped, and positions are top-left
                        // pixel offsets drawn at the bitmap's own size.
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if (mIv_2_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if (mIv_3_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if (mIv_4_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if (mIv_5_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if (mIv_6_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }
                    //7
                    if (mIv_7_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_7_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_7_x), Integer.valueOf(strFlake_7_y), null);
                    }
                    //8
                    if (mIv_8_Bunkatsu_8.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_8_Bunkatsu_8.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_8_x), Integer.valueOf(strFlake_8_y), null);
                    }
                } else if (EditKind == 11) {

                    // Kind 11 follows the same rules with photo_1 to photo_16 and the _16 slot
                    // group. One missing entry aborts the sheet before any slot is drawn.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strFlake_7_x = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String strFlake_7_y = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                    String strFlake_8_x = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String strFlake_8_y = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                    String strFlake_9_x = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String strFlake_9_y = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                    String strFlake_10_x = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                    String strFlake_10_y = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                    String strFlake_11_x = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                    String strFlake_11_y = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                    String strFlake_12_x = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                    String strFlake_12_y = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                    String strFlake_13_x = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                    String strFlake_13_y = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                    String strFlake_14_x = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                    String strFlake_14_y = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                    String strFlake_15_x = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                    String strFlake_15_y = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                    String strFlake_16_x = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                    String strFlake_16_y = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if(mIv_1_Bunkatsu_16.getDrawable() != null) {
                        // Same rule as the other kinds: an empty slot is skipped and its area
                        // keeps the sheet's existing pixels.
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if(mIv_2_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if(mIv_3_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if(mIv_4_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if(mIv_5_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if(mIv_6_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }
                    //7
                    if(mIv_7_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_7_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_7_x), Integer.valueOf(strFlake_7_y), null);
                    }
                    //8
                    if(mIv_8_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_8_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_8_x), Integer.valueOf(strFlake_8_y), null);
                    }
                    //9
                    if(mIv_9_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_9_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_9_x), Integer.valueOf(strFlake_9_y), null);
                    }
                    //10
                    if(mIv_10_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_10_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_10_x), Integer.valueOf(strFlake_10_y), null);
                    }
                    //11
                    if(mIv_11_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_11_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_11_x), Integer.valueOf(strFlake_11_y), null);
                    }
                    //12
                    if(mIv_12_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_12_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_12_x), Integer.valueOf(strFlake_12_y), null);
                    }
                    //13
                    if(mIv_13_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_13_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_13_x), Integer.valueOf(strFlake_13_y), null);
                    }
                    //14
                    if(mIv_14_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_14_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_14_x), Integer.valueOf(strFlake_14_y), null);
                    }
                    //15
                    if(mIv_15_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_15_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_15_x), Integer.valueOf(strFlake_15_y), null);
                    }
                    //16
                    if(mIv_16_Bunkatsu_16.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_16_Bunkatsu_16.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_16_x), Integer.valueOf(strFlake_16_y), null);
                    }
                } else if (EditKind == 12) {

                    // Kind 12 follows the same rules with photo_1 to photo_20 and the _20 slot
                    // group. All twenty entries and PixcelSize must be present.
                    String strFlake_1_x = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                    String strFlake_1_y = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                    String strFlake_2_x = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                    String strFlake_2_y = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                    String strFlake_3_x = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                    String strFlake_3_y = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                    String strFlake_4_x = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                    String strFlake_4_y = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                    String strFlake_5_x = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                    String strFlake_5_y = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                    String strFlake_6_x = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                    String strFlake_6_y = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                    String strFlake_7_x = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                    String strFlake_7_y = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                    String strFlake_8_x = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                    String strFlake_8_y = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                    String strFlake_9_x = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                    String strFlake_9_y = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                    String strFlake_10_x = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                    String strFlake_10_y = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                    String strFlake_11_x = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                    String strFlake_11_y = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                    String strFlake_12_x = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                    String strFlake_12_y = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                    String strFlake_13_x = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                    String strFlake_13_y = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                    String strFlake_14_x = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                    String strFlake_14_y = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                    String strFlake_15_x = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                    String strFlake_15_y = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                    String strFlake_16_x = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                    String strFlake_16_y = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                    String strFlake_17_x = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosX");
                    String strFlake_17_y = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosY");
                    String strFlake_18_x = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosX");
                    String strFlake_18_y = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosY");
                    String strFlake_19_x = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosX");
                    String strFlake_19_y = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosY");
                    String strFlake_20_x = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosX");
                    String strFlake_20_y = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosY");
                    String strWidth = json.getJSONObject("PixcelSize").getString("width");
                    String strHeight = json.getJSONObject("PixcelSize").getString("height");

                    //1
                    if(mIv_1_Bunkatsu_20.getDrawable() != null) {
                        // Same rule as the other kinds: each non-empty slot is drawn unscaled,
                        // with its top-left corner at its PosX and PosY.
                        Bitmap mBitmap = ((BitmapDrawable) mIv_1_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_1_x), Integer.valueOf(strFlake_1_y), null);
                    }
                    //2
                    if(mIv_2_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_2_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_2_x), Integer.valueOf(strFlake_2_y), null);
                    }
                    //3
                    if(mIv_3_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_3_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_3_x), Integer.valueOf(strFlake_3_y), null);
                    }
                    //4
                    if(mIv_4_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_4_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_4_x), Integer.valueOf(strFlake_4_y), null);
                    }
                    //5
                    if(mIv_5_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_5_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_5_x), Integer.valueOf(strFlake_5_y), null);
                    }
                    //6
                    if(mIv_6_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_6_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_6_x), Integer.valueOf(strFlake_6_y), null);
                    }
                    //7
                    if(mIv_7_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_7_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_7_x), Integer.valueOf(strFlake_7_y), null);
                    }
                    //8
                    if(mIv_8_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_8_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_8_x), Integer.valueOf(strFlake_8_y), null);
                    }
                    //9
                    if(mIv_9_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_9_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_9_x), Integer.valueOf(strFlake_9_y), null);
                    }
                    //10
                    if(mIv_10_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_10_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_10_x), Integer.valueOf(strFlake_10_y), null);
                    }
                    //11
                    if(mIv_11_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_11_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_11_x), Integer.valueOf(strFlake_11_y), null);
                    }
                    //12
                    if(mIv_12_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_12_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_12_x), Integer.valueOf(strFlake_12_y), null);
                    }
                    //13
                    if(mIv_13_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_13_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_13_x), Integer.valueOf(strFlake_13_y), null);
                    }
                    //14
                    if(mIv_14_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_14_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_14_x), Integer.valueOf(strFlake_14_y), null);
                    }
                    //15
                    if(mIv_15_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_15_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_15_x), Integer.valueOf(strFlake_15_y), null);
                    }
                    //16
                    if(mIv_16_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_16_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_16_x), Integer.valueOf(strFlake_16_y), null);
                    }
                    //17
                    if(mIv_17_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_17_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_17_x), Integer.valueOf(strFlake_17_y), null);
                    }
                    //18
                    if(mIv_18_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_18_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_18_x), Integer.valueOf(strFlake_18_y), null);
                    }
                    //19
                    if(mIv_19_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_19_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_19_x), Integer.valueOf(strFlake_19_y), null);
                    }
                    //20
                    if(mIv_20_Bunkatsu_20.getDrawable() != null) {
                        Bitmap mBitmap = ((BitmapDrawable) mIv_20_Bunkatsu_20.getDrawable()).getBitmap();
                        canvas.drawBitmap(mBitmap, Integer.valueOf(strFlake_20_x), Integer.valueOf(strFlake_20_y), null);
                    }
                }
            } catch (JSONException ex) {
                // A missing key or a malformed layout surfaces to the caller as an unchecked
                // exception. Any slots already drawn remain on sheetBitmap, because drawing
                // happens in place.
                throw new RuntimeException(ex);
            }
        }

        // This is the same object that was passed in, now drawn on. For an unknown EditKind or a
        // missing asset it is returned untouched.
        return sheetBitmap;
    }
}
