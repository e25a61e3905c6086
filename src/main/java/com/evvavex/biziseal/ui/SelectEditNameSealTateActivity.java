/*
 * Shows up to four vertical name-seal previews, lets the user open an editor for any one of them,
 * and then moves on to a sheet preview or back to the count screen. onCreate reads the seal
 * settings from the launching Intent. It uses the size string to pick column width ratios,
 * right-margin changes, second-line frames and one-point icon visibility, then fills each used
 * slot from the per-slot values kept in MyApplication. Tapping a slot's text, second line, icon or
 * edit button calls gotoEditText, which starts an editor with a request code tied to that slot;
 * onActivityResult writes the returned values into the same MyApplication slot and redraws that
 * slot. Background bitmaps are scaled and cropped to a fixed pixel size per seal size by
 * resizeBitmapBackgroundBySize before they are shown, and every other method relies on the fields
 * and views onCreate sets up.
 */
package com.evvavex.biziseal.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.views.TateNameTextView;

/**
 * 名前シール縦確認画面Activityクラス
 */
public class SelectEditNameSealTateActivity extends AppCompatActivity {

    /**
     * Row containers for slots 1 to 4. onCreate hides the trailing rows according to NameSealNum,
     * so a hidden row's preview and edit button cannot be tapped.
     */
    private LinearLayout LLBT1;
    private LinearLayout LLBT2;
    private LinearLayout LLBT3;
    private LinearLayout LLBT4;
    /**
     * Main-line previews for slots 1 to 4. onCreate clears their input type, restores their text
     * and style from MyApplication, and makes each one open its own slot's editor when tapped.
     */
    private TateNameTextView TextViewPreview1;
    private TateNameTextView TextViewPreview2;
    private TateNameTextView TextViewPreview3;
    private TateNameTextView TextViewPreview4;
    /**
     * One-point icon views for slots 1 to 4. Several methods look the same views up again by id;
     * these fields are used for the tap handlers, which open the matching slot's editor.
     */
    private ImageView ImageViewOnePoint1;
    private ImageView ImageViewOnePoint2;
    private ImageView ImageViewOnePoint3;
    private ImageView ImageViewOnePoint4;
    /**
     * Second-line previews for the two-line layouts. They are restored only when MyApplication
     * holds second-line text for the slot, and their frames are made visible only by the two-line
     * size branches in onCreate.
     */
    private TateNameTextView TextViewPreview1Line2;
    private TateNameTextView TextViewPreview2Line2;
    private TateNameTextView TextViewPreview3Line2;
    private TateNameTextView TextViewPreview4Line2;

    /**
     * Size string from the Intent. Every layout, crop and preview choice in this class compares it
     * with fixed literals, so it must be non-null and match one of them exactly, spaces and colons
     * included; a string that matches none still runs, but falls into the default margin handling,
     * gets no background crop and goes to the L preview.
     */
    private String NameSealSize;
    /**
     * Read from the Intent and forwarded unchanged to the editor, the sheet preview and the count
     * screen.
     */
    private String NameSealType;
    /**
     * Number of slots in use. It decides which rows stay visible and how many MyApplication slots
     * are read back, and it is forwarded unchanged to every screen started from here.
     */
    private int NameSealNum;
    /**
     * Compared with "横書き" in gotoEditText to choose between the two editor classes, so it must be
     * non-null before any slot is tapped.
     */
    private String NameSealTateYoko;
    /**
     * Forwarded unchanged to the editor, the sheet preview and the count screen; no decision in
     * this class depends on it.
     */
    private int MaxNameNum;
    /**
     * Most recent values returned by an editor. onActivityResult overwrites them for whichever
     * slot was edited and copies them into MyApplication, so they hold the last edit only and not
     * any per-slot state.
     */
    private String NameText;
    private int TextColor;
    private int TextColorLine2;
    private int BackgroundColor;
    /**
     * Resized backgrounds for slots 1 to 4 as last applied by onActivityResult; each is replaced
     * on the next edit of that slot.
     */
    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    /**
     * Slot index the editor reported back. onActivityResult reads the one-point bitmap, the
     * background bitmap and both typefaces from MyApplication at this index.
     */
    private int mNameSealPos;
    /**
     * mYose and mYoseLine2 hold the alignment values returned by the last editor result; they are
     * stored to MyApplication and passed to setAlignmentSetting of the edited slot's two lines.
     */
    private int mYose;
    private int mYoseLine2;
    /**
     * One-point bitmaps for slots 1 to 4 as last read by onActivityResult, each taken from the
     * slot given by mNameSealPos.
     */
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;
    private String NameTextLine2;
    /**
     * When true, the icon backgrounds are set to null, both for all four icons in onCreate and for
     * the edited slot's icon after a result.
     */
    private boolean mOnePointDisplayFlag;
    /**
     * Stroke sizes and colours of the last editor result for both lines; they are stored per slot
     * in MyApplication and applied to the edited slot's views.
     */
    private int mStroke;
    private int mStrokeLine2;
    private int StrokeColor;
    private int StrokeColorLine2;
    /**
     * Decides whether the save row is enabled. It comes from the launch Intent first and is then
     * replaced by every successful editor result, whichever slot was edited.
     */
    private boolean mSaveButtonValidFlag;
    /**
     * Forwarded to the editor and the sheet preview; nothing here reads it.
     */
    private String NameSealLine;

    /*プログラム間のBitMap引渡用クラス*/
    private MyApplication mMyApp;

    /**
     * Request codes for editing slots 0 to 3. gotoEditText maps a slot index onto them and
     * onActivityResult maps them back to the same slot, so the pairing must stay one to one and
     * the four values must stay distinct.
     */
    private static final int REQUESTCODE_EDIT_SEAL_1 = 1000;
    private static final int REQUESTCODE_EDIT_SEAL_2 = 1001;
    private static final int REQUESTCODE_EDIT_SEAL_3 = 1002;
    private static final int REQUESTCODE_EDIT_SEAL_4 = 1003;

    /**
     * Class and method names that onAttachedToWindow passes to reflection to read the display
     * cutout insets.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";


    /**
     * Sets up the window, reads the launch extras, adapts the layout to the size string, wires
     * every tap target, then restores each used slot from MyApplication. The order matters: the
     * size branches must run before the restore loop, and the preview fields must be assigned
     * before their listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate and setContentView, so the window is put into
        // edge-to-edge mode before any content exists.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edit_name_seal_tate);

        // The cutout mode is written into the window's own attributes so content may extend into a
        // cutout on the short edges; onResume writes the same value again.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // タスクバーのみ表示
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Status bars stay visible while navigation bars are hidden; onResume repeats both calls
        // so the same bar state holds each time the screen returns to the foreground.
        wic.show(WindowInsetsCompat.Type.statusBars());
        wic.hide(WindowInsetsCompat.Type.navigationBars());

        /*Activity引渡* data取得*/
        Intent intent = getIntent();
        // Defaults to 0 when absent; with 0 the restore loop reads no slots and the row switch
        // below hides nothing.
        NameSealNum = intent.getIntExtra("name_seal_num", 0);
        NameSealSize = intent.getStringExtra("name_seal_size"); // 名前シールのサイズ名
        NameSealType = intent.getStringExtra("name_seal_type");
        // Defaults to 1 when absent; the value is only forwarded to other screens.
        MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent.getStringExtra("name_seal_line");

        // Each branch sizes the four text columns from their own height once layout has run,
        // because the height is only known after measuring; the ratio per size keeps the column
        // close to the seal's shape. For this size a column 1000 px tall becomes (int)(1000 ×
        // 0.28) = 280 px wide.
        if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")) { // 横8mm 縦25mm : 36枚 : L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            // The listener is never removed, so it runs on every global layout pass of the
            // background view and writes the same ratio again each time.
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.28;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    // The cast to int truncates: a height of 1001 gives 1001 × 0.28 = 280.28,
                    // stored as 280.
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    // The same LayoutParams object is passed to all four columns, so they share
                    // one width value and any later change to it affects all of them.
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            // fl_name_2 to fl_name_4 receive fl_name_1's params object itself, so all four frames
            // end with fl_name_1's left, top and bottom margins and a zero right margin.
            fl_name_2.setLayoutParams(mlParams);
            fl_name_3.setLayoutParams(mlParams);
            fl_name_4.setLayoutParams(mlParams);

        } else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")) { // 横10mm 縦40mm : 20枚 : L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.22;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            fl_name_2.setLayoutParams(mlParams);
            fl_name_3.setLayoutParams(mlParams);
            fl_name_4.setLayoutParams(mlParams);

        } else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")) { // 横14mm 縦40mm : 16枚 : L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.30;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            fl_name_2.setLayoutParams(mlParams);
            fl_name_3.setLayoutParams(mlParams);
            fl_name_4.setLayoutParams(mlParams);

        } else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")) { // 横15mm * 縦80mm : 7枚 : L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.16;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            // From this branch on, each frame keeps its own params object and its own left, top
            // and bottom margins; only its right margin is set to zero.
            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);


        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")) { // 横20mm * 縦80mm : 5枚 : L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.22;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) { // 横20mm * 縦80mm : 5枚 : L版縦：ワンポイントあり
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.30;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    // The icons are made square with side newWidth, so each matches the column
                    // width: a column 1000 px tall gives 300 by 300 icons. One params object is
                    // shared by both icons.
                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) { // 横20mm * 縦80mm : 5枚 : L版縦：ワンポイントあり：2列
            FrameLayout fl_name_1_line2 = findViewById(R.id.fl_name_1_line2);
            fl_name_1_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_2_line2 = findViewById(R.id.fl_name_2_line2);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.30;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                }
            });

        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")) { // 横27mm * 縦80mm : 4枚 : L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.32;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) { // 横27mm * 縦80mm : 4枚 : L版縦：ワンポイントあり
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.46;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) { // 横27mm * 縦80mm : 4枚 : L版縦：ワンポイントあり：2列
            FrameLayout fl_name_1_line2 = findViewById(R.id.fl_name_1_line2);
            fl_name_1_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_2_line2 = findViewById(R.id.fl_name_2_line2);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.46;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                }
            });

        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) { // 横25mm 縦115mm : 6枚 : 2L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.20;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) { // 横25mm 縦115mm : 6枚 : 2L版縦：ワンポイントあり
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);
            ImageView iv_one_point_3 = findViewById(R.id.iv_one_point_3);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.25;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                    iv_one_point_3.setLayoutParams(layoutParams2);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) { // 横25mm 縦115mm : 6枚 : 2L版縦：ワンポイントあり：2段
            FrameLayout fl_name_1_line2 = findViewById(R.id.fl_name_1_line2);
            fl_name_1_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_2_line2 = findViewById(R.id.fl_name_2_line2);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_3_line2 = findViewById(R.id.fl_name_3_line2);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);
            ImageView iv_one_point_3 = findViewById(R.id.iv_one_point_3);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.25;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                    iv_one_point_3.setLayoutParams(layoutParams2);
                }
            });

        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) { // 横39mm 縦115mm : 4枚 : 2L版縦
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.32;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);


        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) { // 横39mm 縦115mm : 4枚 : 2L版縦：ワンポイントあり
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);
            ImageView iv_one_point_3 = findViewById(R.id.iv_one_point_3);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.46;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                    iv_one_point_3.setLayoutParams(layoutParams2);
                }
            });

            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) { // 横39mm 縦115mm : 4枚 : 2L版縦：ワンポイントあり：2段
            FrameLayout fl_name_1_line2 = findViewById(R.id.fl_name_1_line2);
            fl_name_1_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_2_line2 = findViewById(R.id.fl_name_2_line2);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_3_line2 = findViewById(R.id.fl_name_3_line2);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);
            ImageView iv_one_point_3 = findViewById(R.id.iv_one_point_3);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.46;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                    iv_one_point_3.setLayoutParams(layoutParams2);
                }
            });
        } else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")) { // 横20mm 縦40mm : 10枚 : L版縦：2列
            FrameLayout fl_name_1_line2 = findViewById(R.id.fl_name_1_line2);
            fl_name_1_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_2_line2 = findViewById(R.id.fl_name_2_line2);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            FrameLayout fl_name_3_line2 = findViewById(R.id.fl_name_3_line2);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            LinearLayout ll_edit_text = findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = findViewById(R.id.iv_one_point_2);

            LinearLayout ll = findViewById(R.id.edit_name_background);
            ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    double newWidth = (double) ll_edit_text.getHeight() * 0.50;
                    ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.width = (int) newWidth;
                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams layoutParams2 = iv_one_point_1.getLayoutParams();
                    layoutParams2.width = (int) newWidth;
                    layoutParams2.height = (int) newWidth;
                    iv_one_point_1.setLayoutParams(layoutParams2);
                    iv_one_point_2.setLayoutParams(layoutParams2);
                }
            });
        }
        else {
            FrameLayout fl_name_1 = findViewById(R.id.fl_name_1);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams = (MarginLayoutParams) fl_name_1.getLayoutParams();
            int left = mlParams.leftMargin;
            int top = mlParams.topMargin;
            int bottom = mlParams.bottomMargin;
            int right = 0;
            mlParams.setMargins(left, top, right, bottom);
            fl_name_1.setLayoutParams(mlParams);

            FrameLayout fl_name_2 = findViewById(R.id.fl_name_2);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams2 = (MarginLayoutParams) fl_name_2.getLayoutParams();
            int left2 = mlParams2.leftMargin;
            int top2 = mlParams2.topMargin;
            int bottom2 = mlParams2.bottomMargin;
            int right2 = 0;
            mlParams2.setMargins(left2, top2, right2, bottom2);
            fl_name_2.setLayoutParams(mlParams2);

            FrameLayout fl_name_3 = findViewById(R.id.fl_name_3);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams3 = (MarginLayoutParams) fl_name_3.getLayoutParams();
            int left3 = mlParams3.leftMargin;
            int top3 = mlParams3.topMargin;
            int bottom3 = mlParams3.bottomMargin;
            int right3 = 0;
            mlParams3.setMargins(left3, top3, right3, bottom3);
            fl_name_3.setLayoutParams(mlParams3);

            FrameLayout fl_name_4 = findViewById(R.id.fl_name_4);
            // FrameLayout を型変換して操作する
            MarginLayoutParams mlParams4 = (MarginLayoutParams) fl_name_4.getLayoutParams();
            int left4 = mlParams4.leftMargin;
            int top4 = mlParams4.topMargin;
            int bottom4 = mlParams4.bottomMargin;
            int right4 = 0;
            mlParams4.setMargins(left4, top4, right4, bottom4);
            fl_name_4.setLayoutParams(mlParams4);

        }

        // These launch values are kept in fields only; the slot views themselves are filled from
        // MyApplication in the loop further down, not from these extras.
        NameText = intent.getStringExtra("NAME_TEXT");
        // -1 is 0xFFFFFFFF, opaque white, as an Android colour int.
        BackgroundColor = intent.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", -1);
        // Text colour defaults to black when the extra is absent.
        TextColor = intent.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);

        // Defaults to 0, the first slot, when absent.
        mNameSealPos = intent.getIntExtra("NAME_SEAL_POS", 0);

        /*---2段対応---*/
        NameTextLine2 = intent.getStringExtra("NAME_TEXT_LINE2");
        // Second-line colour also defaults to black when absent.
        TextColorLine2 = intent.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);


        // Both flags default to false, so a caller that sends neither gets a disabled save row and
        // icon backgrounds left as they are.
        mOnePointDisplayFlag = intent.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
        mSaveButtonValidFlag = intent.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);

        /*プログラム間のBitMap引渡生成*/
        mMyApp = (MyApplication) getApplication();
        // The save row is wired before its enabled state is set, but while it is disabled its
        // listener does not run.
        LinearLayout LLBTSave = (LinearLayout) findViewById(R.id.llbt_save);

        LLBTSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                // The six 2L size strings open the 2L sheet preview; every other size, unknown
                // ones included, opens the L preview.
                if(NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦") ||
                        NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり") ||
                        NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段") ||
                        NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦") ||
                        NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり") ||
                        NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")){
                    // 2L版のプレビュー画面へ遷移する。
                    intent = new Intent(SelectEditNameSealTateActivity.this, PreviewNameSheet2LActivity.class);
                } else {
                    // L版のプレビュー画面へ遷移する。
                    intent = new Intent(SelectEditNameSealTateActivity.this, PreviewNameSheetLActivity.class);
                }
                // The preview receives only the sheet settings; the per-slot names, colours and
                // bitmaps stay in MyApplication for it to read.
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("name_seal_num", NameSealNum);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_line", NameSealLine);

                startActivity(intent);
                // finish removes this screen from the back stack after the preview starts.
                finish();
                // Called right after startActivity and finish so the slide-left animation replaces
                // the default transition.
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // Enabled and disabled states differ only in the enabled flag and the background drawable;
        // onActivityResult applies the same pair after every edit.
        if (mSaveButtonValidFlag) {
            LLBTSave.setEnabled(true);
            LLBTSave.setBackgroundResource(R.drawable.shape_corner_white_bg);
        } else {
            LLBTSave.setEnabled(false);
            LLBTSave.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
        }

        // Row containers looked up here so the count switch below can hide them.
        LLBT1 = (LinearLayout) findViewById(R.id.llbt_1);
        LLBT2 = (LinearLayout) findViewById(R.id.llbt_2);
        LLBT3 = (LinearLayout) findViewById(R.id.llbt_3);
        LLBT4 = (LinearLayout) findViewById(R.id.llbt_4);

        TextViewPreview1 = (TateNameTextView) findViewById(R.id.tv_name_1);
        TextViewPreview1.setInputType(InputType.TYPE_NULL); // キーボード出さない

        TextViewPreview2 = (TateNameTextView) findViewById(R.id.tv_name_2);
        TextViewPreview2.setInputType(InputType.TYPE_NULL); // キーボード出さない

        TextViewPreview3 = (TateNameTextView) findViewById(R.id.tv_name_3);
        TextViewPreview3.setInputType(InputType.TYPE_NULL); // キーボード出さない

        TextViewPreview4 = (TateNameTextView) findViewById(R.id.tv_name_4);
        TextViewPreview4.setInputType(InputType.TYPE_NULL); // キーボード出さない

        /*---2段対応---*/
        TextViewPreview1Line2 = (TateNameTextView) findViewById(R.id.tv_name_1_line2);
        TextViewPreview1Line2.setInputType(InputType.TYPE_NULL); // キーボード出さない

        TextViewPreview2Line2 = (TateNameTextView) findViewById(R.id.tv_name_2_line2);
        TextViewPreview2Line2.setInputType(InputType.TYPE_NULL); // キーボード出さない

        TextViewPreview3Line2 = (TateNameTextView) findViewById(R.id.tv_name_3_line2);
        TextViewPreview3Line2.setInputType(InputType.TYPE_NULL); // キーボード出さない

        TextViewPreview4Line2 = (TateNameTextView) findViewById(R.id.tv_name_4_line2);
        TextViewPreview4Line2.setInputType(InputType.TYPE_NULL); // キーボード出さない

        // Icons are looked up for their tap handlers; their images are set later by the restore
        // loop and by onActivityResult.
        ImageViewOnePoint1 = (ImageView) findViewById(R.id.iv_one_point_1);
        ImageViewOnePoint2 = (ImageView) findViewById(R.id.iv_one_point_2);
        ImageViewOnePoint3 = (ImageView) findViewById(R.id.iv_one_point_3);
        ImageViewOnePoint4 = (ImageView) findViewById(R.id.iv_one_point_4);

        // Hides trailing rows so only NameSealNum slots remain: 1 leaves only row 1, 2 leaves rows
        // 1 and 2, and 3 leaves rows 1 to 3.
        switch (NameSealNum) {
            case 1:
                LLBT2.setVisibility(View.GONE);
                LLBT3.setVisibility(View.GONE);
                LLBT4.setVisibility(View.GONE);
                break;
            case 2:
                LLBT3.setVisibility(View.GONE);
                LLBT4.setVisibility(View.GONE);
                break;
            case 3:
                LLBT4.setVisibility(View.GONE);
                break;
            // Counts of 0, 4 or any other value leave all four rows visible.
            default:
                break;
        }

        /*戻るボタンタッチ時*/
        Button buttonHeaderBack = (Button) findViewById(R.id.button_header_back); //ヘッダー「＜戻る」ボタン取得
        // The header back button is the only way back, since onBackPressed is empty; it returns to
        // the count screen and closes this one.
        buttonHeaderBack.setOnClickListener(new View.OnClickListener() { //ボタンタッチ
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectEditNameSealTateActivity.this, SelectNameSealNumActivity.class);
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("name_seal_num", NameSealNum);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                // SEAL_NUM_KIND is always sent as 0 from here.
                intent.putExtra("SEAL_NUM_KIND", 0);

                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
        /*テキスト1枚目タッチ*/
        TextViewPreview1.setOnClickListener(new View.OnClickListener() {
            // Slot 1's main text, second line, icon and edit button all call gotoEditText(0), so
            // any of them opens the same editor and leads to request code 1000.
            @Override
            public void onClick(View v) {
                gotoEditText(0);
            }
        });

        // The second line has no separate editor entry; it opens the slot's editor just like the
        // main line.
        TextViewPreview1Line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(0);
            }
        });

        // The icon tap also opens slot 1's editor rather than an icon-specific screen.
        ImageViewOnePoint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(0);
            }
        });


        /*テキスト2枚目タッチ*/
        TextViewPreview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 2's targets all pass 1, which gotoEditText turns into request code 1001.
                gotoEditText(1);

            }
        });

        TextViewPreview2Line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(1);
            }
        });

        // Icon for slot 2, routed to the same editor index as its text.
        ImageViewOnePoint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(1);
            }
        });

        /*テキスト3枚目タッチ*/
        TextViewPreview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 3's targets all pass 2, giving request code 1002.
                gotoEditText(2);
            }
        });

        TextViewPreview3Line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(2);
            }
        });

        ImageViewOnePoint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(2);
            }
        });

        /*テキスト4枚目タッチ*/
        TextViewPreview4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 4's targets all pass 3, giving request code 1003.
                gotoEditText(3);
            }
        });

        TextViewPreview4Line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(3);
            }
        });

        ImageViewOnePoint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(3);
            }
        });

        /*---背景タッチ 編集ボタンタッチ対応---*/
        Button BTEdit1;
        // The edit buttons duplicate the text taps, so each slot can be opened from its background
        // area as well.
        BTEdit1 = (Button) findViewById(R.id.bt_edit_1);
        BTEdit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(0);
            }
        });

        Button BTEdit2;
        BTEdit2 = (Button) findViewById(R.id.bt_edit_2);
        BTEdit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(1);
            }
        });

        Button BTEdit3;
        BTEdit3 = (Button) findViewById(R.id.bt_edit_3);
        BTEdit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(2);
            }
        });

        Button BTEdit4;
        BTEdit4 = (Button) findViewById(R.id.bt_edit_4);
        BTEdit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(3);
            }
        });

        /*名前入力完了後/戻ってきた時表示*/
        for (int nSEALNum = 0; nSEALNum < NameSealNum; nSEALNum++) {
            // Reads back whatever MyApplication holds for each used slot, so returning to this
            // screen shows the stored seals; only indices 0 to 3 have views, and any higher index
            // reaches the default branches of both switches below.
            String textName = mMyApp.getNameText(nSEALNum);
            Typeface textNameTypeface = mMyApp.getNameTypeface(nSEALNum);
            int textColor = mMyApp.getNameTextColor(nSEALNum);
            int backgroundColor = mMyApp.getNameBackgroundColor(nSEALNum);
            Bitmap backgroundBmp = mMyApp.getNameBackgroundBitmap(nSEALNum);
            if (backgroundBmp != null) {
                // Scaled before the slot check; when the size matches no crop branch the result is
                // null and the colour path below is taken instead.
                backgroundBmp = resizeBitmapBackgroundBySize(backgroundBmp, NameSealSize);
            }

            Bitmap onePointBmp = mMyApp.getOnePointBitmap(nSEALNum);

            /*---2段対応---*/
            String textNameLine2 = mMyApp.getNameTextLine2(nSEALNum);
            Typeface textNameTypefaceLine2 = mMyApp.getNameTypefaceLine2(nSEALNum);
            int textColorLine2 = mMyApp.getNameTextColorLine2(nSEALNum);
            int yose = mMyApp.getNameAlignmentSetting(nSEALNum);
            int yoseLine2 = mMyApp.getNameAlignmentSettingLine2(nSEALNum);
            int Stroke = mMyApp.getNameStrokeSize(nSEALNum);
            int StrokeLine2 = mMyApp.getNameStrokeSizeLine2(nSEALNum);
            int StrokeColor_ = mMyApp.getNameStrokeColor(nSEALNum);
            int StrokeColorLine2_ = mMyApp.getNameStrokeColorLine2(nSEALNum);

            /*NullPointException対応*/
            if (textName != null) {
                // A slot whose main text is null is skipped entirely, so its typeface, colour,
                // icon, background, alignment and stroke are not restored either.
                switch (nSEALNum) {
                    case 0:
                        TextViewPreview1.setText(textName);
                        if (textNameTypeface != null) {
                            TextViewPreview1.setTypeface(textNameTypeface);
                        }
                        // -10 is treated as no colour stored, and the layout's text colour stays.
                        if (textColor != -10) {
                            TextViewPreview1.setTextColor(textColor);
                        }
                        if (onePointBmp != null) {
                            // Looks the icon up by the same id as the field, so it reaches the
                            // same view.
                            ImageView ImageViewOnePoint1 = (ImageView) findViewById(R.id.iv_one_point_1);
                            ImageViewOnePoint1.setImageBitmap(onePointBmp);
                        }
                        // A background bitmap takes priority over a colour; a stored colour of -1
                        // counts as unset, so that slot keeps the layout's background.
                        if(backgroundBmp != null){
                            LinearLayout ll = findViewById(R.id.edit_name_background);
                            ll.setBackground(new BitmapDrawable(backgroundBmp));
                        } else {
                            if (backgroundColor != -1){
                                LinearLayout ll = findViewById(R.id.edit_name_background);
                                ll.setBackgroundColor(backgroundColor);
                            }
                        }
                        // -1 counts as no alignment stored; a stroke of 0 or less and a stroke
                        // colour of -10 also leave the view as it is.
                        if(yose != -1){
                            TextViewPreview1.setAlignmentSetting(yose);
                        }
                        if (Stroke > 0) {
                            TextViewPreview1.setStroke(Stroke);
                        }
                        if (StrokeColor_ != -10) {
                            TextViewPreview1.setStrokeColor(StrokeColor_);
                        }
                        break;
                    case 1:
                        // Slots 2 to 4 follow the same rules against their own views and the
                        // containers edit_name_background_2 to edit_name_background_4.
                        TextViewPreview2.setText(textName);
                        if (textNameTypeface != null) {
                            TextViewPreview2.setTypeface(textNameTypeface);
                        }
                        if (textColor != -10) {
                            TextViewPreview2.setTextColor(textColor);
                        }
                        if (onePointBmp != null) {
                            ImageView ImageViewOnePoint2 = (ImageView) findViewById(R.id.iv_one_point_2);
                            ImageViewOnePoint2.setImageBitmap(onePointBmp);
                        }
                        if(backgroundBmp != null){
                            LinearLayout ll = findViewById(R.id.edit_name_background_2);
                            ll.setBackground(new BitmapDrawable(backgroundBmp));
                        } else {
                            if (backgroundColor != -1){
                                LinearLayout ll = findViewById(R.id.edit_name_background_2);
                                ll.setBackgroundColor(backgroundColor);
                            }
                        }
                        if(yose != -1){
                            TextViewPreview2.setAlignmentSetting(yose);
                        }
                        if (Stroke > 0) {
                            TextViewPreview2.setStroke(Stroke);
                        }
                        if (StrokeColor_ != -10) {
                            TextViewPreview2.setStrokeColor(StrokeColor_);
                        }
                        break;
                    case 2:
                        TextViewPreview3.setText(textName);
                        if (textNameTypeface != null) {
                            TextViewPreview3.setTypeface(textNameTypeface);
                        }
                        if (textColor != -10) {
                            TextViewPreview3.setTextColor(textColor);
                        }
                        if (onePointBmp != null) {
                            ImageView ImageViewOnePoint3 = (ImageView) findViewById(R.id.iv_one_point_3);
                            ImageViewOnePoint3.setImageBitmap(onePointBmp);
                        }
                        if(backgroundBmp != null){
                            LinearLayout ll = findViewById(R.id.edit_name_background_3);
                            ll.setBackground(new BitmapDrawable(backgroundBmp));
                        } else {
                            if (backgroundColor != -1){
                                LinearLayout ll = findViewById(R.id.edit_name_background_3);
                                ll.setBackgroundColor(backgroundColor);
                            }
                        }
                        if(yose != -1){
                            TextViewPreview3.setAlignmentSetting(yose);
                        }
                        if (Stroke > 0) {
                            TextViewPreview3.setStroke(Stroke);
                        }
                        if (StrokeColor_ != -10) {
                            TextViewPreview3.setStrokeColor(StrokeColor_);
                        }
                        break;
                    case 3:
                        TextViewPreview4.setText(textName);
                        if (textNameTypeface != null) {
                            TextViewPreview4.setTypeface(textNameTypeface);
                        }
                        if (textColor != -10) {
                            TextViewPreview4.setTextColor(textColor);
                        }
                        if (onePointBmp != null) {
                            ImageView ImageViewOnePoint4 = (ImageView) findViewById(R.id.iv_one_point_4);
                            ImageViewOnePoint4.setImageBitmap(onePointBmp);
                        }
                        if(backgroundBmp != null){
                            LinearLayout ll = findViewById(R.id.edit_name_background_4);
                            ll.setBackground(new BitmapDrawable(backgroundBmp));
                        } else {
                            if (backgroundColor != -1){
                                LinearLayout ll = findViewById(R.id.edit_name_background_4);
                                ll.setBackgroundColor(backgroundColor);
                            }
                        }
                        if(yose != -1){
                            TextViewPreview4.setAlignmentSetting(yose);
                        }
                        if (Stroke > 0) {
                            TextViewPreview4.setStroke(Stroke);
                        }
                        if (StrokeColor_ != -10) {
                            TextViewPreview4.setStrokeColor(StrokeColor_);
                        }
                        break;
                    default:
                        break;
                }
            }

            /*---2段対応---*/
            if (textNameLine2 != null) {
                // The second line is restored independently of the main line, so it can appear
                // even when the main text is null; backgrounds and icons are handled only in the
                // main-line switch.
                switch (nSEALNum) {
                    case 0:
                        TextViewPreview1Line2.setText(textNameLine2);
                        if (textNameTypefaceLine2 != null) {
                            TextViewPreview1Line2.setTypeface(textNameTypefaceLine2);
                        }
                        if (textColorLine2 != -10) {
                            TextViewPreview1Line2.setTextColor(textColorLine2);
                        }

                        if(yoseLine2 != -1){
                            TextViewPreview1Line2.setAlignmentSetting(yoseLine2);
                        }
                        if (StrokeLine2 > 0) {
                            TextViewPreview1Line2.setStroke(StrokeLine2);
                        }
                        if (StrokeColorLine2_ != -10) {
                            TextViewPreview1Line2.setStrokeColor(StrokeColorLine2_);
                        }
                        break;
                    case 1:
                        TextViewPreview2Line2.setText(textNameLine2);
                        if (textNameTypefaceLine2 != null) {
                            TextViewPreview2Line2.setTypeface(textNameTypefaceLine2);
                        }
                        if (textColorLine2 != -10) {
                            TextViewPreview2Line2.setTextColor(textColorLine2);
                        }

                        if(yoseLine2 != -1){
                            TextViewPreview2Line2.setAlignmentSetting(yoseLine2);
                        }
                        if (StrokeLine2 > 0) {
                            TextViewPreview2Line2.setStroke(StrokeLine2);
                        }
                        if (StrokeColorLine2_ != -10) {
                            TextViewPreview2Line2.setStrokeColor(StrokeColorLine2_);
                        }
                        break;
                    case 2:
                        TextViewPreview3Line2.setText(textNameLine2);
                        if (textNameTypefaceLine2 != null) {
                            TextViewPreview3Line2.setTypeface(textNameTypefaceLine2);
                        }
                        if (textColorLine2 != -10) {
                            TextViewPreview3Line2.setTextColor(textColorLine2);
                        }

                        if(yoseLine2 != -1){
                            TextViewPreview3Line2.setAlignmentSetting(yoseLine2);
                        }
                        if (StrokeLine2 > 0) {
                            TextViewPreview3Line2.setStroke(StrokeLine2);
                        }
                        if (StrokeColorLine2_ != -10) {
                            TextViewPreview3Line2.setStrokeColor(StrokeColorLine2_);
                        }
                        break;
                    case 3:
                        TextViewPreview4Line2.setText(textNameLine2);
                        if (textNameTypefaceLine2 != null) {
                            TextViewPreview4Line2.setTypeface(textNameTypefaceLine2);
                        }
                        if (textColorLine2 != -10) {
                            TextViewPreview4Line2.setTextColor(textColorLine2);
                        }

                        if(yoseLine2 != -1){
                            TextViewPreview4Line2.setAlignmentSetting(yoseLine2);
                        }
                        if (StrokeLine2 > 0) {
                            TextViewPreview4Line2.setStroke(StrokeLine2);
                        }
                        if (StrokeColorLine2_ != -10) {
                            TextViewPreview4Line2.setStrokeColor(StrokeColorLine2_);
                        }
                    // Slot 4's case has no break, so it falls through to default, which only
                    // breaks.
                    default:
                        break;
                }
            }
        }

        /*ワンポイント表示*/
        ImageView One_point1 = (ImageView) findViewById(R.id.iv_one_point_1);
        // Icon visibility is decided once for all four icons by the size string, independent of
        // NameSealNum.
        ImageView One_point2 = (ImageView) findViewById(R.id.iv_one_point_2);
        ImageView One_point3 = (ImageView) findViewById(R.id.iv_one_point_3);
        ImageView One_point4 = (ImageView) findViewById(R.id.iv_one_point_4);
        // This first test uses a 横 size string; the remaining tests list the vertical sizes. A
        // size that matches none of them leaves the icons as the layout declares them.
        if (NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            // With the display flag set, the icon backgrounds are removed so only the icon images
            // show.
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }


        } else if (NameSealSize.equals("横8mm 縦25mm : 36枚 : L版縦")) {
            // Sizes without a one-point option hide all four icons, so their tap handlers cannot
            // be reached.
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横10mm 縦40mm : 20枚 : L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横14mm 縦40mm : 16枚 : L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横15mm 縦80mm : 7枚 : L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) {
            // One-point sizes show all four icons, even though the layout branch above only
            // resized two or three of them.
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        }  else if (NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦")) {
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);

        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) {
            One_point1.setVisibility(View.VISIBLE);
            One_point2.setVisibility(View.VISIBLE);
            One_point3.setVisibility(View.VISIBLE);
            One_point4.setVisibility(View.VISIBLE);
            if (mOnePointDisplayFlag) {
                One_point1.setBackground(null);
                One_point2.setBackground(null);
                One_point3.setBackground(null);
                One_point4.setBackground(null);
            }
        } else if (NameSealSize.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")) {
            // This size hides all four icons, although its layout branch sized two of them.
            One_point1.setVisibility(View.GONE);
            One_point2.setVisibility(View.GONE);
            One_point3.setVisibility(View.GONE);
            One_point4.setVisibility(View.GONE);
        }

    }

    /**
     * Re-applies the cutout mode and the bar visibility each time the screen comes to the
     * foreground, for example after returning from the editor.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // タスクバーのみ表示
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        wic.show(WindowInsetsCompat.Type.statusBars());
        wic.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Left empty and without a call to super, so the system back action does nothing here and the
     * header back button is the only exit.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Handles editor results only. The save state is updated for any request code, then the slot
     * matching the request code is written to MyApplication and redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing, including the save row; for RESULT_OK,
        // data is read without a null check.
        if (resultCode == RESULT_OK) {
            LinearLayout LLBTSave = (LinearLayout) findViewById(R.id.llbt_save);

            // Defaults to false when the editor leaves the flag out, which disables the save row.
            mSaveButtonValidFlag = data.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);

            if(mSaveButtonValidFlag) {
                LLBTSave.setEnabled(true);
                LLBTSave.setBackgroundResource(R.drawable.shape_corner_white_bg);
            } else {
                LLBTSave.setEnabled(false);
                LLBTSave.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
            }

            // Each case repeats the same steps for one slot: 1000 is slot 0, 1001 slot 1, 1002
            // slot 2 and 1003 slot 3.
            switch (requestCode) {
                case REQUESTCODE_EDIT_SEAL_1:
                    // Background colour defaults to -1 and text colour to black when absent.
                    NameText = data.getStringExtra("NAME_TEXT");
                    BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", -1);
                    TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                    // Values are written to MyApplication slot 0 first so that the restore loop in
                    // a later onCreate sees them.
                    mMyApp.setNameText(NameText, 0);
                    mMyApp.setNameBackgroundColor(BackgroundColor, 0);
                    mMyApp.setNameTextColor(TextColor, 0);

                    /*---2段対応---*/
                    NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                    TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                    mMyApp.setNameTextLine2(NameTextLine2, 0);
                    mMyApp.setNameTextColorLine2(TextColorLine2, 0);

                    // Defaults to 0; this index, not the request code, selects which MyApplication
                    // slot the bitmaps and typefaces are read from below.
                    mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                    /*プログラム間設定*/
                    mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                    mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);
                    // Alignment defaults to 0 here, whereas the restore loop in onCreate treats -1
                    // as unset; both line values are stored to slot 0 before being applied.
                    mMyApp.setNameAlignmentSetting(mYose, 0);
                    mMyApp.setNameAlignmentSettingLine2(mYoseLine2, 0);
                    TextViewPreview1.setAlignmentSetting(mYose);

                    /*プログラム間設定縁取り*/
                    mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                    // Stroke sizes default to 0 and stroke colours to -1 when the editor leaves
                    // them out.
                    mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                    StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", -1);
                    StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", -1);

                    mMyApp.setNameStrokeSize(mStroke,0);
                    mMyApp.setNameStrokeSizeLine2(mStrokeLine2,0);
                    mMyApp.setNameStrokeColor(StrokeColor, 0);
                    mMyApp.setNameStrokeColorLine2(StrokeColorLine2, 0);

                    TextViewPreview1.setText(NameText);
                    // The icon image is set even when the bitmap is null, so a slot without a
                    // one-point image has its previous image replaced.
                    mOnePointBmp = mMyApp.getOnePointBitmap(mNameSealPos);
                    ImageView onepoint_image1 = (ImageView) findViewById(R.id.iv_one_point_1);
                    onepoint_image1.setImageBitmap(mOnePointBmp);

                    mBackgroundBmp = mMyApp.getNameBackgroundBitmap(mNameSealPos);
                    // Without a bitmap the returned colour is applied as is, including -1 (opaque
                    // white), unlike the onCreate loop, which skips -1.
                    if(mBackgroundBmp != null){

                        // Scaled and cropped to the fixed pixel size for the current seal size
                        // before it becomes the background drawable.
                        mBackgroundBmp = resizeBitmapBackgroundBySize(mBackgroundBmp, NameSealSize);
                        LinearLayout ll = findViewById(R.id.edit_name_background);
                        ll.setBackground(new BitmapDrawable(mBackgroundBmp));
                    } else {
                        LinearLayout ll = findViewById(R.id.edit_name_background);
                        ll.setBackgroundColor(BackgroundColor);
                    }


                    // Text colour, typeface, second-line text and strokes are applied
                    // unconditionally here, without the -10 and -1 checks used in onCreate.
                    TextViewPreview1.setTextColor(TextColor);

                    Typeface typeface = mMyApp.getNameTypeface(mNameSealPos);
                    TextViewPreview1.setTypeface(typeface);

                    /*---2段対応---*/
                    TextViewPreview1Line2.setAlignmentSetting(mYoseLine2);
                    TextViewPreview1Line2.setText(NameTextLine2);
                    TextViewPreview1Line2.setTextColor(TextColorLine2);

                    Typeface typefaceLine2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                    TextViewPreview1Line2.setTypeface(typefaceLine2);

                    // Defaults to false; when true only this slot's icon background is removed,
                    // not all four.
                    mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG",false);
                    if(mOnePointDisplayFlag){
                        onepoint_image1.setBackground(null);
                    }

                    /*縁取り*/
                    TextViewPreview1.setStroke(mStroke);
                    // Strokes are applied even when 0, whereas onCreate skips sizes of 0 or less.
                    TextViewPreview1Line2.setStroke(mStrokeLine2);
                    TextViewPreview1.setStrokeColor(StrokeColor);
                    TextViewPreview1Line2.setStrokeColor(StrokeColorLine2);

                    break;
                // Slot 1 mirrors the slot 0 case, writing MyApplication slot 1 and redrawing the
                // second preview, icon and edit_name_background_2.
                case REQUESTCODE_EDIT_SEAL_2:
                    NameText = data.getStringExtra("NAME_TEXT");
                    BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", -1);
                    TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                    mMyApp.setNameText(NameText, 1);
                    mMyApp.setNameBackgroundColor(BackgroundColor, 1);
                    mMyApp.setNameTextColor(TextColor, 1);

                    /*---2段対応---*/
                    NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                    TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                    mMyApp.setNameTextLine2(NameTextLine2, 1);
                    mMyApp.setNameTextColorLine2(TextColorLine2, 1);

                    mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                    /*プログラム間設定*/
                    mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                    mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);
                    mMyApp.setNameAlignmentSetting(mYose, 1);
                    mMyApp.setNameAlignmentSettingLine2(mYoseLine2, 1);
                    TextViewPreview2.setAlignmentSetting(mYose);

                    /*プログラム間設定縁取り*/
                    mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                    mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                    StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", -1);
                    StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", -1);

                    mMyApp.setNameStrokeSize(mStroke,1);
                    mMyApp.setNameStrokeSizeLine2(mStrokeLine2,1);
                    mMyApp.setNameStrokeColor(StrokeColor, 1);
                    mMyApp.setNameStrokeColorLine2(StrokeColorLine2, 1);

                    TextViewPreview2.setText(NameText);
                    mOnePointBmp2 = mMyApp.getOnePointBitmap(mNameSealPos);
                    ImageView onepoint_image2 = (ImageView) findViewById(R.id.iv_one_point_2);
                    onepoint_image2.setImageBitmap(mOnePointBmp2);

                    mBackgroundBmp2 = mMyApp.getNameBackgroundBitmap(mNameSealPos);
                    if(mBackgroundBmp2 != null){

                        mBackgroundBmp2 = resizeBitmapBackgroundBySize(mBackgroundBmp2, NameSealSize);
                        LinearLayout ll = findViewById(R.id.edit_name_background_2);
                        ll.setBackground(new BitmapDrawable(mBackgroundBmp2));
                    } else {
                        LinearLayout ll = findViewById(R.id.edit_name_background_2);
                        ll.setBackgroundColor(BackgroundColor);
                    }


                    TextViewPreview2.setTextColor(TextColor);

                    Typeface typeface2 = mMyApp.getNameTypeface(mNameSealPos);
                    TextViewPreview2.setTypeface(typeface2);

                    /*---2段対応---*/
                    TextViewPreview2Line2.setAlignmentSetting(mYoseLine2);
                    TextViewPreview2Line2.setText(NameTextLine2);
                    TextViewPreview2Line2.setTextColor(TextColorLine2);

                    Typeface typefaceLine2_2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                    TextViewPreview2Line2.setTypeface(typefaceLine2_2);

                    mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG",false);
                    if(mOnePointDisplayFlag){
                        onepoint_image2.setBackground(null);
                    }

                    /*縁取り*/
                    TextViewPreview2.setStroke(mStroke);
                    TextViewPreview2Line2.setStroke(mStrokeLine2);
                    TextViewPreview2.setStrokeColor(StrokeColor);
                    TextViewPreview2Line2.setStrokeColor(StrokeColorLine2);

                    break;
                // Slot 2 mirrors the slot 0 case against the third preview, icon and
                // edit_name_background_3.
                case REQUESTCODE_EDIT_SEAL_3:
                    NameText = data.getStringExtra("NAME_TEXT");
                    BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", -1);
                    TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                    mMyApp.setNameText(NameText, 2);
                    mMyApp.setNameBackgroundColor(BackgroundColor, 2);
                    mMyApp.setNameTextColor(TextColor, 2);

                    /*---2段対応---*/
                    NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                    TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                    mMyApp.setNameTextLine2(NameTextLine2, 2);
                    mMyApp.setNameTextColorLine2(TextColorLine2, 2);

                    mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                    /*プログラム間設定*/
                    mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                    mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);
                    mMyApp.setNameAlignmentSetting(mYose, 2);
                    mMyApp.setNameAlignmentSettingLine2(mYoseLine2, 2);
                    TextViewPreview3.setAlignmentSetting(mYose);

                    /*プログラム間設定縁取り*/
                    mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                    mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                    StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", -1);
                    StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", -1);

                    mMyApp.setNameStrokeSize(mStroke, 2);
                    mMyApp.setNameStrokeSizeLine2(mStrokeLine2,2);
                    mMyApp.setNameStrokeColor(StrokeColor, 2);
                    mMyApp.setNameStrokeColorLine2(StrokeColorLine2, 2);

                    TextViewPreview3.setText(NameText);
                    mOnePointBmp3 = mMyApp.getOnePointBitmap(mNameSealPos);
                    ImageView onepoint_image3 = (ImageView) findViewById(R.id.iv_one_point_3);
                    onepoint_image3.setImageBitmap(mOnePointBmp3);

                    mBackgroundBmp3 = mMyApp.getNameBackgroundBitmap(mNameSealPos);
                    if(mBackgroundBmp3 != null){
                        mBackgroundBmp3 = resizeBitmapBackgroundBySize(mBackgroundBmp3, NameSealSize);
                        LinearLayout ll = findViewById(R.id.edit_name_background_3);
                        ll.setBackground(new BitmapDrawable(mBackgroundBmp3));
                    } else {
                        LinearLayout ll = findViewById(R.id.edit_name_background_3);
                        ll.setBackgroundColor(BackgroundColor);
                    }

                    TextViewPreview3.setTextColor(TextColor);

                    Typeface typeface3 = mMyApp.getNameTypeface(mNameSealPos);
                    TextViewPreview3.setTypeface(typeface3);

                    /*---2段対応---*/
                    TextViewPreview3Line2.setAlignmentSetting(mYoseLine2);
                    TextViewPreview3Line2.setText(NameTextLine2);
                    TextViewPreview3Line2.setTextColor(TextColorLine2);

                    Typeface typefaceLine2_3 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                    TextViewPreview3Line2.setTypeface(typefaceLine2_3);

                    mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG",false);
                    if(mOnePointDisplayFlag){
                        onepoint_image3.setBackground(null);
                    }

                    /*縁取り*/
                    TextViewPreview3.setStroke(mStroke);
                    TextViewPreview3Line2.setStroke(mStrokeLine2);
                    TextViewPreview3.setStrokeColor(StrokeColor);
                    TextViewPreview3Line2.setStrokeColor(StrokeColorLine2);

                    break;
                // Slot 3 mirrors the slot 0 case against the fourth preview, icon and
                // edit_name_background_4.
                case REQUESTCODE_EDIT_SEAL_4:
                    NameText = data.getStringExtra("NAME_TEXT");
                    BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", -1);
                    TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                    mMyApp.setNameText(NameText, 3);
                    mMyApp.setNameBackgroundColor(BackgroundColor, 3);
                    mMyApp.setNameTextColor(TextColor, 3);

                    /*---2段対応---*/
                    NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                    TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                    mMyApp.setNameTextLine2(NameTextLine2, 3);
                    mMyApp.setNameTextColorLine2(TextColorLine2, 3);

                    mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                    /*プログラム間設定*/
                    mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                    mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);
                    mMyApp.setNameAlignmentSetting(mYose, 3);
                    mMyApp.setNameAlignmentSettingLine2(mYoseLine2, 3);
                    TextViewPreview4.setAlignmentSetting(mYose);

                    /*プログラム間設定縁取り*/
                    mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                    mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                    StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", -1);
                    StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", -1);

                    mMyApp.setNameStrokeSize(mStroke, 3);
                    mMyApp.setNameStrokeSizeLine2(mStrokeLine2,3);
                    mMyApp.setNameStrokeColor(StrokeColor, 3);
                    mMyApp.setNameStrokeColorLine2(StrokeColorLine2, 3);

                    TextViewPreview4.setText(NameText);
                    mOnePointBmp4 = mMyApp.getOnePointBitmap(mNameSealPos);
                    ImageView onepoint_image4 = (ImageView) findViewById(R.id.iv_one_point_4);
                    onepoint_image4.setImageBitmap(mOnePointBmp4);

                    mBackgroundBmp4 = mMyApp.getNameBackgroundBitmap(mNameSealPos);
                    if(mBackgroundBmp4 != null){
                        mBackgroundBmp4 = resizeBitmapBackgroundBySize(mBackgroundBmp4, NameSealSize);
                        LinearLayout ll = findViewById(R.id.edit_name_background_4);
                        ll.setBackground(new BitmapDrawable(mBackgroundBmp4));
                    } else {
                        LinearLayout ll = findViewById(R.id.edit_name_background_4);
                        ll.setBackgroundColor(BackgroundColor);
                    }

                    TextViewPreview4.setTextColor(TextColor);

                    Typeface typeface4 = mMyApp.getNameTypeface(mNameSealPos);
                    TextViewPreview4.setTypeface(typeface4);

                    /*---2段対応---*/
                    TextViewPreview4Line2.setAlignmentSetting(mYoseLine2);
                    TextViewPreview4Line2.setText(NameTextLine2);
                    TextViewPreview4Line2.setTextColor(TextColorLine2);

                    Typeface typefaceLine2_4 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                    TextViewPreview4Line2.setTypeface(typefaceLine2_4);

                    mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG",false);
                    if(mOnePointDisplayFlag){
                        onepoint_image4.setBackground(null);
                    }

                    /*縁取り*/
                    TextViewPreview4.setStroke(mStroke);
                    TextViewPreview4Line2.setStroke(mStrokeLine2);
                    TextViewPreview4.setStrokeColor(StrokeColor);
                    TextViewPreview4Line2.setStrokeColor(StrokeColorLine2);

                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Reads the display cutout through reflection once the window is attached, and shows the
     * header padding when the cutout has a top inset.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            final Window window = getWindow();
            final View decorView = window.getDecorView();
            // A null result is logged but not returned on; the reflective call below then receives
            // a null receiver.
            final WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }
            // invoke with a null receiver throws NullPointerException, so a null windowInsets ends
            // in the catch below rather than going further.
            @SuppressWarnings("JavaReflectionMemberAccess") final Object displayCutout =
                    WindowInsets.class //
                            .getMethod(METHOD_GET_DISPLAY_CUTOUT) //
                            .invoke(windowInsets);
            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }
            // The same applies to a null displayCutout: each inset getter would throw and control
            // moves to the catch.
            final Class<?> DisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);
            final int safeInsetTop = //
                    (int) DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
            final int safeInsetLeft = //
                    (int) DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
            final int safeInsetRight = //
                    (int) DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
            final int safeInsetBottom = //
                    (int) DisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

            // Only the top inset is acted on; a value of 0 leaves the padding view as the layout
            // declares it.
            if (safeInsetTop != 0){
                LinearLayout fl_padding_layout = findViewById(R.id.header_padding_layout);
                fl_padding_layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any reflection failure lands here, such as NoSuchMethodException on platforms
            // without getDisplayCutout or a null receiver, and the header padding stays as the
            // layout sets it.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }

    /**
     * Starts the editor for slot t and waits for its result. All sheet settings are forwarded, and
     * t is sent as NAME_SEAL_POS and also encoded in the request code.
     */
    private void gotoEditText(int t) {
        Intent intent;
        // "横書き" selects EditNameTextActivity and any other value selects EditNameTextTateActivity;
        // NameSealTateYoko must be non-null here.
        if(NameSealTateYoko.equals("横書き")) {
            intent = new Intent(this, EditNameTextActivity.class);
        } else {
            intent = new Intent(this, EditNameTextTateActivity.class);
        }
        intent.putExtra("name_seal_size", NameSealSize);
        intent.putExtra("name_seal_type", NameSealType);
        intent.putExtra("name_seal_num", NameSealNum);
        intent.putExtra("name_seal_num_max", MaxNameNum);
        intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        intent.putExtra("name_seal_line", NameSealLine);

        // The editor receives the index itself, and onActivityResult reads the index it returns to
        // pick bitmaps and typefaces.
        intent.putExtra("NAME_SEAL_POS", t);
        int requestCode;
        // Example: t = 2 gives 1002; any value outside 1 to 3, negatives included, falls through
        // to 1000 and is treated as slot 0.
        if (t == 1) {
            requestCode = SelectEditNameSealTateActivity.REQUESTCODE_EDIT_SEAL_2;
        } else if (t == 2) {
            requestCode = SelectEditNameSealTateActivity.REQUESTCODE_EDIT_SEAL_3;
        } else if (t == 3) {
            requestCode = SelectEditNameSealTateActivity.REQUESTCODE_EDIT_SEAL_4;
        } else {
            requestCode = SelectEditNameSealTateActivity.REQUESTCODE_EDIT_SEAL_1;
        }
        // The result arrives in onActivityResult with this request code; this screen stays open
        // underneath the editor.
        startActivityForResult(intent, requestCode);

        // Same slide-left transition as the save path.
        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
    }

    /*背景画像リサイズ*/
    private Bitmap resizeBitmapBackground(Bitmap src, int setsize) {
        // Scales the bitmap so its shorter side becomes setsize while keeping the aspect ratio. A
        // square source uses its height, and a null source returns null.
        if (src != null) {
            // This start value is always overwritten by one of the two branches below.
            double scale = 1.0f;

            // For a wide or square source the height is the shorter side: 1200 by 800 with setsize
            // 464 gives scale 0.58.
            if (src.getWidth() >= src.getHeight()) {
                scale = (double) setsize / (double) src.getHeight();

            } else {
                scale = (double) setsize / (double) src.getWidth();

            }


            // Sizes are truncated to int: 1200 × 0.58 = 696 and 800 × 0.58 = 464, so the result is
            // 696 by 464.
            return Bitmap.createScaledBitmap(src, (int) (src.getWidth() * scale), (int) (src.getHeight() * scale), true);
        } else {
            return null;
        }
    }

    /*背景画像を切り出しサイズ以上に拡縮して左上から切り出す*/
    private Bitmap scaleAndCropBackground(Bitmap src, int width, int height) {
        // Uses the larger of the two ratios so the scaled image covers both target sides. A wide
        // 3000 by 1000 source for 240 by 960 gives max(0.08, 0.96) = 0.96.
        double scale = Math.max((double) width / src.getWidth(), (double) height / src.getHeight());
        // Math.max keeps each side at least the target even if rounding falls short, so the crop
        // below never runs past the scaled image.
        int scaledWidth = Math.max(width, (int) Math.round(src.getWidth() * scale));
        int scaledHeight = Math.max(height, (int) Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, true);
        // Crops from the top-left corner, so extra width is lost on the right and extra height at
        // the bottom; the 2880 by 960 image above keeps only its leftmost 240 columns.
        return Bitmap.createBitmap(scaled, 0, 0, width, height, null, true);
    }

    /*背景画像リサイズ by Size*/
    private Bitmap resizeBitmapBackgroundBySize(Bitmap src, String size) {
        // Returns null when the size string matches none of the branches; onCreate then uses the
        // colour path.
        Bitmap finalsrc = null;

        if (size.equals("横8mm 縦25mm : 36枚 : L版縦")) { //横8mm *縦25mm
            // The source is scaled until it covers the 90 by 290 crop, so any aspect fits. For
            // example, 800 by 3200 scales to 90 by 360 and crops to 90 by 290, and 800 by 2400
            // scales to about 97 by 290.
            finalsrc = scaleAndCropBackground(src, 90, 290);
        } else if (size.equals("横10mm 縦40mm : 20枚 : L版縦")) { //横10mm *縦40mm
            // The source is scaled until it covers 113 by 460, so any aspect fits. 1000 by 5000
            // scales to 113 by 565 and crops cleanly.
            finalsrc = scaleAndCropBackground(src, 113, 460);

        } else if (size.equals("横14mm 縦40mm : 16枚 : L版縦")) { //横14mm *縦40mm
            // The source is scaled until it covers 158 by 460, so any aspect fits. 1000 by 3000
            // scales to 158 by 474.
            finalsrc = scaleAndCropBackground(src, 158, 460);

        } else if (size.equals("横15mm 縦80mm : 7枚 : L版縦")) { //横15mm *縦80mm
            // The source is scaled until it covers 180 by 960, so any aspect fits. 1000 by 6000
            // scales to 180 by 1080.
            finalsrc = scaleAndCropBackground(src, 180, 960);

        } else if (size.equals("横20mm 縦80mm : 5枚 : L版縦")) { //横20mm *縦80mm
            // The source is scaled until it covers 240 by 960, so any aspect fits. 1000 by 4000
            // scales to exactly 240 by 960. The next two branches use the same numbers.
            finalsrc = scaleAndCropBackground(src, 240, 960);
        } else if (size.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり")) { //横20mm *縦80mm
            finalsrc = scaleAndCropBackground(src, 240, 960);

        } else if (size.equals("横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列")) { //横20mm *縦80mm
            finalsrc = scaleAndCropBackground(src, 240, 960);

        } else if (size.equals("横27mm 縦80mm : 4枚 : L版縦")) { //横27mm *縦80mm
            // The source is scaled until it covers 324 by 960, so any aspect fits. 1000 by 3000
            // scales to 324 by 972. The next two branches use the same numbers.
            finalsrc = scaleAndCropBackground(src, 324, 960);
        } else if (size.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり")) { //横27mm *縦80mm
            finalsrc = scaleAndCropBackground(src, 324, 960);

        } else if (size.equals("横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列")) { //横27mm *縦80mm
            finalsrc = scaleAndCropBackground(src, 324, 960);

        } else if (size.equals("横25mm 縦115mm : 6枚 : 2L版縦")) { //横25mm *縦115mm
            // The source is scaled until it covers 299 by 1366, so any aspect fits. 1000 by 5000
            // scales to 299 by 1495. The next two branches use the same numbers.
            finalsrc = scaleAndCropBackground(src, 299, 1366);
        } else if (size.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり")) { //横25mm *縦115mm
            finalsrc = scaleAndCropBackground(src, 299, 1366);
        } else if (size.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")) { //横25mm *縦115mm
            finalsrc = scaleAndCropBackground(src, 299, 1366);

        } else if (size.equals("横39mm 縦115mm : 4枚 : 2L版縦")) { //横39mm *縦115mm
            // The source is scaled until it covers 466 by 1366, so any aspect fits. 1000 by 3000
            // scales to 466 by 1398. The next two branches use the same numbers.
            finalsrc = scaleAndCropBackground(src, 466, 1366);
        } else if (size.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり")) { //横39mm *縦115mm
            finalsrc = scaleAndCropBackground(src, 466, 1366);
        } else if (size.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段")) { //横39mm *縦115mm
            finalsrc = scaleAndCropBackground(src, 466, 1366);
        } else if (size.equals("横20mm 縦40mm : 10枚 : L版縦 : 2列")) { //横20mm *縦40mm 2列
            // Here the shorter side is scaled to 464 instead: a 1000 by 2000 source has scale
            // 0.464 and becomes 464 by 928.
            finalsrc = resizeBitmapBackground(src, 464);
            // Both scaled sides are at least 464, so the 240 by 464 crop from the top-left always
            // fits; the 464 by 928 example keeps its left 240 columns and top 464 rows.
            finalsrc = Bitmap.createBitmap(finalsrc, 0 , 0, 240, 464, null, true);

        }

        // The returned bitmap has the fixed pixel size of the matched branch, whatever the source
        // size.
        return finalsrc;
    }

}
