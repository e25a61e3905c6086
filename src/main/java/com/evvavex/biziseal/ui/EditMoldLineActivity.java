/*
 * Shows the image handed over through the application object as the background of a sticker
 * canvas, and lets the user trace an outline along the chosen mold's shape, with the stroke width
 * picked from a list dialog and the colour from a colour picker. onCreate reads the mold and
 * routing values from the intent, loads that mold's outline coordinates into the shared points
 * list and wires the buttons. The width dialog and onColorSelected both redraw through addLine,
 * which starts from the untouched source image each time, so earlier lines never pile up. The last
 * chosen width and colour live in SetBorderWidth and StColorCode, so each redraw combines the new
 * choice with the other setting as it currently stands. Moving on snapshots the canvas into the
 * application object and opens one of three follow-up screens chosen by EditKind; the header back
 * and mold-select buttons leave without storing the drawn line.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvavex.biziseal.FreeHandCropView;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.mold.point_cat;
import com.evvavex.biziseal.mold.point_circle;
import com.evvavex.biziseal.mold.point_clorver;
import com.evvavex.biziseal.mold.point_cloud;
import com.evvavex.biziseal.mold.point_clover2;
import com.evvavex.biziseal.mold.point_diamond;
import com.evvavex.biziseal.mold.point_diamond_jewelry;
import com.evvavex.biziseal.mold.point_diamond_landscape;
import com.evvavex.biziseal.mold.point_diamond_vertical;
import com.evvavex.biziseal.mold.point_dollerbag;
import com.evvavex.biziseal.mold.point_drop;
import com.evvavex.biziseal.mold.point_egg;
import com.evvavex.biziseal.mold.point_heart;
import com.evvavex.biziseal.mold.point_hexagon;
import com.evvavex.biziseal.mold.point_house;
import com.evvavex.biziseal.mold.point_house2;
import com.evvavex.biziseal.mold.point_mappin;
import com.evvavex.biziseal.mold.point_mt_fuji;
import com.evvavex.biziseal.mold.point_oblong;
import com.evvavex.biziseal.mold.point_oblong_landscape;
import com.evvavex.biziseal.mold.point_octagon;
import com.evvavex.biziseal.mold.point_paint;
import com.evvavex.biziseal.mold.point_plum;
import com.evvavex.biziseal.mold.point_plum2;
import com.evvavex.biziseal.mold.point_pudding;
import com.evvavex.biziseal.mold.point_rectangle;
import com.evvavex.biziseal.mold.point_rectangle_3_4_t;
import com.evvavex.biziseal.mold.point_rectangle_3_4_y;
import com.evvavex.biziseal.mold.point_rectangle_5_4_t;
import com.evvavex.biziseal.mold.point_rectangle_5_4_y;
import com.evvavex.biziseal.mold.point_rectangle_landscape;
import com.evvavex.biziseal.mold.point_rectangle_rounded;
import com.evvavex.biziseal.mold.point_rectangle_rounded_landscape;
import com.evvavex.biziseal.mold.point_rounded_square_100;
import com.evvavex.biziseal.mold.point_rounded_square_200;
import com.evvavex.biziseal.mold.point_rounded_square_300;
import com.evvavex.biziseal.mold.point_sakura;
import com.evvavex.biziseal.mold.point_shield1;
import com.evvavex.biziseal.mold.point_spade;
import com.evvavex.biziseal.mold.point_square;
import com.evvavex.biziseal.mold.point_star;
import com.evvavex.biziseal.mold.point_star2;
import com.evvavex.biziseal.mold.point_trapezoid;
import com.evvavex.biziseal.mold.point_triangle;
import com.evvavex.biziseal.mold.point_triangle_down;
import com.evvavex.biziseal.mold.point_triangle_left;
import com.evvavex.biziseal.mold.point_triangle_right;
import com.evvavex.biziseal.mold.point_virus;
import com.evvavex.biziseal.mold.point_virus2;
import com.evvavex.biziseal.mold.point_virus3;
import com.evvavex.free_colorpicker_library.ColorPickerDialog;
import com.evvavex.free_colorpicker_library.ColorPickerDialogListener;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implements ColorPickerDialogListener so the picker opened by showFreeColorPickerDialog reports
 * the chosen colour back to onColorSelected on this activity.
 */
public class EditMoldLineActivity extends AppCompatActivity implements ColorPickerDialogListener {

    /**
     * Log tag used by the sticker listener callbacks and by the display-cutout lookup in
     * onAttachedToWindow.
     */
    private static final String TAG = "EditSealFrameDecoActivity";

    /**
     * Static reference to the application object, assigned in onCreate; the next-button handler
     * declares its own local of the same name instead of reading this field.
     */
    static MyApplication app;
    /**
     * Value of SPLIT_PHOTO_SIZE from the intent (-1 when absent); it is only forwarded unchanged
     * to the back and next screens.
     */
    private int mPhotoSize;

    /**
     * Canvas view whose background holds the image being outlined; every redraw replaces that
     * background with a new BitmapDrawable.
     */
    private StickerView stickerView;
    private TextSticker sticker;

    ///// 着せかえ関連の変数　ここから /////  
    private boolean MoldUseFlag;        //着せかえシールの場合はtrue
    /**
     * Drawable id of the chosen mold, read from mold_resource_id with -1 as the default; it
     * selects which outline table fills points, and an id that matches no branch, -1 included,
     * leaves points empty.
     */
    private int MoldResourceId;
    /**
     * Mask drawable id from the intent; this screen never draws with it and only passes it on to
     * whichever screen comes next.
     */
    private int MoldMaskResourceId;
    private int SetBorderColorAlpha;
    private int SetBorderColorRed;
    private int SetBorderColorGreen;
    private int SetBorderColorBlue;
    /**
     * Stroke width in pixels on the 1568-pixel square that addLine draws on; 0 means the path is
     * built but not stroked.
     */
    private float SetBorderWidth;
    /**
     * Set to true after every redraw, including the "none" choice that removes the line.
     */
    private boolean MoldLineFlag;
    /**
     * Static, so it is shared by every instance of this activity; onCreate assigns a fresh list
     * before filling it, so addLine in any instance reads the outline of the most recently created
     * screen.
     */
    private static ArrayList<FreeHandCropView.Point> points;    //着せ替えの輪郭のPointの座標
    /**
     * Colour string handed to Color.parseColor, either "#AARRGGBB" (the initial value) or
     * "#RRGGBB" (after a pick); a string parseColor cannot read throws IllegalArgumentException.
     */
    private String StColorCode;     //色用
    /**
     * Routing value from the intent, 0 by default; 0, the range 9 to 12, and everything else each
     * lead to a different next screen, and it is also forwarded on every exit.
     */
    private int EditKind;
    /**
     * Source image taken from the application object and never drawn on; addLine copies it on
     * every redraw, so switching width or colour replaces the old line rather than adding another.
     */
    private Bitmap BmpCroppedImage; //編集中の画像のBitmap
    /**
     * Forwarded unchanged, -1 when the extra is missing.
     */
    private int FlakeSealEditNum;     //フレークシールでの順番取得用
    /**
     * Forwarded unchanged on every exit, 0 when the extra is missing.
     */
    private int RequestType;    //フレークシールから渡されるときに58mmか40mmか32mmかを取得

    private SharedPreferences mAppPrefs;

    private LinearLayout LLBT_ADD_MOLD;         // 着せ替え変更ボタン
    private LinearLayout LLBT_ADD_MOLD_COLOR;   // 着色ボタン
    private LinearLayout LLBT_NEXT;            // 次へ進む
    private LinearLayout LLBT_SELECT_MOLD;    //着せ替え選択へ戻る

    //カスタムカラーパレットのタイプ選択
    private int dialogType;
    /**
     * These picker settings are fixed in onCreate and passed straight into the ColorPickerDialog
     * builder each time the picker opens.
     */
    private int colorShape;
    private int[] presets;
    private boolean allowPresets;
    private boolean allowCustom;
    private boolean showAlphaSlider;
    private boolean showColorShades;
    /**
     * Colour the picker opens with; the colour button overwrites it from StColorCode just before
     * each opening, so the picker starts at the colour currently on the line.
     */
    private int mColorPickerPrsetColor = Color.BLACK;
    private int dialogTitle;  //カスタムカラーパレットダイアログのタイトル


    /**
     * Sets up the window, reads the intent and the application's bitmap, loads the outline for the
     * chosen mold and attaches the button handlers; no line is drawn until the user picks a width
     * or a colour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //ステータスバーとナビゲーションバーの色を設定
        EdgeToEdge.enable(this);
        // EdgeToEdge.enable runs before super.onCreate so the edge-to-edge window setup is in
        // place before any content view is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mold_line);

        // WindowInsetsControllerCompat/WindowCompatで対応
        Window window = this.getWindow();
        // Letting the layout extend into the cutout on the short edges means the header can sit
        // under a notch; onAttachedToWindow shows a padding layout when a top inset is found to
        // make room for it.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // The status bar stays visible while the navigation bar is hidden; onResume repeats these
        // two calls.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        ////// 罫線用初期値　ここから //////
        //線の色
        SetBorderColorAlpha = 255;
        SetBorderColorRed = 255;
        SetBorderColorGreen = 255;
        SetBorderColorBlue = 255;
        //線の太さ 初期値
        //設定値
        //太 65	中 50	細 35
        final float LINE_WIDTH_DEFAULT = 35.0f;
        // The starting width equals the thinnest list option (35), so choosing only a colour first
        // draws a thin line.
        SetBorderWidth = LINE_WIDTH_DEFAULT;
        //線の色コード
        final String STRING_COLOR_CODE_DEFAULT = "#FFFFFFFF";
        // Opaque white in eight-digit form; after the first colour pick the string becomes
        // six-digit "#RRGGBB", which parseColor reads as fully opaque.
        StColorCode = STRING_COLOR_CODE_DEFAULT;
        ////// 罫線用初期値　ここまで//////

        //カスタムカラーパレットの指定
        dialogType = 0;
        colorShape = 1;
        // Preset palette offered by the picker; allowPresets and allowCustom below let the user
        // use both the presets and a custom colour.
        presets = ColorPickerDialog.BIJIMOJI_COLORS;
        allowPresets = true;
        allowCustom = true;
        showAlphaSlider = false;
        showColorShades = true;
        //キャンバスの指定
        stickerView = findViewById(R.id.sticker_view2);
        //キャンバスの指定　3つの中から選択
        stickerView.setDeafultCanvasSize(3);

        stickerView.configDefaultIcons();     //＋ボタンを表示
        // Every callback here only writes a debug log; no sticker event changes the outline or the
        // stored state.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerZoomWithTwoFinger(Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        ////////////// Intentからデータを受け取る ここから2 ////////////////////////
        //着せ替えフラグ 着せ替えの場合true
        MoldUseFlag = getIntent().getBooleanExtra("mold_use_flag",false);
        //着せ替えビットマップを取得
        MoldResourceId = getIntent().getIntExtra("mold_resource_id",-1);

        // Read with a -1 default and only passed on to the following screens.
        MoldMaskResourceId = getIntent().getIntExtra("mold_mask_res_id",-1);
        //編集画面の種類取得
        EditKind = getIntent().getIntExtra("EDIT_KIND", 0);
        //フレークシール用の編集の順番の取得
        FlakeSealEditNum = getIntent().getIntExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1);
        //フレークシール用 58mmか32mmか40mmか
        mPhotoSize = getIntent().getIntExtra("SPLIT_PHOTO_SIZE", -1);
        //フレークシールから来たときに58mmか32mmか40mmかの情報を取得
        RequestType = getIntent().getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
        /////////////// Intentからデータを受け取る ここまで2 //////////////////////

        //ApplicationからBitmapを受け取る 着色や罫線を加える前の元の画像 初期は背景画像

        app = (MyApplication)this.getApplication();
        // The previous screen must have stored the edit bitmap before this activity starts,
        // because addLine reads its width and height on every redraw.
        BmpCroppedImage = app.getEditBitmap();

        //キャンバスの背景を選択したビットマップ画像に差し替える　これでキャンバスが切り替わる
        BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), BmpCroppedImage);
        // Shows the untouched source image as the background until a redraw replaces it.
        stickerView.setBackground(bmpDrawable);

        //ステッカーのロックを解除し、移動範囲を制限
        stickerView.setLocked(false);
        // Constrained mode keeps stickers inside the canvas bounds, as the comment above
        // describes, while setLocked(false) leaves them movable.
        stickerView.setConstrained(true);

        //着せ替えしたときのポイントをセット
        points = new ArrayList<>();
        //着せ替えのpngサークルデータを格納
        if(MoldResourceId == R.drawable.mold_egg){
            // Every branch of this chain copies one mold's outline table the same way:
            // getMoldLength gives the number of points, row 0 of getMoldPoint holds the x value
            // and row 1 the y value for column i.
            for(int i = 0; i < point_egg.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                // The coordinates are cast to float and drawn as they are, in the 1568 by 1568
                // pixel space that addLine scales the image to, so a table built for another size
                // would land off the outline.
                point.x = (float)point_egg.getMoldPoint(0,i);
                point.y = (float)point_egg.getMoldPoint(1,i);
                // Points are appended in table order, and addLine joins them in exactly that
                // order, so the table's order is the drawing order of the outline.
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_heart){
            for(int i = 0; i < point_heart.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_heart.getMoldPoint(0,i);
                point.y = (float)point_heart.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rounded_square_100){
            for(int i = 0; i < point_rounded_square_100.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rounded_square_100.getMoldPoint(0,i);
                point.y = (float)point_rounded_square_100.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rounded_square_200){
            for(int i = 0; i < point_rounded_square_200.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rounded_square_200.getMoldPoint(0,i);
                point.y = (float)point_rounded_square_200.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_rounded_square_300){
            for(int i = 0; i < point_rounded_square_300.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rounded_square_300.getMoldPoint(0,i);
                point.y = (float)point_rounded_square_300.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_star){
            for(int i = 0; i < point_star.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_star.getMoldPoint(0,i);
                point.y = (float)point_star.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_hexagon){
            for(int i = 0; i < point_hexagon.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_hexagon.getMoldPoint(0,i);
                point.y = (float)point_hexagon.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_shield1){
            for(int i = 0; i < point_shield1.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_shield1.getMoldPoint(0,i);
                point.y = (float)point_shield1.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_clorver){
            for(int i = 0; i < point_clorver.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_clorver.getMoldPoint(0,i);
                point.y = (float)point_clorver.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId == R.drawable.mold_drop){
            for(int i = 0; i < point_drop.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_drop.getMoldPoint(0,i);
                point.y = (float)point_drop.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_mappin){
            for(int i = 0; i < point_mappin.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_mappin.getMoldPoint(0,i);
                point.y = (float)point_mappin.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_virus){
            for(int i = 0; i < point_virus.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_virus.getMoldPoint(0,i);
                point.y = (float)point_virus.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_virus2){
            for(int i = 0; i < point_virus2.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_virus2.getMoldPoint(0,i);
                point.y = (float)point_virus2.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_virus3){
            for(int i = 0; i < point_virus3.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_virus3.getMoldPoint(0,i);
                point.y = (float)point_virus3.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_cloud){
            for(int i = 0; i < point_cloud.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_cloud.getMoldPoint(0,i);
                point.y = (float)point_cloud.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_circle){
            for(int i = 0; i < point_circle.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_circle.getMoldPoint(0,i);
                point.y = (float)point_circle.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_rounded_landscape){
            for(int i = 0; i < point_rectangle_rounded_landscape.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_rounded_landscape.getMoldPoint(0,i);
                point.y = (float)point_rectangle_rounded_landscape.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_rounded){
            for(int i = 0; i < point_rectangle_rounded.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_rounded.getMoldPoint(0,i);
                point.y = (float)point_rectangle_rounded.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_triangle){
            for(int i = 0; i < point_triangle.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_triangle.getMoldPoint(0,i);
                point.y = (float)point_triangle.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_triangle_right){
            for(int i = 0; i < point_triangle_right.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_triangle_right.getMoldPoint(0,i);
                point.y = (float)point_triangle_right.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_triangle_down){
            for(int i = 0; i < point_triangle_down.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_triangle_down.getMoldPoint(0,i);
                point.y = (float)point_triangle_down.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_triangle_left){
            for(int i = 0; i < point_triangle_left.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_triangle_left.getMoldPoint(0,i);
                point.y = (float)point_triangle_left.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_oblong){
            for(int i = 0; i < point_oblong.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_oblong.getMoldPoint(0,i);
                point.y = (float)point_oblong.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_oblong_landscape){
            for(int i = 0; i < point_oblong_landscape.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_oblong_landscape.getMoldPoint(0,i);
                point.y = (float)point_oblong_landscape.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_trapezoid){
            for(int i = 0; i < point_trapezoid.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_trapezoid.getMoldPoint(0,i);
                point.y = (float)point_trapezoid.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_pudding){
            for(int i = 0; i < point_pudding.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_pudding.getMoldPoint(0,i);
                point.y = (float)point_pudding.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle){
            for(int i = 0; i < point_rectangle.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle.getMoldPoint(0,i);
                point.y = (float)point_rectangle.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_landscape){
            for(int i = 0; i < point_rectangle_landscape.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_landscape.getMoldPoint(0,i);
                point.y = (float)point_rectangle_landscape.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_plum){
            for(int i = 0; i < point_plum.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_plum.getMoldPoint(0,i);
                point.y = (float)point_plum.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_plum2){
            for(int i = 0; i < point_plum2.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_plum2.getMoldPoint(0,i);
                point.y = (float)point_plum2.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_octagon){
            for(int i = 0; i < point_octagon.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_octagon.getMoldPoint(0,i);
                point.y = (float)point_octagon.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_diamond_landscape){
            for(int i = 0; i < point_diamond_landscape.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_diamond_landscape.getMoldPoint(0,i);
                point.y = (float)point_diamond_landscape.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_diamond_vertical){
            for(int i = 0; i < point_diamond_vertical.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_diamond_vertical.getMoldPoint(0,i);
                point.y = (float)point_diamond_vertical.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_diamond){
            for(int i = 0; i < point_diamond.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_diamond.getMoldPoint(0,i);
                point.y = (float)point_diamond.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_mt_fuji){
            for(int i = 0; i < point_mt_fuji.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_mt_fuji.getMoldPoint(0,i);
                point.y = (float)point_mt_fuji.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_dollerbag){
            for(int i = 0; i < point_dollerbag.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_dollerbag.getMoldPoint(0,i);
                point.y = (float)point_dollerbag.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_house){
            for(int i = 0; i < point_house.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_house.getMoldPoint(0,i);
                point.y = (float)point_house.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_house2){
            for(int i = 0; i < point_house2.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_house2.getMoldPoint(0,i);
                point.y = (float)point_house2.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_paint){
            for(int i = 0; i < point_paint.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_paint.getMoldPoint(0,i);
                point.y = (float)point_paint.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_star2){
            for(int i = 0; i < point_star2.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_star2.getMoldPoint(0,i);
                point.y = (float)point_star2.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_diamond_jewelry){
            for(int i = 0; i < point_diamond_jewelry.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_diamond_jewelry.getMoldPoint(0,i);
                point.y = (float)point_diamond_jewelry.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_sakura){
            for(int i = 0; i < point_sakura.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_sakura.getMoldPoint(0,i);
                point.y = (float)point_sakura.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_square){
            for(int i = 0; i < point_square.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_square.getMoldPoint(0,i);
                point.y = (float)point_square.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_3_4_t){
            for(int i = 0; i < point_rectangle_3_4_t.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_3_4_t.getMoldPoint(0,i);
                point.y = (float)point_rectangle_3_4_t.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_3_4_y){
            for(int i = 0; i < point_rectangle_3_4_y.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_3_4_y.getMoldPoint(0,i);
                point.y = (float)point_rectangle_3_4_y.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_5_4_t){
            for(int i = 0; i < point_rectangle_5_4_t.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_5_4_t.getMoldPoint(0,i);
                point.y = (float)point_rectangle_5_4_t.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_rectangle_5_4_y){
            for(int i = 0; i < point_rectangle_5_4_y.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_rectangle_5_4_y.getMoldPoint(0,i);
                point.y = (float)point_rectangle_5_4_y.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_cat){
            for(int i = 0; i < point_cat.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_cat.getMoldPoint(0,i);
                point.y = (float)point_cat.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_clover2){
            for(int i = 0; i < point_clover2.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_clover2.getMoldPoint(0,i);
                point.y = (float)point_clover2.getMoldPoint(1,i);
                points.add(point);
            }
        }else if(MoldResourceId== R.drawable.mold_spade){
            // The chain has no final else: a resource id with no matching branch leaves points
            // empty, and addLine then returns the scaled image with nothing drawn on it.
            for(int i = 0; i < point_spade.getMoldLength(); i++){
                FreeHandCropView.Point point = new FreeHandCropView.Point();
                point.x = (float)point_spade.getMoldPoint(0,i);
                point.y = (float)point_spade.getMoldPoint(1,i);
                points.add(point);
            }
        }

        //罫線追加ボタン
        LLBT_ADD_MOLD = (LinearLayout)findViewById(R.id.llbt_add_mold);
        // showDialog(0) goes through the activity's managed-dialog mechanism, which calls
        // onCreateDialog with id 0 the first time and reuses the same dialog on later taps.
        LLBT_ADD_MOLD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(0);
            }
        });

        //着色ボタン
        LLBT_ADD_MOLD_COLOR = (LinearLayout)findViewById(R.id.llbt_add_mold_color);
        LLBT_ADD_MOLD_COLOR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //タイトルをセット
                dialogTitle = R.string.dialog_title_edit_color;
                // Opens the picker on the colour currently in use; with the initial "#FFFFFFFF"
                // that is opaque white.
                mColorPickerPrsetColor = Color.parseColor(StColorCode);
                // The chosen colour arrives later and asynchronously through onColorSelected, not
                // as a return value here.
                showFreeColorPickerDialog();
            }
        });

        //戻るボタン
        Button BTN_BACK = (Button)this.findViewById(R.id.button_header_back);
        // Returns to the mold editing screen without writing the outlined bitmap back to the
        // application object, so the line drawn here is dropped.
        BTN_BACK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditMoldLineActivity.this, EditSealMoldActivity.class);
                // The resource id is sent under the key mold_res_id, while this screen itself
                // reads it from mold_resource_id; each screen must use the key the other one
                // reads.
                intent.putExtra("mold_res_id", MoldResourceId);
                intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                intent.putExtra("EDIT_KIND", EditKind);
                intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                // finish right after startActivity removes this screen from the back stack; the
                // override afterwards replaces the default transition with a slide to the right.
                startActivity(intent);
                finish();
                //アニメーション右へ
                overridePendingTransition( R.anim.in_anim_to_right, R.anim.out_anim_to_right );
            }
        });

        // 次へ進む
        LLBT_NEXT = (LinearLayout)findViewById(R.id.llbt_next);
        // Stores the current canvas as the new edit bitmap, then opens the next decoration screen
        // chosen by EditKind, carrying the mold values forward.
        LLBT_NEXT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The bitmap built by the sticker view replaces the application's edit bitmap, so
                // the next screen starts from the image shown here rather than from the line-free
                // source.
                Bitmap stickerBmp = stickerView.createBitmap();
                //ApplicationのBitmapを選択した画像に変更
                MyApplication app = (MyApplication)EditMoldLineActivity.this.getApplication();
                app.setEditBitmap(stickerBmp);

                // Exactly one branch below assigns the intent, so it is never null when the shared
                // extras are added after the if-chain.
                Intent intent = null;
                // EditKind 0 leads to the seal frame screen with only the kind, ADJUST_TYPE 2 and
                // the mask id added here.
                if (EditKind == 0) {
                    intent = new Intent(EditMoldLineActivity.this, EditSealFrameDecoActivity.class);
                    intent.putExtra("EDIT_KIND", EditKind);
                    intent.putExtra("ADJUST_TYPE", 2);
                    intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                } else if (EditKind == 9 || EditKind == 10 ||
                        EditKind == 11 || EditKind == 12) {
                    // Kinds 9 to 12 lead to the split-photo screen, which also receives the edit
                    // number, the photo size and the mold resource id under mold_res_id.
                    intent = new Intent(EditMoldLineActivity.this, EditSplitPhotoDecoFrameActivity.class);
                    intent.putExtra("ADJUST_TYPE", 2);
                    intent.putExtra("EDIT_KIND", EditKind);
                    intent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", FlakeSealEditNum);
                    intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                    intent.putExtra("mold_res_id", MoldResourceId);
                    intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                } else {
                    // Every other EditKind value goes to the sticker frame screen with the same
                    // three extras as the kind-0 branch.
                    intent = new Intent(EditMoldLineActivity.this, EditStickerFrameDecoActivity.class);
                    intent.putExtra("EDIT_KIND", EditKind);
                    intent.putExtra("ADJUST_TYPE", 2);
                    intent.putExtra("mold_mask_res_id", MoldMaskResourceId);
                }
                //着せ替えフラグ
                intent.putExtra("mold_use_flag", true);
                //着せ替えシールビットマップ
                intent.putExtra("mold_resource_id", MoldResourceId);
                //フレークシールから来たときに58mmか32mmか40mmかの情報を取得
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                // Every route also gets mold_use_flag true, mold_resource_id and the request type,
                // which were added just above.
                startActivity(intent);
                // The selected sticker is removed only after the canvas bitmap has already been
                // captured, so the removal does not change what the next screen receives.
                testRemove(stickerView);
                finish();
                //アニメーション左へ
                overridePendingTransition( R.anim.in_anim_to_left, R.anim.out_anim_to_left );
            }
        });

        //着せ替え選択へ戻る
        LLBT_SELECT_MOLD = (LinearLayout)findViewById(R.id.llbt_select_mold);
        // Returns to the mold grid so a different shape can be chosen; only EditKind and
        // RequestType are forwarded, so the mold ids, edit number and photo size are not carried
        // along.
        LLBT_SELECT_MOLD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EditMoldLineActivity.this, GridMoldImageActivity.class);
                intent.putExtra("EDIT_KIND", EditKind);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", RequestType);
                startActivity(intent);
                //アニメーションをトップへ
                overridePendingTransition( R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                // Here finish comes after the transition override, while the other two exits call
                // finish first; both orders give the same slide animation.
                finish();
            }
        });

        // Navigation BACKボタンを無効化(=OnBackPressedCallback(true))
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 何もしない
            }
        };
        // Registered with this activity as lifecycle owner and created enabled, the callback
        // consumes every system back press, so the header and bottom buttons are the only ways to
        // leave this screen.
        getOnBackPressedDispatcher().addCallback(this, callback);

    }


    /**
     * Reapplies the cutout mode and bar visibility each time the screen returns to the foreground,
     * not only on first creation, so the navigation bar is hidden again after the user comes back
     * from elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Window window = this.getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Builds the dialog for showDialog; only id 0, the line-width list, is supported, and any
     * other id returns null so no dialog is shown.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // 24dpをピクセルに変換
        int px24dp = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics() );
        // Converts 24dp and 16dp to pixels for the current screen density, for example 48 and 32
        // pixels at density 2.0, to pad the custom title.
        int px16dp = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() );

        // The base implementation's return value is ignored; the dialog returned from this method
        // comes only from the switch.
        super.onCreateDialog(id);
        switch(id){
            case 0:
                //表示メッセージ
                String[] message = { "太", "中", "細", "なし", getResources().getString(R.string.dialog_select_cancel)};

                // A TextView replaces the standard title so its background colour, padding and
                // text size can be set on it directly.
                AlertDialog.Builder ad = new AlertDialog.Builder(EditMoldLineActivity.this);

                TextView txtView = new TextView(EditMoldLineActivity.this);
                txtView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                txtView.setTextColor(Color.WHITE);
                txtView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txtView.setPadding(px24dp, px16dp, px24dp, px16dp);
                txtView.setText("切抜き線太さ設定");
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                ad.setCustomTitle(txtView);

                // The message array doubles as the list items, so the click index matches its
                // position: 0 thick, 1 medium, 2 thin, 3 none, 4 cancel.
                final CharSequence[] items = (CharSequence[]) message;
                // Each width choice stores the width first and then redraws with the current
                // colour, so a later colour pick keeps this width.
                ad.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Thick choice: width 65, the largest of the three preset strokes.
                                SetBorderWidth = 65.0f;
                                final Bitmap preview_0 = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable LineBmpDrawable0 = new BitmapDrawable(getResources(), preview_0);
                                stickerView.setBackground(LineBmpDrawable0);
                                MoldLineFlag = true;
                                break;
                            case 1:
                                SetBorderWidth = 50.0f;
                                final Bitmap preview_1 = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable LineBmpDrawable1 = new BitmapDrawable(getResources(), preview_1);
                                stickerView.setBackground(LineBmpDrawable1);
                                MoldLineFlag = true;
                                break;
                            case 2:
                                SetBorderWidth = 35.0f;
                                final Bitmap preview_2 = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable LineBmpDrawable2 = new BitmapDrawable(getResources(), preview_2);
                                stickerView.setBackground(LineBmpDrawable2);
                                MoldLineFlag = true;
                                break;
                            case 3:
                                // Width 0 makes addLine skip the stroke, so the background goes
                                // back to a scaled copy of the image with no line on it.
                                SetBorderWidth = 0.0f;
                                final Bitmap preview_3 = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable LineBmpDrawable3 = new BitmapDrawable(getResources(), preview_3);
                                stickerView.setBackground(LineBmpDrawable3);
                                MoldLineFlag = true;
                                break;
                            // Index 4, the cancel item, changes nothing; the list dialog closes on
                            // its own after any item is tapped.
                            default:
                                break;
                        }
                    }
                });
                // Because the dialog is managed, this builder runs once and the width dialog keeps
                // its first title and items for the life of the activity.
                return ad.create();

        }
        return null;

    }

    /**
     * Adds nothing to the default behaviour; the cached width dialog is shown as it was built.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Returns a new bitmap: a copy of croppedbmp scaled to 1568 by 1568 pixels, with the outline
     * stored in points stroked on top in the given colour and width; the input bitmap itself is
     * not drawn on.
     */
    private Bitmap addLine(Bitmap croppedbmp, String ColorCode, float borderWidth){

        Canvas canvas = new Canvas();
        // Drawing happens on this copy so the caller's source bitmap stays clean for the next
        // redraw.
        Bitmap scaleProcessedBitmap = Bitmap.createBitmap(croppedbmp, 0, 0, croppedbmp.getWidth(), croppedbmp.getHeight());
        // The outline coordinates from the mold tables are used as they are, so the image is
        // scaled to this fixed square size before the path is drawn on it.
        final int bitmapSize = 1568;
        // An image that is not square is stretched to the square, and the result is always 1568 by
        // 1568 whatever the input size.
        scaleProcessedBitmap = Bitmap.createScaledBitmap(scaleProcessedBitmap, bitmapSize, bitmapSize, true);
        canvas.setBitmap(scaleProcessedBitmap);
        Paint paint = new Paint();
        // A colour string parseColor cannot read throws here, before anything is drawn.
        int ParseColor = Color.parseColor(ColorCode);
        paint.setColor(ParseColor);
        //線の太さを変更したり
        paint.setStrokeWidth(borderWidth);
        //線のみを描く
        paint.setStyle(Paint.Style.STROKE);
        //線の端を丸く
        paint.setStrokeCap(Paint.Cap.ROUND);
        //線を滑らかにする
        paint.setAntiAlias(true);
        ////// ここでパスを作成する////////
        Path path = new Path();
        // Builds the outline from points in order: the first point starts the path, each middle
        // point serves as the control of a curve ending at the next point, and the last point is
        // joined by a straight line.
        boolean first = true;
        // Example with points p0 to p3: i=0 moveTo p0, i=1 quadTo(p1, p2), i=2 quadTo(p2, p3), i=3
        // lineTo p3; with a single point only moveTo runs and nothing visible is drawn.
        for(int i=0;i<points.size();i++){
            FreeHandCropView.Point point = points.get(i);
            if(first){
                first=false;
                path.moveTo(point.x,point.y);
            }
            //最後の点以外ならpathを追加する
            else if(i < points.size()-1){
                // Reading i + 1 here is within range because this branch only runs while i is
                // smaller than size() - 1.
                FreeHandCropView.Point next = points.get(i + 1);
                // ベジエ曲線　補完するてんがより滑らか quadTo
                path.quadTo(point.x, point.y , next.x, next.y);
            }else{//最後の点の場合だけ繋いで終わらせる
                // Reached only for the last index, and only when the list has at least two points,
                // since index 0 always takes the first branch.
                path.lineTo(point.x,point.y);
            }
        }
        ////// ここでパスは完成 ////////////////
        //パスを引く
        if (borderWidth > 0) {
            // The guard is needed because a stroke width of 0 would make Paint draw a one-pixel
            // hairline rather than nothing, which would break the "none" choice.
            canvas.drawPath(path,paint);
        }
        // The returned bitmap is a new one; each call allocates a fresh 1568-pixel square, and the
        // caller shows it straight away as the canvas background.
        return scaleProcessedBitmap;
    }

    /**
     * Removes the currently selected sticker from stickerView; the view argument is not used.
     */
    public void testRemove(View view) {
        stickerView.removeCurrentSticker();
    }

    //カスタムカラーパレットダイアログの表示
    private void showFreeColorPickerDialog(){
        // Builds the picker from the settings fixed in onCreate plus the current title and start
        // colour, so dialogTitle and mColorPickerPrsetColor must be set before this is called.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(dialogType)
                .setDialogTitle(dialogTitle)
                .setColorShape(colorShape)
                .setPresets(presets)
                .setAllowPresets(allowPresets)
                .setAllowCustom(allowCustom)
                .setShowAlphaSlider(showAlphaSlider)
                .setShowColorShades(showColorShades)
                .setColor(mColorPickerPrsetColor)
                .create();
        // Registering this activity as the listener routes the chosen colour to onColorSelected.
        dialog.setColorPickerDialogListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The picker is shown as a fragment added by tag; commitAllowingStateLoss lets the
        // transaction go through even after the activity state has been saved, where a plain
        // commit would throw.
        transaction.add(dialog, "bizimoji:EditSenzyaTextTateActivity").commitAllowingStateLoss();
    }

    /**
     * Stores the picked colour and redraws the outline with the width currently held in
     * SetBorderWidth.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        //選択した色で罫線を描き直す
        StColorCode = String.format("#%06X", 0xFFFFFF & color);
        // The alpha bits are dropped before formatting, so 0x80FF0000 becomes "#FF0000" and the
        // line is always drawn opaque; with width 0 still selected, nothing visible changes.
        final Bitmap preview = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
        BitmapDrawable LineBmpDrawable = new BitmapDrawable(getResources(), preview);
        stickerView.setBackground(LineBmpDrawable);
        MoldLineFlag = true;
    }

    /**
     * Closing the picker without choosing a colour leaves the colour and the outline as they were.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    // Viewが構築されて現在ウィンドウに追加されたときに呼び出される
    @Override
    public void onAttachedToWindow() {
        // Reads the display cutout through reflection and shows the header padding layout when the
        // cutout has a non-zero top safe inset; any failure is caught and only logged.
        super.onAttachedToWindow();
        try {
            // WindowInsetsを取得
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // Only logged here; with null insets the invoke call below throws, and the catch
            // handles it.
            if (windowInsets == null) { Log.e(TAG, "windowInsets == null"); }
            Object displayCutout = null;
            // displayCutoutを取得
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            displayCutout = getDisplayCutout.invoke(windowInsets);
            // A null cutout, for a screen with no cutout, makes the later invoke calls throw, so
            // the padding stays hidden on such screens.
            if (displayCutout == null) { Log.e(TAG, "displayCutout == null"); }
            // インセットの大きさをセットの取得
            int safeInsetTop = 0;
            int safeInsetLeft = 0;
            int safeInsetRight = 0;
            int safeInsetBottom = 0;
            // All four safe insets are read, but only the top one decides whether the padding
            // layout is shown.
            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            safeInsetTop = (Integer)getSafeInsetTop.invoke(displayCutout);
            Method getSafeInsetLeft = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            safeInsetLeft = (Integer)getSafeInsetLeft.invoke(displayCutout);
            Method getSafeInsetRight = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            safeInsetRight = (Integer)getSafeInsetRight.invoke(displayCutout);
            Method getSafeInsetBottom = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            safeInsetBottom = (Integer)getSafeInsetBottom.invoke(displayCutout);
            // The padding layout is made visible without any explicit height set here, so its size
            // comes from the layout file.
            if (safeInsetTop != 0) {
                LinearLayout  mStatusBarPaddingLayout = findViewById(R.id.header_padding_layout);
                mStatusBarPaddingLayout.setVisibility(View.VISIBLE);
            }
        } catch (java.lang.Exception exception) {
            // Every failure path ends here, leaving the padding layout in the state the layout
            // file gives it.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
    /* names of classes, methods and fields to be accessed */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Names looked up by reflection in onAttachedToWindow; they must match the platform's
     * DisplayCutout and WindowInsets method names exactly, or the lookup throws and the padding is
     * skipped.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    /**
     * The FIELD_ prefix aside, these four strings name getter methods, which is why getMethod and
     * invoke are used on them rather than a field lookup.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
}
