/*
 * Shows an editing overview for up to four name seals and sends the user to a per-seal editor, a
 * sheet preview or back to count selection. Each seal preview has a first text line, an optional
 * second line and a one-point image. onCreate reads the seal setup from the launching Intent,
 * sizes the layout by the exact size label string, and fills the previews from per-index settings
 * held in MyApplication. gotoEditText starts an editor for a result; onActivityResult writes the
 * returned values into MyApplication and refreshes that seal's previews. The save button's enabled
 * state follows a flag passed in at start and replaced by each editor result.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager.LayoutParams;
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
import com.evvavex.biziseal.views.YokoNameTextView;

/**
 * Most fields are copies of Intent extras or of the last editor result. The per-seal settings that
 * last beyond this screen live in MyApplication, indexed 0 to 3, and onCreate and onResume read
 * them back from there. The four slots are handled by four parallel sets of fields and views, so a
 * change to one slot's handling usually has to be repeated for the other three.
 */
public class SelectEditNameSealActivity extends AppCompatActivity {

    /**
     * Number of seal slots shown, from "name_seal_num" with default 0. It bounds the restore loop
     * in onCreate and decides which llbt rows stay visible. With the default 0 the loop runs no
     * times and no row is hidden.
     */
    private int NameSealNum;
    /**
     * Read from "name_seal_num_max" with default 1 and only forwarded unchanged to every activity
     * this screen starts.
     */
    private int MaxNameNum;
    /**
     * Exact size label that chooses the row ratios and visibility in onCreate, the crop box in
     * resizeBitmapBackgroundBySize and the target of the save button. The field itself is the
     * receiver of equals, so the launching Intent must supply it. Each editor result replaces it
     * with the label the editor returns.
     */
    private String NameSealSize;
    /**
     * Only forwarded: to the editor, the preview sheet and the count selection screen.
     */
    private String NameSealType;
    /**
     * Chooses the editor in gotoEditText: exactly "横書き" opens EditNameTextActivity and any other
     * value opens EditNameTextTateActivity. It is also the receiver of equals, so it must be
     * non-null before any edit view is tapped.
     */
    private String NameSealTateYoko;
    /**
     * Forwarded to the editor and to the preview sheet, but not to the count selection screen on
     * the back paths.
     */
    private String NameSealLine;

    /**
     * Latest first and second line text for the slot edited last. It is seeded from the launching
     * Intent, but the previews are filled from MyApplication in onCreate. onActivityResult
     * overwrites both from the result and stores them at the edited slot's index.
     */
    private String  NameText;
    private String  NameTextLine2;
    /**
     * Text colors for the two lines, default Color.BLACK both from the Intent and from results;
     * stored per slot by onActivityResult.
     */
    private int TextColor;
    private int TextColorLine2;
    /**
     * Background color, default Color.WHITE. onActivityResult applies it to the slot's background
     * container only when MyApplication holds no background bitmap for that slot.
     */
    private int BackgroundColor;
    /**
     * Slot index reported back by the editor under "NAME_SEAL_POS", default 0. onActivityResult
     * uses it to read the one-point bitmap, background bitmap and typefaces from MyApplication.
     * Text, colors and strokes are stored at the index fixed by the request code instead, so the
     * two indexes must agree for the preview to show matching data.
     */
    private int mNameSealPos;

	/**
	 * When true, the one-point ImageViews get a null background so only their image shows. In
	 * onCreate this applies to all four views for labels with one-point images; in
	 * onActivityResult it applies only to the edited slot's view. A false value never restores a
	 * removed background.
	 */
	private boolean mOnePointDisplayFlag;
    /**
     * Background bitmap for slot 1 after cropping in resizeBitmapBackgroundBySize; replaced on
     * each slot 1 result.
     */
    private Bitmap  mBackgroundBmp;
    /**
     * One-point bitmap for slot 1 as last read from MyApplication at mNameSealPos.
     */
    private Bitmap mOnePointBmp;

    /**
     * Cropped background bitmaps for slots 2 to 4, each replaced only by a result for its own
     * slot.
     */
    private  Bitmap  mBackgroundBmp2;
    private  Bitmap  mBackgroundBmp3;
    private  Bitmap  mBackgroundBmp4;

    /**
     * One-point bitmaps for slots 2 to 4, read from MyApplication at mNameSealPos when that slot's
     * result arrives.
     */
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;

    /**
     * First-line alignment value from "NAME_ALIGNMENT", default 0. It is passed to
     * setAlignmentSetting and stored with setNameAlignmentSetting at the edited slot.
     */
    private  int mYose;
    /**
     * Second-line alignment value from "NAME_ALIGNMENT_LINE2", default 0, handled the same way for
     * the Line2 previews.
     */
    private  int  mYoseLine2;

    /**
     * First-line previews for slots 1 to 4. onCreate sets their input type to TYPE_NULL and gives
     * each a click listener, so a tap opens the editor for that slot.
     */
    private YokoNameTextView TextViewPreview1;
    private YokoNameTextView TextViewPreview2;
    private YokoNameTextView TextViewPreview3;
    private YokoNameTextView TextViewPreview4;

    /**
     * Second-line previews for slots 1 to 4. Their frames are made visible only by the "2段", "2列"
     * and "L版縦 : 2段" branches of onCreate.
     */
    private YokoNameTextView TextViewPreview1Line2;
    private YokoNameTextView TextViewPreview2Line2;
    private YokoNameTextView TextViewPreview3Line2;
    private YokoNameTextView TextViewPreview4Line2;

    /**
     * One-point image views for slots 1 to 4; a tap on any of them opens the editor for its slot
     * just as the text previews do.
     */
    private ImageView ImageViewOnePoint1;
    private ImageView ImageViewOnePoint2;
    private ImageView ImageViewOnePoint3;
    private ImageView ImageViewOnePoint4;

    /**
     * Row containers for slots 1 to 4; the switch on NameSealNum sets the rows above the count to
     * GONE.
     */
    private LinearLayout LLBT1;
    private LinearLayout LLBT2;
    private LinearLayout LLBT3;
    private LinearLayout LLBT4;

    /**
     * Controls two things: whether llbt_save is enabled, and what the header back button does.
     * With false the back button goes straight to SelectNameSealNumActivity; with true it first
     * shows the confirm dialog. Set from the Intent at start and from every RESULT_OK editor
     * result.
     */
    private	boolean	mSaveButtonValidFlag;

    /**
     * Stroke sizes from the last result, default 0, stored per slot and applied to the previews
     * without the positive check used in the restore loop.
     */
    private	int	mStroke;
    private	int	mStrokeLine2;

    /**
     * Stroke colors from the last result, default Color.WHITE, stored per slot with
     * setNameStrokeColor and setNameStrokeColorLine2.
     */
    private	int	StrokeColor;
    private	int	StrokeColorLine2;

	private int NameTextAlignmentCount;
    private int NameTextAlignmentCountLine2;

	private int NameTextAlignmentSize;
    private int NameTextAlignmentSizeLine2;

    /**
     * Application object cast to MyApplication, so the app must declare MyApplication as its
     * application class. It holds the per-seal settings by index 0 to 3; every editor result is
     * written into it before the preview is changed.
     */
    private MyApplication  mMyApp;

    /**
     * One request code per slot. gotoEditText maps index 0 to 3 onto 1000 to 1003, and
     * onActivityResult maps each code back to the set of preview views it updates. The four values
     * must stay distinct for that mapping to work.
     */
    private static final int REQUESTCODE_EDIT_SEAL_1 = 1000;
    private static final int REQUESTCODE_EDIT_SEAL_2 = 1001;
    private static final int REQUESTCODE_EDIT_SEAL_3 = 1002;
    private static final int REQUESTCODE_EDIT_SEAL_4 = 1003;


    /**
     * Class and method names looked up by reflection in onAttachedToWindow. The FIELD_ constants
     * name getter methods and are invoked, not read as fields.
     */
    public static final String CLASS_DISPLAY_CUTOUT                 = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP             = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT            = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT           = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM          = "getSafeInsetBottom";
    public static final String METHOD_GET_DISPLAY_CUTOUT            = "getDisplayCutout";

    /**
     * Sets up the window, copies Intent extras into fields, adjusts the layout per size label,
     * wires the buttons and previews, then restores stored settings and the one-point visibility.
     * The size branches only register layout listeners and change params, so the actual row
     * heights are applied later, on the first layout pass. The preview fields are looked up before
     * the restore loop writes into them.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so that the window is set up for
        // edge-to-edge drawing before any content is attached.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_edit_name_seal);

        Window window = getWindow();
        // Lets content extend into a display cutout on the short edges. onAttachedToWindow then
        // makes header_padding_layout visible when the cutout's top safe inset is nonzero.
        // onResume sets the same mode again.
        window.getAttributes().layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // Shows the status bars and hides the navigation bars through the compat controller tied
        // to the decor view; onResume repeats these three steps each time the screen comes back.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        Intent it = getIntent();
        // Setup extras: name_seal_num defaults to 0 and name_seal_num_max to 1. The string extras
        // have no default and stay null when absent.
        NameSealNum = it.getIntExtra("name_seal_num", 0);
        NameSealSize = it.getStringExtra("name_seal_size");
        NameSealType = it.getStringExtra("name_seal_type");
        MaxNameNum = it.getIntExtra("name_seal_num_max", 1);

        NameSealTateYoko = it.getStringExtra("name_seal_tate_yoko");
        NameSealLine = it.getStringExtra("name_seal_line");

        // These values only seed the fields for the first slot. The previews themselves are filled
        // from MyApplication in the restore loop further down, not from these extras.
        NameText = it.getStringExtra("NAME_TEXT");
        BackgroundColor = it.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", Color.WHITE);
        TextColor = it.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
        mNameSealPos = it.getIntExtra("NAME_SEAL_POS", 0);
        NameTextLine2 = it.getStringExtra("NAME_TEXT_LINE2");
        TextColorLine2 = it.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);

        // Both flags default to false, which hides nothing extra and disables the save button.
        mOnePointDisplayFlag = it.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);

        mSaveButtonValidFlag = it.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);

        // Taken before the layout branches so the restore loop and every later handler share the
        // same settings store.
        mMyApp = (MyApplication) getApplication();

        // Each branch matches one exact size label. A branch decides the row height as a fraction
        // of the row width, whether the one-point images are sized as squares, and whether the
        // second-line frames are shown or the first-line frames lose their bottom margin. A label
        // that matches no branch, including the "2L版縦" labels tested in the save handler, falls to
        // the final else, which only zeroes the bottom margins.
        if(NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
    		LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
    		LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

    		// The row width is zero until layout, so the height is set inside a global layout
    		// listener on the root. The listener is never removed, so every later layout pass
    		// recomputes the height from the current width and sets it again.
    		final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
    		ViewTreeObserver observer = layout_root.getViewTreeObserver();
    		observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
    		    public void onGlobalLayout() {
    		        int w = ll_edit_text.getWidth();

    		        // Row height is 28 percent of the row width, and the cast truncates. For
    		        // example, a width of 1000 px gives dHeight 280.0 and height 280, while 999 px
    		        // gives 279.72 and height 279.
    		        double dWidth = w * 0.28, dHeight = dWidth;
    		        int height = (int)dHeight;
    		        
    		        // One LayoutParams object, taken from ll_edit_text, is assigned to all four
    		        // rows. They share that instance, so all four get the same height and the same
    		        // width setting as the first row.
    		        android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
    		        layoutParams.height = height;
    		        
    		        ll_edit_text.setLayoutParams(layoutParams);
    		        ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
    		});

            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            // The same MarginLayoutParams instance from fl_name_1 is given to all four frames.
            // Besides the bottom margin of 0, the other three frames therefore take fl_name_1's
            // left, top and right margins and its size.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    // 0.3 of the width, truncated: 1000 px gives 300.
                    double dWidth = w * 0.3, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.22, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.16, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                }
            });

            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.22, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView  iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView  iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.3, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    // The params object of iv_one_point_1 is reused for iv_one_point_2, so both
                    // images share one instance and always have the same size.
                    android.view.ViewGroup.LayoutParams layoutParam = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.3, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam  = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                }
            });

            final FrameLayout fl_name_1_line2 = (FrameLayout) findViewById(R.id.fl_name_1_line2);
            final FrameLayout fl_name_2_line2 = (FrameLayout) findViewById(R.id.fl_name_2_line2);
            final FrameLayout fl_name_3_line2 = (FrameLayout) findViewById(R.id.fl_name_3_line2);
            final FrameLayout fl_name_4_line2 = (FrameLayout) findViewById(R.id.fl_name_4_line2);

            fl_name_1_line2.setVisibility(View.VISIBLE);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            fl_name_4_line2.setVisibility(View.VISIBLE);
        }else
        if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.32, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.46, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam  = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
            final FrameLayout fl_name_1_line2 = (FrameLayout) findViewById(R.id.fl_name_1_line2);
            final FrameLayout fl_name_2_line2 = (FrameLayout) findViewById(R.id.fl_name_2_line2);

            fl_name_1_line2.setVisibility(View.VISIBLE);
            fl_name_2_line2.setVisibility(View.VISIBLE);

            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            ViewGroup.MarginLayoutParams params_1 = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params_1.setMargins(params_1.leftMargin, params_1.topMargin, params_1.rightMargin, 2); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params_1);

            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            ViewGroup.MarginLayoutParams params_2 = (ViewGroup.MarginLayoutParams) fl_name_2.getLayoutParams();
            params_2.setMargins(params_2.leftMargin, params_2.topMargin, params_2.rightMargin, 2); // substitute parameters for left, top, right, bottom
            fl_name_2.setLayoutParams(params_2);


            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.46, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                }
            });

        }else
        if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.2, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);
            ImageView iv_one_point_3 = (ImageView) findViewById(R.id.iv_one_point_3);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.25, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam  = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                    iv_one_point_3.setLayoutParams(layoutParam);
                }
            });

            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);

        }else
        if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);
            ImageView iv_one_point_3 = (ImageView) findViewById(R.id.iv_one_point_3);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.25, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam  = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                    iv_one_point_3.setLayoutParams(layoutParam);
                }
            });

            final FrameLayout fl_name_1_line2 = (FrameLayout) findViewById(R.id.fl_name_1_line2);
            final FrameLayout fl_name_2_line2 = (FrameLayout) findViewById(R.id.fl_name_2_line2);
            final FrameLayout fl_name_3_line2 = (FrameLayout) findViewById(R.id.fl_name_3_line2);
            final FrameLayout fl_name_4_line2 = (FrameLayout) findViewById(R.id.fl_name_4_line2);

            fl_name_1_line2.setVisibility(View.VISIBLE);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            fl_name_4_line2.setVisibility(View.VISIBLE);


        }else
        if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.32, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.46, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                }
            });


            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);
        }else
        if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            ImageView iv_one_point_1 = (ImageView) findViewById(R.id.iv_one_point_1);
            ImageView iv_one_point_2 = (ImageView) findViewById(R.id.iv_one_point_2);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.46, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);

                    android.view.ViewGroup.LayoutParams layoutParam = iv_one_point_1.getLayoutParams();
                    layoutParam.width = height;
                    layoutParam.height = height;

                    iv_one_point_1.setLayoutParams(layoutParam);
                    iv_one_point_2.setLayoutParams(layoutParam);
                }
            });

            final FrameLayout fl_name_1_line2 = (FrameLayout) findViewById(R.id.fl_name_1_line2);
            final FrameLayout fl_name_2_line2 = (FrameLayout) findViewById(R.id.fl_name_2_line2);
            final FrameLayout fl_name_3_line2 = (FrameLayout) findViewById(R.id.fl_name_3_line2);
            final FrameLayout fl_name_4_line2 = (FrameLayout) findViewById(R.id.fl_name_4_line2);

            fl_name_1_line2.setVisibility(View.VISIBLE);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            fl_name_4_line2.setVisibility(View.VISIBLE);
        }else
        if(NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
            LinearLayout ll_edit_text = (LinearLayout) findViewById(R.id.ll_edit_text);
            LinearLayout ll_edit_text2 = (LinearLayout) findViewById(R.id.ll_edit_text2);
            LinearLayout ll_edit_text3 = (LinearLayout) findViewById(R.id.ll_edit_text3);
            LinearLayout ll_edit_text4 = (LinearLayout) findViewById(R.id.ll_edit_text4);

            final LinearLayout layout_root = (LinearLayout) findViewById(R.id.edit_name_background);
            ViewTreeObserver observer = layout_root.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int w = ll_edit_text.getWidth();

                    double dWidth = w * 0.5, dHeight = dWidth;
                    int height = (int)dHeight;

                    android.view.ViewGroup.LayoutParams layoutParams = ll_edit_text.getLayoutParams();
                    layoutParams.height = height;

                    ll_edit_text.setLayoutParams(layoutParams);
                    ll_edit_text2.setLayoutParams(layoutParams);
                    ll_edit_text3.setLayoutParams(layoutParams);
                    ll_edit_text4.setLayoutParams(layoutParams);
                }
            });

            final FrameLayout fl_name_1_line2 = (FrameLayout) findViewById(R.id.fl_name_1_line2);
            final FrameLayout fl_name_2_line2 = (FrameLayout) findViewById(R.id.fl_name_2_line2);
            final FrameLayout fl_name_3_line2 = (FrameLayout) findViewById(R.id.fl_name_3_line2);
            final FrameLayout fl_name_4_line2 = (FrameLayout) findViewById(R.id.fl_name_4_line2);

            fl_name_1_line2.setVisibility(View.VISIBLE);
            fl_name_2_line2.setVisibility(View.VISIBLE);
            fl_name_3_line2.setVisibility(View.VISIBLE);
            fl_name_4_line2.setVisibility(View.VISIBLE);

        }else
        {

            // Fallback for any other label: no height listener is registered, so the rows keep
            // their layout heights. Only the shared zero-bottom-margin params are applied to the
            // four frames.
            final FrameLayout fl_name_1 = (FrameLayout) findViewById(R.id.fl_name_1);
            final FrameLayout fl_name_2 = (FrameLayout) findViewById(R.id.fl_name_2);
            final FrameLayout fl_name_3 = (FrameLayout) findViewById(R.id.fl_name_3);
            final FrameLayout fl_name_4 = (FrameLayout) findViewById(R.id.fl_name_4);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_name_1.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // substitute parameters for left, top, right, bottom
            fl_name_1.setLayoutParams(params);
            fl_name_2.setLayoutParams(params);
            fl_name_3.setLayoutParams(params);
            fl_name_4.setLayoutParams(params);

        }


        // Save handler: chooses the sheet preview by size label, forwards only the setup extras,
        // and finishes this screen. No text, color or bitmap extras are put on the Intent.
        LinearLayout llbt_save = (LinearLayout)findViewById(R.id.llbt_save);
        llbt_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = null;

                // Any of these twelve labels opens PreviewNameSheet2LActivity, and every other
                // label, including all labels matched in onCreate's L sizes, opens
                // PreviewNameSheetLActivity. A label added to the 2L sheets must be added here
                // too, or it will open the L preview.
                if( !NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横") && !NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり") && !NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")
                        && !NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横") && !NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり") && !NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")
                        && !NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦") && !NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり") && !NameSealSize.equals("横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段")
                        && !NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦") && !NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり") && !NameSealSize.equals("横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段") )
                {
                    intent = new Intent(SelectEditNameSealActivity.this, PreviewNameSheetLActivity.class);
                }else {
                    intent = new Intent(SelectEditNameSealActivity.this, PreviewNameSheet2LActivity.class);
                }
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("name_seal_num", NameSealNum);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_line", NameSealLine);

                // finish right after startActivity removes this screen from the back stack.
                // overridePendingTransition is called after both so the slide-left animation
                // applies to this switch.
                startActivity(intent);
                finish();

                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			}
        });
        // Initial state from the launching Intent: an enabled button gets the white corner
        // background, a disabled one the invalid-save background. onActivityResult repeats the
        // same choice after each result.
        if ( mSaveButtonValidFlag == true) {
            llbt_save.setEnabled(true);
            llbt_save.setBackgroundResource(R.drawable.shape_corner_white_bg);
        }
        else {
            llbt_save.setEnabled(false);
            llbt_save.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
        }

        // Rows are looked up before the switch on NameSealNum below, which hides the unused ones.
        LLBT1 = (LinearLayout) findViewById(R.id.llbt_1);
        LLBT2 = (LinearLayout) findViewById(R.id.llbt_2);
        LLBT3 = (LinearLayout) findViewById(R.id.llbt_3);
        LLBT4 = (LinearLayout) findViewById(R.id.llbt_4);

        // TYPE_NULL is set on each preview, first and second line, so the previews carry no
        // editable input type and taps go to the click listeners set below.
        TextViewPreview1 = (YokoNameTextView) findViewById(R.id.tv_name_1);
        TextViewPreview1.setInputType(InputType.TYPE_NULL);
        TextViewPreview2 = (YokoNameTextView) findViewById(R.id.tv_name_2);
        TextViewPreview2.setInputType(InputType.TYPE_NULL);
        TextViewPreview3 = (YokoNameTextView) findViewById(R.id.tv_name_3);
        TextViewPreview3.setInputType(InputType.TYPE_NULL);
        TextViewPreview4 = (YokoNameTextView) findViewById(R.id.tv_name_4);
        TextViewPreview4.setInputType(InputType.TYPE_NULL);

        TextViewPreview1Line2 = (YokoNameTextView) findViewById(R.id.tv_name_1_line2);
        TextViewPreview1Line2.setInputType(InputType.TYPE_NULL);
        TextViewPreview2Line2 = (YokoNameTextView) findViewById(R.id.tv_name_2_line2);
        TextViewPreview2Line2.setInputType(InputType.TYPE_NULL);
        TextViewPreview3Line2 = (YokoNameTextView) findViewById(R.id.tv_name_3_line2);
        TextViewPreview3Line2.setInputType(InputType.TYPE_NULL);
        TextViewPreview4Line2 = (YokoNameTextView) findViewById(R.id.tv_name_4_line2);
        TextViewPreview4Line2.setInputType(InputType.TYPE_NULL);

        // These are the same views that the layout branches and the visibility chain at the end of
        // onCreate look up again by id.
        ImageViewOnePoint1 = (ImageView) findViewById(R.id.iv_one_point_1);
        ImageViewOnePoint2 = (ImageView) findViewById(R.id.iv_one_point_2);
        ImageViewOnePoint3 = (ImageView) findViewById(R.id.iv_one_point_3);
        ImageViewOnePoint4 = (ImageView) findViewById(R.id.iv_one_point_4);

        // Hides rows above the count. A count of 1 leaves only llbt_1, 2 leaves llbt_1 and llbt_2,
        // and 3 hides only llbt_4. A count of 4, 0 or any other value hides nothing.
        switch(NameSealNum){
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
        case 4:
        default:
            break;
        }

        // The header back button is the only way back from this screen, since onBackPressed does
        // nothing.
        Button button_back = (Button) findViewById(R.id.button_header_back);
        button_back.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {

                // With no savable data yet, the user returns straight to count selection with
                // SEAL_NUM_KIND 0. Otherwise showDialog(0) opens the confirm dialog, whose OK
                // button performs the same navigation.
                if ( mSaveButtonValidFlag == false ) {

                    Intent intent;
                    intent = new Intent(SelectEditNameSealActivity.this, SelectNameSealNumActivity.class);
                    intent.putExtra("name_seal_size", NameSealSize);
                    intent.putExtra("name_seal_type", NameSealType);
                    intent.putExtra("name_seal_num", NameSealNum);
                    intent.putExtra("name_seal_num_max", MaxNameNum);
                    intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                    intent.putExtra("SEAL_NUM_KIND", 0);
                    startActivity(intent);

                    finish();

                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }
                else {

                    // The id 0 equals DIALOG_QUIT_EDIT_SEAL. The Activity builds the dialog
                    // through onCreateDialog on first use and reuses the same Dialog on later
                    // calls.
                    showDialog(0);
                }

        	}
        });

        // Every view of one slot opens the editor for the same index: the first line, the second
        // line, the one-point image and its bt_edit button. The four listeners per slot differ
        // only in the index 0 to 3 passed to gotoEditText.
        TextViewPreview1.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
                gotoEditText(0);
        	}
        });

        // A tap on the second line edits the whole slot, not a separate line entry; the editor
        // receives the same index 0.
        TextViewPreview1Line2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(0);
            }
        });

        ImageViewOnePoint1.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
                gotoEditText(0);
        	}
        });

        // Slot 2 uses index 1, which gotoEditText maps to REQUESTCODE_EDIT_SEAL_2.
        TextViewPreview2.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(1);
        	}
        });

        TextViewPreview2Line2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(1);
            }
        });

        ImageViewOnePoint2.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(1);
        	}
        });

        // Slot 3 uses index 2, mapped to REQUESTCODE_EDIT_SEAL_3.
        TextViewPreview3.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(2);
        	}
        });

        TextViewPreview3Line2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(2);
            }
        });

        ImageViewOnePoint3.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(2);
        	}
        });

        // Slot 4 uses index 3, mapped to REQUESTCODE_EDIT_SEAL_4.
        TextViewPreview4.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(3);
        	}
        });

        TextViewPreview4Line2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(3);
            }
        });

        ImageViewOnePoint4.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(3);
        	}
        });        

        // The bt_edit buttons give each row an explicit edit control that does the same as tapping
        // its previews.
        Button bt_edit_1 = (Button) findViewById(R.id.bt_edit_1);
        bt_edit_1.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(0);
        	}
        });        

        Button bt_edit_2 = (Button) findViewById(R.id.bt_edit_2);
        bt_edit_2.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(1);
        	}
        }); 

        Button bt_edit_3 = (Button) findViewById(R.id.bt_edit_3);
        bt_edit_3.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(2);
        	}
        }); 

        Button bt_edit_4 = (Button) findViewById(R.id.bt_edit_4);
        bt_edit_4.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		gotoEditText(3);
        	}
        }); 

        // Restore the stored settings of each seal into the previews
        for(int i = 0; i < NameSealNum; i++) {

            // Each pass reads every stored value for slot i up front, and the null checks below
            // decide which ones to apply. The values -10 and -1 act as "not set" markers for
            // colors, -1 for alignment and 0 for text size, and a stroke size applies only when
            // positive.
            String   nameText = mMyApp.getNameText(i);
            Typeface nameTypeface  = mMyApp.getNameTypeface(i);
            int      nameTextColor = mMyApp.getNameTextColor(i);
            int      nameBackgroundColor = mMyApp.getNameBackgroundColor(i);
            int      nameTextAlignmentSetting = mMyApp.getNameAlignmentSetting(i);
            Bitmap   nameBackgroundBitmap = mMyApp.getNameBackgroundBitmap(i);
            // A stored background bitmap is scaled and cropped to the label's box before use. For
            // a label unknown to resizeBitmapBackgroundBySize the result is null, and the code
            // then falls back to the stored background color.
            if(nameBackgroundBitmap != null )
            {
                nameBackgroundBitmap = resizeBitmapBackgroundBySize(nameBackgroundBitmap, NameSealSize);
            }
            // Read for every slot regardless of label; whether the image is actually visible is
            // decided by the chain after the loop.
            Bitmap   onePointBitmap = mMyApp.getOnePointBitmap(i);

            String   nameText2Line = mMyApp.getNameTextLine2(i);
            Typeface nameTypeface2Line  = mMyApp.getNameTypefaceLine2(i);
            int      nameTextColor2Line = mMyApp.getNameTextColorLine2(i);
            int      nameTextAlignmentSetting2Line = mMyApp.getNameAlignmentSettingLine2(i);

            int      nameTextAlignmentSize = mMyApp.getNameTextAlignmentSize(i);
            int      nameTextAlignmentSize2Line = mMyApp.getNameTextAlignmentSizeLine2(i);

            int      nameStroke = mMyApp.getNameStrokeSize(i);
            int      nameStroke2Line = mMyApp.getNameStrokeSizeLine2(i);

            int      nameStrokeColor = mMyApp.getNameStrokeColor(i);
            int      nameStrokeColor2Line = mMyApp.getNameStrokeColorLine2(i);
            // first line
            if (nameText != null) {
                // The first line of a slot is restored only when its stored text is non-null. With
                // null text, that slot's typeface, colors, background, one-point image and stroke
                // are skipped as well, even if they are stored.
                switch (i) {
                    case 0:
                        TextViewPreview1.setText(nameText);
                        if (nameTypeface != null) {
                            TextViewPreview1.setTypeface(nameTypeface);
                        }
                        // For slot 0 the stored text color is skipped only when it equals -10,
                        // while slots 1 to 3 skip it on -1; stroke colors use -10 for all four
                        // slots.
                        if (nameTextColor != -10) {
                            TextViewPreview1.setTextColor(nameTextColor);
                        }
                        // The image is set whether or not the label uses one-point images; for
                        // labels without them the visibility chain below hides the view.
                        if (onePointBitmap != null) {
                            final ImageView onePointBitmap1 = (ImageView) findViewById(R.id.iv_one_point_1);
                            onePointBitmap1.setImageBitmap(onePointBitmap);
                        }
                        // A background bitmap wins over the background color. Each slot has its
                        // own container, from edit_name_background to edit_name_background_4.
                        if (nameBackgroundBitmap != null) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background);
                            background.setBackground(new BitmapDrawable(nameBackgroundBitmap));
                        } else if (nameBackgroundColor != -1) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background);
                            background.setBackgroundColor(nameBackgroundColor);
                        }
                        // -1 means no stored alignment, so the view keeps its own setting.
                        if (nameTextAlignmentSetting != -1)
                            TextViewPreview1.setAlignmentSetting(nameTextAlignmentSetting);

                        // A stored size of 0 leaves the layout's text size; onResume applies the
                        // same rule again after this.
                        if( nameTextAlignmentSize != 0)
                            TextViewPreview1.setTextSize(nameTextAlignmentSize);

                        // Stroke size is applied only when positive, and stroke color only when
                        // not -10; the two checks are independent.
                        if( nameStroke > 0)
                            TextViewPreview1.setStroke(nameStroke);
                        if( nameStrokeColor != -10)
                            TextViewPreview1.setStrokeColor(nameStrokeColor);

                        break;
                    // Slot 2 follows the same steps as slot 0, using TextViewPreview2,
                    // iv_one_point_2 and edit_name_background_2.
                    case 1:
                        TextViewPreview2.setText(nameText);
                        if (nameTypeface != null) {
                            TextViewPreview2.setTypeface(nameTypeface);
                        }
                        if (nameTextColor != -1) {
                            TextViewPreview2.setTextColor(nameTextColor);
                        }
                        if (onePointBitmap != null) {
                            final ImageView onePointBitmap2 = (ImageView) findViewById(R.id.iv_one_point_2);
                            onePointBitmap2.setImageBitmap(onePointBitmap);
                        }
                        if (nameBackgroundBitmap != null) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_2);
                            background.setBackground(new BitmapDrawable(nameBackgroundBitmap));
                        } else if (nameBackgroundColor != -1) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_2);
                            background.setBackgroundColor(nameBackgroundColor);
                        }
                        if (nameTextAlignmentSetting != -1)
                            TextViewPreview2.setAlignmentSetting(nameTextAlignmentSetting);

                        if( nameTextAlignmentSize != 0)
                            TextViewPreview2.setTextSize(nameTextAlignmentSize);

                        if( nameStroke > 0)
                            TextViewPreview2.setStroke(nameStroke);
                        if( nameStrokeColor != -10)
                            TextViewPreview2.setStrokeColor(nameStrokeColor);

                        break;
                    // Slot 3 follows the same steps, using TextViewPreview3, iv_one_point_3 and
                    // edit_name_background_3.
                    case 2:
                        TextViewPreview3.setText(nameText);
                        if (nameTypeface != null) {
                            TextViewPreview3.setTypeface(nameTypeface);
                        }
                        if (nameTextColor != -1) {
                            TextViewPreview3.setTextColor(nameTextColor);
                        }
                        if (onePointBitmap != null) {
                            final ImageView onePointBitmap3 = (ImageView) findViewById(R.id.iv_one_point_3);
                            onePointBitmap3.setImageBitmap(onePointBitmap);
                        }
                        if (nameBackgroundBitmap != null) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_3);
                            background.setBackground(new BitmapDrawable(nameBackgroundBitmap));
                        } else if (nameBackgroundColor != -1) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_3);
                            background.setBackgroundColor(nameBackgroundColor);
                        }
                        if (nameTextAlignmentSetting != -1)
                            TextViewPreview3.setAlignmentSetting(nameTextAlignmentSetting);

                        if( nameTextAlignmentSize != 0)
                            TextViewPreview3.setTextSize(nameTextAlignmentSize);

                        if( nameStroke > 0)
                            TextViewPreview3.setStroke(nameStroke);
                        if( nameStrokeColor != -10)
                            TextViewPreview3.setStrokeColor(nameStrokeColor);
                        break;
                    // Slot 4 follows the same steps, using TextViewPreview4, iv_one_point_4 and
                    // edit_name_background_4.
                    case 3:
                        TextViewPreview4.setText(nameText);
                        if (nameTypeface != null) {
                            TextViewPreview4.setTypeface(nameTypeface);
                        }
                        if (nameTextColor != -1) {
                            TextViewPreview4.setTextColor(nameTextColor);
                        }
                        if (onePointBitmap != null) {
                            final ImageView onePointBitmap4 = (ImageView) findViewById(R.id.iv_one_point_4);
                            onePointBitmap4.setImageBitmap(onePointBitmap);
                        }
                        if (nameBackgroundBitmap != null) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_4);
                            background.setBackground(new BitmapDrawable(nameBackgroundBitmap));
                        } else if (nameBackgroundColor != -1) {
                            final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_4);
                            background.setBackgroundColor(nameBackgroundColor);
                        }
                        if (nameTextAlignmentSetting != -1)
                            TextViewPreview4.setAlignmentSetting(nameTextAlignmentSetting);

                        if( nameTextAlignmentSize != 0)
                            TextViewPreview4.setTextSize(nameTextAlignmentSize);

                        if( nameStroke > 0)
                            TextViewPreview4.setStroke(nameStroke);
                        if( nameStrokeColor != -10)
                            TextViewPreview4.setStrokeColor(nameStrokeColor);
                        break;
                    // Not reached while NameSealNum is at most 4; larger counts loop past index 3
                    // without touching any view.
                    default:
                        break;
                }
            }
            // second line
            if (nameText2Line != null) {
                // The second line is restored independently of the first, only when its stored
                // text is non-null. All four slots use -1 as "not set" for color and alignment, 0
                // for size and -10 for stroke color. Nothing here touches the background or the
                // one-point image.
                switch (i) {
                    case 0:
                        TextViewPreview1Line2.setText(nameText2Line);
                        if (nameTypeface2Line != null) {
                            TextViewPreview1Line2.setTypeface(nameTypeface2Line);
                        }
                        if (nameTextColor2Line != -1) {
                            TextViewPreview1Line2.setTextColor(nameTextColor2Line);
                        }
                        if (nameTextAlignmentSetting2Line != -1) {
                            TextViewPreview1Line2.setAlignmentSetting(nameTextAlignmentSetting2Line);
                        }
                        if( nameTextAlignmentSize2Line != 0)
                            TextViewPreview1Line2.setTextSize(nameTextAlignmentSize2Line);

                        if( nameStroke2Line > 0)
                            TextViewPreview1Line2.setStroke(nameStroke2Line);
                        if( nameStrokeColor2Line != -10)
                            TextViewPreview1Line2.setStrokeColor(nameStrokeColor2Line);
                        break;
                    // Same second-line steps as slot 0, on TextViewPreview2Line2.
                    case 1:
                        TextViewPreview2Line2.setText(nameText2Line);
                        if (nameTypeface2Line != null) {
                            TextViewPreview2Line2.setTypeface(nameTypeface2Line);
                        }
                        if (nameTextColor2Line != -1) {
                            TextViewPreview2Line2.setTextColor(nameTextColor2Line);
                        }
                        if (nameTextAlignmentSetting2Line != -1) {
                            TextViewPreview2Line2.setAlignmentSetting(nameTextAlignmentSetting2Line);
                        }
                        if( nameTextAlignmentSize2Line != 0)
                            TextViewPreview2Line2.setTextSize(nameTextAlignmentSize2Line);

                        if( nameStroke2Line > 0)
                            TextViewPreview2Line2.setStroke(nameStroke2Line);
                        if( nameStrokeColor2Line != -10)
                            TextViewPreview2Line2.setStrokeColor(nameStrokeColor2Line);

                        break;
                    // Same second-line steps on TextViewPreview3Line2.
                    case 2:
                        TextViewPreview3Line2.setText(nameText2Line);
                        if (nameTypeface2Line != null) {
                            TextViewPreview3Line2.setTypeface(nameTypeface2Line);
                        }
                        if (nameTextColor2Line != -1) {
                            TextViewPreview3Line2.setTextColor(nameTextColor2Line);
                        }
                        if (nameTextAlignmentSetting2Line != -1) {
                            TextViewPreview3Line2.setAlignmentSetting(nameTextAlignmentSetting2Line);
                        }
                        if( nameTextAlignmentSize2Line != 0)
                            TextViewPreview3Line2.setTextSize(nameTextAlignmentSize2Line);

                        if( nameStroke2Line > 0)
                            TextViewPreview3Line2.setStroke(nameStroke2Line);
                        if( nameStrokeColor2Line != -10)
                            TextViewPreview3Line2.setStrokeColor(nameStrokeColor2Line);

                        break;
                    // Same second-line steps on TextViewPreview4Line2.
                    case 3:
                        TextViewPreview4Line2.setText(nameText2Line);
                        if (nameTypeface2Line != null) {
                            TextViewPreview4Line2.setTypeface(nameTypeface2Line);
                        }
                        if (nameTextColor2Line != -1) {
                            TextViewPreview4Line2.setTextColor(nameTextColor2Line);
                        }
                        if (nameTextAlignmentSetting2Line != -1) {
                            TextViewPreview4Line2.setAlignmentSetting(nameTextAlignmentSetting2Line);
                        }
                        if( nameTextAlignmentSize2Line != 0)
                            TextViewPreview4Line2.setTextSize(nameTextAlignmentSize2Line);

                        if( nameStroke2Line > 0)
                            TextViewPreview4Line2.setStroke(nameStroke2Line);
                        if( nameStrokeColor2Line != -10)
                            TextViewPreview4Line2.setStrokeColor(nameStrokeColor2Line);

                        break;
                    default:
                        break;
                }
            }
        }

        // Final one-point visibility by label. Labels without one-point images get all four images
        // GONE. Each "ワンポイントあり" label makes all four VISIBLE and clears their backgrounds when
        // mOnePointDisplayFlag is true. A label matching none leaves the layout's visibility
        // unchanged.
        ImageView  iv1 = (ImageView) findViewById(R.id.iv_one_point_1);
        ImageView  iv2 = (ImageView) findViewById(R.id.iv_one_point_2);
        ImageView  iv3 = (ImageView) findViewById(R.id.iv_one_point_3);
        ImageView  iv4 = (ImageView) findViewById(R.id.iv_one_point_4);

        if(NameSealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
            // All four are made visible even when NameSealNum hides some rows; the hidden rows
            // keep them off screen anyway.
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            // Only the backgrounds are removed here; the bitmaps themselves were set in the
            // restore loop.
            if(mOnePointDisplayFlag == true){
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true){
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true) {
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
            // The "2列" label also shows all four images, although only two second-line frames were
            // made visible in the layout branch.
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true) {
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true) {
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true) {
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }else
        if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true) {
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            if(mOnePointDisplayFlag == true) {
                iv1.setBackground(null);
                iv2.setBackground(null);
                iv3.setBackground(null);
                iv4.setBackground(null);
            }
        }else
        if(NameSealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
            // This two-line label has no one-point images, so all four are hidden.
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }

    }


    /**
     * Re-applies stored text sizes for all four slots each time the screen resumes, including
     * right after an editor returns. onActivityResult sets text, colors and strokes but no text
     * size, so stored sizes reach the previews only here and in the onCreate loop.
     */
    protected void onResume() {

        super.onResume();

        // Reads indices 0 to 3 regardless of NameSealNum, so hidden rows are updated too; a stored
        // size of 0 leaves a view's current size.
        int      nameTextAlignmentSize  = mMyApp.getNameTextAlignmentSize(0);
        int      nameTextAlignmentSize2Line = mMyApp.getNameTextAlignmentSizeLine2(0);
        int      nameTextAlignmentSize_2  = mMyApp.getNameTextAlignmentSize(1);
        int      nameTextAlignmentSize2Line_2 = mMyApp.getNameTextAlignmentSizeLine2(1);
        int      nameTextAlignmentSize_3  = mMyApp.getNameTextAlignmentSize(2);
        int      nameTextAlignmentSize2Line_3 = mMyApp.getNameTextAlignmentSizeLine2(2);
        int      nameTextAlignmentSize_4  = mMyApp.getNameTextAlignmentSize(3);
        int      nameTextAlignmentSize2Line_4 = mMyApp.getNameTextAlignmentSizeLine2(3);

        // As in the restore loop in onCreate, each second line here takes its own stored size.
        if( nameTextAlignmentSize != 0)
            TextViewPreview1.setTextSize(nameTextAlignmentSize);
        if( nameTextAlignmentSize2Line != 0)
            TextViewPreview1Line2.setTextSize(nameTextAlignmentSize2Line);
        if( nameTextAlignmentSize_2 != 0)
            TextViewPreview2.setTextSize(nameTextAlignmentSize_2);
        if( nameTextAlignmentSize2Line_2 != 0)
            TextViewPreview2Line2.setTextSize(nameTextAlignmentSize2Line_2);
        if( nameTextAlignmentSize_3 != 0)
            TextViewPreview3.setTextSize(nameTextAlignmentSize_3);
        if( nameTextAlignmentSize2Line_3 != 0)
            TextViewPreview3Line2.setTextSize(nameTextAlignmentSize2Line_3);
        if( nameTextAlignmentSize_4 != 0)
            TextViewPreview4.setTextSize(nameTextAlignmentSize_4);
        if( nameTextAlignmentSize2Line_4 != 0)
            TextViewPreview4Line2.setTextSize(nameTextAlignmentSize2Line_4);

        // Repeats the cutout mode and bar visibility from onCreate on every resume.
        Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    
    /**
     * Only RESULT_OK results are handled, and data is read without a null check, so an editor must
     * return an Intent whenever it reports RESULT_OK. The request code fixes the slot whose
     * MyApplication entry and previews are updated. Bitmaps and typefaces are then read back from
     * MyApplication at NAME_SEAL_POS.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (resultCode == RESULT_OK) {
            LinearLayout llbt_save = (LinearLayout)findViewById(R.id.llbt_save);

            // The save state follows the latest result, so an editor can also disable saving; the
            // default when the extra is absent is false.
            mSaveButtonValidFlag = data.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);
            if ( mSaveButtonValidFlag == true ) {
                llbt_save.setEnabled(true);
                llbt_save.setBackgroundResource(R.drawable.shape_corner_white_bg);
            }
            else {
                llbt_save.setEnabled(false);
                llbt_save.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
            }

    		// Slot 1 result: store text, colors, alignment and strokes at index 0, then redraw the
    		// slot 1 previews from those values and from MyApplication.
    		if (requestCode == REQUESTCODE_EDIT_SEAL_1) {
                NameText = data.getStringExtra("NAME_TEXT");
                NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", Color.WHITE);
                TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);

                // The label is replaced by the editor's value and used for the background crop
                // below, for later editor calls and for the save target.
                NameSealSize = data.getStringExtra("name_seal_size");

                // The result is stored before the previews change, so onResume and a later
                // onCreate restore the same values.
                mMyApp.setNameText(NameText,0);
                mMyApp.setNameBackgroundColor(BackgroundColor,0);
                mMyApp.setNameTextColor(TextColor,0);
                mMyApp.setNameTextLine2(NameTextLine2,0);
                mMyApp.setNameTextColorLine2(TextColorLine2,0);
                mMyApp.setNameAlignmentSetting(mYose,0);
                mMyApp.setNameAlignmentSettingLine2(mYoseLine2,0);

                // Stroke defaults differ from the color defaults above: size 0 and Color.WHITE for
                // both lines.
                mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", Color.WHITE);

                mMyApp.setNameStrokeSize(mStroke,0);
                mMyApp.setNameStrokeSizeLine2(mStrokeLine2,0);
                mMyApp.setNameStrokeColor(StrokeColor,0);
                mMyApp.setNameStrokeColorLine2(StrokeColorLine2,0);

                mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                TextViewPreview1.setAlignmentSetting(mYose);
                TextViewPreview1.setText(NameText);
                TextViewPreview1Line2.setAlignmentSetting(mYoseLine2);
                TextViewPreview1Line2.setText(NameTextLine2);

                // Bitmaps and typefaces are not part of the result Intent; they are fetched from
                // MyApplication at mNameSealPos and passed to the views as they are, including
                // null.
                mOnePointBmp = mMyApp.getOnePointBitmap(mNameSealPos);
                ImageView onePointBitmap1 = (ImageView) findViewById(R.id.iv_one_point_1);
                onePointBitmap1.setImageBitmap(mOnePointBmp);

                mBackgroundBmp = mMyApp.getNameBackgroundBitmap(mNameSealPos);

                // Unlike the restore loop, the background color is applied whenever no bitmap is
                // stored, with no -1 check.
                if (mBackgroundBmp != null) {
                    mBackgroundBmp = resizeBitmapBackgroundBySize(mBackgroundBmp, NameSealSize);

                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background);
                    background.setBackground(new BitmapDrawable(mBackgroundBmp));
                }
                else {
                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background);
                    background.setBackgroundColor(BackgroundColor);
                }

                // Colors and typefaces are applied unconditionally here, while the restore loop
                // skips null typefaces and its "not set" color values.
                TextViewPreview1.setTextColor(TextColor);
                Typeface Face = mMyApp.getNameTypeface(mNameSealPos);
                TextViewPreview1.setTypeface(Face);
                TextViewPreview1Line2.setTextColor(TextColorLine2);
                Typeface FaceLine2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                TextViewPreview1Line2.setTypeface(FaceLine2);

                // The flag is replaced by this result's value, and only iv_one_point_1 loses its
                // background when it is true.
                mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
                if ( mOnePointDisplayFlag == true ) {
                    ImageView photo_preview = (ImageView) findViewById(R.id.iv_one_point_1);
                    photo_preview.setBackground(null);
                }

                // Strokes are set even when the size is 0, whereas the restore loop applies only
                // positive sizes.
                TextViewPreview1.setStroke(mStroke);
                TextViewPreview1Line2.setStroke(mStrokeLine2);
                TextViewPreview1.setStrokeColor(StrokeColor);
                TextViewPreview1Line2.setStrokeColor(StrokeColorLine2);


            } else if (requestCode == REQUESTCODE_EDIT_SEAL_2) {
                // Slot 2 result, stored at index 1. The second-line text and color are read after
                // the stroke values, and NAME_ALIGNMENT is read a second time into mYose with the
                // same key, which leaves its value unchanged.
                NameText = data.getStringExtra("NAME_TEXT");
                BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", Color.WHITE);
                TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);

                NameSealSize = data.getStringExtra("name_seal_size");

                mMyApp.setNameText(NameText,1);
                mMyApp.setNameBackgroundColor(BackgroundColor,1);
                mMyApp.setNameTextColor(TextColor,1);
                mMyApp.setNameAlignmentSetting(mYose,1);
                mMyApp.setNameAlignmentSettingLine2(mYoseLine2,1);

                mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", Color.WHITE);

                mMyApp.setNameStrokeSize(mStroke,1);
                mMyApp.setNameStrokeSizeLine2(mStrokeLine2,1);
                mMyApp.setNameStrokeColor(StrokeColor,1);
                mMyApp.setNameStrokeColorLine2(StrokeColorLine2,1);

                NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mMyApp.setNameTextLine2(NameTextLine2,1);
                mMyApp.setNameTextColorLine2(TextColorLine2,1);

                mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                // The first line gets mYose and the second line gets mYoseLine2 further down; both
                // were stored at index 1 above.
                TextViewPreview2.setAlignmentSetting(mYose);
                TextViewPreview2.setText(NameText);

                mOnePointBmp2 = mMyApp.getOnePointBitmap(mNameSealPos);
                ImageView onePointBitmap2 = (ImageView) findViewById(R.id.iv_one_point_2);
                onePointBitmap2.setImageBitmap(mOnePointBmp2);

                // Cropped with the label just returned by the editor, then shown in
                // edit_name_background_2; without a bitmap, the returned color is used instead.
                mBackgroundBmp2 = mMyApp.getNameBackgroundBitmap(mNameSealPos);

                if (mBackgroundBmp2 != null) {
                    mBackgroundBmp2 = resizeBitmapBackgroundBySize(mBackgroundBmp2, NameSealSize);

                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_2);
                    background.setBackground(new BitmapDrawable(mBackgroundBmp2));
                } else {
                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_2);
                    background.setBackgroundColor(BackgroundColor);
                }

                TextViewPreview2.setTextColor(TextColor);
                Typeface Face = mMyApp.getNameTypeface(mNameSealPos);
                TextViewPreview2.setTypeface(Face);

                TextViewPreview2Line2.setAlignmentSetting(mYoseLine2);
                TextViewPreview2Line2.setText(NameTextLine2);
                TextViewPreview2Line2.setTextColor(TextColorLine2);
                Typeface FaceLine2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                TextViewPreview2Line2.setTypeface(FaceLine2);

                mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
                if ( mOnePointDisplayFlag == true ) {
                    ImageView photo_preview = (ImageView) findViewById(R.id.iv_one_point_2);
                    photo_preview.setBackground(null);
                }

                TextViewPreview2.setStroke(mStroke);
                TextViewPreview2Line2.setStroke(mStrokeLine2);
                TextViewPreview2.setStrokeColor(StrokeColor);
                TextViewPreview2Line2.setStrokeColor(StrokeColorLine2);

            } else if (requestCode == REQUESTCODE_EDIT_SEAL_3) {
                // Slot 3 result, stored at index 2, in the same order as slot 2, including the
                // repeated NAME_ALIGNMENT read.
                NameText = data.getStringExtra("NAME_TEXT");
                BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", Color.WHITE);
                TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);

                NameSealSize = data.getStringExtra("name_seal_size");

                mMyApp.setNameText(NameText,2);
                mMyApp.setNameBackgroundColor(BackgroundColor,2);
                mMyApp.setNameTextColor(TextColor,2);
                mMyApp.setNameAlignmentSetting(mYose,2);
                mMyApp.setNameAlignmentSettingLine2(mYoseLine2,2);

                mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", Color.WHITE);

                mMyApp.setNameStrokeSize(mStroke,2);
                mMyApp.setNameStrokeSizeLine2(mStrokeLine2,2);
                mMyApp.setNameStrokeColor(StrokeColor,2);
                mMyApp.setNameStrokeColorLine2(StrokeColorLine2,2);

                NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mMyApp.setNameTextLine2(NameTextLine2,2);
                mMyApp.setNameTextColorLine2(TextColorLine2,2);

                mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                TextViewPreview3.setAlignmentSetting(mYose);
                TextViewPreview3.setText(NameText);

                mOnePointBmp3 = mMyApp.getOnePointBitmap(mNameSealPos);
                ImageView onePointBitmap3 = (ImageView) findViewById(R.id.iv_one_point_3);
                onePointBitmap3.setImageBitmap(mOnePointBmp3);

                // Background for edit_name_background_3 follows the same bitmap-or-color choice as
                // the other slots.
                mBackgroundBmp3 = mMyApp.getNameBackgroundBitmap(mNameSealPos);

                if (mBackgroundBmp3 != null) {
                    mBackgroundBmp3 = resizeBitmapBackgroundBySize(mBackgroundBmp3, NameSealSize);

                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_3);
                    background.setBackground(new BitmapDrawable(mBackgroundBmp3));
                } else {
                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_3);
                    background.setBackgroundColor(BackgroundColor);
                }

                TextViewPreview3.setTextColor(TextColor);
                Typeface Face = mMyApp.getNameTypeface(mNameSealPos);
                TextViewPreview3.setTypeface(Face);

                TextViewPreview3Line2.setAlignmentSetting(mYoseLine2);
                TextViewPreview3Line2.setText(NameTextLine2);
                TextViewPreview3Line2.setTextColor(TextColorLine2);
                Typeface FaceLine2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                TextViewPreview3Line2.setTypeface(FaceLine2);

                mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
                if ( mOnePointDisplayFlag == true ) {
                    ImageView photo_preview = (ImageView) findViewById(R.id.iv_one_point_3);
                    photo_preview.setBackground(null);
                }

                TextViewPreview3.setStroke(mStroke);
                TextViewPreview3Line2.setStroke(mStrokeLine2);
                TextViewPreview3.setStrokeColor(StrokeColor);
                TextViewPreview3Line2.setStrokeColor(StrokeColorLine2);

            } else if (requestCode == REQUESTCODE_EDIT_SEAL_4) {
                // Slot 4 result, stored at index 3, in the same order as slots 2 and 3.
                NameText = data.getStringExtra("NAME_TEXT");
                BackgroundColor = data.getIntExtra("NAME_SEAL_BACKGROUND_COLOR", Color.WHITE);
                TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mYoseLine2 = data.getIntExtra("NAME_ALIGNMENT_LINE2", 0);

                NameSealSize = data.getStringExtra("name_seal_size");

                mMyApp.setNameText(NameText,3);
                mMyApp.setNameBackgroundColor(BackgroundColor,3);
                mMyApp.setNameTextColor(TextColor,3);
                mMyApp.setNameAlignmentSetting(mYose,3);
                mMyApp.setNameAlignmentSettingLine2(mYoseLine2,3);

                mStroke = data.getIntExtra("NAME_STROKE_SIZE", 0);
                mStrokeLine2 = data.getIntExtra("NAME_STROKE_SIZE_LINE2", 0);
                StrokeColor = data.getIntExtra("NAME_STROKE_COLOR", Color.WHITE);
                StrokeColorLine2 = data.getIntExtra("NAME_STROKE_COLOR_LINE2", Color.WHITE);

                mMyApp.setNameStrokeSize(mStroke,3);
                mMyApp.setNameStrokeSizeLine2(mStrokeLine2,3);
                mMyApp.setNameStrokeColor(StrokeColor,3);
                mMyApp.setNameStrokeColorLine2(StrokeColorLine2,3);


                NameTextLine2 = data.getStringExtra("NAME_TEXT_LINE2");
                TextColorLine2 = data.getIntExtra("NAME_SEAL_TEXT_COLOR_LINE2", Color.BLACK);
                mYose = data.getIntExtra("NAME_ALIGNMENT", 0);
                mMyApp.setNameTextLine2(NameTextLine2,3);
                mMyApp.setNameTextColorLine2(TextColorLine2,3);

                mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

                TextViewPreview4.setAlignmentSetting(mYose);
                TextViewPreview4.setText(NameText);

                // The one-point bitmap goes to iv_one_point_4 even when the label hides that view.
                mOnePointBmp4 = mMyApp.getOnePointBitmap(mNameSealPos);
                ImageView onePointBitmap4 = (ImageView) findViewById(R.id.iv_one_point_4);
                onePointBitmap4.setImageBitmap(mOnePointBmp4);

                mBackgroundBmp4 = mMyApp.getNameBackgroundBitmap(mNameSealPos);

                if (mBackgroundBmp4 != null) {
                    mBackgroundBmp4 = resizeBitmapBackgroundBySize(mBackgroundBmp4, NameSealSize);

                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_4);
                    background.setBackground(new BitmapDrawable(mBackgroundBmp4));
                } else {
                    final LinearLayout background = (LinearLayout) findViewById(R.id.edit_name_background_4);
                    background.setBackgroundColor(BackgroundColor);
                }

                TextViewPreview4.setTextColor(TextColor);
                Typeface Face = mMyApp.getNameTypeface(mNameSealPos);
                TextViewPreview4.setTypeface(Face);

                TextViewPreview4Line2.setAlignmentSetting(mYoseLine2);
                TextViewPreview4Line2.setText(NameTextLine2);
                TextViewPreview4Line2.setTextColor(TextColorLine2);
                Typeface FaceLine2 = mMyApp.getNameTypefaceLine2(mNameSealPos);
                TextViewPreview4Line2.setTypeface(FaceLine2);

                mOnePointDisplayFlag = data.getBooleanExtra("NAME_ONEPOINT_DISPLAY_FLAG", false);
                if ( mOnePointDisplayFlag == true ) {
                    ImageView photo_preview = (ImageView) findViewById(R.id.iv_one_point_4);
                    photo_preview.setBackground(null);
                }

                TextViewPreview4.setStroke(mStroke);
                TextViewPreview4Line2.setStroke(mStrokeLine2);
                TextViewPreview4.setStrokeColor(StrokeColor);
                TextViewPreview4Line2.setStrokeColor(StrokeColorLine2);

    		}
    	}
    }

    /**
     * Checks the display cutout once the window is attached, because getRootWindowInsets is only
     * available on an attached view. DisplayCutout is reached through Method.invoke rather than
     * called directly.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

            try {
                // A null insets is only logged. The invoke that follows then has a null target for
                // an instance method, which throws, and the catch block below handles it.
                WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
                if(insets == null) {
                    Log.e(TAG, "windowInsets == null");
                }

                // Returns null when the screen has no cutout; that null is logged, and the getter
                // invokes below then throw into the catch block.
                Object displayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT).invoke(insets);
                if (displayCutout == null) {
                    Log.e(TAG, "displayCutout == null");
                }

                // DisplayCutout is read by reflection
                Class cls = Class.forName(CLASS_DISPLAY_CUTOUT);
                // The four safe insets are read from the cutout, but only the top value decides
                // anything here.
                int SafeInsetTop = (int) cls.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
                int SafeInsetLeft = (int) cls.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
                int SafeInsetRight = (int) cls.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
                int SafeInsetBottom = (int) cls.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

                // A nonzero top inset shows header_padding_layout. With a zero inset, or after any
                // failure, that layout keeps its visibility from the layout file.
                if(SafeInsetTop != 0){
                    LinearLayout llayout = (LinearLayout) findViewById(R.id.header_padding_layout) ;
                    llayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Any exception from the reflective calls ends here with one log line. That
                // includes a missing class or method on platforms without DisplayCutout, and a
                // NullPointerException from a null insets or cutout.
                Log.e(TAG, "Error when getting display cutout size");
            }

    }


    /**
     * Starts the editor for slot i with all setup extras plus NAME_SEAL_POS set to i. The request
     * code encodes the slot, so onActivityResult knows which previews to update.
     */
    private void gotoEditText(int i) {
    	Intent intent = null;
    	
    	if (NameSealTateYoko.equals("横書き")) {
            intent = new Intent(SelectEditNameSealActivity.this, EditNameTextActivity.class);
    	}
    	else {
            intent = new Intent(SelectEditNameSealActivity.this, EditNameTextTateActivity.class);
    	}

        intent.putExtra("name_seal_size", NameSealSize);
        intent.putExtra("name_seal_type", NameSealType);
        intent.putExtra("name_seal_num", NameSealNum);
        intent.putExtra("name_seal_num_max", MaxNameNum);
        
        intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        intent.putExtra("name_seal_line", NameSealLine);

        intent.putExtra("NAME_SEAL_POS", i);
        // Index 1 maps to 1001, 2 to 1002 and 3 to 1003; index 0 and any other value map to 1000,
        // the code for slot 1.
        int REQUESTCODE_EDIT_SEAL = i == 1 ? REQUESTCODE_EDIT_SEAL_2 : i == 2 ? REQUESTCODE_EDIT_SEAL_3 : i == 3 ? REQUESTCODE_EDIT_SEAL_4: REQUESTCODE_EDIT_SEAL_1;
    	// The result comes back through onActivityResult; the slide-left animation is set right
    	// after starting the editor.
    	startActivityForResult(intent, REQUESTCODE_EDIT_SEAL);
        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
    }

    // Scales the bitmap so that its shorter side equals bg_w_h
    private Bitmap resizeBitmapBackground(Bitmap bmp, int bg_w_h) {
        // Worked example: a 1600 x 400 bitmap with bg_w_h 90 is landscape, so ratio = 90 / 400 =
        // 0.225, giving 360 x 90. A 300 x 600 bitmap with 90 uses its width instead: ratio 0.3,
        // giving 90 x 180.
        double ratio;
        // A null bitmap returns null without scaling.
        if(bmp != null){
            if (bmp.getWidth() >= bmp.getHeight()) {
                ratio = (double) bg_w_h / bmp.getHeight();
            } else {
                ratio = (double) bg_w_h / bmp.getWidth();
            }
            // The casts truncate, so the scaled side can fall one pixel short of the exact
            // product; for example, 1366 x 0.3333 gives 455.
            int width = (int) (bmp.getWidth() * ratio);
            int height = (int) (bmp.getHeight() * ratio);
            // createScaledBitmap with filtering returns a new bitmap; the input bitmap is left as
            // it is, and bmp is replaced by the scaled one.
            bmp = Bitmap.createScaledBitmap(bmp, width, height, true);

            return bmp;
        }
        else {
            return null;
        }
    }


    /**
     * Fits the shorter side to a fixed pixel height per label, then takes a box of fixed width and
     * that height from the top-left corner. Labels of the same physical size share one box.
     * Bitmap.createBitmap needs the scaled bitmap to be at least the box width, or it throws
     * IllegalArgumentException. Any label not listed returns null.
     */
    private Bitmap resizeBitmapBackgroundBySize(Bitmap bitmap_t, String SealSize) {

        if(SealSize.equals("横25mm 縦8mm : 36枚 : L版横")){
            // Example: 1600 x 400 scales to 360 x 90, and the box keeps the left 290 x 90 pixels.
            bitmap_t = resizeBitmapBackground(bitmap_t, 90);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 290, 90, null, true);
        }else
        if(SealSize.equals("横40mm 縦14mm : 16枚 : L版横")){
            // Example: 2000 x 500 scales by 157 / 500 = 0.314 to 628 x 157, and the box keeps the
            // left 464 x 157.
            bitmap_t = resizeBitmapBackground(bitmap_t, 157);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 464, 157, null, true);
        }else
        if(SealSize.equals("横40mm 縦10mm : 20枚 : L版横")){
            // Example: 2000 x 500 scales by 0.24 to 480 x 120, and the box keeps the left 464 x
            // 120.
            bitmap_t = resizeBitmapBackground(bitmap_t, 120);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 464, 120, null, true);
        }else
        if(SealSize.equals("横80mm 縦15mm : 7枚 : L版横")){
            // Scaled to a height of 180, then the left 928 pixels are kept, so the source must be
            // at least 928 wide after scaling.
            bitmap_t = resizeBitmapBackground(bitmap_t, 180);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 928, 180, null, true);
        }else
        if(SealSize.equals("横80mm 縦20mm : 5枚 : L版横")){
            // The three 80 x 20 labels, with and without one-point images or "2段", share this 935
            // x 240 box.
            bitmap_t = resizeBitmapBackground(bitmap_t, 240);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 935, 240, null, true);
        }else
        if(SealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 240);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 935, 240, null, true);
        }else
        if(SealSize.equals("横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 240);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 935, 240, null, true);
        }else
        if(SealSize.equals("横80mm 縦27mm : 4枚 : L版横")){
            // The three 80 x 27 labels share a 935 x 324 box; a 3000 x 1000 source scales to 972 x
            // 324 before the crop.
            bitmap_t = resizeBitmapBackground(bitmap_t, 324);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 935, 324, null, true);
        }else
        if(SealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 324);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 935, 324, null, true);
        }else
        if(SealSize.equals("横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 324);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 935, 324, null, true);
        }else
        if(SealSize.equals("横115mm 縦25mm : 6枚 : 2L版横")){
            // The three 115 x 25 labels share a 1366 x 299 box.
            bitmap_t = resizeBitmapBackground(bitmap_t, 299);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 1366, 299, null, true);
        }else
        if(SealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 299);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 1366, 299, null, true);
        }else
        if(SealSize.equals("横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 299);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 1366, 299, null, true);
        }else
        if(SealSize.equals("横115mm 縦39mm : 4枚 : 2L版横")){
            // The three 115 x 39 labels share a 1366 x 466 box; a 4000 x 1000 source scales by
            // 0.466 to 1864 x 466 first.
            bitmap_t = resizeBitmapBackground(bitmap_t, 466);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 1366, 466, null, true);
        }else
        if(SealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 466);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 1366, 466, null, true);
        }else
        if(SealSize.equals("横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段")){
            bitmap_t = resizeBitmapBackground(bitmap_t, 466);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 1366, 466, null, true);
        }else
        if(SealSize.equals("横40mm 縦20mm : 10枚 : L版縦 : 2段")){
            // The "L版縦 : 2段" label uses a 464 x 240 box.
            bitmap_t = resizeBitmapBackground(bitmap_t, 240);
            bitmap_t = Bitmap.createBitmap(bitmap_t, 0, 0, 464, 240, null, true);
        }else
            bitmap_t = null;

        // Returns null for an unlisted label; callers in onCreate then fall back to the stored
        // color.
        return  bitmap_t;
    	
    }

    /**
     * Must equal the id passed to showDialog by the back button, which is the literal 0.
     */
    private static final int		DIALOG_QUIT_EDIT_SEAL		= 0;
        
    /**
     * Builds the quit confirmation for DIALOG_QUIT_EDIT_SEAL and returns null for any other id. OK
     * repeats the back button's direct navigation, and Cancel's empty listener only lets the
     * standard button dismiss the dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        float fontSize18 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        float fontSize14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        super.onCreateDialog(id);
        switch(id) {
        case DIALOG_QUIT_EDIT_SEAL:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
            builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
            // Same Intent and extras as the back button path, including SEAL_NUM_KIND 0, followed
            // by finish and the slide-right animation.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent;
                    intent = new Intent(SelectEditNameSealActivity.this, SelectNameSealNumActivity.class);

                    intent.putExtra("name_seal_size", NameSealSize);
                    intent.putExtra("name_seal_type", NameSealType);
                    intent.putExtra("name_seal_num", NameSealNum);
                    intent.putExtra("name_seal_num_max", MaxNameNum);
                    intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                    intent.putExtra("SEAL_NUM_KIND", 0);

                    startActivity(intent);

                    finish();

                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // The Activity keeps this Dialog and shows it again on later showDialog(0) calls
            // without rebuilding it.
            return builder.create();
        }
        return null;
    }

    /**
     * Adds nothing beyond the superclass for DIALOG_QUIT_EDIT_SEAL, so the cached dialog is shown
     * unchanged each time.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        
        switch(id) {
        case DIALOG_QUIT_EDIT_SEAL:
            break;
        }
    }   
    

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed(){
    }


}
