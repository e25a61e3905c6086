package com.evvavex.biziseal.ui;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.evvavex.biziseal.R;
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
 * Activity that handles view clicks and receives completion callbacks from SaveSealSheetTask and
 * GetImageBitmapUrlTask.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements
        View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Builds the blank save sheet for the given layout number: a white bitmap with 1-pixel
     * light-gray lines tracing the cell borders read from a layout asset. No photo content is
     * drawn here, and a new bitmap is created on every call.
     */
    private Bitmap createSaveSheetBase(int nSelectedSealSheet) {
        // Fixed 1076 x 1568 canvas at 4 bytes per pixel: 1,687,168 pixels, or 6,748,672 bytes for
        // each call. Layout coordinates are in these pixels, and anything drawn past the edges is
        // clipped by the canvas.
        Bitmap bitmap = Bitmap.createBitmap(1076, 1568, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // The color is resolved from resources on every call, and this one paint draws every line.
        paint.setColor(ContextCompat.getColor(EditFlakeSealActivity.this, R.color.light_gray));
        paint.setStrokeWidth(1.0f);
        InputStream inputStream = null;

        // Only sheet numbers 9 to 12 select a layout asset, with 6, 8, 16 and 20 cells
        // respectively. Any other value, or an open whose IOException is only printed, leaves
        // inputStream null.
        if (nSelectedSealSheet == 9) {
            try {
                inputStream = getAssets().open("layout_flake_seal_6.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if (nSelectedSealSheet == 10) {
            try {
                inputStream = getAssets().open("layout_flake_seal_8.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if (nSelectedSealSheet == 11) {
            try {
                inputStream = getAssets().open("layout_flake_seal_16.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if (nSelectedSealSheet == 12) {
            try {
                inputStream = getAssets().open("layout_flake_seal_20.json");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        StringBuffer result = new StringBuffer();
        try {
            // inputStream is still null here when no asset was opened above. UTF-8 is required on
            // every Java platform, so the UnsupportedEncodingException catch is not expected to
            // fire.
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            // Lines are joined without separators. JSON ignores whitespace between tokens, so the
            // parsed result is unchanged unless a string value spans lines.
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
            // A close failure is only logged because the full text has already been read.
            try {
                inputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // This is the whole asset text, joined from all of its lines.
            String fileName = result.toString();
            JSONObject json = new JSONObject(fileName);

            // Draw the grid lines around the photo cells of the selected sheet layout
            if (nSelectedSealSheet == 9) {
                // Every key read here must exist in the asset even if no line uses it, because
                // getJSONObject and getString throw JSONException on a missing key, which surfaces
                // below as a RuntimeException. Values go through Integer.parseInt, so they must be
                // whole-number text; anything else throws NumberFormatException, which none of the
                // catches here handle.
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                // "PixcelSize" is spelled as in the asset key and must match it exactly. One width
                // and one height apply to every cell, so all cells in a layout are the same size.
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                // The bottom border is the top of the last row plus the shared cell height. For
                // example, photo_5 PosY = 1000 and height = 400 put it at y = 1400.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);
                // Only photo_2's left edge is drawn between the two columns, so this line also
                // serves as photo_1's right edge. The grid is right only while the layout places
                // the columns edge to edge with no gap.
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_5_PosY) + Integer.parseInt(height), paint);

                // Interior row lines are drawn only at the tops of photo_3 and photo_5, so each
                // one doubles as the bottom of the row above, and rows must abut. Their x span
                // comes from photo_5 and photo_6, which matches the outer border only if every row
                // shares the same column positions.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_3_PosY), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_3_PosY), paint);

                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
            }
            else if (nSelectedSealSheet == 10) {
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String photo_7_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                String photo_7_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                String photo_8_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                String photo_8_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Four rows of two. Horizontal lines sit at the tops of photo_1, photo_3, photo_5
                // and photo_7, plus one at the bottom of photo_7, each spanning from photo_1's
                // left edge to photo_2's right edge.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_3_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_3_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_7_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_7_PosY), paint);
                // The bottom border takes its x span from photo_5 and photo_6 while the other
                // horizontals use photo_1 and photo_2, so the columns must line up across rows.
                canvas.drawLine(Integer.parseInt(photo_5_PosX), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), Integer.parseInt(photo_6_PosX) + Integer.parseInt(width), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
                // Three vertical lines: the left edge at photo_1, the shared column boundary at
                // photo_2 PosX, and the right edge at photo_2 PosX plus width. Each runs from the
                // top of photo_1 to the bottom of photo_7.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX) + Integer.parseInt(width), Integer.parseInt(photo_7_PosY) + Integer.parseInt(height), paint);
            }
            else if (nSelectedSealSheet == 11) {
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String photo_7_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                String photo_7_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                String photo_8_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                String photo_8_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                String photo_9_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                String photo_9_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                String photo_10_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                String photo_10_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                String photo_11_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                String photo_11_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                String photo_12_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                String photo_12_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                String photo_13_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                String photo_13_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                String photo_14_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                String photo_14_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                String photo_15_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                String photo_15_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                String photo_16_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                String photo_16_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Four rows of four, numbered across then down: photo_1 to photo_4 form the first
                // row, and photo_1, photo_5, photo_9 and photo_13 start the rows. The five
                // horizontal lines are the four row tops plus the bottom of photo_13.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_9_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_9_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                // Five vertical lines: the left edges of photo_1 to photo_4 and the right edge of
                // photo_4. For example, photo_4 PosX = 800 and width = 250 place the right border
                // at x = 1050, inside the 1076-pixel width.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY) + Integer.parseInt(height), paint);
            }
            else if (nSelectedSealSheet == 12) {
                String photo_1_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosX");
                String photo_1_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_1").getString("PosY");
                String photo_2_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosX");
                String photo_2_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_2").getString("PosY");
                String photo_3_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosX");
                String photo_3_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_3").getString("PosY");
                String photo_4_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosX");
                String photo_4_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_4").getString("PosY");
                String photo_5_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosX");
                String photo_5_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_5").getString("PosY");
                String photo_6_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosX");
                String photo_6_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_6").getString("PosY");
                String photo_7_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosX");
                String photo_7_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_7").getString("PosY");
                String photo_8_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosX");
                String photo_8_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_8").getString("PosY");
                String photo_9_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosX");
                String photo_9_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_9").getString("PosY");
                String photo_10_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosX");
                String photo_10_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_10").getString("PosY");
                String photo_11_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosX");
                String photo_11_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_11").getString("PosY");
                String photo_12_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosX");
                String photo_12_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_12").getString("PosY");
                String photo_13_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosX");
                String photo_13_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_13").getString("PosY");
                String photo_14_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosX");
                String photo_14_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_14").getString("PosY");
                String photo_15_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosX");
                String photo_15_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_15").getString("PosY");
                String photo_16_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosX");
                String photo_16_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_16").getString("PosY");
                String photo_17_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosX");
                String photo_17_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_17").getString("PosY");
                String photo_18_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosX");
                String photo_18_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_18").getString("PosY");
                String photo_19_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosX");
                String photo_19_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_19").getString("PosY");
                String photo_20_PosX = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosX");
                String photo_20_PosY = json.getJSONObject("PixelPosition").getJSONObject("photo_20").getString("PosY");
                String width = json.getJSONObject("PixcelSize").getString("width");
                String height = json.getJSONObject("PixcelSize").getString("height");

                // Same numbering as the 16-cell sheet, with a fifth row starting at photo_17.
                // There are six horizontal lines, the last at the bottom of photo_17, and the
                // verticals run down to that same y.
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_5_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_5_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_9_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_9_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_13_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_13_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_17_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_17_PosY), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_1_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_2_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_3_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
                canvas.drawLine(Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_1_PosY), Integer.parseInt(photo_4_PosX) + Integer.parseInt(width), Integer.parseInt(photo_17_PosY) + Integer.parseInt(height), paint);
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }
}
