/*
 * Shows one editing screen for a seal sheet: it lists up to five editable slots, shows a preview
 * bitmap for each slot and opens an editor for any slot the user taps. onCreate reads the sheet
 * settings from the launching intent into fields, then uses the size string to choose which layout
 * variants and preview views are visible. It fills the first two previews from bitmaps held by the
 * shared application object. Each editor launch carries a per-slot request code. onActivityResult
 * uses that code to pick the preview view to refresh, and it takes the new save-button state from
 * the result. The header back button and the save button both finish this screen and forward the
 * same settings to the next one. A back press while saving is possible first asks for confirmation
 * through a managed dialog. When the window is attached, the top display-cutout inset is read by
 * reflection to decide whether a header padding row is shown.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.InstaxMini2SheetSizeLFrameLayout;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGray2SheetSize2LFrameLayout;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.views.TateTextView;

import java.lang.reflect.Method;

/**
 * Every listener below reads the fields that onCreate fills from the intent, so those fields must
 * be set before any click can arrive. The content view is set early in onCreate, and the fields
 * are read before any listener is attached.
 */
public class SelectEditPhotoGraySealActivity extends AppCompatActivity {

    /**
     * There is one request code per slot, 1000 through 1004. gotoEditText maps slot index 0 to 4
     * onto these codes, and onActivityResult maps each code back to that slot's preview view.
     */
    private static final int REQUESTCODE_EDIT_SEAL_1 = 1000;
    private static final int REQUESTCODE_EDIT_SEAL_2 = 1001;
    private static final int REQUESTCODE_EDIT_SEAL_3 = 1002;
    private static final int REQUESTCODE_EDIT_SEAL_4 = 1003;
    private static final int REQUESTCODE_EDIT_SEAL_5 = 1004;

    private int BackgroundColor;
    private int StrokeColor;
    private int StrokeColorLine2;
    private int TextColor;
    private int TextColorLine2;
    private String NameText;
    private String NameTextLine2;
    private int mStroke, mYose;
    private int mStrokeLine2, mYoseLine2;
    private TateTextView TextViewPreview1, TextViewPreview1Line2;
    private TateTextView TextViewPreview2, TextViewPreview2Line2;
    private TateTextView TextViewPreview3, TextViewPreview3Line2;
    private TateTextView TextViewPreview4, TextViewPreview4Line2;
    private ImageView ImageViewOnePoint1, ImageViewOnePoint2, ImageViewOnePoint3, ImageViewOnePoint4;
    private LinearLayout LLBT1, LLBT2, LLBT3, LLBT4, LLBT5;

    private Bitmap mBackgroundBmp;
    private Bitmap mBackgroundBmp2;
    private Bitmap mBackgroundBmp3;
    private Bitmap mBackgroundBmp4;
    private Bitmap mOnePointBmp;
    private Bitmap mOnePointBmp2;
    private Bitmap mOnePointBmp3;
    private Bitmap mOnePointBmp4;
    private boolean mOnePointDisplayFlag;

    /**
     * Holds the bitmap most recently fetched from the application object in onActivityResult. The
     * value is replaced on every successful result and is never reused between results.
     */
    private Bitmap mEditPhotoGrayBmp;
    /**
     * This is the sheet position the editor returned, defaulting to 0. It is only used as the
     * index when fetching the edited bitmap.
     */
    private int mEditPos;

    /**
     * NameSealSize drives almost every branch in this class. The code recognises exactly four
     * values: 作成タイプA, 作成タイプB, 作成タイプC and ミニ. Any other string leaves the title, the containers and
     * the previews untouched.
     */
    private String NameSealSize, NameSealLine;
    private String NameSealType;
    /**
     * EditNum is the number of slot rows shown, from 1 to 5. It is also forwarded unchanged to
     * every screen this activity starts.
     */
    private int EditNum;
    private int MaxNameNum;
    private String NameSealTateYoko;
    /**
     * mSaveButtonValidFlag starts from the intent extra and is overwritten by each RESULT_OK
     * result from the editor. It enables the save button, and it decides whether the header back
     * button asks for confirmation first.
     */
    private boolean mSaveButtonValidFlag;

    /**
     * This is assigned in onCreate and used as the source of the per-slot preview bitmaps.
     */
    private MyApplication mMyApp;

    /**
     * These are the names of public DisplayCutout getters, looked up by reflection in
     * onAttachedToWindow. Despite the FIELD_ prefix, they are passed to getMethod, so each string
     * must match a method name exactly.
     */
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    /**
     * CLASS_DISPLAY_CUTOUT is loaded with Class.forName, and METHOD_GET_DISPLAY_CUTOUT is looked
     * up on WindowInsets. A misspelling would throw inside the try block and only be logged.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This runs before setContentView, so the content is laid out edge to edge from the first
        // layout pass.
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edit_photo_gray_seal);

        // ステータスバー表示、ナビゲーションバー非表示
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Requests layout into the short-edge display cutout area. onResume repeats this step.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // The insets controller shows the status bar and hides the navigation bar. This pairing is
        // applied again in onResume.
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());  // ステータスバー表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());    // ナビゲーションバー非表示

        // The cast requires the application class declared for the app to be MyApplication.
        // Otherwise it throws ClassCastException here.
        mMyApp = (MyApplication) this.getApplication();

        // インテントから設定値取得
        Intent intent = getIntent();
        // Defaults apply when an extra is missing: EditNum 0 hides no slot row in the switch
        // below, MaxNameNum becomes 1, and the save flag becomes false.
        EditNum = intent.getIntExtra("PHOTO_GRAY_EDIT_NUM", 0);
        // name_seal_size must be present. The equals calls below are made on this value, so a
        // missing extra throws NullPointerException during onCreate.
        NameSealSize = intent.getStringExtra("name_seal_size");
        NameSealType = intent.getStringExtra("name_seal_type");
        MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);
        NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
        NameSealLine = intent.getStringExtra("name_seal_line");
        mSaveButtonValidFlag = intent.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);

        // 作成サイズを取得し、タイトル部に表示
        TextView textView = findViewById(R.id.tv_title_adjust);
        // The three photo types share one title string and ミニ uses another. Any other size keeps
        // whatever text the layout already had.
        if (NameSealSize.equals("作成タイプA") ||
                NameSealSize.equals("作成タイプB") || NameSealSize.equals("作成タイプC")) {
            textView.setText(getResources().getString(R.string.button_title_edit_photogray_seal));
        } else if (NameSealSize.equals("ミニ")) {
            textView.setText(getResources().getString(R.string.button_title_edit_cheki_seal));
        }

        // These locals exist only so each branch can set visibility. They stay null if the size
        // matches no branch, and nothing reads them after this method.
        PhotoGray2SheetSize2LFrameLayout layout1 = null, layout1_2 = null, layout1_3 = null, layout1_4 = null, layout1_5 = null;
        PhotoGray2SheetSize2LFrameLayout layout2 = null, layout2_2 = null, layout2_3 = null, layout2_4 = null, layout2_5 = null;
        PhotoGray2SheetSize2LFrameLayout layout3 = null, layout3_2 = null, layout3_3 = null, layout3_4 = null, layout3_5 = null;
        PhotoGray2SheetSize2LFrameLayout layout4 = null, layout4_2 = null, layout4_3 = null, layout4_4 = null, layout4_5 = null;
        PhotoGray2SheetSize2LFrameLayout layout5 = null, layout5_2 = null, layout5_3 = null, layout5_4 = null, layout5_5 = null;
        InstaxMini2SheetSizeLFrameLayout instax_mini_layout1 = null, instax_mini_layout1_2 = null;

        // The layout holds five groups, each with five variants, plus two instax containers. Type
        // A keeps the first variant of each group visible and hides the rest, including both
        // instax containers.
        if (NameSealSize.equals("作成タイプA")) {
            layout1 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container);
            layout1_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_2);
            layout1_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
            layout1_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_4);
            layout1_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_5);

            // In each group exactly one variant is left visible. The _4 and _5 variants are hidden
            // in every branch.
            layout1.setVisibility(View.VISIBLE);
            layout1_2.setVisibility(View.GONE);
            layout1_3.setVisibility(View.GONE);
            layout1_4.setVisibility(View.GONE);
            layout1_5.setVisibility(View.GONE);

            layout2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_1);
            layout2_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_2);
            layout2_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
            layout2_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_4);
            layout2_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_5);

            layout2.setVisibility(View.VISIBLE);
            layout2_2.setVisibility(View.GONE);
            layout2_3.setVisibility(View.GONE);
            layout2_4.setVisibility(View.GONE);
            layout2_5.setVisibility(View.GONE);

            layout3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_1);
            layout3_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_2);
            layout3_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
            layout3_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_4);
            layout3_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_5);

            layout3.setVisibility(View.VISIBLE);
            layout3_2.setVisibility(View.GONE);
            layout3_3.setVisibility(View.GONE);
            layout3_4.setVisibility(View.GONE);
            layout3_5.setVisibility(View.GONE);

            layout4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_1);
            layout4_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_2);
            layout4_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
            layout4_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_4);
            layout4_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_5);

            layout4.setVisibility(View.VISIBLE);
            layout4_2.setVisibility(View.GONE);
            layout4_3.setVisibility(View.GONE);
            layout4_4.setVisibility(View.GONE);
            layout4_5.setVisibility(View.GONE);

            layout5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_1);
            layout5_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_2);
            layout5_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
            layout5_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_4);
            layout5_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_5);

            layout5.setVisibility(View.VISIBLE);
            layout5_2.setVisibility(View.GONE);
            layout5_3.setVisibility(View.GONE);
            layout5_4.setVisibility(View.GONE);
            layout5_5.setVisibility(View.GONE);

            // The two instax containers belong to the ミニ size only, so every photo type hides
            // both.
            instax_mini_layout1 = findViewById(R.id.container_instax_1);
            instax_mini_layout1_2 = findViewById(R.id.container_instax_2);
            instax_mini_layout1.setVisibility(View.GONE);
            instax_mini_layout1_2.setVisibility(View.GONE);
        } else if (NameSealSize.equals("作成タイプB")) {
            layout1 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container);
            layout1_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_2);
            layout1_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
            layout1_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_4);
            layout1_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_5);

            layout1.setVisibility(View.GONE);
            layout1_2.setVisibility(View.VISIBLE);
            layout1_3.setVisibility(View.GONE);
            layout1_4.setVisibility(View.GONE);
            layout1_5.setVisibility(View.GONE);

            layout2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_1);
            layout2_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_2);
            layout2_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
            layout2_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_4);
            layout2_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_5);

            layout2.setVisibility(View.GONE);
            layout2_2.setVisibility(View.VISIBLE);
            layout2_3.setVisibility(View.GONE);
            layout2_4.setVisibility(View.GONE);
            layout2_5.setVisibility(View.GONE);

            layout3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_1);
            layout3_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_2);
            layout3_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
            layout3_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_4);
            layout3_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_5);

            layout3.setVisibility(View.GONE);
            layout3_2.setVisibility(View.VISIBLE);
            layout3_3.setVisibility(View.GONE);
            layout3_4.setVisibility(View.GONE);
            layout3_5.setVisibility(View.GONE);

            layout4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_1);
            layout4_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_2);
            layout4_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
            layout4_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_4);
            layout4_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_5);

            layout4.setVisibility(View.GONE);
            layout4_2.setVisibility(View.VISIBLE);
            layout4_3.setVisibility(View.GONE);
            layout4_4.setVisibility(View.GONE);
            layout4_5.setVisibility(View.GONE);

            layout5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_1);
            layout5_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_2);
            layout5_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
            layout5_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_4);
            layout5_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_5);

            layout5.setVisibility(View.GONE);
            layout5_2.setVisibility(View.VISIBLE);
            layout5_3.setVisibility(View.GONE);
            layout5_4.setVisibility(View.GONE);
            layout5_5.setVisibility(View.GONE);

            instax_mini_layout1 = findViewById(R.id.container_instax_1);
            instax_mini_layout1_2 = findViewById(R.id.container_instax_2);
            instax_mini_layout1.setVisibility(View.GONE);
            instax_mini_layout1_2.setVisibility(View.GONE);
        } else if (NameSealSize.equals("作成タイプC")) {
            layout1 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container);
            layout1_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_2);
            layout1_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
            layout1_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_4);
            layout1_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_5);

            layout1.setVisibility(View.GONE);
            layout1_2.setVisibility(View.GONE);
            layout1_3.setVisibility(View.VISIBLE);
            layout1_4.setVisibility(View.GONE);
            layout1_5.setVisibility(View.GONE);

            layout2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_1);
            layout2_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_2);
            layout2_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
            layout2_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_4);
            layout2_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_5);

            layout2.setVisibility(View.GONE);
            layout2_2.setVisibility(View.GONE);
            layout2_3.setVisibility(View.VISIBLE);
            layout2_4.setVisibility(View.GONE);
            layout2_5.setVisibility(View.GONE);

            layout3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_1);
            layout3_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_2);
            layout3_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
            layout3_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_4);
            layout3_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_5);

            layout3.setVisibility(View.GONE);
            layout3_2.setVisibility(View.GONE);
            layout3_3.setVisibility(View.VISIBLE);
            layout3_4.setVisibility(View.GONE);
            layout3_5.setVisibility(View.GONE);

            layout4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_1);
            layout4_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_2);
            layout4_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
            layout4_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_4);
            layout4_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_5);

            layout4.setVisibility(View.GONE);
            layout4_2.setVisibility(View.GONE);
            layout4_3.setVisibility(View.VISIBLE);
            layout4_4.setVisibility(View.GONE);
            layout4_5.setVisibility(View.GONE);

            layout5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_1);
            layout5_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_2);
            layout5_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
            layout5_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_4);
            layout5_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_5);

            layout5.setVisibility(View.GONE);
            layout5_2.setVisibility(View.GONE);
            layout5_3.setVisibility(View.VISIBLE);
            layout5_4.setVisibility(View.GONE);
            layout5_5.setVisibility(View.GONE);

            instax_mini_layout1 = findViewById(R.id.container_instax_1);
            instax_mini_layout1_2 = findViewById(R.id.container_instax_2);
            instax_mini_layout1.setVisibility(View.GONE);
            instax_mini_layout1_2.setVisibility(View.GONE);
        } else if (NameSealSize.equals("ミニ")) {
            layout1 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container);
            layout1_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_2);
            layout1_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
            layout1_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_4);
            layout1_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container1_5);

            layout1.setVisibility(View.GONE);
            layout1_2.setVisibility(View.GONE);
            layout1_3.setVisibility(View.GONE);
            layout1_4.setVisibility(View.GONE);
            layout1_5.setVisibility(View.GONE);

            layout2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_1);
            layout2_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_2);
            layout2_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
            layout2_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_4);
            layout2_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container2_5);

            layout2.setVisibility(View.GONE);
            layout2_2.setVisibility(View.GONE);
            layout2_3.setVisibility(View.GONE);
            layout2_4.setVisibility(View.GONE);
            layout2_5.setVisibility(View.GONE);

            layout3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_1);
            layout3_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_2);
            layout3_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
            layout3_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_4);
            layout3_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container3_5);

            layout3.setVisibility(View.GONE);
            layout3_2.setVisibility(View.GONE);
            layout3_3.setVisibility(View.GONE);
            layout3_4.setVisibility(View.GONE);
            layout3_5.setVisibility(View.GONE);

            layout4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_1);
            layout4_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_2);
            layout4_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
            layout4_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_4);
            layout4_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container4_5);

            layout4.setVisibility(View.GONE);
            layout4_2.setVisibility(View.GONE);
            layout4_3.setVisibility(View.GONE);
            layout4_4.setVisibility(View.GONE);
            layout4_5.setVisibility(View.GONE);

            layout5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_1);
            layout5_2 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_2);
            layout5_3 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
            layout5_4 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_4);
            layout5_5 = (PhotoGray2SheetSize2LFrameLayout) findViewById(R.id.container5_5);

            layout5.setVisibility(View.GONE);
            layout5_2.setVisibility(View.GONE);
            layout5_3.setVisibility(View.GONE);
            layout5_4.setVisibility(View.GONE);
            layout5_5.setVisibility(View.GONE);

            instax_mini_layout1 = findViewById(R.id.container_instax_1);
            instax_mini_layout1_2 = findViewById(R.id.container_instax_2);
            // Both instax containers become visible, matching the two mini preview views filled in
            // the loop further down.
            instax_mini_layout1.setVisibility(View.VISIBLE);
            instax_mini_layout1_2.setVisibility(View.VISIBLE);
        }

        // 戻るボタンを押したとき、保存可能な状態ならアラートダイアログで確認
        Button bt_end = (Button) this.findViewById(R.id.button_header_back);
        // The header back button is the screen's backward exit, because onBackPressed is
        // overridden to do nothing.
        bt_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If there is nothing savable, the code leaves at once. Otherwise it shows dialog
                // 0, whose OK button builds the same intent.
                if (! mSaveButtonValidFlag) {
                    Intent intent = new Intent(SelectEditPhotoGraySealActivity.this, SelectPhotoGraySealNumActivity.class);
                    intent.putExtra("name_seal_size", NameSealSize);
                    intent.putExtra("name_seal_type", NameSealType);
                    intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                    intent.putExtra("name_seal_num_max", MaxNameNum);
                    intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                    // The previous screen is sent SEAL_NUM_KIND 1 alongside the sheet settings.
                    // This intent does not include name_seal_line.
                    intent.putExtra("SEAL_NUM_KIND", 1);
                    startActivity(intent);
                    // finish is called before overridePendingTransition, and the right-sliding
                    // pair of animations marks this as a backward move.
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_right,
                            R.anim.out_anim_to_right);
                } else {
                    // On the first call the activity's managed-dialog mechanism invokes
                    // onCreateDialog with id 0. Later calls reuse the same Dialog instance.
                    showDialog(0);
                }
            }
        });

        // These are the five slot rows. The switch below hides the rows whose index is above
        // EditNum.
        LLBT1 = (LinearLayout) findViewById(R.id.llbt_1);
        LLBT2 = (LinearLayout) findViewById(R.id.llbt_2);
        LLBT3 = (LinearLayout) findViewById(R.id.llbt_3);
        LLBT4 = (LinearLayout) findViewById(R.id.llbt_4);
        LLBT5 = (LinearLayout) findViewById(R.id.llbt_5);

        // Each case hides rows EditNum+1 through 5, so EditNum 3 hides rows 4 and 5. A value
        // outside 1 to 5, such as the default 0, matches no case and leaves all five rows visible.
        switch (EditNum) {
            case 1:
                LLBT2.setVisibility(View.GONE);
                LLBT3.setVisibility(View.GONE);
                LLBT4.setVisibility(View.GONE);
                LLBT5.setVisibility(View.GONE);
                break;
            case 2:
                LLBT3.setVisibility(View.GONE);
                LLBT4.setVisibility(View.GONE);
                LLBT5.setVisibility(View.GONE);
                break;
            case 3:
                LLBT4.setVisibility(View.GONE);
                LLBT5.setVisibility(View.GONE);
                break;
            case 4:
                LLBT5.setVisibility(View.GONE);
                break;
            case 5:
                break;
        }

        // Each edit button passes its zero-based slot index: button 1 passes 0 and button 5 passes
        // 4. gotoEditText turns that index into the matching request code.
        Button bt = findViewById(R.id.bt_edit_1);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(0);
            }
        });

        bt = findViewById(R.id.bt_edit_2);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(1);
            }
        });

        bt = findViewById(R.id.bt_edit_3);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(2);
            }
        });

        bt = findViewById(R.id.bt_edit_4);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(3);
            }
        });

        bt = findViewById(R.id.bt_edit_5);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditText(4);
            }
        });

        // 保存ボタン
        LinearLayout ll = findViewById(R.id.llbt_save);

        // The save click listener is attached regardless of the flag. Whether it can fire depends
        // on setEnabled below and in onActivityResult.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview screen with the sheet settings, including name_seal_line, then
                // finishes. The left-sliding animations mark this as a forward move.
                Intent intent = new Intent(SelectEditPhotoGraySealActivity.this,
                        PreviewPhotoGraySheet2LActivity.class);
                intent.putExtra("name_seal_size", NameSealSize);
                intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                intent.putExtra("name_seal_type", NameSealType);
                intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                intent.putExtra("name_seal_num_max", MaxNameNum);
                intent.putExtra("name_seal_line", NameSealLine);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_left,
                        R.anim.out_anim_to_left);
            }
        });

        // 保存ボタンの有効無効を設定する
        if (mSaveButtonValidFlag) {
            ll.setEnabled(true);
            ll.setBackgroundResource(R.drawable.shape_corner_white_bg);
        } else {
            ll.setEnabled(false);
            ll.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
        }

        // Only slots 0 and 1 are filled at creation. Each slot takes the application's stored
        // bitmap, or a size-specific default drawable when nothing is stored.
        for (int i=0; i < 2; i++ ) {
            Bitmap bitmap = mMyApp.getEditPhotoGrayBitmap(i);
            // A null stored bitmap is replaced by the default drawable for the size. With an
            // unrecognised size the bitmap stays null, but no view branch below matches either, so
            // nothing is set.
            if (bitmap == null) {
                if (NameSealSize.equals("作成タイプA")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_4cut_default_w46h30);
                } else if (NameSealSize.equals("作成タイプB")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_4cut_default_w44h30);
                } else if (NameSealSize.equals("作成タイプC")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_4cut_default_w42h33);
                } else if (NameSealSize.equals("ミニ")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_instant_default);
                }
            }
            // Slot 0 goes to the first-row view and slot 1 to the second-row view. The view id
            // depends on the size: _1, _2 or _3 suffixes for types A, B and C, and iv_instax_N for
            // ミニ.
            if (i == 0) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_1);
                    imageView.setImageBitmap(bitmap);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_1_2);
                    imageView.setImageBitmap(bitmap);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_1_3);
                    imageView.setImageBitmap(bitmap);
                } else if (NameSealSize.equals("ミニ")) {
                    ImageView imageView = findViewById(R.id.iv_instax_1);
                    imageView.setImageBitmap(bitmap);
                }
            } else if (i == 1) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_2_1);
                    imageView.setImageBitmap(bitmap);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_2_2);
                    imageView.setImageBitmap(bitmap);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_2_3);
                    imageView.setImageBitmap(bitmap);
                } else if (NameSealSize.equals("ミニ")) {
                    ImageView imageView = findViewById(R.id.iv_instax_2);
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // This repeats the cutout mode and bar visibility from onCreate, so the same bar state is
        // applied each time the activity returns to the foreground.
        super.onResume();

        // ステータスバー表示、ナビゲーションバー非表示
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());  // ステータスバー表示
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());    // ナビゲーションバー非表示
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Any other result code leaves the save button and the
        // previews as they were.
        if (resultCode == RESULT_OK) {
            // 保存ボタンの有効無効を設定する
            LinearLayout ll = (LinearLayout)findViewById(R.id.llbt_save);
            // With RESULT_OK the result intent is read directly, so the editor must return a data
            // intent. A missing flag extra counts as false and disables saving.
            mSaveButtonValidFlag = data.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);
            if (mSaveButtonValidFlag) {
                ll.setEnabled(true);
                ll.setBackgroundResource(R.drawable.shape_corner_white_bg);
            } else {
                ll.setEnabled(false);
                ll.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
            }

            // The bitmap index comes from the returned sheet position, but the view to update is
            // chosen by requestCode. For example, editing slot 3 launches with 1002, returns
            // position 2, and the bitmap at index 2 goes into iv_senzya_3_x.
            mEditPos = data.getIntExtra("PHOTO_GRAY_EDIT_SHEET_POS", 0);
            mEditPhotoGrayBmp = mMyApp.getEditPhotoGrayBitmap(mEditPos);

            // Each request code picks one slot row. Inside each branch the size picks the variant
            // view, in the same pattern as the loop in onCreate.
            if (requestCode == REQUESTCODE_EDIT_SEAL_1) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_1);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_1_2);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_1_3);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("ミニ")) {
                    ImageView imageView = findViewById(R.id.iv_instax_1);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                }
            } else if (requestCode == REQUESTCODE_EDIT_SEAL_2) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_2_1);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_2_2);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_2_3);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("ミニ")) {
                    ImageView imageView = findViewById(R.id.iv_instax_2);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                }
            } else if (requestCode == REQUESTCODE_EDIT_SEAL_3) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_3_1);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_3_2);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_3_3);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                }
            } else if (requestCode == REQUESTCODE_EDIT_SEAL_4) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_4_1);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_4_2);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_4_3);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                }
            } else if (requestCode == REQUESTCODE_EDIT_SEAL_5) {
                if (NameSealSize.equals("作成タイプA")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_5_1);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプB")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_5_2);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                } else if (NameSealSize.equals("作成タイプC")) {
                    ImageView imageView = findViewById(R.id.iv_senzya_5_3);
                    imageView.setImageBitmap(mEditPhotoGrayBmp);
                }
            }
        }
    }

    /**
     * Launches the editor for one slot. It passes the full sheet settings, the slot index, and the
     * slot's request code both as an extra and as the activity request code. The result comes back
     * to onActivityResult.
     */
    private void gotoEditText(int pos) {
        Intent intent = new Intent(SelectEditPhotoGraySealActivity.this,
                EditPhotoGraySealDecoActivity.class);

        intent.putExtra("name_seal_size", NameSealSize);
        intent.putExtra("name_seal_type", NameSealType);
        intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
        intent.putExtra("name_seal_num_max", MaxNameNum);
        intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
        intent.putExtra("name_seal_line", NameSealLine);

        intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", pos);

        // The default is slot 1's code. Positions 1 to 4 map to 1001 through 1004, and any other
        // value, including a negative one, uses 1000.
        int requestCode = REQUESTCODE_EDIT_SEAL_1;
        if (pos == 1) {
            requestCode = REQUESTCODE_EDIT_SEAL_2;
        } else if (pos == 2) {
            requestCode = REQUESTCODE_EDIT_SEAL_3;
        } else if (pos == 3) {
            requestCode = REQUESTCODE_EDIT_SEAL_4;
        } else if (pos == 4) {
            requestCode = REQUESTCODE_EDIT_SEAL_5;
        }

        // The editor receives the request code as an extra as well. It can therefore see which
        // slot it serves, in addition to the result routing the system does.
        intent.putExtra("PHOTO_GRAY_REQUEST_CODE", requestCode);

        // Bitmapデータをクリアする
        MyApplication myApp = (MyApplication) this.getApplication();
        // clearEditBitmap is called on the shared application object before the editor starts,
        // each time any slot is opened.
        myApp.clearEditBitmap();

        // startActivityForResult is required here, because a plain startActivity would never
        // deliver the updated bitmap and save flag to onActivityResult.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_anim_to_left,
                R.anim.out_anim_to_left);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog padding is converted from dp to pixels. At density 2.0 the 24 dp horizontal
        // padding becomes 48 px and the 16 dp vertical padding becomes 32 px. The cast truncates
        // fractional pixels.
        int paddingDp = 24;
        float density = getResources().getDisplayMetrics().density;
        int paddingPixel = (int)(paddingDp * density);
        paddingDp = 16;
        int paddingVertical = (int)(paddingDp * density);

        // The value returned by super is ignored. The dialog is built here from scratch.
        super.onCreateDialog(id);
        Dialog dl = null;
        AlertDialog.Builder alertDialogBuilder = null;
        // Only id 0 builds a dialog. Any other id returns null.
        switch (id) {
            case 0:
                alertDialogBuilder = new AlertDialog.Builder(this);
                // A TextView stands in as the custom title, so its white text, colored background,
                // padding and 18 sp size replace the default title styling.
                TextView titleView = new TextView(this);
                titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                titleView.setTextColor(Color.WHITE);
                titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                titleView.setPadding(paddingPixel, paddingVertical, paddingPixel, paddingVertical);
                titleView.setText(this.getResources().getString(R.string.dialog_title_confirm));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                alertDialogBuilder.setCustomTitle(titleView);
                alertDialogBuilder.setMessage(this.getResources().getString(R.string.dialog_message_confirm_delete_data));
                // OK leaves for the seal-number screen with the same extras as the header back
                // button's direct path, discarding the savable state.
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(SelectEditPhotoGraySealActivity.this, SelectPhotoGraySealNumActivity.class);
                        intent.putExtra("name_seal_size", NameSealSize);
                        intent.putExtra("name_seal_type", NameSealType);
                        intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                        intent.putExtra("name_seal_num_max", MaxNameNum);
                        intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
                        intent.putExtra("SEAL_NUM_KIND", 1);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right,
                                R.anim.out_anim_to_right);
                    }
                });
                // The cancel button only lets the dialog close, and the user stays on this screen.
                alertDialogBuilder.setNegativeButton(this.getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        return;
                    }
                });
                dl = alertDialogBuilder.create();
                break;
            default:
                break;
        }
        return dl;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * The body is empty and super is not called, so the system back key or gesture does nothing
     * here. Leaving the screen goes through the header back button or the save button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Root window insets are available once the decor view is attached, which is why the cutout
     * check runs here instead of in onCreate.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // CutoutSafeSizeを取得する
            WindowInsets windowInsets = this.getWindow().getDecorView().getRootWindowInsets();
            // A null value is only logged and execution continues. The invoke below then throws
            // for a null target, and that exception is caught at the end.
            if (windowInsets == null)
                Log.e(TAG, "windowInsets == null");

            // getDisplayCutout is looked up by name through reflection. Where WindowInsets lacks
            // the method, getMethod throws NoSuchMethodException, and the catch block logs it.
            Method getDisplayCutout = WindowInsets.class
                    .getMethod(METHOD_GET_DISPLAY_CUTOUT);
            // The result may be null when the display has no cutout. In that case the getter
            // invokes below throw, so the header padding row is never shown.
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            if (displayCutout == null)
                Log.e(TAG, "displayCutout == null");

            // The class is resolved from its name string. The four getters are then fetched from
            // it, and each must exist or the whole block falls through to the catch.
            Class<?> displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeft = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRight = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottom = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_BOTTOM);

            int sit;
            int sil;
            int sir;
            int sib;

            // Each invoke returns a boxed Integer that is unboxed here. Only the top inset is used
            // to change the layout.
            sit = (Integer) getSafeInsetTop.invoke(displayCutout);
            sil = (Integer) getSafeInsetLeft.invoke(displayCutout);
            sir = (Integer) getSafeInsetRight.invoke(displayCutout);
            sib = (Integer) getSafeInsetBottom.invoke(displayCutout);

            // A nonzero top inset means the cutout intrudes at the top, so the hidden header
            // padding row is made visible. With a zero top inset the layout keeps its own
            // visibility for that row.
            if (sit != 0) {
                // 画面上部にパディング領域を作る
                LinearLayout ll = (LinearLayout) this.findViewById(R.id.header_padding_layout);
                ll.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            // Any reflection or null failure ends up here and is only logged, so the header
            // padding row keeps the visibility set in the layout.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }
}
