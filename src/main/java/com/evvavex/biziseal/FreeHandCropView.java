package com.evvavex.biziseal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evvavex.biziseal.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Free-hand trimming. The finger draws a closed outline over the picture; when the user confirms
 * it in a dialog, the picture inside the outline (transparent outside, same size as the picture)
 * goes into the static caches and the listener is told. The caches and the border settings are
 * static, so the screen reads them after this view has been removed.
 */
public class FreeHandCropView extends View {

    public interface ImageCropListener {
        void onClickDialogPositiveButton();
        void onClickDialogNegativeButton();
    }

    public static class Point {
        public float x, y;
    }

    /** true while the cut is the perfect circle made by convertToPerfectCircle. */
    public static boolean ConvertFlag = false;

    // 元画像・切り抜き画像・切抜き線を付けた保存用画像
    private static Bitmap mBitmap;
    private static Bitmap mCropBitmap;
    private static Bitmap mCropSaveBitmap;
    // 切り抜いた輪郭（元画像のピクセル座標）
    private static Path mCropPath;
    // 切抜き線の切れ目 -1:なし 0:下 1:左 2:上 3:右 4:下にハート
    private static int mGap = -1;

    private final Bitmap mPhoto;
    private final Bitmap mCross;
    private final ImageCropListener mListener;
    private final List<Point> mPoints = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 画面上で画像を表示している範囲
    private final RectF mPhotoRect = new RectF();
    private boolean mClosed = false;

    public FreeHandCropView(Context context, Bitmap photo, Bitmap crossImage, ImageCropListener listener) {
        super(context);
        mPhoto = photo;
        mCross = crossImage;
        mListener = listener;
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(6);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 画像を縦横比のまま画面の中央に収める
        float scale = Math.min((float) w / mPhoto.getWidth(), (float) h / mPhoto.getHeight());
        float pw = mPhoto.getWidth() * scale;
        float ph = mPhoto.getHeight() * scale;
        mPhotoRect.set((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画像の透明な部分には背景画像が見える
        canvas.drawBitmap(mCross, null, mPhotoRect, null);
        canvas.drawBitmap(mPhoto, null, mPhotoRect, null);
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            Point point = mPoints.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        if (mClosed) {
            path.close();
        }
        canvas.drawPath(path, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 確認ダイアログの表示中は描かない
        if (mClosed) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPoints.clear();
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    addPoint(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                addPoint(event.getX(), event.getY());
                // 線になっていなければ描き直し
                if (mPoints.size() < 3) {
                    mPoints.clear();
                } else {
                    mClosed = true;
                    showCropDialog();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        Point point = new Point();
        point.x = x;
        point.y = y;
        mPoints.add(point);
    }

    private void showCropDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("この範囲で切り抜きますか？");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                crop();
                mListener.onClickDialogPositiveButton();
            }
        });
        builder.setNegativeButton("やり直す", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPoints.clear();
                mClosed = false;
                invalidate();
                mListener.onClickDialogNegativeButton();
            }
        });
        builder.show();
    }

    /**
     * Turns the outline from view coordinates into the picture's pixels and fills the caches.
     */
    private void crop() {
        float scale = mPhoto.getWidth() / mPhotoRect.width();
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            float x = (mPoints.get(i).x - mPhotoRect.left) * scale;
            float y = (mPoints.get(i).y - mPhotoRect.top) * scale;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        mCropPath = path;
        ConvertFlag = false;
        setCache(mPhoto, path);
    }

    private static void setCache(Bitmap photo, Path path) {
        // 輪郭の内側だけ画像を残し、外側は透明にする
        Bitmap cut = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, 0, 0, paint);
        mBitmap = photo;
        mCropBitmap = cut;
        // 切抜き線を選ぶまでは切り抜いたままを保存する
        mCropSaveBitmap = cut;
    }

    /**
     * The circle that replaces the drawn outline: centre and mean radius of the outline's bounds,
     * or the picture's inscribed circle when nothing has been cut yet.
     */
    private static Path circlePath(Bitmap photo) {
        RectF bounds = new RectF(0, 0, photo.getWidth(), photo.getHeight());
        float radius = Math.min(bounds.width(), bounds.height()) / 2;
        if (mCropPath != null) {
            mCropPath.computeBounds(bounds, true);
            radius = (bounds.width() + bounds.height()) / 4;
        }
        Path path = new Path();
        path.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
        return path;
    }

    public static Bitmap getBitmapFromMemCache() {
        return mBitmap;
    }

    public static Bitmap getCropBitmapFromMemCache() {
        return mCropBitmap;
    }

    /** The cut-out with the cut line last drawn by drawBorder. */
    public static Bitmap getCropSaveBitmapFromMemCache() {
        return mCropSaveBitmap;
    }

    /**
     * Draws the cut line along the outline on a copy of cut and keeps it as the bitmap to save.
     * kind: 0 solid, 1 dashed, 2 dots, 3 hearts. A width of 0 draws no line.
     */
    public static Bitmap drawBorder(Context context, Bitmap cut, String colorCode, float width, int kind) {
        Bitmap bitmap = cut.copy(Bitmap.Config.ARGB_8888, true);
        Path outline = ConvertFlag ? circlePath(cut) : mCropPath;
        if (width > 0 && outline != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor(colorCode));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (kind == 1) {
                paint.setPathEffect(new DashPathEffect(new float[]{width * 2, width * 1.5f}, 0));
            } else if (kind == 2) {
                // 長さ0の線に丸い端で点になる
                paint.setPathEffect(new DashPathEffect(new float[]{0, width * 1.8f}, 0));
            } else if (kind == 3) {
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(new PathDashPathEffect(heart(width * 1.4f), width * 1.8f, 0, PathDashPathEffect.Style.ROTATE));
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPath(gapPath(outline, width, canvas, paint.getColor()), paint);
        }
        mCropSaveBitmap = bitmap;
        return bitmap;
    }

    /**
     * The outline less the gap set by setGap, centred on its lowest, leftmost, highest or
     * rightmost point; for 4 a heart is drawn in the gap at the bottom.
     */
    private static Path gapPath(Path outline, float width, Canvas canvas, int color) {
        if (mGap < 0) {
            return outline;
        }
        PathMeasure measure = new PathMeasure(outline, true);
        float length = measure.getLength();
        float gap = width * 3;
        if (length <= gap) {
            return outline;
        }
        float[] pos = new float[2];
        float at = 0;
        float best = -Float.MAX_VALUE;
        for (float d = 0; d < length; d += 2) {
            measure.getPosTan(d, pos, null);
            float value = mGap == 1 ? -pos[0] : mGap == 2 ? -pos[1] : mGap == 3 ? pos[0] : pos[1];
            if (value > best) {
                best = value;
                at = d;
            }
        }
        Path path = new Path();
        float start = (at + gap / 2) % length;
        float end = start + length - gap;
        measure.getSegment(start, Math.min(end, length), path, true);
        if (end > length) {
            measure.getSegment(0, end - length, path, true);
        }
        if (mGap == 4) {
            measure.getPosTan(at, pos, null);
            Path heart = heart(width * 2.4f);
            heart.offset(pos[0], pos[1]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            canvas.drawPath(heart, paint);
        }
        return path;
    }

    /** A heart of the given height centred on 0,0, its tip down. */
    private static Path heart(float size) {
        float s = size / 2;
        Path path = new Path();
        path.moveTo(0, s);
        path.cubicTo(-s * 1.6f, -s * 0.2f, -s * 0.6f, -s * 1.4f, 0, -s * 0.5f);
        path.cubicTo(s * 0.6f, -s * 1.4f, s * 1.6f, -s * 0.2f, 0, s);
        path.close();
        return path;
    }

    /** 切抜き線の切れ目の位置 0:下 1:左 2:上 3:右 4:ハート; used by the next drawBorder. */
    public static void setGap(int gap) {
        mGap = gap;
    }

    /**
     * Replaces the cut with a perfect circle (see circlePath) and refreshes the three caches.
     */
    public static void convertToPerfectCircle(Context context, Bitmap crossImage, Bitmap photo) {
        ConvertFlag = true;
        setCache(photo, circlePath(photo));
    }

    /** Writes the bitmap as PNG to Pictures/BiziSeal/yyyyMMdd_HHmmss.png. */
    public static void saveBitmapPhotoDir(Bitmap bitmap) throws IOException {
        String dir = FileUtil.getFolderName("BiziSeal");
        if (dir.isEmpty()) {
            throw new IOException("cannot make Pictures/BiziSeal");
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        FileOutputStream fos = new FileOutputStream(new File(dir, name));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } finally {
            fos.close();
        }
    }
}
