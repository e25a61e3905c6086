/*
 * Runs the seal-editing screen, where text and decoration stickers are placed on a StickerView
 * over a transparent 1568x1568 background bitmap. onCreate sets up the window and canvas, restores
 * items that MyApplication holds from an earlier pass, and wires the buttons. Text, decoration and
 * photo-text editors are opened with startActivityForResult, and onActivityResult adds their
 * output as stickers. Bitmaps, font names and the item list move between screens through shared
 * MyApplication state rather than intent extras. The "next" flow renders the canvas and hands the
 * items on, while the save dialog posts them through SaveSealTask and reacts in onFinishSaveSeal.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.ReplacementBlackTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.sticker.DrawableSticker;
import com.evvavex.sticker.Sticker;
import com.evvavex.sticker.StickerView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback target for SaveSealTask and ReplacementBlackTask, so both tasks report
 * their results back into this activity's dialogs and sticker view.
 */
public class EditStringSealActivity extends AppCompatActivity implements SaveSealTask.OnFinishSaveSealListener, ReplacementBlackTask.OnFinishReplacementBlackListener {

    /**
     * Reads the display cutout's safe insets by reflection, going from
     * WindowInsets.getDisplayCutout through the DisplayCutout inset getters named by the string
     * constants below. Only the top inset decides anything here.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            View decorView = getWindow().getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) {
                Log.e(TAG, "windowInsets == null");
            }
            // Each reflective step depends on the one before it, so a null insets or cutout object
            // makes the next invoke throw, and control goes straight to the catch block.
            Class windowInsetsClass = WindowInsets.class;
            Method getDisplayCutout = windowInsetsClass.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutout.invoke(windowInsets);
            if (displayCutout == null) {
                Log.e(TAG, "displayCutout == null");
            }
            Class cutoutClass = Class.forName("android.view.DisplayCutout");
            Method getSafeInsetTopMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int top = (int) getSafeInsetTopMethod.invoke(displayCutout);
            Method getSafeInsetLeftMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int left = (int) getSafeInsetLeftMethod.invoke(displayCutout);
            Method getSafeInsetRightMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int right = (int) getSafeInsetRightMethod.invoke(displayCutout);
            Method getSafeInsetBottomMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int bottom = (int) getSafeInsetBottomMethod.invoke(displayCutout);
            // A non-zero top inset means a notch or cutout occupies the top edge, so the extra
            // header padding layout is made visible. A zero top leaves the header padding layout
            // as it was.
            if (top != 0) {
                LinearLayout llparts = (LinearLayout) findViewById(R.id.header_padding_layout);
                llparts.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Reflection failures, such as a missing method or a null receiver, are logged and
            // swallowed, and the header layout's visibility stays unchanged.
            Log.e(TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Called when ReplacementBlackTask finishes. It closes the shared progress dialog and adds the
     * returned bitmap as a new decoration sticker tagged with the current mDecoFileName.
     */
    @Override
    public void OnFinishReplacementBlack(Bitmap bmp) {
        mProgress.dismiss();
        BitmapDrawable bmpDrawable = new BitmapDrawable(bmp);
        stickerView.addStickerSenzya(new DrawableSticker(bmpDrawable), mDecoFileName);
    }

    /**
     * Overriding without calling super stops the system back action from closing the screen. The
     * user leaves through the header back button, which checks for unsaved items first.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Method names looked up by reflection in onAttachedToWindow, so a spelling change here makes
     * that lookup throw NoSuchMethodException.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";

    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    /**
     * Log tag used by every Log call in this activity.
     */
    private static final String TAG = "ContentValues";
    /**
     * Request codes tell onActivityResult which editor returned: horizontal text, vertical text,
     * decoration image, or photo text.
     */
    private static final int REQUESTCODE_DECO_STRING_YOKO = 0;
    private static final int REQUESTCODE_DECO_STRING_TATE = 1;
    private static final int REQUESTCODE_DECO_IMAGE = 2;
    private static final int REQUESTCODE_PHOTO_STRING = 3;

    /**
     * Central editing surface. Every add, remove, render and item-list call in this activity goes
     * through it.
     */
    private StickerView stickerView;
    /**
     * One progress dialog reused by the back and next buttons and by OnFinishReplacementBlack. It
     * cannot be cancelled by the user.
     */
    private ProgressDialog mProgress;
    private String mDecoFileName;
    /**
     * BmpBackgroundCanvas is the transparent bitmap shown behind the stickers and passed to
     * createBitmapBackground when rendering for the next screen or for saving.
     */
    private Bitmap BmpBackgroundPattern, BmpBackgroundCanvas;
    /**
     * BackgroundColor is passed along with the canvas when rendering. It ends up 0 after onCreate
     * and after every clear, even though StColorCode parses to opaque white.
     */
    private int BackgroundColor, BmpBackgroundPatternSize, BmpBackgroundPatternWidth, BmpBackgroundPatternHeight;

    private Sticker mEditSticker;
    /**
     * Transform of the sticker being edited: center x/y, scale and angle in degrees. The
     * double-tap handler captures these before the sticker is removed, and onActivityResult's
     * "edit" branch re-adds the sticker with them. The restore loop in onCreate overwrites them
     * too.
     */
    float mX, mY, mScale, mAngle;
    private int TextColor;
    /**
     * EDIT_KIND from the launching intent. 1 switches the header title and sends "next" to
     * EditUchiwaStickerActivity. Any other value uses EditUchiwaActivity. The value is passed back
     * when returning to the kind selector.
     */
    private int Kind;

    private LinearLayout LLBT_ADD_TEXT, LLBT_ADD_TEXT_TATE, LLBT_ADD_SEAL, LLBT_BK_COLOR, LLBT_SAVE;
    private LinearLayout LLBT_BK_SIZE;

    /**
     * Static, so it is shared by every instance of this activity. It is reassigned in onCreate and
     * again in the save dialog.
     */
    static MyApplication mMyApp;
    private SharedPreferences mAppPrefs;
    private String StColorCodeFrameBorder;

    /**
     * SealRecID is set to an empty string in onCreate and passed unchanged to SaveSealTask, along
     * with SealName from the dialog input and StColorCode.
     */
    private String SealName, SealRecID, StColorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate so the window is laid out edge to edge
        // from the start.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_string_seal);

        // Lets content draw into the cutout on the short edges. onResume repeats this and the bar
        // setup below.
        Window window = getWindow();
        // Let content extend into the display cutout area
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // Status bars are kept visible while the navigation bar is hidden.
        WindowInsetsControllerCompat windowCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowCompat.show(WindowInsetsCompat.Type.statusBars());
        windowCompat.hide(WindowInsetsCompat.Type.navigationBars());

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which selects the non-sticker title and
        // targets.
        Kind = intent.getIntExtra("EDIT_KIND", 0);

        TextView tv_title = (TextView) findViewById(R.id.textView_home_manual);
        if (Kind == 1) {
            tv_title.setText(getResources().getString(R.string.header_title_edit_sticker));
        }

        // Built once here and reused. Because it is not cancellable, each show must be matched by
        // a dismiss on the main thread.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("少しお待ちください...");
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(false);

        MyApplication myapp = (MyApplication) getApplication();
        mMyApp = myapp;

        // Private preferences file. The save dialog reads the personal id from its key "p",
        // defaulting to an empty string.
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        SealRecID = "";

        // Fixed canvas size of 1568x1568 pixels. The clear-background button uses the same
        // dimensions when it has to recreate the bitmap.
        BmpBackgroundPatternSize = 100;
        BmpBackgroundPatternWidth = 1568;
        BmpBackgroundPatternHeight = 1568;
        StColorCode = "#FFFFFFFF";
        BackgroundColor = Color.parseColor(StColorCode);

        // 背景を設定する
        BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
        // CLEAR mode wipes every pixel to fully transparent, so the canvas starts empty rather
        // than white.
        Canvas canvas = new Canvas(BmpBackgroundCanvas);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        // Resets the color just parsed from StColorCode, so rendering starts with color 0, which
        // is transparent.
        BackgroundColor = 0;
        BitmapDrawable wbddrawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);

        // The view starts unlocked, so stickers can be moved, and constrained.
        // setDeafultCanvasSize(15) is applied again before every text add or edit result.
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setBackground(wbddrawable);
        stickerView.setDeafultCanvasSize(15);
        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Every callback only logs, except double tap, which opens the matching text editor for
        // the tapped sticker.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker stickerpos) {
                // A double tap turns a text sticker back into an editing session: save its bitmap
                // and transform, remove it, then launch the editor that matches its text
                // direction.
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");

                mEditSticker = stickerpos;
                String edit_parts_str = null;
                edit_parts_str = mEditSticker.getFontName();
                // Only stickers with a font name, meaning text stickers, are editable. Decoration
                // stickers return null here, so the tap is ignored.
                if (edit_parts_str != null) {
                    mMyApp.clearFontName();
                    Drawable drawable = mEditSticker.getDrawable();
                    // Drawable を Bitmap を使い保存
                    BitmapDrawable bDrawable = (BitmapDrawable) drawable;
                    Bitmap bmp = bDrawable.getBitmap();
                    // Stores the bitmap in the same app-level slot that onActivityResult reads
                    // back when it re-adds the edited sticker.
                    mMyApp.setEditBitmap(bmp);
                    PointF pf = stickerpos.getMappedCenterPoint();
                    float w = stickerpos.getWidth();
                    mX = pf.x;
                    mY = pf.y;
                    // Scale comes from the matrix's first column, sqrt(values[0]^2 + values[3]^2).
                    // For example, values[0]=1.732 and values[3]=1.0 give sqrt(3+1)=2.0, whatever
                    // the rotation.
                    float values[] = new float[9];
                    Matrix matrix = stickerpos.getMatrix();
                    matrix.getValues(values);
                    float Xscale = (float) Math.sqrt(values[0] * values[0] + values[3] * values[3]);
                    mScale = Xscale;
                    // The angle is atan2(values[1], values[0]) in degrees, rounded to a whole
                    // number. For example, values[1]=0.5 and values[0]=0.866 give atan2 of about
                    // 0.5236 rad, which becomes 30 degrees.
                    float angle = (float) Math.round(Math.atan2(values[1], values[0]) * (180 / Math.PI));
                    mAngle = angle;
                    // The sticker is removed before the editor opens. The editor's result re-adds
                    // a new sticker at mX/mY/mScale/mAngle, so this removal keeps the text from
                    // appearing twice.
                    stickerView.remove(mEditSticker);
                    stickerView.invalidate();
                    String edit_str = stickerpos.getFileName();
                    int edit_text_color = stickerpos.getBitmapTextColor();
                    int edit_stroke_size = stickerpos.getTextStroke();
                    int edit_stroke_color = stickerpos.getTextStrokeColor();
                    String edit_shadow_color = stickerpos.getTextShadowColor();
                    // Direction 0 opens the horizontal editor under the YOKO request code. Any
                    // other value opens the vertical one under TATE, and onActivityResult re-adds
                    // with direction 0 or 1 to match.
                    if (mEditSticker.getTextDirection() == 0) {
                        Intent intent = new Intent(EditStringSealActivity.this, EditSenzyaTextYokoActivity.class);
                        // The sticker's file name holds its text and is passed as the editor's
                        // starting text, together with its colors, stroke and shadow.
                        intent.putExtra("EditText", edit_str);
                        intent.putExtra("EditType", "edit");
                        intent.putExtra("font_name", edit_parts_str);
                        String type_sashifuda = "TYPE_2CHAR_YOKO";
                        intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                        intent.putExtra("NAME_SEAL_TEXT_COLOR", edit_text_color);
                        intent.putExtra("NAME_STROKE_SIZE", edit_stroke_size);
                        intent.putExtra("NAME_STROKE_COLOR", edit_stroke_color);
                        intent.putExtra("NAME_SHADOW_COLOR", edit_shadow_color);
                        String StFontFilePath = "";
                        intent.putExtra("DownloadFilePath", StFontFilePath);
                        startActivityForResult(intent, REQUESTCODE_DECO_STRING_YOKO);
                        // The font name is cleared both before and after launching the editor, so
                        // a name left over from earlier is not read back in onActivityResult.
                        mMyApp.clearFontName();
                    } else {
                        Intent intent = new Intent(EditStringSealActivity.this, EditSenzyaTextTateActivity.class);
                        intent.putExtra("EditText", edit_str);
                        intent.putExtra("EditType", "edit");
                        intent.putExtra("font_name", edit_parts_str);
                        String type_sashifuda = "TYPE_2CHAR";
                        intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                        intent.putExtra("NAME_SEAL_TEXT_COLOR", edit_text_color);
                        intent.putExtra("NAME_STROKE_SIZE", edit_stroke_size);
                        intent.putExtra("NAME_STROKE_COLOR", edit_stroke_color);
                        intent.putExtra("NAME_SHADOW_COLOR", edit_shadow_color);
                        String StFontFilePath = "";
                        intent.putExtra("DownloadFilePath", StFontFilePath);
                        startActivityForResult(intent, REQUESTCODE_DECO_STRING_TATE);
                        mMyApp.clearFontName();
                    }
                    // Vertical slide transition, used for editing an existing sticker and for
                    // opening the decoration list.
                    overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                }
            }

            @Override
            public void onStickerZoomWithTwoFinger(@NonNull Sticker stickerpos) {
                Log.d(TAG, "onStickerZoomWithTwoFinger");
            }
        });

        //ハンドラ作成
        final Handler handler_back = new Handler();
        // handler_back is created on the main thread in onCreate, so runnables posted to it from
        // the worker thread update dialogs and start activities on the main thread.
        Button button = (Button) findViewById(R.id.button_header_back);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mProgress.show();
                // The sticker items are gathered on a worker thread while the progress dialog
                // spins. The decision is then posted back to the main thread.
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        final ArrayList<HashMap> sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();
                        handler_back.post(new Runnable() {
                            public void run() {
                                // With any items on the canvas, dialog 5 asks before discarding
                                // them. With none, the screen goes straight back to the kind
                                // selector and carries Kind along.
                                if (sticker_view_all_item_pos_list.size() > 0) {
                                    mProgress.dismiss();
                                    showDialog(5);
                                } else {
                                    mProgress.dismiss();
                                    Intent intent = new Intent(EditStringSealActivity.this, SelectEditSealMaterialKindActivity.class);
                                    intent.putExtra("EDIT_KIND", Kind);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                                }
                            }
                        });
                    }
                });
                t.start();
            }
        });

        // Adds a new horizontal text. EditType "add" with empty text makes the result go through
        // addStickerJustWidth instead of restoring a saved transform.
        LLBT_ADD_TEXT = (LinearLayout) findViewById(R.id.llbt_add_text);
        LLBT_ADD_TEXT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stickerView.setDeafultCanvasSize(15);
                Intent intent = new Intent(EditStringSealActivity.this, EditSenzyaTextYokoActivity.class);
                intent.putExtra("EditText", "");
                intent.putExtra("EditType", "add");
                String type_sashifuda = "TYPE_2CHAR_YOKO";
                intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                // Resets the shared color code to black before each new text, so the editor does
                // not inherit a previous sticker's color.
                int nameTextColor = Color.BLACK;
                mMyApp.setColorCode(nameTextColor);
                String StFontFilePath = "";
                intent.putExtra("DownloadFilePath", StFontFilePath);
                startActivityForResult(intent, REQUESTCODE_DECO_STRING_YOKO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                mMyApp.clearFontName();
            }
        });

        // Same as the horizontal add, but opens the vertical editor under
        // REQUESTCODE_DECO_STRING_TATE with type "TYPE_2CHAR".
        LLBT_ADD_TEXT_TATE = (LinearLayout) findViewById(R.id.llbt_add_text_tate);
        LLBT_ADD_TEXT_TATE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stickerView.setDeafultCanvasSize(15);
                Intent intent = new Intent(EditStringSealActivity.this, EditSenzyaTextTateActivity.class);
                intent.putExtra("EditText", "");
                intent.putExtra("EditType", "add");
                String type_sashifuda = "TYPE_2CHAR";
                intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                int nameTextColor = Color.BLACK;
                mMyApp.setColorCode(nameTextColor);
                String StFontFilePath = "";
                intent.putExtra("DownloadFilePath", StFontFilePath);
                startActivityForResult(intent, REQUESTCODE_DECO_STRING_TATE);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                mMyApp.clearFontName();
            }
        });

        //ハンドラ作成
        final Handler handler_next = new Handler();
        // Renders the background plus stickers into one bitmap and stores it, then stores the item
        // list on the app and moves to the next editor.
        LinearLayout next_llbt = (LinearLayout) findViewById(R.id.llbt_next);
        next_llbt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mProgress.show();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        // Rendering and item collection run on the worker thread. Only the dialog
                        // and navigation steps are posted back through handler_next.
                        Bitmap tempBitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                        mMyApp.setEditBitmap(tempBitmap);
                        final ArrayList<HashMap> sticker_view_all_item_pos_list = stickerView.getAllSenzyaItem();
                        handler_next.post(new Runnable() {
                            public void run() {
                                mProgress.dismiss();
                                // An empty canvas blocks progress with dialog 3. Otherwise the
                                // list is stored before the next activity starts, so it can read
                                // the list on arrival.
                                if (sticker_view_all_item_pos_list.size() > 0) {
                                    mMyApp.setUchiwaAllItemPosList(sticker_view_all_item_pos_list);

                                    Intent intent = null;
                                    // Kind 1 goes to EditUchiwaStickerActivity and everything else
                                    // to EditUchiwaActivity. Both receive EDIT_KIND.
                                    if (Kind == 1) {
                                        intent = new Intent(EditStringSealActivity.this, EditUchiwaStickerActivity.class);
                                    } else {
                                        intent = new Intent(EditStringSealActivity.this, EditUchiwaActivity.class);
                                    }
                                    intent.putExtra("EDIT_KIND", Kind);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                } else {
                                    showDialog(3);
                                }
                            }
                        });
                    }
                });
                t.start();
            }
        });

        // Resets the background to fully transparent with color 0 and pattern size 100, reusing
        // the existing bitmap when it exists.
        final LinearLayout llbt_clear_background = (LinearLayout) findViewById(R.id.llbt_clear_background);
        //Clearボタンの処理
        llbt_clear_background.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View v) {
                if (BmpBackgroundCanvas != null) {
                    Canvas canvas = new Canvas(BmpBackgroundCanvas);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    BackgroundColor = 0;
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                    stickerView.setBackground(drawable);
                    BmpBackgroundPatternSize = 100;
                } else {
                    // If the canvas bitmap is null, it is recreated at 1568x1568 before clearing,
                    // so later rendering never receives a null background.
                    BmpBackgroundCanvas = Bitmap.createBitmap(BmpBackgroundPatternWidth, BmpBackgroundPatternHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(BmpBackgroundCanvas);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    BackgroundColor = 0;
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), BmpBackgroundCanvas);
                    stickerView.setBackground(drawable);
                    BmpBackgroundPatternSize = 100;
                }
            }
        });

        LLBT_BK_COLOR = (LinearLayout) findViewById(R.id.llbt_bk_color);
        LLBT_BK_COLOR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        // set_default returns false when it has nothing to act on, and dialog 2 then shows a
        // caution about selecting a part.
        LinearLayout reset_rotate_btn = (LinearLayout)findViewById(R.id.llbt_reset_rotate);
        reset_rotate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flg = stickerView.set_default();
                if (flg == false) {
                    showDialog(2);
                }
            }
        });

        // Same pattern as reset rotate: a false return from adjust_center shows dialog 2.
        LinearLayout adjust_center_btn = (LinearLayout)findViewById(R.id.llbt_adjust_center);
        adjust_center_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flg = stickerView.adjust_center();
                if (flg == false) {
                    showDialog(2);
                }
            }
        });

        // Opens the decoration list. Its result arrives under REQUESTCODE_DECO_IMAGE as a file
        // path.
        LinearLayout add_deco_btn = (LinearLayout)findViewById(R.id.llbt_add_deco);
        add_deco_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditStringSealActivity.this, MaterialDecoListActivity.class);
                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        // Rebuilds stickers from the item list kept on MyApplication, for example the list stored
        // by the "next" button before the user came back to this screen.
        ArrayList<HashMap> mMapDecopParts = mMyApp.getUchiwaAllItemPosList();
        int mMapPartsPaletteListArraySize = mMapDecopParts.size();
        String bitmap_temp_Str;
        String file_name;
        if (mMapPartsPaletteListArraySize > 0) {
            // Walks the list from the last index down to 0, so items are re-added in reverse list
            // order.
            for (int j = mMapPartsPaletteListArraySize - 1; j > -1; j--) {
                Map item = mMapDecopParts.get(j);
                bitmap_temp_Str = (String)item.get("bitmap_temp_Str");
                // Entries with an empty bitmap string carry nothing to draw and are skipped.
                if (bitmap_temp_Str.equals("") == false) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Flag 0 is Base64.DEFAULT. The decoded bytes must form a valid image, because
                    // the result is dereferenced right away.
                    byte[] decoded_byte = Base64.decode(bitmap_temp_Str, 0);
                    Bitmap decoded_bitmap = BitmapFactory.decodeByteArray(decoded_byte, 0, decoded_byte.length);
                    // Copies into a mutable ARGB_8888 bitmap, so the sticker gets its own editable
                    // pixels rather than the decoder's immutable output.
                    decoded_bitmap = decoded_bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    file_name = (String)item.get("file_name");
                    String pos_x = (String)item.get("pos_x");
                    String pos_y = (String)item.get("pos_y");
                    String scale = (String)item.get("scale");
                    String angle = (String)item.get("angle");
                    // Colors, stroke and direction are stored as strings. Each must parse as an
                    // int, or Integer.parseInt throws and onCreate fails.
                    int text_color = Integer.parseInt((String)item.get("text_color"));
                    int stroke = Integer.parseInt((String)item.get("stroke"));
                    int stroke_color = Integer.parseInt((String)item.get("stroke_color"));
                    int direction = Integer.parseInt((String)item.get("direction"));

                    BitmapDrawable frame_drawable = new BitmapDrawable(decoded_bitmap);
                    // The restored transform passes through the shared mX/mY/mScale/mAngle fields
                    // before being handed to addSenzyaPre.
                    mX = Float.parseFloat(pos_x);
                    mY = Float.parseFloat(pos_y);
                    mScale = Float.parseFloat(scale);
                    mAngle = Float.parseFloat(angle);

                    Typeface tf = null;
                    String tf_name = (String)item.get("font_name");
                    // A non-empty font name is matched against files in filesDir/FontFolder. If no
                    // file matches, tf stays null and the sticker is added without a custom
                    // typeface.
                    if (tf_name != null) {
                        if (tf_name.equals("") == false) {
                            File senzyafile = EditStringSealActivity.this.getFilesDir();
                            String folder = senzyafile.getAbsolutePath() + "/FontFolder";
                            String StFolderPath = new File(folder).getPath();
                            List<String> pathList = new ArrayList<String>();
                            pathList.add(StFolderPath);
                            // pathList holds only the FontFolder path, so the outer loop runs
                            // exactly once.
                            for (int i = 0; pathList.size() > i; i++) {
                                File file = new File(pathList.get(i));
                                String[] files = file.list();
                                for (int ii = 0; files.length > ii; ii++) {
                                    // Matching is by exact file name. If several entries matched,
                                    // the last one would win, because tf is overwritten on each
                                    // match.
                                    if (files[ii].equals(tf_name)) {
                                        StFolderPath = file.getPath() + "/" + files[ii];
                                        File tempFile = new File(StFolderPath);
                                        tf = Typeface.createFromFile(tempFile);
                                    }
                                }
                            }
                        }
                    }
                    // Restored items pass true as the cancel flag and a null shadow color, unlike
                    // edit results, which pass both from the editor.
                    stickerView.addSenzyaPre(new DrawableSticker(frame_drawable), mX, mY, mScale, mAngle, file_name, text_color, stroke, stroke_color, direction, tf, tf_name, true, null);
                }
            }
        }

        // Opens the material chooser, dialog 4, which offers horizontal text, vertical text,
        // decoration, photo text, or cancel.
        LinearLayout add_sozai_btn = (LinearLayout)findViewById(R.id.llbt_add_sozai);
        add_sozai_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(4);
            }
        });
    }

    /**
     * Reapplies the cutout mode and bar visibility each time the activity comes to the foreground,
     * not only at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Window window = getWindow();
        // Let content extend into the display cutout area
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        windowCompat.show(WindowInsetsCompat.Type.statusBars());
        windowCompat.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Turns each editor's result into a sticker. The branch is chosen by request code, and the
     * edit-versus-add choice by the returned EditType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely. A sticker removed by a double tap is
        // therefore not re-added unless the editor returns RESULT_OK.
        if (RESULT_OK == resultCode) {

            // 戻り値
            String file_name, edit_type, font_name;
            int edit_text_color, edit_stroke_size, edit_stroke_color, edit_seal_pos;
            String edit_shadow_str;
            boolean intent_cancel_flag = false;

            if (REQUESTCODE_DECO_STRING_YOKO == requestCode) {
                if (RESULT_OK == resultCode) {

                    // The canvas size is set back to 15 before the sticker is added, as every text
                    // path does.
                    stickerView.setDeafultCanvasSize(15);

                    edit_type = data.getStringExtra("EditType");
                    file_name = data.getStringExtra("EditText");
                    int default_color = Color.BLACK;
                    // Missing extras fall back to black text, stroke size 0 and a white stroke
                    // color.
                    edit_text_color = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_color);
                    int default_stroke_size = 0;
                    edit_stroke_size = data.getIntExtra("NAME_STROKE_SIZE", default_stroke_size);
                    int default_stroke_color = Color.WHITE;
                    edit_stroke_color = data.getIntExtra("NAME_STROKE_COLOR", default_stroke_color);
                    edit_shadow_str = data.getStringExtra("NAME_SHADOW_COLOR");
                    // The cancel flag is forwarded only on the edit path. It tells addSenzyaPre
                    // whether the user backed out of the edit.
                    intent_cancel_flag = data.getBooleanExtra("EDIT_CANCEL_FLAG", false);

                    int default_seal_pos = 0;
                    edit_seal_pos = data.getIntExtra("NAME_SEAL_POS", default_seal_pos);
                    // The typeface comes from the app by seal position, default 0, and the font
                    // name from the app's current value set during editing.
                    Typeface tf = mMyApp.getNameTypeface(edit_seal_pos);
                    font_name = mMyApp.getFontName();
                    // EditType must be present, because equalsIgnoreCase is called on it. "edit"
                    // re-adds at the saved transform; anything else is treated as a new add.
                    if (edit_type.equalsIgnoreCase("edit")) {
                        Bitmap bmp = mMyApp.getEditBitmap();
                        BitmapDrawable frame_drawable = new BitmapDrawable(bmp);
                        // Direction 0 marks horizontal text, so a later double tap reopens the
                        // horizontal editor.
                        stickerView.addSenzyaPre(new DrawableSticker(frame_drawable), mX, mY, mScale, mAngle, file_name, edit_text_color, edit_stroke_size, edit_stroke_color, 0, tf, font_name, intent_cancel_flag, edit_shadow_str);
                        TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_color);
                        int pos = 0;
                        mMyApp.setNameTextColor(TextColor, pos);
                    } else {
                        // A new sticker is added only when the editor returned text and left a
                        // bitmap in the app. Otherwise nothing is added.
                        if (file_name != null) {
                            Bitmap bmp = mMyApp.getEditBitmap();
                            if (bmp != null) {
                                BitmapDrawable frame_drawable = new BitmapDrawable(bmp);
                                int text_direction = 0;
                                // addStickerJustWidth places the new sticker on its own, with no
                                // saved position, since there is no previous transform for a new
                                // text.
                                stickerView.addStickerJustWidth(new DrawableSticker(frame_drawable), file_name, edit_text_color, edit_stroke_size, edit_stroke_color, text_direction, tf, font_name, edit_shadow_str);
                                TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_color);
                                int pos = 0;
                                // The returned text color is recorded in the app under position 0.
                                mMyApp.setNameTextColor(TextColor, pos);
                            }
                        }
                    }
                }
            } else if (REQUESTCODE_DECO_STRING_TATE == requestCode) {
                if (RESULT_OK == resultCode) {

                    // Mirrors the horizontal branch. The only difference is that direction 1 is
                    // stored on the sticker, so its next double tap opens the vertical editor.
                    stickerView.setDeafultCanvasSize(15);

                    edit_type = data.getStringExtra("EditType");
                    file_name = data.getStringExtra("EditText");
                    int default_color = Color.BLACK;
                    edit_text_color = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_color);
                    int default_stroke_size = 0;
                    edit_stroke_size = data.getIntExtra("NAME_STROKE_SIZE", default_stroke_size);
                    int default_stroke_color = Color.WHITE;
                    edit_stroke_color = data.getIntExtra("NAME_STROKE_COLOR", default_stroke_color);
                    edit_shadow_str = data.getStringExtra("NAME_SHADOW_COLOR");
                    intent_cancel_flag = data.getBooleanExtra("EDIT_CANCEL_FLAG", false);

                    int default_seal_pos = 0;
                    edit_seal_pos = data.getIntExtra("NAME_SEAL_POS", default_seal_pos);
                    Typeface tf = mMyApp.getNameTypeface(edit_seal_pos);
                    font_name = mMyApp.getFontName();
                    if (edit_type.equalsIgnoreCase("edit")) {
                        Bitmap bmp = mMyApp.getEditBitmap();
                        BitmapDrawable frame_drawable = new BitmapDrawable(bmp);
                        // Direction 1 is stored for vertical text on the edit path.
                        stickerView.addSenzyaPre(new DrawableSticker(frame_drawable), mX, mY, mScale, mAngle, file_name, edit_text_color, edit_stroke_size, edit_stroke_color, 1, tf, font_name, intent_cancel_flag, edit_shadow_str);
                        TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_color);
                        int pos = 0;
                        mMyApp.setNameTextColor(TextColor, pos);
                    } else {
                        if (file_name != null) {
                            Bitmap bmp = mMyApp.getEditBitmap();
                            if (bmp != null) {
                                BitmapDrawable frame_drawable = new BitmapDrawable(bmp);
                                int text_direction = 1;
                                // New vertical text also uses direction 1.
                                stickerView.addStickerJustWidth(new DrawableSticker(frame_drawable), file_name, edit_text_color, edit_stroke_size, edit_stroke_color, text_direction, tf, font_name, edit_shadow_str);
                                TextColor = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_color);
                                int pos = 0;
                                mMyApp.setNameTextColor(TextColor, pos);
                            }
                        }
                    }
                }
            } else if (REQUESTCODE_DECO_IMAGE == requestCode) {
                if (RESULT_OK == resultCode) {
                    // The returned path must contain "DecoFolder2/", or index 1 below does not
                    // exist. For example, ".../DecoFolder2/star.png" yields the name "star.png".
                    String file_path = data.getStringExtra("FarmeFilePath");
                    String[] file_path_sp = file_path.split("DecoFolder2/", 0);
                    Bitmap bmp = BitmapFactory.decodeFile(file_path);
                    BitmapDrawable frame_drawable = new BitmapDrawable(bmp);
                    // The decoration sticker is named by the part after the folder marker, not the
                    // full path.
                    stickerView.addStickerSenzya(new DrawableSticker(frame_drawable), file_path_sp[1]);
                }
            } else if (REQUESTCODE_PHOTO_STRING == requestCode) {
                // Only the bitmap left in the app by the photo-text editor is used here. It is
                // added with addStickerMax and the value 20, and nothing is added when the bitmap
                // is null.
                String onnePartsNameStr = data.getStringExtra("NAME_TEXT");
                int default_text_color = Color.BLACK;
                int NameSealTextColorStr = data.getIntExtra("NAME_SEAL_TEXT_COLOR", default_text_color);
                int default_stroke_size = 0;
                int NameSealStrokeStr = data.getIntExtra("NAME_STROKE_SIZE", default_stroke_size);
                int default_stroke_color = Color.WHITE;
                int NameSealStrokeColorStr = data.getIntExtra("NAME_STROKE_COLOR", default_stroke_color);
                String shadov_color_str = data.getStringExtra("NAME_SHADOW_COLOR");

                Bitmap bmp = mMyApp.getEditBitmap();
                if (bmp != null) {
                    BitmapDrawable frame_drawable = new BitmapDrawable(bmp);
                    stickerView.addStickerMax(new DrawableSticker(frame_drawable), 20);
                }
            }
        }
    }

    /**
     * Builds the managed dialogs shown with showDialog. The framework calls this once per id and
     * reuses the returned instance on later shows.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        switch (id) {
            case 0 :
                // Dialog 0 asks for a seal name and, on save, uploads the current stickers and
                // rendered image.
                final EditText et_seal_name = new EditText(EditStringSealActivity.this);
                et_seal_name.requestFocus();
                et_seal_name.setHint((getResources().getString(R.string.dialog_title_input_seal_name_hint)));
                AlertDialog message_dialog = new AlertDialog.Builder(EditStringSealActivity.this)
                        .setTitle((getResources().getString(R.string.dialog_title_input_seal_name)))
                        .setMessage((getResources().getString(R.string.dialog_message_input_seal_name)))
                        .setView(et_seal_name)
                        .setPositiveButton((getResources().getString(R.string.dialog_button_save)), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed name goes into SealName, which is sent with the save
                                // request.
                                SealName = et_seal_name.getText().toString();

                                // All stickers are gathered on the main thread, inside the button
                                // callback.
                                ArrayList<HashMap> SaveData = stickerView.getAllStickers();

                                // An empty string is used when no personal id was stored under
                                // "p".
                                String personalId = mAppPrefs.getString("p", "");

                                MyApplication myapp = (MyApplication) getApplication();
                                mMyApp = myapp;
                                mMyApp.getEditBitmap();

                                // 背景を設定する
                                Bitmap tempBitmap = stickerView.createBitmapBackground(BmpBackgroundCanvas, BackgroundColor);
                                Bitmap trimming_bitmap = Bitmap.createBitmap(tempBitmap, 296, 0, 592, 1184, null, true);
                                String sealCreateType = "sashifuda";
                                String moldId = "";
                                String moldLineUseFlag = "0";
                                String moldLineWidth = "";
                                // SaveSealTask runs on the shared thread pool, and
                                // onFinishSaveSeal receives its status. The rendered tempBitmap is
                                // sent along with the sticker data and the name and color fields.
                                new SaveSealTask(EditStringSealActivity.this, "https://seal-service.example/api/sp/save_seal", SaveData, personalId, null, tempBitmap, sealCreateType, moldId, moldLineUseFlag, moldLineWidth, StColorCode, SealName, SealRecID, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                // Progress dialog 1 stays up until onFinishSaveSeal dismisses it.
                                showDialog(1);
                            }
                        }).setNegativeButton((getResources().getString(R.string.dialog_button_cancel_jp)), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                // Forces the soft keyboard to show when the name dialog opens.
                message_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return message_dialog;
            case 1:
                // Dialog 1 is a non-cancellable save progress dialog, closed only by
                // dismissDialog(1).
                ProgressDialog progressDialog = new ProgressDialog(EditStringSealActivity.this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_message_save_seal));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                return progressDialog;
            // Dialog 2 is a caution with an OK button only. It is shown for failed reset or center
            // actions and for a non-200 save.
            case 2:
                return new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.dialog_title_confirm))
                        .setMessage(getResources().getString(R.string.dialog_message_caution_select_parts))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).create();
            // Dialog 3 warns that the canvas has no parts. "next" shows it when the item list is
            // empty.
            case 3:
                return new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.dialog_title_confirm))
                        .setMessage(getResources().getString(R.string.dialog_message_caution_set_parts))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).create();
            case 4:
                // The item order defines the chooser indexes handled by the switch below: 0
                // horizontal text, 1 vertical text, 2 decoration, 3 photo text, 4 cancel.
                final CharSequence[] items = {
                        getResources().getString(R.string.dialog_select_add_sozai_string_yoko),
                        getResources().getString(R.string.dialog_select_add_sozai_string_tate),
                        getResources().getString(R.string.dialog_select_add_sozai_deco),
                        getResources().getString(R.string.dialog_select_add_sozai_pict_string),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder sozai_dialog = new AlertDialog.Builder(this);
                sozai_dialog.setTitle("追加する素材の選択");
                sozai_dialog.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        String type_sashifuda;
                        // Cases 0 and 1 repeat the text add buttons. Case 2 repeats the decoration
                        // button, and case 4 does nothing.
                        switch (which) {
                            case 0:
                                stickerView.setDeafultCanvasSize(15);
                                intent = new Intent(EditStringSealActivity.this, EditSenzyaTextYokoActivity.class);
                                intent.putExtra("EditText", "");
                                intent.putExtra("EditType", "add");
                                type_sashifuda = "TYPE_2CHAR_YOKO";
                                intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                                int default_color = Color.BLACK;
                                mMyApp.setColorCode(default_color);
                                String StFontFilePath = "";
                                intent.putExtra("DownloadFilePath", StFontFilePath);
                                startActivityForResult(intent, REQUESTCODE_DECO_STRING_YOKO);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                mMyApp.clearFontName();
                                break;
                            case 1:
                                stickerView.setDeafultCanvasSize(15);
                                intent = new Intent(EditStringSealActivity.this, EditSenzyaTextTateActivity.class);
                                intent.putExtra("EditText", "");
                                intent.putExtra("EditType", "add");
                                type_sashifuda = "TYPE_2CHAR";
                                intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                                default_color = Color.BLACK;
                                mMyApp.setColorCode(default_color);
                                StFontFilePath = "";
                                intent.putExtra("DownloadFilePath", StFontFilePath);
                                startActivityForResult(intent, REQUESTCODE_DECO_STRING_TATE);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                mMyApp.clearFontName();
                                break;
                            case 2:
                                intent = new Intent(EditStringSealActivity.this, MaterialDecoListActivity.class);
                                startActivityForResult(intent, REQUESTCODE_DECO_IMAGE);
                                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                                break;
                            // Photo text opens EditPhotoTextYokoActivity with type
                            // "TYPE_1CHAR_YOKO". Its result is handled under
                            // REQUESTCODE_PHOTO_STRING.
                            case 3:
                                intent = new Intent(EditStringSealActivity.this, EditPhotoTextYokoActivity.class);
                                intent.putExtra("EditText", "");
                                intent.putExtra("EditType", "add");
                                type_sashifuda = "TYPE_1CHAR_YOKO";
                                intent.putExtra("SASHIFUDA_TYPE", type_sashifuda);
                                default_color = Color.BLACK;
                                mMyApp.setColorCode(default_color);
                                StFontFilePath = "";
                                intent.putExtra("DownloadFilePath", StFontFilePath);
                                startActivityForResult(intent, REQUESTCODE_PHOTO_STRING);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                break;
                            case 4:
                                break;
                        }
                    }
                });
                return sozai_dialog.create();
            // Dialog 5 confirms discarding the current items. OK returns to the kind selector with
            // Kind and finishes this screen; cancel keeps editing.
            case 5:
                return new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.dialog_title_confirm))
                        .setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(EditStringSealActivity.this, SelectEditSealMaterialKindActivity.class);
                                intent.putExtra("EDIT_KIND", Kind);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                            }
                        }).setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).create();
        }
        // Ids with no case fall through here, and no dialog is created for them.
        return null;
    }

    /**
     * Adds nothing beyond the framework's preparation, so reused dialogs keep their earlier state,
     * such as text typed into dialog 0.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * SaveSealTask callback. It must run after dialog 1 has been shown, because dismissDialog(1)
     * expects that managed dialog to exist.
     */
    @Override
    public void onFinishSaveSeal(int status, String file_name) {
        dismissDialog(1);
        // Only HTTP-style status 200 counts as success. Any other status leaves the user here with
        // caution dialog 2.
        if (200 != status) {
            showDialog(2);
        } else {
            Intent intent = new Intent(EditStringSealActivity.this, CabinetSealActivity.class);
            // On success, the cabinet screen opens in server-fetch mode with result type 2, and
            // this editor finishes after the transition.
            intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
            intent.putExtra("CABINET_GET_RESULT_TYPE", 2);
            startActivity(intent);
            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            finish();
        }
    }
}
