/*
 * Lets the user fill up to four photo slots on one sheet (sheet position 0 or 1) of a grayscale
 * photo seal, then either keep or drop the edits. onCreate reads the edit number, sheet position,
 * size label and a photo-set flag from the launching intent. It shows the one layout that matches
 * the size label and loads existing bitmaps from the MyApplication instance. Tapping a slot starts
 * EditPhotoGrayAdjustPictActivity with the slot index, sheet position and a paper-size code; when
 * that returns OK, onActivityResult shows the bitmap left in the app's working slots (Temp2_1 for
 * sheet 0, Temp2_2 for sheet 1). The save button copies non-null working slots into the sheet's
 * Temp slots and returns RESULT_OK, while the header back button and the dialog's OK return
 * RESULT_CANCELED, the dialog clearing the sheet's Temp slots first. Bitmaps live in
 * MyApplication, so this screen holds only views, flags and the identifiers it hands back.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.InstaxMini2SheetSizeLLinearLayout;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.PhotoGray2SheetSize2LLinearLayout;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

/**
 * Keyed throughout by EditSheetPos: 0 reads and writes the app's ...1, Temp1 and Temp2_1 slots,
 * and 1 the ...2, Temp2 and Temp2_2 slots. Any other value matches no switch case, so no bitmaps
 * are loaded, copied or cleared for it.
 */
public class EditPhotoGraySealActivity extends AppCompatActivity {
    private static final String TAG = "EditPhotoGraySealActivity";

    /**
     * Method and class names looked up by reflection in onAttachedToWindow; the FIELD_ constants
     * are also method names, each passed to getMethod with no parameter types.
     */
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    private SharedPreferences mAppPrefs;

    /**
     * Static, so one reference is shared by every instance of this activity; it is assigned in
     * onCreate before any listener that reads it can fire.
     */
    static MyApplication app;

    /**
     * Size label from the name_seal_size extra; it picks the visible layout in onCreate and is
     * passed back unchanged in the save reply.
     */
    private String PhotoGraySealSize;

    /**
     * Passed through untouched: read from the launching intent and put back into every reply this
     * screen builds.
     */
    private int EditNum;
    /**
     * Sheet index, tested as 0 or 1 in every switch. onActivityResult overwrites it from the
     * adjust screen's reply, so later saves and cancels use the returned value.
     */
    private int EditSheetPos;

    /**
     * Each is set true when the matching view receives a bitmap (on create, and after a sheet-0
     * crop result), and reset to false on create, after save and on delete.
     */
    private boolean setBitmapFlag1;
    private boolean setBitmapFlag2;
    private boolean setBitmapFlag3;
    private boolean setBitmapFlag4;

    /**
     * Bound in onCreate to the four views of whichever layout the size label selects; for the mini
     * label only mImageView1 is bound.
     */
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView3;
    private ImageView mImageView4;
    /**
     * Shared by all thirteen slot taps. The reply's PHOTO_GRAY_EDIT_PHOTO_POS extra, not this
     * code, tells which slot was cropped.
     */
    private static final int REQUESTCODE_CUT_PHOTO = 100;

    /**
     * From PHOTO_GRAY_PHOTO_SET_FLAG, default false; true makes onCreate show the sheet's Temp
     * slots instead of its getEditPhotoGrayBitmap slots.
     */
    private boolean mPhotoSetFlag;
    /**
     * Put in the save reply as PHOTO_GRAY_REQUEST_CODE (1000 for sheet 0, 1001 for sheet 1);
     * onActivityResult also forwards OK replies that arrive with either code.
     */
    private static final int REQUESTCODE_EDIT_SEAL_1 = 1000;
    private static final int REQUESTCODE_EDIT_SEAL_2 = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that edge-to-edge drawing is set before the content view
        // is inflated.
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo_gray_seal);

        //ナビゲーションバーを隠す
        Window window = getWindow();
        // Requests short-edges cutout mode on the window's attribute object, keeps the status bar
        // shown and hides the navigation bar; onResume repeats the same steps.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        wic.show(WindowInsetsCompat.Type.statusBars());
        wic.hide(WindowInsetsCompat.Type.navigationBars());

        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
        app = ((MyApplication) this.getApplication());

        // Cleared before loading, so only slots that actually receive a bitmap below end up true.
        setBitmapFlag1 = false;
        setBitmapFlag2 = false;
        setBitmapFlag3 = false;
        setBitmapFlag4 = false;

        Intent intent = getIntent();
        // Missing number extras default to 0, which selects sheet 0. name_seal_size has no default
        // and must be present, because onCreate calls equals on it.
        EditNum = intent.getIntExtra("PHOTO_GRAY_EDIT_NUM",0);
        EditSheetPos = intent.getIntExtra("PHOTO_GRAY_EDIT_SHEET_POS", 0);
        PhotoGraySealSize = intent.getStringExtra("name_seal_size");

        mPhotoSetFlag = intent.getBooleanExtra("PHOTO_GRAY_PHOTO_SET_FLAG", false);

        //ヘッダーのキャンセルボタンを押した時の処理
        findViewById(R.id.button_header_back).setOnClickListener(new View.OnClickListener() {
            // Whatever the four Temp slots hold, the reply is RESULT_CANCELED with the edit number
            // and sheet position, and nothing in the app's slots is changed. A sheet value other
            // than 0 or 1 leaves all four locals null.
            @Override
            public void onClick(View v) {
                Bitmap photoBitmap1 = null;
                Bitmap photoBitmap2 = null;
                Bitmap photoBitmap3 = null;
                Bitmap photoBitmap4 = null;
                switch (EditSheetPos) {
                    case 0:
                        photoBitmap1 = app.getEditPhotoGrayBitmapTemp1(0);
                        photoBitmap2 = app.getEditPhotoGrayBitmapTemp1(1);
                        photoBitmap3 = app.getEditPhotoGrayBitmapTemp1(2);
                        photoBitmap4 = app.getEditPhotoGrayBitmapTemp1(3);
                        break;
                    case 1:
                        photoBitmap1 = app.getEditPhotoGrayBitmapTemp2(0);
                        photoBitmap2 = app.getEditPhotoGrayBitmapTemp2(1);
                        photoBitmap3 = app.getEditPhotoGrayBitmapTemp2(2);
                        photoBitmap4 = app.getEditPhotoGrayBitmapTemp2(3);
                        break;
                }
                if(photoBitmap1 != null || photoBitmap2 != null || photoBitmap3 != null || photoBitmap4 != null) {
                    Intent intent = new Intent();
                    intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                    intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    // Called right after finish, which is where a custom exit transition takes
                    // effect; it slides the screen out to the right.
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                    intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                }
            }
        });

        //確定ボタンを押した時の処理
        findViewById(R.id.llbt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sheet 1 maps to 1001; any other sheet value, including 0, keeps 1000.
                int requestCode = REQUESTCODE_EDIT_SEAL_1;
                if(EditSheetPos == 1) {
                    requestCode = REQUESTCODE_EDIT_SEAL_2;
                }

                Bitmap photoBitmap1 = null;
                Bitmap photoBitmap2 = null;
                Bitmap photoBitmap3 = null;
                Bitmap photoBitmap4 = null;

                // Commits the working slots filled by crop results into the sheet's Temp slots,
                // and a null working slot leaves its Temp slot as it was. For example, cropping
                // only slot 2 on sheet 0 overwrites Temp1(2) and keeps Temp1(0), (1) and (3).
                switch (EditSheetPos) {
                    case 0:
                        photoBitmap1 = app.getEditPhotoGrayBitmapTemp2_1(0);
                        photoBitmap2 = app.getEditPhotoGrayBitmapTemp2_1(1);
                        photoBitmap3 = app.getEditPhotoGrayBitmapTemp2_1(2);
                        photoBitmap4 = app.getEditPhotoGrayBitmapTemp2_1(3);
                        if(photoBitmap1 != null){
                            app.setEditPhotoGrayBitmapTemp1(photoBitmap1, 0);
                        }
                        if(photoBitmap2 != null){
                            app.setEditPhotoGrayBitmapTemp1(photoBitmap2, 1);
                        }
                        if(photoBitmap3 != null){
                            app.setEditPhotoGrayBitmapTemp1(photoBitmap3, 2);
                        }
                        if(photoBitmap4 != null){
                            app.setEditPhotoGrayBitmapTemp1(photoBitmap4, 3);
                        }
                        break;
                    case 1:
                        photoBitmap1 = app.getEditPhotoGrayBitmapTemp2_2(0);
                        photoBitmap2 = app.getEditPhotoGrayBitmapTemp2_2(1);
                        photoBitmap3 = app.getEditPhotoGrayBitmapTemp2_2(2);
                        photoBitmap4 = app.getEditPhotoGrayBitmapTemp2_2(3);
                        if(photoBitmap1 != null){
                            app.setEditPhotoGrayBitmapTemp2(photoBitmap1, 0);
                        }
                        if(photoBitmap2 != null){
                            app.setEditPhotoGrayBitmapTemp2(photoBitmap2, 1);
                        }
                        if(photoBitmap3 != null){
                            app.setEditPhotoGrayBitmapTemp2(photoBitmap3, 2);
                        }
                        if(photoBitmap4 != null){
                            app.setEditPhotoGrayBitmapTemp2(photoBitmap4, 3);
                        }

                        break;
                }

                // This reply names EditPhotoGraySealDecoActivity as its component but is only
                // handed to setResult, not started here. The caller receives it with RESULT_OK,
                // the two identifiers, the size label and the request code.
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGraySealDecoActivity.class);
                intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                intent.putExtra("name_seal_size", PhotoGraySealSize);
                intent.putExtra("PHOTO_GRAY_REQUEST_CODE",requestCode);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);

                // finish does not stop this method, so these resets still run after the result has
                // been set.
                setBitmapFlag1 = false;
                setBitmapFlag2 = false;
                setBitmapFlag3 = false;
                setBitmapFlag4 = false;
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_middle_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paper-size codes sent per layout are 0 small, 1 middle, 2 large and 3 instax
                // mini. Slot index 0 to 3 maps back to mImageView1 to 4 when the reply arrives,
                // and every slot tap shares REQUESTCODE_CUT_PHOTO.
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_small_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Small layout, slot 0: the same request as the middle slot, with paper-size code
                // 0.
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_large_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Large layout, slot 0: the same request with paper-size code 2.
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_middle_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_small_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_large_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_middle_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_small_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_large_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_middle_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 1);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 3);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_small_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 3);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_large_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 2);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 3);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        //写真のセット位置指定処理
        findViewById(R.id.photo_instax_mini_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instax layout has a single slot, always sent as position 0 with paper-size
                // code 3.
                Intent intent = new Intent(EditPhotoGraySealActivity.this, EditPhotoGrayAdjustPictActivity.class);
                intent.putExtra("edit_paper_size", 3);
                intent.putExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 0);
                intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                startActivityForResult(intent, REQUESTCODE_CUT_PHOTO);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
            }
        });

        // All four containers are looked up whatever the label. Each label below makes exactly one
        // visible and hides the rest. A label matching none of the four leaves their visibility as
        // inflated and binds no image views.
        PhotoGray2SheetSize2LLinearLayout SizeSmallId = findViewById(R.id.ll_base_small);

        PhotoGray2SheetSize2LLinearLayout SizeMiddleId = findViewById(R.id.ll_base_middle);

        PhotoGray2SheetSize2LLinearLayout SizeLargeId = findViewById(R.id.ll_base_large);

        InstaxMini2SheetSizeLLinearLayout SizeInstaxMiniId = findViewById(R.id.ll_base_instax_mini);

        // Labels are compared exactly. For example, 作成タイプB shows ll_base_middle and binds
        // imageView1 to imageView4.
        if (PhotoGraySealSize.equals("作成タイプA")) {
            SizeSmallId.setVisibility(View.VISIBLE);
            SizeMiddleId.setVisibility(View.GONE);
            SizeLargeId.setVisibility(View.GONE);
            SizeInstaxMiniId.setVisibility(View.GONE);

            mImageView1 = findViewById(R.id.imageViewSmall1);
            mImageView2 = findViewById(R.id.imageViewSmall2);
            mImageView3 = findViewById(R.id.imageViewSmall3);
            mImageView4 = findViewById(R.id.imageViewSmall4);

        } else if(PhotoGraySealSize.equals("作成タイプB")) {
            SizeSmallId.setVisibility(View.GONE);
            SizeMiddleId.setVisibility(View.VISIBLE);
            SizeLargeId.setVisibility(View.GONE);
            SizeInstaxMiniId.setVisibility(View.GONE);

            mImageView1 = findViewById(R.id.imageView1);
            mImageView2 = findViewById(R.id.imageView2);
            mImageView3 = findViewById(R.id.imageView3);
            mImageView4 = findViewById(R.id.imageView4);

        } else if(PhotoGraySealSize.equals("作成タイプC")) {
            SizeSmallId.setVisibility(View.GONE);
            SizeMiddleId.setVisibility(View.GONE);
            SizeLargeId.setVisibility(View.VISIBLE);
            SizeInstaxMiniId.setVisibility(View.GONE);

            mImageView1 = findViewById(R.id.imageViewLarge1);
            mImageView2 = findViewById(R.id.imageViewLarge2);
            mImageView3 = findViewById(R.id.imageViewLarge3);
            mImageView4 = findViewById(R.id.imageViewLarge4);

        } else if(PhotoGraySealSize.equals("ミニ")) {
            SizeSmallId.setVisibility(View.GONE);
            SizeMiddleId.setVisibility(View.GONE);
            SizeLargeId.setVisibility(View.GONE);
            SizeInstaxMiniId.setVisibility(View.VISIBLE);

            // Only the first image view exists for this layout, so mImageView2 to 4 are left
            // unassigned.
            mImageView1 = findViewById(R.id.imageView_instax_mini_1);
        }

        Bitmap photoBitmap1 = null;
        Bitmap photoBitmap2 = null;
        Bitmap photoBitmap3 = null;
        Bitmap photoBitmap4 = null;

        // mPhotoSetFlag picks the source: true reads the sheet's Temp slots (the ones save
        // writes), and false reads getEditPhotoGrayBitmap1 or 2 at the same four indexes.
        switch (EditSheetPos) {
            case 0:
                if (mPhotoSetFlag) {
                    photoBitmap1 = app.getEditPhotoGrayBitmapTemp1(0);
                    photoBitmap2 = app.getEditPhotoGrayBitmapTemp1(1);
                    photoBitmap3 = app.getEditPhotoGrayBitmapTemp1(2);
                    photoBitmap4 = app.getEditPhotoGrayBitmapTemp1(3);
                } else {
                    photoBitmap1 = app.getEditPhotoGrayBitmap1(0);
                    photoBitmap2 = app.getEditPhotoGrayBitmap1(1);
                    photoBitmap3 = app.getEditPhotoGrayBitmap1(2);
                    photoBitmap4 = app.getEditPhotoGrayBitmap1(3);
                }
                break;
            case 1:
                if (mPhotoSetFlag) {
                    photoBitmap1 = app.getEditPhotoGrayBitmapTemp2(0);
                    photoBitmap2 = app.getEditPhotoGrayBitmapTemp2(1);
                    photoBitmap3 = app.getEditPhotoGrayBitmapTemp2(2);
                    photoBitmap4 = app.getEditPhotoGrayBitmapTemp2(3);
                } else {
                    photoBitmap1 = app.getEditPhotoGrayBitmap2(0);
                    photoBitmap2 = app.getEditPhotoGrayBitmap2(1);
                    photoBitmap3 = app.getEditPhotoGrayBitmap2(2);
                    photoBitmap4 = app.getEditPhotoGrayBitmap2(3);
                }
                break;
        }

        // Only a non-null bitmap replaces the view's image and sets the matching flag; a null slot
        // keeps whatever the layout shows.
        if(photoBitmap1 != null){
            mImageView1.setImageBitmap(photoBitmap1);
            setBitmapFlag1 = true;
        }

        if(photoBitmap2 != null){
            mImageView2.setImageBitmap(photoBitmap2);
            setBitmapFlag2 = true;
        }

        if(photoBitmap3 != null){
            mImageView3.setImageBitmap(photoBitmap3);
            setBitmapFlag3 = true;
        }

        if(photoBitmap4 != null){
            mImageView4.setImageBitmap(photoBitmap4);
            setBitmapFlag4 = true;
        }

    }

    @Override
    protected void onResume() {
        // Reapplies the window setup from onCreate on every resume, so hiding the navigation bar
        // is requested again each time this screen returns to the foreground, for example after
        // the adjust screen finishes.
        super.onResume();
        //ナビゲーションバーを隠す
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
        wic.show(WindowInsetsCompat.Type.statusBars());
        wic.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap photoBitmap = null;
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CANCELED and any other result code leave views and fields unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUESTCODE_CUT_PHOTO:
                        // data must be non-null here. The slot and sheet come from the reply, and
                        // each defaults to 0 when absent.
                        int EditPhotoPos = data.getIntExtra("PHOTO_GRAY_EDIT_PHOTO_POS", 0);

                        // Overwrites the field, so the sheet the adjust screen reports becomes the
                        // one that later saves, cancels and deletes use.
                        EditSheetPos = data.getIntExtra("PHOTO_GRAY_EDIT_SHEET_POS", 0);

                        // Shows the bitmap the adjust screen left in the working slot: Temp2_1 for
                        // sheet 0, Temp2_2 for sheet 1. For example, a reply with sheet 1 and
                        // position 2 loads getEditPhotoGrayBitmapTemp2_2(2) into mImageView3.
                        // Positions outside 0 to 3 change nothing.
                        switch (EditSheetPos) {
                            case 0:
                                if (EditPhotoPos == 0) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_1(0);
                                    mImageView1.setImageBitmap(photoBitmap);
                                    setBitmapFlag1 = true;
                                } else if (EditPhotoPos == 1) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_1(1);
                                    mImageView2.setImageBitmap(photoBitmap);
                                    setBitmapFlag2 = true;
                                } else if (EditPhotoPos == 2) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_1(2);
                                    mImageView3.setImageBitmap(photoBitmap);
                                    setBitmapFlag3 = true;
                                } else if (EditPhotoPos == 3) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_1(3);
                                    mImageView4.setImageBitmap(photoBitmap);
                                    setBitmapFlag4 = true;
                                }
                                break;
                            case 1:
                                if (EditPhotoPos == 0) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_2(0);
                                    mImageView1.setImageBitmap(photoBitmap);
                                } else if (EditPhotoPos == 1) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_2(1);
                                    mImageView2.setImageBitmap(photoBitmap);
                                } else if (EditPhotoPos == 2) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_2(2);
                                    mImageView3.setImageBitmap(photoBitmap);
                                } else if (EditPhotoPos == 3) {
                                    photoBitmap = app.getEditPhotoGrayBitmapTemp2_2(3);
                                    mImageView4.setImageBitmap(photoBitmap);
                                }
                                break;
                        }
                        break;

                    // Passes an OK reply carrying either seal request code straight through to
                    // this activity's caller with the same data, then closes.
                    case REQUESTCODE_EDIT_SEAL_1:
                        setResult(RESULT_OK,data);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        break;

                    case REQUESTCODE_EDIT_SEAL_2:
                        setResult(RESULT_OK,data);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                        break;
                }
                break;

            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // dp-to-pixel sizes for the title padding, truncated by the cast. At density 2.0, 24dp
        // gives 48px and 16dp gives 32px.
        int dp24_to_px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        int dp16_to_px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        super.onCreateDialog(id);
        Dialog confirm_dialog = null;
        AlertDialog.Builder ad = null;
        TextView text_view;

        // Only id 0 builds a dialog; any other id returns null.
        switch (id) {
            case 0:
                //カスタムタイトル
                ad = new AlertDialog.Builder(this);
                text_view = new TextView(this);
                text_view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                text_view.setTextColor(Color.WHITE);
                ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                text_view.setLayoutParams(layout);
                text_view.setPadding(dp24_to_px, dp16_to_px, dp24_to_px, dp16_to_px);
                text_view.setText(getResources().getString(R.string.dialog_title_confirm));
                text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                ad.setCustomTitle(text_view);
                ad.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_photo));
                ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears all four Temp slots of the current sheet. For a sheet value other
                        // than 0 or 1 nothing is cleared, but the flags are still reset and the
                        // screen still closes.
                        switch (EditSheetPos){
                            case 0:
                                app.clearEditPhotoGrayBitmapTemp1(0);
                                app.clearEditPhotoGrayBitmapTemp1(1);
                                app.clearEditPhotoGrayBitmapTemp1(2);
                                app.clearEditPhotoGrayBitmapTemp1(3);
                                break;
                            case 1:
                                app.clearEditPhotoGrayBitmapTemp2(0);
                                app.clearEditPhotoGrayBitmapTemp2(1);
                                app.clearEditPhotoGrayBitmapTemp2(2);
                                app.clearEditPhotoGrayBitmapTemp2(3);
                                break;
                        }

                        setBitmapFlag1 = false;
                        setBitmapFlag2 = false;
                        setBitmapFlag3 = false;
                        setBitmapFlag4 = false;

                        // Replies RESULT_CANCELED with the two identifiers, the same reply the
                        // header back button sends.
                        Intent intent = new Intent();
                        intent.putExtra("PHOTO_GRAY_EDIT_NUM", EditNum);
                        intent.putExtra("PHOTO_GRAY_EDIT_SHEET_POS", EditSheetPos);
                        setResult(RESULT_CANCELED, intent);
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
                    }
                });
                // Empty listener: AlertDialog dismisses itself on a button press, so cancel just
                // closes the dialog and keeps the slots.
                ad.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                confirm_dialog = ad.create();
                return confirm_dialog;
        }
        return null;
    }
    /**
     * Only delegates, so the dialog built for id 0 is shown as it was created.
     */
    @Override
    protected void onPrepareDialog (int id,Dialog dialog){
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public void onAttachedToWindow() {
        // Runs once the decor view is attached, which is when getRootWindowInsets can return the
        // window's insets.
        super.onAttachedToWindow();

        // They start at 0 so that a failed lookup leaves them at 0; only top is acted on below.
        int top = 0;
        int right = 0;
        int bottom = 0;
        int left = 0;

        // Any failure in the lookup lands in the catch and only logs, leaving the header padding
        // as the layout defines it.
        try {

            // Get the root view and the WindowInsets of the window
            View androidContentView = getWindow().getDecorView();
            WindowInsets windowInsets = androidContentView.getRootWindowInsets();

            // A null here is only logged; invoking getDisplayCutout on a null receiver then
            // throws, and the catch handles that.
            if (windowInsets == null)
                Log.e(TAG, "windowInsets == null");

            // Use reflection to get the DisplayCutout object
            // from the getDisplayCutout() method
            Method method_getDisplayCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            // Looked up by name at runtime so the code has no direct reference to DisplayCutout.
            // Where WindowInsets lacks the method, getMethod throws NoSuchMethodException and the
            // catch takes over.
            Object displayCutout = method_getDisplayCutout.invoke(windowInsets);
            // With no cutout this is null; invoking the safe-inset getters on it then throws, so
            // no padding is shown.
            if (displayCutout == null)
                Log.e(TAG, "displayCutout == null");

            Class<?> classDisplayCutout = Class.forName(CLASS_DISPLAY_CUTOUT);

            // Use reflection to get the cutout areas
            // from the getSafeInset..() methods
            Method method_getSafeInsetTop = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_TOP);
            Object invokeInsetTop = method_getSafeInsetTop.invoke(displayCutout);
            // Each getter returns an int, which invoke boxes to Integer and the cast unboxes; the
            // values are in pixels.
            top = (Integer) invokeInsetTop;

            Method method_getSafeInsetLeft = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            Object invokeInsetLeft = method_getSafeInsetLeft.invoke(displayCutout);
            left = (Integer) invokeInsetLeft;

            Method method_getSafeInsetRight = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            Object invokeInsetRight = method_getSafeInsetRight.invoke(displayCutout);
            right = (Integer) invokeInsetRight;

            Method method_getSafeInsetBottom = classDisplayCutout.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            Object invokeInsetBottom = method_getSafeInsetBottom.invoke(displayCutout);
            bottom = (Integer) invokeInsetBottom;

            //上部にカットアウトがある場合はヘッダーの余白を表示する
            if(top != 0){
                // Any nonzero top inset, for example 80 px, makes the header padding row visible;
                // 0 leaves it as the layout defines it.
                LinearLayout viewHeaderPadding = (findViewById(R.id.header_padding_layout));
                viewHeaderPadding.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Catches reflection and cast failures alike. A failure at any step before the top
            // check leaves the header padding untouched.
            Log.e(TAG, "Error when getting display cutout size");
        }

    }

    /**
     * super is not called, so the system back press does nothing. The screen closes through the
     * header back button, the save button, the dialog's OK or a forwarded seal result.
     */
    @Override
    public void onBackPressed() {//端末の戻るボタンを出来なくする
    }

}
