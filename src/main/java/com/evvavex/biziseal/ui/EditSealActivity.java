/*
 * Lets the user fit a picture, passed in by content URI, inside a 630x900 guide by dragging, pinch
 * zooming and twisting it. On confirmation it renders the result at 1076x1568 into a white-backed
 * JPEG in the cache directory. onCreate scales the picture to cover the guide and installs the
 * touch listener, and every gesture edits the shared static mPictMatrix. The confirm dialog's OK
 * handler enlarges the views, rescales that matrix to the larger size and hides the controls, then
 * waits two seconds on a worker thread before calling draw_fix_size on the UI thread.
 * draw_fix_size draws into bitmap_back and mCanvas, which that handler creates just before, so it
 * must not run earlier.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvavex.biziseal.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gesture state is held per instance, but the matrices, output size, color and saved paths are
 * static and so are shared by every instance of the activity.
 */
public class EditSealActivity extends Activity {
    public static final String LOG_TAG = "FullPrintLPortraitActivity";
    /**
     * Values held in mode; code elsewhere writes 0 directly, which equals NONE.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Static, and reassigned to white on every onCreate.
     */
    private static int mCanvasColor ;
    /**
     * Created afresh at 1076x1568 in the confirm dialog's OK handler; mCanvas draws into it and
     * draw_fix_size compresses it to JPEG.
     */
    private Bitmap bitmap_back;			// 背景ビットマップ
    private ImageView mIvPic;		// 画像
    private Canvas mCanvas;

    /**
     * Output size of the JPEG, also used as the layout size of every view during capture.
     */
    private static int size_background_w = 1076;					// 背景ビットマップサイズ幅
    private static int size_background_h = 1568;					// 背景ビットマップサイズ高さ
    /**
     * Receives the path of the JPEG that draw_fix_size returns.
     */
    private static String mFilePath;                    // 生成画像保存先パス
    private static String mInput_comment;               // コメント
    private ImageView mPictFrameImageView;
    private LinearLayout mPictLinearLayout;
    private  FrameLayout mPictFrameLayoutOut;
    private RelativeLayout mPictRelativeLayout;  // easyprintエリア親
    /**
     * Static, so it keeps its value across activity instances. onCreate resets it before
     * multiplying onto it.
     */
    private static Matrix mPictMatrix = new Matrix();    // 画像Matrix
    /**
     * Only the OK handler touches it, resetting it and then stretching the frame overlay to the
     * output size.
     */
    private static Matrix mPictFrameMatrix = new Matrix();        // フレーム枠Matrix
    /**
     * Replaced by each capture, so it always points at the last JPEG written.
     */
    private static File mTempSaveFileEasyPrint = null;  // アップロード用生成保存ファイル
    /**
     * Snapshot of mPictMatrix at the start of a gesture; each move rebuilds from it, so deltas
     * measured from the start never compound.
     */
    private Matrix savedMatrix = new Matrix();
    private int mode = 0;
    /**
     * First finger position at ACTION_DOWN, the origin for drag offsets.
     */
    private PointF start = new PointF();
    /**
     * Midpoint of the two fingers when zoom began, used as the pivot for scaling.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing when zoom began, the denominator of the scale ratio.
     */
    private float oldDist = 1f;
    /**
     * Angle between the fingers when the second one touched down; the current angle minus this
     * gives the twist.
     */
    private float oldRot = 0f;
    private float newRot = 0f;
    private LayoutInflater mLayoutInflater;
    /**
     * Non-null only between a second finger touching down and any finger lifting, and rotation is
     * applied only while it is set.
     */
    private float[] lastEvent = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_seal);

        mCanvasColor = Color.WHITE;

        // リソースの取得
        mIvPic = (ImageView) findViewById(R.id.easy_print_zoom_image_view);
        mIvPic.setOnTouchListener(new ImageViewPictOnTouchListener());

        mPictRelativeLayout = (RelativeLayout)findViewById(R.id.easy_print_frame_layout);
        mPictFrameLayoutOut = (FrameLayout)findViewById(R.id.PictFrame);
        mPictLinearLayout =(LinearLayout) findViewById(R.id.linearLayout_easy_pict);
        mPictFrameImageView = (ImageView) findViewById(R.id.imageView_pic_frame);
        mPictMatrix.reset();
        Intent intent = this.getIntent();
        // Without this extra the picture view stays empty, but the guide and buttons are still set
        // up.
        Uri pictUri = intent.getParcelableExtra("imageUri");
        if (pictUri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pictUri);
                int picWidth = bitmap.getWidth();
                int picHeight = bitmap.getHeight();
                int dispWidth = 630;
                int dispHeight = 900;

                // Ratios needed to fit each axis into the 630x900 area; the larger one is taken so
                // the picture covers the whole area and the other axis overflows.
                float rateWidth = (float)dispWidth / (float)picWidth;
                float rateHeight = (float)dispHeight / (float)picHeight;

                float finalRate = 1;
                // Example: a 1000x2000 picture gives 0.63 against 0.45, so the width ratio wins
                // and the height is cropped evenly top and bottom.
                if(rateWidth > rateHeight) {
                    finalRate = rateWidth;

                    // The offset is in picture pixels, with integer division. For 1000x2000:
                    // 900/0.63 truncates to 1428, (2000-1428)/2 is 286, so the offset is -286, or
                    // about -180 once scaled, which is half of the 360 px overflow (1260-900).
                    float diff = (float)((picHeight-(int)(dispHeight/finalRate))/2)*(-1);
                    mPictMatrix.preTranslate(0,diff);

                } else {
                    finalRate = rateHeight;

                    // Example: a 2000x1000 picture gives 0.315 against 0.9, so 630/0.9 is 700,
                    // (2000-700)/2 is 650, and the offset of -650 becomes -585 after scaling, half
                    // of the 1170 px overflow (1800-630).
                    float diff = (float)((picWidth-(int)(dispWidth/finalRate))/2)*(-1);
                    mPictMatrix.preTranslate(diff,0);
                }

                // Because the translate was pre-applied and the scale is post-applied, a point is
                // first shifted in picture pixels and then scaled.
                mPictMatrix.postScale(finalRate, finalRate);
                mIvPic.setImageMatrix(mPictMatrix);
                mIvPic.setImageBitmap(bitmap);
            } catch (Exception e) {
                Log.e("Debug", e.getMessage());
            }
        }

        ImageView rangeGuide= (ImageView) findViewById(R.id.imageView_range_guide);

        // The overlay is the same 630x900 as the fit area; the 35 px stroke is centred on the
        // rectangle's edge, so about 17.5 px of translucent gray shows as a band inside each
        // border.
        Bitmap rangeGuideBMP = Bitmap.createBitmap(630,900,Bitmap.Config.ARGB_8888);
        Canvas rangeGuideCanvas = new Canvas( rangeGuideBMP );
        Paint rangeGuidePaint = new Paint();
        rangeGuidePaint.setAntiAlias(true); // アンチエイリアス
        rangeGuidePaint.setARGB(128, 0x45, 0x45, 0x45);
        rangeGuidePaint.setStyle(Paint.Style.STROKE);
        rangeGuidePaint.setStrokeWidth(35);

        rangeGuideCanvas.drawRect(0, 0, 630, 900, rangeGuidePaint);
        rangeGuide.setImageBitmap(rangeGuideBMP);

        Button buttonHeaderBack = (Button) findViewById(R.id.button_header_back);

        // 戻るボタン
        buttonHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to HomeActivity and finishes this screen so it is not kept on the back
                // stack; the slide animation applies to this transition.
                Intent intent = new Intent(EditSealActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });
        // アップロードボタン
        Button btnPhotoUpload = (Button) findViewById(R.id.button_L_photo_upload);
        btnPhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // A managed dialog: onCreateDialog builds id 0 only the first time, and later
                    // clicks show that same instance with the same OK listener.
                    showDialog(0);

            }
        });


    }
    /**
     * Distance between pointers 0 and 1, so it needs at least two pointers; for example, (0,0) and
     * (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculates the midpoint between the two fingers.
     *
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Writes into the caller's PointF instead of returning one; (100,200) and (300,400) give
        // (200,300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the angle of the line from pointer 1 to pointer 0, in the range -180 to 180
        // degrees. A twist across that boundary gives a difference near ±360, which draws the same
        // as the small twist.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    /**
     * A single listener drives drag, zoom and rotation, and it applies mPictMatrix to the view
     * after every event.
     */
    private class ImageViewPictOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            // make the image scalable as a matrix
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Snapshot before any change, so the drag below is measured against the
                    // picture as it was at touch-down.
                    savedMatrix.set(mPictMatrix);
                    start.set(event.getX(), event.getY());
                    mode = DRAG;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 2つ目の指のタッチ
                    oldDist = spacing(event);
                    // Below 10 px the fingers are too close for a stable ratio, so the mode stays
                    // DRAG with the snapshot from touch-down.
                    if (oldDist > 10f) {
                        savedMatrix.set(mPictMatrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                    }
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    // Recorded even when zoom was not entered, but rotation is applied only in
                    // ZOOM.
                    oldRot = rotation(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture; the finger that remains does not
                    // drag until every finger is lifted and a new ACTION_DOWN arrives.
                    mode = 0;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = 0;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        // The drag rebuilds from the snapshot: with a start of (100,100) and a
                        // finger now at (130,80), the picture moves by (30,-20) from where it was
                        // at touch-down.
                        mPictMatrix.set(savedMatrix);
                        float dx = event.getX() - start.x;
                        float dy = event.getY() - start.y;
                        mPictMatrix.postTranslate(dx, dy);
                    } else if (mode == ZOOM) {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            mPictMatrix.set(savedMatrix);
                            // The ratio is taken against the starting spacing; fingers that were
                            // 100 px apart and are now 150 px apart scale the snapshot by 1.5
                            // about the starting midpoint.
                            float scale = (newDist / oldDist);
                            mPictMatrix.postScale(scale, scale, mid.x, mid.y);
                        }
                        if (lastEvent != null && event.getPointerCount() == 2) {
                            newRot = rotation(event);
                            // The twist is measured from the angle at second touch-down, so it is
                            // the total rotation since the gesture began.
                            float r = newRot - oldRot;

                            float[] values = new float[9];
                            mPictMatrix.getValues(values);
                            final float tx = values[2];
                            final float ty = values[5];
                            final float sx = values[0];
                            final float sy = values[4];
                            final int xc = view.getWidth() / 2;
                            final int yc = view.getHeight() / 2;
                            double r1;

                            r1 = (90 - r)/180*3.141592653589793;

                            // Rotation pivots on the view's centre, not on the finger midpoint,
                            // and is post-applied after the scale; the measured sizes are halved
                            // with integer division.
                            mPictMatrix.postRotate(r, view.getMeasuredWidth() / 2,
                                    view.getMeasuredHeight() / 2);
                        }
                    }
                    break;
            }
            view.setImageMatrix(mPictMatrix);

            // Returning true consumes the event, so the view keeps receiving the MOVE and UP
            // events of the gesture.
            return true;
        }
    }
    /**
     * Renders the image view at the fixed output size and writes bitmap_back as a JPEG in the
     * cache dir. It returns the file path. The canvas passed in must be backed by bitmap_back, or
     * the saved file will not contain what was drawn. The image view must already be laid out,
     * since it is drawn at its current size here, and this must run on the UI thread.
     */
    private String draw_fix_size( Canvas canvas ) {
        // The fill comes first so that any transparent part of the capture comes out white in the
        // JPEG, which has no alpha.
        canvas.drawColor( mCanvasColor );   // 背景色をセット

        // Drawn afresh from the current matrix and size into a bitmap of its own, since the
        // drawing cache is null for a view larger than the screen's maximum cache size.
        Bitmap tmp = Bitmap.createBitmap(mIvPic.getWidth(), mIvPic.getHeight(), Bitmap.Config.ARGB_8888);
        mIvPic.draw(new Canvas(tmp));
        // At capture these equal the view's current size, which is 1076x1568 once the enlarged
        // layout has been applied.
        int picWidth = tmp.getWidth();
        int picHeight = tmp.getHeight();

        // Stretched to 1076x1568 whatever the view's size is, so the aspect ratio is kept only if
        // the view is already that size.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(tmp, size_background_w, size_background_h, true);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true); // アンチエイリアス

        canvas.drawBitmap(resizedBitmap, 0, 0, paint);

        // Safe to free once drawn, because its pixels are already copied into the bitmap behind
        // the canvas.
        resizedBitmap.recycle();

        FileOutputStream out = null;

        // The name is the current time in milliseconds, so each capture gets a new file unless two
        // happen within the same millisecond.
        String filepath =  getCacheDir().getPath() + "/" + System.currentTimeMillis() + ".JPEG";
        mTempSaveFileEasyPrint = new File(filepath);

        try {
            out = new FileOutputStream(mTempSaveFileEasyPrint);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        // Saves at quality 100 whatever has been drawn into bitmap_back through the canvas passed
        // in.
        bitmap_back.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return filepath;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // For ids shown through showDialog this runs once per id; the returned dialog is cached
        // and reused.
        super.onCreateDialog(id);

        switch(id) {
            case 0:
                AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
                confirmBuilder.setTitle(getResources().getString(R.string.dialog_title_comfirm));
                confirmBuilder.setMessage(getResources().getString(R.string.dialog_message_confirm_upload_picture));
                confirmBuilder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // 画像作成
                                bitmap_back = Bitmap.createBitmap(size_background_w, size_background_h, Bitmap.Config.ARGB_8888);
                                mCanvas = new Canvas( bitmap_back );


                                // Each container and the picture view are set to the output size
                                // so the picture renders at 1076x1568. INVISIBLE keeps the
                                // container in layout and drawable, unlike GONE, while hiding it
                                // from the user.
                                RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(
                                        size_background_w, size_background_h);
                                mPictRelativeLayout.setLayoutParams(rl_lp);
                                mPictRelativeLayout.setVisibility(View.INVISIBLE);
                                mPictRelativeLayout.invalidate();

                                RelativeLayout.LayoutParams frame_rl_lp = new RelativeLayout.LayoutParams(
                                        size_background_w, size_background_h);

                                mPictFrameLayoutOut.setLayoutParams(frame_rl_lp);
                                mPictFrameLayoutOut.invalidate();


                                FrameLayout.LayoutParams lin_lp = new FrameLayout.LayoutParams(
                                        size_background_w, size_background_h);
                                mPictLinearLayout.setLayoutParams(lin_lp);
                                mPictLinearLayout.invalidate();


                                FrameLayout.LayoutParams frame_ll_lp = new FrameLayout.LayoutParams(
                                        size_background_w, size_background_h);
                                mIvPic.setLayoutParams(frame_ll_lp);
                                mIvPic.invalidate();
                                int image_width;
                                int image_height;
                                // getWidth and getHeight still report the size from the last
                                // layout pass, because the new params take effect only at the next
                                // one. The factor therefore maps the old size onto the new one: a
                                // 630x900 view gives about 1.708 and 1.742. The view must already
                                // have been laid out with a nonzero size.
                                image_width = mIvPic.getWidth();
                                image_height = mIvPic.getHeight();

                                float display_rate_w;
                                float display_rate_h;

                                display_rate_w = size_background_w;
                                display_rate_h = size_background_h;
                                // Added on top of the user's transform, so the picture keeps the
                                // same place relative to the enlarged view.
                                mPictMatrix.postScale(display_rate_w / image_width, display_rate_h / image_height);
                                mIvPic.setImageMatrix(mPictMatrix);


                                FrameLayout.LayoutParams frame_ImageView_lp = new FrameLayout.LayoutParams(
                                        size_background_w, size_background_h);
                                mPictFrameImageView.setLayoutParams(frame_ImageView_lp);
                                mPictFrameImageView.invalidate();
                                int frameWidth;
                                int frameHeight;
                                frameWidth = mPictFrameImageView.getWidth();
                                frameHeight = mPictFrameImageView.getHeight();

                                // Reset first so that repeated captures do not stack scales on the
                                // frame overlay.
                                mPictFrameMatrix.reset();
                                mPictFrameMatrix.postScale(display_rate_w / frameWidth, display_rate_h / frameHeight);
                                mPictFrameImageView.setImageMatrix(mPictFrameMatrix);
                                LinearLayout l_phone_upload = (LinearLayout) findViewById(
                                        R.id.LPhotoUploadLayout);
                                // The upload controls and header back button stay hidden from here
                                // on; with onBackPressed empty, the shown code offers no way to
                                // leave the screen.
                                l_phone_upload.setVisibility(View.INVISIBLE);

                                // ヘッダーボタンを隠す
                                Button buttonHeaderBack = (Button) findViewById(R.id.button_header_back);
                                buttonHeaderBack.setVisibility(View.INVISIBLE);

                                final Activity activity = EditSealActivity.this;

                                    // スレッド
                                    final Thread t = new Thread( new Runnable() {
                                        public void run() {

                                            // 画像生成
                                            try {
                                                // Gives the UI thread time to lay the views out at
                                                // 1076x1568 before they are captured.
                                                // An interrupt is ignored and capture goes ahead at
                                                // once.
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {

                                            }

                                            // The capture runs on the UI thread, which owns the
                                            // views, and the preferences are read back there once
                                            // the file has been written.
                                            activity.runOnUiThread( new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 描画画像
                                                    mFilePath = draw_fix_size(mCanvas );

                                                    String tk = "";
                                                    // Reads the string stored under key "p" in the
                                                    // private BiziSealPrefs preferences, or an empty
                                                    // string if it is absent.
                                                    SharedPreferences settings = activity.getSharedPreferences( "BiziSealPrefs", MODE_PRIVATE );
                                                    tk = settings.getString( "p", "" );
                                                }
                                            });
                                        }
                                    });
                                    t.start();




                            }
                        });
                // Takes no action; the AlertDialog dismisses itself on any button press.
                confirmBuilder.setNegativeButton(getResources().getString(R.string.dialog_select_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                return confirmBuilder.create();
            case 1:
                // Indeterminate spinner that is not cancelable, so the back key cannot dismiss it.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("アップロード中...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }

                });
                return progressDialog;
            case 2:
                // Unlike the other alerts, its OK finishes the activity.
                AlertDialog.Builder detailInfoConnectError = new AlertDialog.Builder(this);
                detailInfoConnectError.setTitle(getResources().getString(R.string.dialog_title_confirm));
                detailInfoConnectError.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                detailInfoConnectError.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                });
                return detailInfoConnectError.create();
            case 3:

                // Ids 3 to 8 each build an alert whose OK only closes it; they differ only in
                // their title and message resources.
                AlertDialog.Builder nowUploadError = new AlertDialog.Builder(this);
                nowUploadError.setTitle(getResources().getString(R.string.dialog_title_confirm_upload));
                nowUploadError.setMessage(getResources().getString(R.string.dialog_message_confirm_upload));
                nowUploadError.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                });
                return nowUploadError.create();
            case 4:
                AlertDialog.Builder overPDFPageLimitError = new AlertDialog.Builder(this);
                overPDFPageLimitError.setTitle(getResources().getString(R.string.dialog_title_confirm_upload_error));
                overPDFPageLimitError.setMessage(getResources().getString(R.string.dialog_message_confirm_upload_over_pdf_page_limit_error));
                overPDFPageLimitError.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                });
                return overPDFPageLimitError.create();
            case 5:
                AlertDialog.Builder overLimitFilesizeError = new AlertDialog.Builder(this);
                overLimitFilesizeError.setTitle(getResources().getString(R.string.dialog_title_confirm_upload_error));
                overLimitFilesizeError.setMessage(getResources().getString(R.string.dialog_message_confirm_upload_over_limit_filesize));
                overLimitFilesizeError.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                });
                return overLimitFilesizeError.create();
            case 6:

                AlertDialog.Builder imageSizeError1 = new AlertDialog.Builder(this);
                imageSizeError1.setTitle(getResources().getString(R.string.dialog_title_confirm_upload_error));
                imageSizeError1.setMessage(getResources().getString(R.string.dialog_message_confirm_image_size_error_1));
                imageSizeError1.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                });
                return imageSizeError1.create();
            case 7:
                AlertDialog.Builder imageSizeError3 = new AlertDialog.Builder(this);
                imageSizeError3.setTitle(getResources().getString(R.string.dialog_title_confirm_upload_error));
                imageSizeError3.setMessage(getResources().getString(R.string.dialog_message_confirm_image_size_error_3));
                imageSizeError3.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                });
                return imageSizeError3.create();

            case 8:
                AlertDialog.Builder uploadError = new AlertDialog.Builder(this);
                uploadError.setTitle(getResources().getString(R.string.dialog_title_confirm_upload_error));
                uploadError.setMessage(getResources().getString(R.string.dialog_message_confirm_upload_error));
                uploadError.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                });
                return uploadError.create();
            // Any other id gives null, so no dialog is created.
            default:
                break;

        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs before each showing of a managed dialog and adds nothing to the default behaviour.
        super.onPrepareDialog(id, dialog);
    }

    // 戻るボタンを使えなくする
    @Override
    public void onBackPressed() {}

}
