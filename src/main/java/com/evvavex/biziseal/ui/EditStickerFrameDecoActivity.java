/*
 * Runs the last sticker-decoration screen. The image passed in through MyApplication becomes the
 * StickerView background. The user adds text stickers through EditTextActivity, image stickers
 * through MaterialDecoListActivity, and can stroke an outline along a mold shape. Results from
 * those screens come back in onActivityResult and become stickers, while managed dialogs picked by
 * integer id handle line width, text edits and saving. Saving flattens the StickerView to a
 * bitmap, hands it to SaveSealSheetTask and shows a spinner until onFinishSaveSealSheet opens
 * CabinetActivity or shows an error. Only the header button leaves the screen, going to a screen
 * chosen from ADJUST_TYPE.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.FreeHandCropView;
import com.evvavex.biziseal.HelloIconEvent;
import com.evvavex.biziseal.MoldList;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.mold.point_cat;
import com.evvavex.biziseal.mold.point_circle;
import com.evvavex.biziseal.mold.point_clorver;
import com.evvavex.biziseal.mold.point_cloud;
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
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.sticker.BitmapStickerIcon;
import com.evvavex.sticker.DeleteIconEvent;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.FlipHorizontallyEvent;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;
import com.evvavex.sticker.TextSticker;
import com.evvavex.sticker.ZoomIconEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implements OnFinishSaveSealSheetListener so SaveSealSheetTask can report the upload result back
 * here. Nearly all state lives in instance fields that onCreate fills from the launching Intent,
 * and the dialog and result callbacks read those fields later.
 */
public class EditStickerFrameDecoActivity extends AppCompatActivity implements SaveSealSheetTask.OnFinishSaveSealSheetListener {
    /**
     * Log tag used by every Log call in this activity, including the display cutout handling at
     * the end.
     */
    private static final String TAG = "EditSealFrameDecoActivity";
    /// パーミッション
    public static final int PERM_RQST_CODE = 110;
    /**
     * Static, so every instance of this activity shares one reference. onCreate assigns it before
     * any listener that uses it can fire.
     */
    static MyApplication app;

    /**
     * Class and method names looked up by reflection in onAttachedToWindow. The FIELD_ constants
     * below hold method names, not field names, and are passed to getMethod.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";

    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Sent as the DownloadFilePath extra when an existing text sticker is reopened for editing in
     * dialog 6. Nothing in this class assigns it after this initialiser.
     */
    private String mDownloadFilePath = "";

    /**
     * Last TextSticker the user double-tapped. Dialog 6 reads it, so it must be set before that
     * dialog is shown.
     */
    private Sticker mEditSticker;
    private TextSticker sticker;
    /**
     * Static holder for the text sticker being edited while EditTextActivity is in front. The edit
     * branch of onActivityResult changes this same object in place and hands it back to
     * stickerView.replace, so dialog 6 must set it before an edit result can arrive.
     */
    static private TextSticker mRequsetChangeTextSticker;

    /**
     * Unlined source image taken from MyApplication. addLine starts from this bitmap on every
     * call, so choosing a new width replaces the previous outline instead of stacking on top of
     * it.
     */
    private Bitmap BmpCroppedImage;

    /**
     * Drawable id of the chosen mold, used to pick the outline point table in onCreate and sent
     * back to EditMoldLineActivity. It stays 0 when mold_use_flag is false and becomes -1 when the
     * flag is true but the extra is missing.
     */
    private int MoldResourceId;
    /**
     * Mask drawable id; this class only forwards it when the back button returns to the mold-line
     * screen.
     */
    private int MoldMaskResourceId;

    private ImageView mIvFrame;
    private MoldList mold_list;
    Bitmap bitmap, bitmap_cross;

    private LinearLayout LLBT_ADD_TEXT,LLBT_ADD_TEXT2;
    private LinearLayout LLBT_ADD_MOLD,LLBT_ADD_MOLD_COLOR;
    private LinearLayout LLBT_ADD_DECO,LLBT_ADD_DECO2;
    private LinearLayout LLBT_SAVE_SHEET;

    private int SetBorderColorAlpha;
    private int SetBorderColorRed;
    private int SetBorderColorGreen;
    private int SetBorderColorBlue;
    private boolean MoldUseFlag;
    /**
     * Kind and EditKind both come from the EDIT_KIND extra, with defaults 0 and 1 when it is
     * absent. Kind goes back to the adjust and operation-select screens, and EditKind goes to the
     * frame and mold-line screens.
     */
    private int Kind;
    private int EditKind;
    /**
     * Picks where the header back button goes: 0, 1 and 2 map to the adjust, frame and mold-line
     * screens. Any other value, including the default -1, goes to the operation-select screen.
     */
    private int AdjustType;
    private int AdjustSealRequestType;

    /**
     * Frame image and mask paths from the previous screen. They are forwarded unchanged only when
     * the back button returns to EditSealFrameActivity, and they hold null if those extras were
     * absent.
     */
    private String FrameFilePath;
    private String FrameMaskFilePath;

    /**
     * Set to true once any width option in dialog 2 has drawn an outline.
     */
    private boolean MoldLineFlag;
    /**
     * Colour string passed to Color.parseColor in addLine. It must stay in a form parseColor
     * accepts, or drawing the outline throws.
     */
    private String StColorCode;
    /**
     * Stroke width in pixels on the 1568-pixel outline bitmap. The 35 set in onCreate equals the
     * thinnest option in dialog 2.
     */
    private float SetBorderWidth;

    /**
     * Request codes that tell onActivityResult whether a result came from the text editor or from
     * the decoration picker.
     */
    private static final int REQUESTCODE_DECO_STRING = 1;
    private static final int REQUESTCODE_DECO_IMAGE = 2;

    /**
     * Name typed in dialog 4. Dialog 5 reuses whatever is stored here, which is null until dialog
     * 4 has been confirmed once.
     */
    private String SealName;

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1003;

    private static final int REQUEST_PERMISSION_CAMERA = 1002;
    private static final int REQUEST_PERMISSION_GALLERY = 1003;

    private Uri cameraUri;
    private String filePath;
    private String CameraFileName;

    /**
     * Outline vertices for the current mold, used by addLine as pixel coordinates on its
     * 1568-square bitmap. The list is static and so shared by all instances. onCreate swaps in a
     * fresh list on each launch, and the list stays empty when the mold id matches no table.
     */
    private static ArrayList<FreeHandCropView.Point> points;

    /**
     * Private preferences file. Both save dialogs read its "p" entry, defaulting to an empty
     * string, and pass it to SaveSealSheetTask.
     */
    private SharedPreferences mAppPrefs;

    /**
     * Holds the background image and every added sticker. Its createBitmap output is the image
     * that gets uploaded.
     */
    private StickerView stickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, so the layout is inflated into a window already set to
        // draw behind the system bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sticker_frame_deco);

        final Window window = getWindow();
        // Lets content extend into a display cutout along the short screen edges.
        // onAttachedToWindow then shows a header padding view when the cutout leaves a non-zero
        // top inset.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // Keeps the status bar visible and hides the navigation bar. onResume repeats the same
        // steps each time the screen returns to the front.
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = getSharedPreferences("BiziSealPrefs", MODE_PRIVATE);

        // Outline defaults are opaque white at width 35, so addLine has a valid colour and width
        // before dialog 2 is ever opened.
        MoldLineFlag = false;
        SetBorderColorAlpha = 255;
        SetBorderColorRed = 255;
        SetBorderColorGreen = 255;
        SetBorderColorBlue = 255;
        SetBorderWidth = 35;
        StColorCode = "#FFFFFFFF";

        stickerView = (StickerView)findViewById(R.id.sticker_view2);
        stickerView.setDeafultCanvasSize(2);

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getResources().getDrawable(com.evvavex.sticker.R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon heartIcon =
                new BitmapStickerIcon(getResources().getDrawable(R.drawable.ic_favorite_white_24dp), 2);
        heartIcon.setIconEvent(new HelloIconEvent());

        stickerView.configDefaultIcons();

        // Reads the launch extras once. All later routing and outline choices depend only on these
        // stored copies.
        Intent intent = getIntent();
        Kind = intent.getIntExtra("EDIT_KIND",0);
        MoldUseFlag = false;
        // Mold ids are read only when the caller set mold_use_flag. Otherwise MoldResourceId keeps
        // its default 0, which no resource id equals, so no outline points are loaded below.
        MoldUseFlag = intent.getBooleanExtra("mold_use_flag", MoldUseFlag);
        if (MoldUseFlag) {
            MoldResourceId = intent.getIntExtra("mold_resource_id", -1);
            MoldMaskResourceId = intent.getIntExtra("mold_mask_res_id", -1);
        }
        FrameFilePath = "";
        FrameMaskFilePath = "";
        // getStringExtra returns null for a missing key, which overwrites the empty-string
        // defaults just assigned.
        FrameFilePath = intent.getStringExtra("FarmeFilePath");
        FrameMaskFilePath = intent.getStringExtra("FrameMaskFilePath");
        EditKind = intent.getIntExtra("EDIT_KIND",1);
        AdjustType = intent.getIntExtra("ADJUST_TYPE",-1);
        AdjustSealRequestType = intent.getIntExtra("ADJUST_SEAL_REQUEST_TYPE",0);

        app = (MyApplication) this.getApplication();

        // Bitmap prepared by an earlier screen and shared through MyApplication. It becomes the
        // StickerView background and is the source for every outline redraw.
        BmpCroppedImage = app.getEditBitmap();
        BitmapDrawable background = new BitmapDrawable(getResources(), BmpCroppedImage);

        stickerView.setBackground(background);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Template text sticker with a transparent backing drawable and black, centred text. The
        // add-text handlers read its typeface.
        sticker = new TextSticker(this);
        sticker.setDrawable(getResources().getDrawable(R.drawable.sticker_transparent_background));
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        // Only the double-tap callback acts; every other callback just logs the event.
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
                // A text sticker opens the text-operation dialog (id 6), and the tapped sticker is
                // remembered first because that dialog reads mEditSticker. Any other sticker type
                // calls set_default on the view instead.
                if (sticker instanceof TextSticker) {
                    mEditSticker = sticker;
                    showDialog(6);
                }
                else {
                    stickerView.set_default();
                }

            }
            @Override
            public void onStickerZoomWithTwoFinger(Sticker sticker) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        LLBT_SAVE_SHEET = (LinearLayout)findViewById(R.id.llbt_save);
        // Saving starts with the name-entry dialog (id 4). The upload begins only after the user
        // confirms a name there.
        LLBT_SAVE_SHEET.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showDialog(4);
            }
        });
        LLBT_ADD_TEXT = (LinearLayout)findViewById(R.id.llbt_add_text);
        // Starts EditTextActivity in add mode with empty text. The shared colour is reset to black
        // first, so a new text sticker defaults to black instead of the colour left by the last
        // edit. The result returns under REQUESTCODE_DECO_STRING.
        LLBT_ADD_TEXT.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditStickerFrameDecoActivity.this, EditTextActivity.class);
                String TmpString = "";
                intent.putExtra("EditText",TmpString);
                intent.putExtra("EditType", "add"); // add, edit
                Typeface typeface = sticker.getTypeface();
                app.setColorCode(Color.BLACK);
                intent.putExtra("DownloadFilePath", TmpString);
                startActivityForResult(intent, REQUESTCODE_DECO_STRING);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });
        LLBT_ADD_TEXT2 = (LinearLayout)findViewById(R.id.llbt_add_text_mold);
        // Same add-text flow as the button above, bound to the button in the mold layout.
        LLBT_ADD_TEXT2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditStickerFrameDecoActivity.this, EditTextActivity.class);
                String TmpString = "";
                intent.putExtra("EditText",TmpString);
                intent.putExtra("EditType", "add"); // add, edit
                Typeface typeface = sticker.getTypeface();
                app.setColorCode(Color.BLACK);
                intent.putExtra("DownloadFilePath", TmpString);
                startActivityForResult(intent, REQUESTCODE_DECO_STRING);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        LLBT_ADD_DECO = (LinearLayout)findViewById(R.id.llbt_add_deco);
        // Opens the decoration picker. The chosen file path comes back under
        // REQUESTCODE_DECO_IMAGE and becomes a DrawableSticker.
        LLBT_ADD_DECO.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditStickerFrameDecoActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        LLBT_ADD_DECO2 = (LinearLayout)findViewById(R.id.llbt_add_deco_mold);
        // Same decoration-picker flow as above, bound to the button in the mold layout.
        LLBT_ADD_DECO2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditStickerFrameDecoActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });


        // Rebuilds the outline point list for this launch. At most one branch below can match, and
        // it copies every point of its table in order, taking x from row 0 of getMoldPoint and y
        // from row 1. For a table of length 3, the list ends up with three points built from
        // columns 0, 1 and 2.
        points = new ArrayList<FreeHandCropView.Point>();

        // Each branch compares against a distinct drawable id, so the order of the branches does
        // not change which table is loaded. With no match, points stays empty and addLine returns
        // the scaled image without a line.
        if (MoldResourceId== R.drawable.mold_egg) {
            for (int i = 0; i < point_egg.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_egg.getMoldPoint(0, i);
                p.y = (float) point_egg.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_heart) {
            for (int i = 0; i < point_heart.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_heart.getMoldPoint(0, i);
                p.y = (float) point_heart.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_rounded_square_100) {
            for (int i = 0; i < point_rounded_square_100.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rounded_square_100.getMoldPoint(0, i);
                p.y = (float) point_rounded_square_100.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_rounded_square_200) {
            for (int i = 0; i < point_rounded_square_200.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rounded_square_200.getMoldPoint(0, i);
                p.y = (float) point_rounded_square_200.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_rounded_square_300) {
            for (int i = 0; i < point_rounded_square_300.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rounded_square_300.getMoldPoint(0, i);
                p.y = (float) point_rounded_square_300.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_star) {
            for (int i = 0; i < point_star.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_star.getMoldPoint(0, i);
                p.y = (float) point_star.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_hexagon) {
            for (int i = 0; i < point_hexagon.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_hexagon.getMoldPoint(0, i);
                p.y = (float) point_hexagon.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_shield1) {
            for (int i = 0; i < point_shield1.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_shield1.getMoldPoint(0, i);
                p.y = (float) point_shield1.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_clorver) {
            for (int i = 0; i < point_clorver.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_clorver.getMoldPoint(0, i);
                p.y = (float) point_clorver.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_drop) {
            for (int i = 0; i < point_drop.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_drop.getMoldPoint(0, i);
                p.y = (float) point_drop.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_mappin) {
            for (int i = 0; i < point_mappin.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_mappin.getMoldPoint(0, i);
                p.y = (float) point_mappin.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_virus) {
            for (int i = 0; i < point_virus.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_virus.getMoldPoint(0, i);
                p.y = (float) point_virus.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_virus2) {
            for (int i = 0; i < point_virus2.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_virus2.getMoldPoint(0, i);
                p.y = (float) point_virus2.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_virus3) {
            for (int i = 0; i < point_virus3.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_virus3.getMoldPoint(0, i);
                p.y = (float) point_virus3.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_cloud) {
            for (int i = 0; i < point_cloud.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_cloud.getMoldPoint(0, i);
                p.y = (float) point_cloud.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_circle) {
            for (int i = 0; i < point_circle.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_circle.getMoldPoint(0, i);
                p.y = (float) point_circle.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_rectangle_rounded_landscape) {
            for (int i = 0; i < point_rectangle_rounded_landscape.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_rounded_landscape.getMoldPoint(0, i);
                p.y = (float) point_rectangle_rounded_landscape.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_rectangle_rounded) {
            for (int i = 0; i < point_rectangle_rounded.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_rounded.getMoldPoint(0, i);
                p.y = (float) point_rectangle_rounded.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_triangle) {
            for (int i = 0; i < point_triangle.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_triangle.getMoldPoint(0, i);
                p.y = (float) point_triangle.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_triangle_right) {
            for (int i = 0; i < point_triangle_right.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_triangle_right.getMoldPoint(0, i);
                p.y = (float) point_triangle_right.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_triangle_down) {
            for (int i = 0; i < point_triangle_down.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_triangle_down.getMoldPoint(0, i);
                p.y = (float) point_triangle_down.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_triangle_left) {
            for (int i = 0; i < point_triangle_left.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_triangle_left.getMoldPoint(0, i);
                p.y = (float) point_triangle_left.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_oblong) {
            for (int i = 0; i < point_oblong.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_oblong.getMoldPoint(0, i);
                p.y = (float) point_oblong.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId==R.drawable.mold_oblong_landscape) {
            for (int i = 0; i < point_oblong_landscape.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_oblong_landscape.getMoldPoint(0, i);
                p.y = (float) point_oblong_landscape.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_trapezoid) {
            for (int i = 0; i < point_trapezoid.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_trapezoid.getMoldPoint(0, i);
                p.y = (float) point_trapezoid.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_pudding) {
            for (int i = 0; i < point_pudding.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_pudding.getMoldPoint(0, i);
                p.y = (float) point_pudding.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_rectangle) {
            for (int i = 0; i < point_rectangle.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle.getMoldPoint(0, i);
                p.y = (float) point_rectangle.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_rectangle_landscape) {
            for (int i = 0; i < point_rectangle_landscape.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_landscape.getMoldPoint(0, i);
                p.y = (float) point_rectangle_landscape.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_plum) {
            for (int i = 0; i < point_plum.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_plum.getMoldPoint(0, i);
                p.y = (float) point_plum.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_plum2) {
            for (int i = 0; i < point_plum2.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_plum2.getMoldPoint(0, i);
                p.y = (float) point_plum2.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_octagon) {
            for (int i = 0; i < point_octagon.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_octagon.getMoldPoint(0, i);
                p.y = (float) point_octagon.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_diamond_landscape) {
            for (int i = 0; i < point_diamond_landscape.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_diamond_landscape.getMoldPoint(0, i);
                p.y = (float) point_diamond_landscape.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_diamond_vertical) {
            for (int i = 0; i < point_diamond_vertical.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_diamond_vertical.getMoldPoint(0, i);
                p.y = (float) point_diamond_vertical.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_diamond) {
            for (int i = 0; i < point_diamond.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_diamond.getMoldPoint(0, i);
                p.y = (float) point_diamond.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_mt_fuji) {
            for (int i = 0; i < point_mt_fuji.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_mt_fuji.getMoldPoint(0, i);
                p.y = (float) point_mt_fuji.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_dollerbag) {
            for (int i = 0; i < point_dollerbag.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_dollerbag.getMoldPoint(0, i);
                p.y = (float) point_dollerbag.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_house) {
            for (int i = 0; i < point_house.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_house.getMoldPoint(0, i);
                p.y = (float) point_house.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_house2) {
            for (int i = 0; i < point_house2.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_house2.getMoldPoint(0, i);
                p.y = (float) point_house2.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_paint) {
            for (int i = 0; i < point_paint.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_paint.getMoldPoint(0, i);
                p.y = (float) point_paint.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_star2) {
            for (int i = 0; i < point_star2.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_star2.getMoldPoint(0, i);
                p.y = (float) point_star2.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_diamond_jewelry) {
            for (int i = 0; i < point_diamond_jewelry.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_diamond_jewelry.getMoldPoint(0, i);
                p.y = (float) point_diamond_jewelry.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_sakura) {
            for (int i = 0; i < point_sakura.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_sakura.getMoldPoint(0, i);
                p.y = (float) point_sakura.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_square) {
            for (int i = 0; i < point_square.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_square.getMoldPoint(0, i);
                p.y = (float) point_square.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_rectangle_3_4_t) {
            for (int i = 0; i < point_rectangle_3_4_t.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_3_4_t.getMoldPoint(0, i);
                p.y = (float) point_rectangle_3_4_t.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_rectangle_3_4_y) {
            for (int i = 0; i < point_rectangle_3_4_y.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_3_4_y.getMoldPoint(0, i);
                p.y = (float) point_rectangle_3_4_y.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_rectangle_5_4_t) {
            for (int i = 0; i < point_rectangle_5_4_t.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_5_4_t.getMoldPoint(0, i);
                p.y = (float) point_rectangle_5_4_t.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_rectangle_5_4_y) {
            for (int i = 0; i < point_rectangle_5_4_y.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_rectangle_5_4_y.getMoldPoint(0, i);
                p.y = (float) point_rectangle_5_4_y.getMoldPoint(1, i);
                points.add(p);
            }
        }
        else if (MoldResourceId== R.drawable.mold_cat) {
            for (int i = 0; i < point_cat.getMoldLength(); i++) {
                FreeHandCropView.Point p = new FreeHandCropView.Point();
                p.x = (float) point_cat.getMoldPoint(0, i);
                p.y = (float) point_cat.getMoldPoint(1, i);
                points.add(p);
            }
        }

        // Mold button opens the line-width dialog (id 2), which strokes the points loaded above
        // onto the background.
        LLBT_ADD_MOLD = (LinearLayout)findViewById(R.id.llbt_add_mold);
        LLBT_ADD_MOLD.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showDialog(2);
            }
        });

        LLBT_ADD_MOLD_COLOR = (LinearLayout)findViewById(R.id.llbt_add_mold_color);
        LLBT_ADD_MOLD_COLOR.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });

        Button header_back = (Button)findViewById(R.id.button_header_back);
        // Rebuilds the extras the chosen earlier screen needs, starts it, finishes this activity,
        // then applies the right-slide transition. overridePendingTransition runs right after
        // finish, so those animations apply to this exit.
        header_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch(AdjustType) {
                    case 0:
                        // Case 0 returns to the picture-adjust screen with the stored request type
                        // and Kind.
                        Intent intent = new Intent(EditStickerFrameDecoActivity.this, EditStickerAdjustPictActivity.class);
                        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE",AdjustSealRequestType);
                        intent.putExtra("EDIT_KIND",Kind);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        break;
                    case 1:
                        // Case 1 returns to the frame screen with the frame and mask paths
                        // unchanged and with EditKind.
                        Intent intent2 = new Intent(EditStickerFrameDecoActivity.this, EditSealFrameActivity.class);
                        intent2.putExtra("FarmeFilePath",FrameFilePath);
                        intent2.putExtra("FrameMaskFilePath",FrameMaskFilePath);
                        intent2.putExtra("EDIT_KIND",EditKind);
                        startActivity(intent2);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        break;
                    case 2:
                        // Case 2 sends both mold ids and EditKind back to the mold-line screen.
                        Intent intent3 = new Intent(EditStickerFrameDecoActivity.this, EditMoldLineActivity.class);
                        intent3.putExtra("mold_res_id",MoldResourceId);
                        intent3.putExtra("mold_mask_res_id",MoldMaskResourceId);
                        intent3.putExtra("EDIT_KIND",EditKind);
                        startActivity(intent3);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        break;
                    default:
                        // Any other AdjustType, including the -1 default, returns to the
                        // operation-select screen with Kind.
                        Intent intent4 = new Intent(EditStickerFrameDecoActivity.this, SelectEditStickerOperationActivity.class);
                        intent4.putExtra("EDIT_KIND",Kind);
                        startActivity(intent4);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        break;
                }
            }
        });
        // ---------------- Back key Lock -----------------
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onResume(){
        super.onResume();

        final Window window = getWindow();
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

    }

    private void loadSticker() {
        ImageView iv_frame = (ImageView) findViewById(R.id.iv_frame);
        app = (MyApplication) getApplication();
        Bitmap bitmap = app.getEditBitmap();
        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);

    }

    /*---------------------
    *   Dialog
    *   ---------------------
    */
    @Override
    protected Dialog onCreateDialog(int dialogId) {
        // Managed dialogs: Activity calls this once per id and caches the result. Each dialog
        // below, including the EditText inside dialog 4, is reused on later showDialog calls with
        // the same id.
        Dialog dialog = super.onCreateDialog(dialogId);

        switch (dialogId) {
            // Id 0 returns whatever the superclass creates.
            case 0:
                return dialog;
            case 1:
                // Id 1 confirms an upload. OK opens CabinetActivity with the same extras a
                // successful save uses, then finishes this screen.
                final AlertDialog.Builder AlertDialogDeleteGuide = new AlertDialog.Builder(this);
                AlertDialogDeleteGuide.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
                AlertDialogDeleteGuide.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
                AlertDialogDeleteGuide.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditStickerFrameDecoActivity.this, CabinetActivity.class);
                        intent.putExtra("CABINET_GET_THUM_KIND","GET_SERVER");
                        intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                    }
                });
                return AlertDialogDeleteGuide.create();

            case 2:
                // Id 2: the first three items set widths 100, 60 and 35 and redraw the outline;
                // the fourth item closes the dialog with no change.
                String[] msgLineWidth =  {"太", "中", "細",getResources().getString(R.string.dialog_select_cancel)};

                final AlertDialog.Builder AlertDialogLineWidth = new AlertDialog.Builder(this);
                AlertDialogLineWidth.setTitle("切抜き線太さ設定");
                AlertDialogLineWidth.setItems(msgLineWidth, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch ( item ) {
                            case 0:
                                // Each option redraws from BmpCroppedImage. Picking 60 after 100
                                // therefore shows a single 60-pixel outline, not both. The new
                                // bitmap replaces the StickerView background, and the stickers
                                // stay in place.
                                SetBorderWidth = 100;
                                Bitmap lineBitmap = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable background = new BitmapDrawable(getResources(), lineBitmap);
                                stickerView.setBackground(background);
                                MoldLineFlag = true;
                                break;
                            case 1:
                                SetBorderWidth = 60;
                                Bitmap lineBitmap2 = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable background2 = new BitmapDrawable(getResources(), lineBitmap2);
                                stickerView.setBackground(background2);
                                MoldLineFlag = true;
                                break;
                            case 2:
                                SetBorderWidth = 35;
                                Bitmap lineBitmap3 = addLine(BmpCroppedImage, StColorCode, SetBorderWidth);
                                BitmapDrawable background3 = new BitmapDrawable(getResources(), lineBitmap3);
                                stickerView.setBackground(background3);
                                MoldLineFlag = true;
                                break;
                            case 3:
                                break;
                        }

                        return;
                    }
                });
                return AlertDialogLineWidth.create();

            case 3:
                // Id 3 is a spinner the user cannot cancel, shown while the upload runs. In this
                // class only onFinishSaveSealSheet dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                return progressDialog;

            case 4:
                // Id 4 collects the sheet name. The dialog is cached, so this EditText is created
                // once and still holds the last typed text the next time the save button is
                // pressed.
                final EditText et_seal_name = new EditText(this);
                et_seal_name.requestFocus();
                et_seal_name.setHint(getResources().getString(R.string.dialog_title_input_sheet_name_hint));

                AlertDialog.Builder AlertNameInputDialog = new AlertDialog.Builder(this);
                AlertNameInputDialog.setTitle(getResources().getString(R.string.dialog_title_input_sheet_name));
                AlertNameInputDialog.setMessage(getResources().getString(R.string.dialog_message_input_sheet_name));
                AlertNameInputDialog.setView(et_seal_name);
                AlertNameInputDialog.setPositiveButton(getResources().getString(R.string.dialog_button_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whatever is typed, including an empty string, becomes SealName and is
                        // sent as is.
                        SealName = et_seal_name.getText().toString();
                        String p = mAppPrefs.getString("p","");
                        Bitmap tmp;
                        // Flattens the background and all stickers into one bitmap at the moment
                        // of confirming. Edits made after this point are not part of the upload.
                        tmp = stickerView.createBitmap();
                        // Runs the task on the shared thread-pool executor with fixed size and
                        // type arguments and an empty final argument. Its result comes back
                        // through onFinishSaveSealSheet on this activity.
                        new SaveSealSheetTask(
                                EditStickerFrameDecoActivity.this,
                                "https://sheets.example/api/sp/save_seal_sheet",
                                p,
                                tmp,
                                "size_square",
                                SealName,
                                "sticker",
                                "")
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        // The spinner appears right after the task starts and stays until the
                        // callback dismisses it.
                        showDialog(3);
                    }
                });
                AlertNameInputDialog.setNegativeButton(getResources().getString(R.string.dialog_button_cancel_jp), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                Dialog d2 = AlertNameInputDialog.create();
                // Keeps the soft keyboard open when the dialog appears, so the name can be typed
                // at once.
                d2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return d2;


            case 5:

                // Id 5 repeats the same upload with the stored SealName, without asking for a
                // name.
                final AlertDialog.Builder AlertDialogSaveSeal= new AlertDialog.Builder(this);
                AlertDialogSaveSeal.setTitle(getResources().getString(R.string.dialog_title_comfirm));
                AlertDialogSaveSeal.setMessage(getResources().getString(R.string.dialog_message_confirm_save_seal_sheet));
                AlertDialogSaveSeal.setPositiveButton(getResources().getString(R.string.dialog_button_save),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String p = mAppPrefs.getString("p","");
                        Bitmap tmp;
                        tmp = stickerView.createBitmap();
                        new SaveSealSheetTask(
                                EditStickerFrameDecoActivity.this,
                                "https://sheets.example/api/sp/save_seal_sheet",
                                p,
                                tmp,
                                "size_square",
                                SealName,
                                "sticker",
                                "")
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        showDialog(3);

                    }
                });
                AlertDialogSaveSeal.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                return AlertDialogSaveSeal.create();


            case 6:
                // Id 6 acts on mEditSticker: the first item reopens the text editor, the second
                // calls set_default, and the third does nothing.
                String[] editTextFunction =  {getResources().getString(R.string.dialog_select_edit_text_operation_edit),
                                                getResources().getString(R.string.dialog_select_edit_text_operation_reset),
                                                getResources().getString(R.string.dialog_select_cancel)};

                final AlertDialog.Builder AlertDialogEditTextFunction = new AlertDialog.Builder(this);
                AlertDialogEditTextFunction.setTitle(R.string.dialog_title_select_edit_text_operation);
                AlertDialogEditTextFunction.setItems(editTextFunction, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0 :    // Edit text.
                                // The tapped sticker is handed to replace and the view redrawn
                                // before the editor opens.
                                stickerView.replace(mEditSticker);

                                stickerView.invalidate();

                                // Kept in the static field so the result handler can update this
                                // exact sticker when EditTextActivity returns.
                                mRequsetChangeTextSticker = (TextSticker) mEditSticker;

                                Intent mEditTextIntent = new Intent(
                                        EditStickerFrameDecoActivity.this,
                                        EditTextActivity.class);
                                mEditTextIntent.putExtra("EditText",
                                        mRequsetChangeTextSticker.getText());
                                mEditTextIntent.putExtra("EditType","edit");
                                Typeface typeface = mRequsetChangeTextSticker.getTypeface();

                                // The typeface goes to MyApplication only when the sticker has
                                // one. A sticker without one leaves whatever typeface the
                                // application already held.
                                if (typeface != null) {
                                    ((MyApplication) getApplication()).setTypeface(typeface);
                                }

                                // Stores the sticker's current colour in MyApplication. The edit
                                // result handler later applies MyApplication's colour back to this
                                // sticker.
                                int myTextColor = mRequsetChangeTextSticker.getTextColor();
                                app.setColorCode(myTextColor);
                                mEditTextIntent.putExtra("DownloadFilePath",
                                        mDownloadFilePath);

                                startActivityForResult(mEditTextIntent,REQUESTCODE_DECO_STRING);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);



                                break;
                            case 1:     // Reset
                                stickerView.set_default();
                                break;

                            case 2:     // Cancel
                                break;
                        }
                    }
                });
                return AlertDialogEditTextFunction.create();

            case 7:
                // Id 7 reports a failed save. OK only closes it, and the user stays on this screen
                // with all stickers intact.
                final AlertDialog.Builder AlertDialogRequestSuccess = new AlertDialog.Builder(this);
                AlertDialogRequestSuccess.setTitle(getResources().getString(R.string.dialog_title_cannot_connect_server));
                AlertDialogRequestSuccess.setMessage(getResources().getString(R.string.dialog_message_cannot_save_server));
                AlertDialogRequestSuccess.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                return AlertDialogRequestSuccess.create();

            // Any other id creates no dialog.
            default:
                return null;
        }
    }

    @Override
    protected void onPrepareDialog(int dialogId, Dialog dialog) {
        super.onPrepareDialog(dialogId, dialog);
    }

    /**
     * Returns a 1568-square copy of sourceBitmap with the mold outline stroked on top in colorCode
     * at borderWidth pixels, using round caps and anti-aliasing. The points are pixel coordinates
     * on the scaled result. A 784-square source is therefore first doubled in size, and the line
     * is then drawn at full coordinates.
     */
    private Bitmap addLine(Bitmap sourceBitmap, String colorCode, float borderWidth){
        Canvas mCanvas;

        mCanvas = new Canvas();
        Bitmap tmp = Bitmap.createBitmap(sourceBitmap,0,0,sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // Output size is fixed whatever the source size. For any source that is not already 1568
        // square this is a new bitmap, so BmpCroppedImage itself is not drawn on.
        Bitmap  bmOverlay = Bitmap.createScaledBitmap(tmp, 1568, 1568, true);

        mCanvas.setBitmap(bmOverlay);

        Paint paint = new Paint();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        paint.setColor(Color.parseColor(colorCode));
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        // Path rules: the first point is a moveTo, each middle point is the control of a quadratic
        // curve ending at the next point, and the last point adds a straight lineTo. Four points
        // P0 to P3 give moveTo P0, quadTo(P1,P2), quadTo(P2,P3), lineTo P3. Two points give moveTo
        // P0, lineTo P1. With no points the path is empty and nothing is drawn.
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < points.size(); i++) {
            FreeHandCropView.Point point = points.get(i);
            if (first) {
                first = false;
                path.moveTo(point.x, point.y);

            } else if (i < points.size() - 1) {
                FreeHandCropView.Point next = points.get(i + 1);
                path.quadTo(point.x, point.y, next.x, next.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }

        mCanvas.drawPath(path, paint);

        return bmOverlay;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores any result other than RESULT_OK, so a cancelled editor or picker leaves the
        // stickers untouched. Text results either update the sticker held in
        // mRequsetChangeTextSticker or create a new TextSticker; image results become a
        // DrawableSticker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_DECO_STRING:    //　文字編集画面からの戻り
                    if(RESULT_OK == resultCode) {
                        String EditType = data.getStringExtra("EditType");
                        // EditType echoes the mode this activity sent. "edit" is compared ignoring
                        // case, and any other value takes the add path.
                        if (EditType.equalsIgnoreCase("edit")) { // 文字修正
                            String mTestString = data.getStringExtra("TestName");
                            String DownloadFilePath = data.getStringExtra("DownloadFilePath");

                            MyApplication application = (MyApplication) getApplication();
                            Typeface typeface = application.getTypeface();
                            String font_name = application.getFontName();

                            // The typeface is applied only when MyApplication holds one. Text,
                            // alignment, size and colour are refreshed on every edit.
                            if (typeface != null) {
                                mRequsetChangeTextSticker.setTypeface(typeface, font_name);

                            }

                            mRequsetChangeTextSticker.setText(mTestString);

                            mRequsetChangeTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            // resizeText runs after setText, so the size is worked out for the new
                            // text.
                            mRequsetChangeTextSticker.resizeText();

                            mRequsetChangeTextSticker.setTextColor(application.getColorCode());

                            // replace receives the same object that was already changed in place,
                            // and then the view redraws.
                            stickerView.replace(mRequsetChangeTextSticker);
                            stickerView.invalidate();
                            return;

                        } else {    // 文字追加
                            // Add path: a non-null font name is applied with the typeface and
                            // passed as the second addSticker argument. A null name passes an
                            // empty string. Empty text adds no sticker on either path.
                            TextSticker Tsticker = new TextSticker(this);

                            MyApplication application = (MyApplication) getApplication();
                            Typeface typeface = application.getTypeface();
                            String font_name = application.getFontName();

                            if (font_name != null) {

                                if (typeface != null) {
                                    Tsticker.setTypeface(typeface, font_name);
                                }

                                String mTestString = data.getStringExtra("TestName");
                                // For empty text nothing is added, and control falls through to
                                // the break below.
                                if (!mTestString.equals("")) {
                                    Tsticker.setText(mTestString);

                                    Tsticker.setTextColor(application.getColorCode());
                                    Tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                    Tsticker.resizeText();
                                    stickerView.addSticker(Tsticker, font_name);
                                    return;
                                }
                            }
                            else {
                                String mTestString = data.getStringExtra("TestName");
                                if (!mTestString.equals("")) {
                                    Tsticker.setText(mTestString);

                                    Tsticker.setTextColor(application.getColorCode());
                                    Tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                    Tsticker.resizeText();
                                    stickerView.addSticker(Tsticker, "");
                                    return;
                                }
                            }
                        }
                    }
                    break;

                case REQUESTCODE_DECO_IMAGE:
                    if(RESULT_OK == resultCode) {

                        // The picker returns the chosen file path. The segment after the
                        // DecoFolder2/ marker becomes the second addSticker argument: for a path
                        // ending in DecoFolder2/star.png, result[1] is star.png. result[1] exists
                        // only when the path contains that marker.
                        String FarmeFilePath = data.getStringExtra("FarmeFilePath");

                        String[] result = FarmeFilePath.split("DecoFolder2/", 0);
                        // BitmapFactory.decodeFile returns null when the file cannot be read or
                        // decoded.
                        Bitmap image = BitmapFactory.decodeFile(FarmeFilePath);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(image);

                        stickerView.addSticker(new DrawableSticker(bitmapDrawable),result[1]);
                    }
                    break;

            }
        }
    }

    @Override
    public void onFinishSaveSealSheet(int resultCode, String resultMessage) {
        // Dismissed before branching, so the spinner does not stay up over the error dialog or
        // during the screen change.
        dismissDialog(3);

        if(200 != resultCode){
            showDialog(7);
        }else{
            Intent intent = new Intent(EditStickerFrameDecoActivity.this,CabinetActivity.class);
            intent.putExtra("CABINET_GET_THUM_KIND","GET_SERVER");
            intent.putExtra("CABINET_GET_RESULT_TYPE", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }

            // getDisplayCutout is found by name at run time. On a platform without it getMethod
            // throws, and the catch block ends the method.
            Method getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }

            // Get safe insets
            Class<?> classDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);
            Method getSafeInsetTop = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Method getSafeInsetLeft = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Method getSafeInsetRight = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Method getSafeInsetBottom = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            // invoke returns a boxed Integer, which the cast unboxes to an int.
            int safeInsetTop = (int) getSafeInsetTop.invoke(displayCutout);
            int safeInsetLeft = (int) getSafeInsetLeft.invoke(displayCutout);
            int safeInsetRight = (int) getSafeInsetRight.invoke(displayCutout);
            int safeInsetBottom = (int) getSafeInsetBottom.invoke(displayCutout);

            // Adjust the padding size of layout when the device is notch (cutout) phone
            if (safeInsetTop != 0) {
                // A non-zero safe top inset means the cutout reaches into the top edge, so the
                // spacer is made visible to push the header below it.
                LinearLayout padding_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                padding_layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e2) {
            Log.e(TAG, "Error when getting display cutout size");
            return;
        }
    }

}
