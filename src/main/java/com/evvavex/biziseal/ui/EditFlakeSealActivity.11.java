package com.evvavex.biziseal.ui;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Activity for editing a seal print sheet one cell at a time. It also receives the finish
 * callbacks of SaveSealSheetTask and GetImageBitmapUrlTask.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements
        View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    //シール印刷シート編集種別
    private int EditKind;
    /**
     * Zero-based index of the cell being edited. 0 maps to the views numbered 1, so the valid
     * range is 0 to the cell count minus one for the current EditKind.
     */
    private int mEditNumber;

    //8分割シート
    //ImageView six-bunkatsu-eight
    private ImageView mIv_1_Bunkatsu_8, mIv_2_Bunkatsu_8, mIv_3_Bunkatsu_8, mIv_4_Bunkatsu_8, mIv_5_Bunkatsu_8, mIv_6_Bunkatsu_8;
    private ImageView mIv_7_Bunkatsu_8, mIv_8_Bunkatsu_8;
    //TextView six-bunkatsu-eight
    private TextView mTv_4_Bunkatsu_8;
    private TextView mTv_3_Bunkatsu_8;
    private TextView mTv_2_Bunkatsu_8;
    private TextView mTv_1_Bunkatsu_8;

    //6分割シート
    //ImageView six-bunkatsu-six
    private ImageView mIv_1_Bunkatsu_6, mIv_2_Bunkatsu_6, mIv_3_Bunkatsu_6, mIv_4_Bunkatsu_6, mIv_5_Bunkatsu_6, mIv_6_Bunkatsu_6;
    //TextView six-bunkatsu-six
    private TextView mTv_5_Bunkatsu_6;
    private TextView mTv_4_Bunkatsu_6;
    private TextView mTv_3_Bunkatsu_6;
    private TextView mTv_2_Bunkatsu_6;
    private TextView mTv_1_Bunkatsu_6;

    //16分割シート
    //ImageView six-bunkatsu-sixteen
    private ImageView mIv_1_Bunkatsu_16, mIv_2_Bunkatsu_16, mIv_3_Bunkatsu_16, mIv_4_Bunkatsu_16, mIv_5_Bunkatsu_16, mIv_6_Bunkatsu_16;
    private ImageView mIv_7_Bunkatsu_16, mIv_8_Bunkatsu_16, mIv_9_Bunkatsu_16, mIv_10_Bunkatsu_16, mIv_11_Bunkatsu_16, mIv_12_Bunkatsu_16;
    private ImageView mIv_13_Bunkatsu_16, mIv_14_Bunkatsu_16, mIv_15_Bunkatsu_16, mIv_16_Bunkatsu_16;
    //TextView six-bunkatsu-sixteen
    private TextView mTv_16_Bunkatsu_16;
    private TextView mTv_15_Bunkatsu_16;
    private TextView mTv_14_Bunkatsu_16;
    private TextView mTv_13_Bunkatsu_16;
    private TextView mTv_12_Bunkatsu_16;
    private TextView mTv_11_Bunkatsu_16;
    private TextView mTv_10_Bunkatsu_16;
    private TextView mTv_5_Bunkatsu_16;
    private TextView mTv_4_Bunkatsu_16;
    private TextView mTv_3_Bunkatsu_16;
    private TextView mTv_2_Bunkatsu_16;
    private TextView mTv_1_Bunkatsu_16;

    //20分割シート
    //ImageView six-bunkatsu-twenty
    private ImageView mIv_1_Bunkatsu_20, mIv_2_Bunkatsu_20, mIv_3_Bunkatsu_20, mIv_4_Bunkatsu_20, mIv_5_Bunkatsu_20, mIv_6_Bunkatsu_20;
    private ImageView mIv_7_Bunkatsu_20, mIv_8_Bunkatsu_20, mIv_9_Bunkatsu_20, mIv_10_Bunkatsu_20, mIv_11_Bunkatsu_20, mIv_12_Bunkatsu_20;
    private ImageView mIv_13_Bunkatsu_20, mIv_14_Bunkatsu_20, mIv_15_Bunkatsu_20, mIv_16_Bunkatsu_20, mIv_17_Bunkatsu_20, mIv_18_Bunkatsu_20;
    private ImageView mIv_19_Bunkatsu_20, mIv_20_Bunkatsu_20;
    //TextView six-bunkatsu-twenty
    private TextView mTv_20_Bunkatsu_20;
    private TextView mTv_19_Bunkatsu_20;
    private TextView mTv_18_Bunkatsu_20;
    private TextView mTv_17_Bunkatsu_20;
    private TextView mTv_16_Bunkatsu_20;
    private TextView mTv_15_Bunkatsu_20;
    private TextView mTv_14_Bunkatsu_20;
    private TextView mTv_13_Bunkatsu_20;
    private TextView mTv_12_Bunkatsu_20;
    private TextView mTv_11_Bunkatsu_20;
    private TextView mTv_10_Bunkatsu_20;
    private TextView mTv_5_Bunkatsu_20;
    private TextView mTv_4_Bunkatsu_20;
    private TextView mTv_3_Bunkatsu_20;
    private TextView mTv_2_Bunkatsu_20;
    private TextView mTv_1_Bunkatsu_20;


    //編集中のセルへ画像を反映し、案内テキストを隠す
    private void setDirectImage(Bitmap bitmap) {
        // EditKind picks the sheet layout: 10 is the 8-cell sheet, 9 the 6-cell, 11 the 16-cell
        // and 12 the 20-cell, the same codes createSheetBase takes as sheetParam. Any other kind,
        // or an index past the last cell of the kind, leaves every view unchanged.
        if (EditKind == 10) {
            // The image and the guide text are changed together, so a cell that has been given an
            // image never still shows its placeholder text.
            if (mEditNumber == 0) {
                mIv_1_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 6) {
                mIv_7_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_7_Bunkatsu_8.setVisibility(View.GONE);
            } else if (mEditNumber == 7) {
                mIv_8_Bunkatsu_8.setImageBitmap(bitmap);
                mTv_8_Bunkatsu_8.setVisibility(View.GONE);
            }
        } else if (EditKind == 9) {
            if (mEditNumber == 0) {
                // The 6-cell sheet only has indices 0 to 5, so higher values of mEditNumber fall
                // through with no effect here.
                mIv_1_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_6.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_6.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_6.setVisibility(View.GONE);
            }
        } else if (EditKind == 11) {
            if (mEditNumber == 0) {
                mIv_1_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 6) {
                mIv_7_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_7_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 7) {
                mIv_8_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_8_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 8) {
                mIv_9_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_9_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 9) {
                mIv_10_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_10_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 10) {
                mIv_11_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_11_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 11) {
                mIv_12_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_12_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 12) {
                mIv_13_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_13_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 13) {
                mIv_14_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_14_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 14) {
                mIv_15_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_15_Bunkatsu_16.setVisibility(View.GONE);
            } else if (mEditNumber == 15) {
                mIv_16_Bunkatsu_16.setImageBitmap(bitmap);
                mTv_16_Bunkatsu_16.setVisibility(View.GONE);
            }
        } else if (EditKind == 12) {
            if (mEditNumber == 0) {
                // The 20-cell sheet covers indices 0 to 19, the widest range of any kind.
                mIv_1_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_1_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 1) {
                mIv_2_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_2_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 2) {
                mIv_3_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_3_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 3) {
                mIv_4_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_4_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 4) {
                mIv_5_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_5_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 5) {
                mIv_6_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_6_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 6) {
                mIv_7_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_7_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 7) {
                mIv_8_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_8_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 8) {
                mIv_9_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_9_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 9) {
                mIv_10_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_10_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 10) {
                mIv_11_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_11_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 11) {
                mIv_12_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_12_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 12) {
                mIv_13_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_13_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 13) {
                mIv_14_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_14_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 14) {
                mIv_15_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_15_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 15) {
                mIv_16_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_16_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 16) {
                mIv_17_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_17_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 17) {
                mIv_18_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_18_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 18) {
                mIv_19_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_19_Bunkatsu_20.setVisibility(View.GONE);
            } else if (mEditNumber == 19) {
                mIv_20_Bunkatsu_20.setImageBitmap(bitmap);
                mTv_20_Bunkatsu_20.setVisibility(View.GONE);
            }
        }
    }

    //シールシート用テンプレートBitmap生成
    private Bitmap createSheetBase(int sheetParam) {
        //塗りつぶし指定
        Paint paint = new Paint();
        // The grid colour is read from a resource through this Context, so the method can only run
        // once the activity exists.
        paint.setColor(ContextCompat.getColor(this, R.color.light_gray));
        paint.setStrokeWidth(1.0f);

        //6分割シート
        if (sheetParam == 9) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1440, Bitmap.Config.ARGB_8888);
            // The canvas draws straight into the bitmap, so the returned bitmap already holds the
            // background and grid. The white fill has to come before the lines, or it would paint
            // over them.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            // Three rows of 480 px fill the 1440 px height. With the centre line at 480, each of
            // the six cells is a 480 × 480 square.
            canvas.drawLine(0, 480, 960, 480, paint); // ←→-3分の1
            canvas.drawLine(0, 960, 960, 960, paint); // ←→-3分の2
            canvas.drawLine(0, 1440, 960, 1440, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1440, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1440, paint);// ↑↓-右辺
            canvas.drawLine(480, 0, 480, 1440, paint);// ↑↓-中央

            return bitmap;
        }
        //8分割シート
        if (sheetParam == 10) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1400, Bitmap.Config.ARGB_8888);
            // The 8-cell and 16-cell sheets share this 960 × 1400 size and the same row lines.
            // They differ only in the extra vertical lines at 240 and 720.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            // Four rows of 350 px fill the 1400 px height (4 × 350 = 1400). With the centre line
            // at 480 this gives eight cells of 480 × 350.
            canvas.drawLine(0, 350, 960, 350, paint); // ←→-1/4
            canvas.drawLine(0, 700, 960, 700, paint); // ←→-1/2
            canvas.drawLine(0, 1050, 960, 1050, paint); // ←→-3/4
            canvas.drawLine(0, 1400, 960, 1400, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1400, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1400, paint);// ↑↓-右辺
            canvas.drawLine(480, 0, 480, 1400, paint);// ↑↓-中央

            return bitmap;
        }
        //16分割シート
        if (sheetParam == 11) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1400, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            canvas.drawLine(0, 350, 960, 350, paint); // ←→-1/4
            canvas.drawLine(0, 700, 960, 700, paint); // ←→-1/2
            canvas.drawLine(0, 1050, 960, 1050, paint); // ←→-3/4
            canvas.drawLine(0, 1400, 960, 1400, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1400, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1400, paint);// ↑↓-右辺
            // Lines at 240, 480 and 720 split the 960 px width into four equal 240 px columns.
            // With four 350 px rows this gives 16 cells of 240 × 350.
            canvas.drawLine(240, 0, 240, 1400, paint);// ↑↓-左分割1/4
            canvas.drawLine(480, 0, 480, 1400, paint);// ↑↓-中央
            canvas.drawLine(720, 0, 720, 1400, paint);// ↑↓-右分割3/4

            return bitmap;
        }
        //20分割シート
        if (sheetParam == 12) {
            //Bitmapの領域
            Bitmap bitmap = Bitmap.createBitmap(960, 1380, Bitmap.Config.ARGB_8888);
            // This sheet is 1380 px high rather than 1400, a height that five equal rows of 276 px
            // fill exactly.
            Canvas canvas = new Canvas(bitmap);

            //白で塗りつぶし
            canvas.drawColor(Color.WHITE);

            //分割線を引く
            canvas.drawLine(0, 0, 960, 0, paint); // ←→-上端
            // Row lines sit at multiples of 276 (276, 552, 828, 1104), and 5 × 276 = 1380, so all
            // five rows are equal. With the four 240 px columns each of the 20 cells is 240 × 276.
            canvas.drawLine(0, 276, 960, 276, paint); // ←→-1/5
            canvas.drawLine(0, 552, 960, 552, paint); // ←→-2/5
            canvas.drawLine(0, 828, 960, 828, paint); // ←→-3/5
            canvas.drawLine(0, 1104, 960, 1104, paint); // ←→-4/5
            canvas.drawLine(0, 1380, 960, 1380, paint); // ←→-下端
            canvas.drawLine(0, 0, 0, 1380, paint);// ↑↓-左
            canvas.drawLine(960, 0, 960, 1380, paint);// ↑↓-右辺
            canvas.drawLine(240, 0, 240, 1380, paint);// ↑↓-左分割1/4
            canvas.drawLine(480, 0, 480, 1380, paint);// ↑↓-中央
            canvas.drawLine(720, 0, 720, 1380, paint);// ↑↓-右分割3/4

            return bitmap;
        }
        // Any sheetParam other than 9, 10, 11 or 12 yields null, so callers must check the result
        // before drawing on it or saving it.
        return null;
    }
}
