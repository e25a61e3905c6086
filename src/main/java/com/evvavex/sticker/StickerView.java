package com.evvavex.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows stickers over its background. A finger drags the touched sticker, two fingers scale and
 * rotate it, and the icons at the corners of the current sticker run their events. The view stands
 * for a print canvas chosen by setDeafultCanvasSize: it takes that canvas's shape within the space
 * its layout gives it, and createBitmap and the save methods render at that size, the view fitted
 * into it and centred.
 *
 * Poses in the add*Pre methods and the lists are the sticker's centre in view pixels, its scale,
 * and atan2(skew x, scale x) in degrees (minus the rotation), as the editors read them from
 * getMatrix(). The lists run from the topmost sticker (index 0) to the bottom one, so replaying
 * them from the last index to 0 through an add method stacks them as they were.
 */
public class StickerView extends FrameLayout {
    public static final int FLIP_HORIZONTALLY = 1;

    /** Print canvas {width, height} in px for each code of setDeafultCanvasSize (0 to 37). */
    private static final int[] CANVAS_PX = {
            1076, 1568, 1568, 2128, 1568, 1568, 1568, 1568, // 0 L, 1 2L, 2 square, 3 seal
            1184, 1184, 1776, 1776, 2368, 2368, // 4-6 sashifuda 2, 3, 4 characters
            945, 945, 1360, 1360, 1890, 1890, 600, 600, 636, 636, // 7-11 senzyafuda
            1184, 1184, 1776, 1776, 2368, 2368, // 12-14 sashifuda, horizontal
            1568, 1568, // 15 text seal
            544, 360, 528, 360, 500, 400, 608, 1800, 543, 732, 638, 1016, // 16-21 photo gray
            1568, 1568, 1063, 768, 1063, 709, 1063, 650, 744, 1039, 697, 1016, // 22-27 split
            784, 1064, 784, 709, 523, 532, 763, 784, 509, 522, 382, 392, // 28-33 split easy
            480, 480, 480, 350, 240, 350, 240, 276 // 34-37 flake seal cells
    };

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;

    private static final int HALF = 0;
    private static final int FIT = 1;
    private static final int FILL = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final boolean showIcons;
    private final boolean showBorder;
    private final boolean bringToFront;
    private final float iconRadius;
    private final int touchSlop;

    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private int mode = NONE;
    private float downX, downY, midX, midY, oldDistance, oldRotation;
    private long lastClickTime = -1000000;
    private boolean locked;
    private boolean constrained;
    private int canvasCode = -1;
    private boolean autoAdjust;
    private final ArrayList<Integer> gridPosX = new ArrayList<>();
    private final ArrayList<Integer> gridPosY = new ArrayList<>();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
        showIcons = a.getBoolean(R.styleable.StickerView_showIcons, true);
        showBorder = a.getBoolean(R.styleable.StickerView_showBorder, true);
        bringToFront = a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, false);
        borderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, Color.BLACK));
        borderPaint.setAlpha(a.getInteger(R.styleable.StickerView_borderAlpha, 128));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(2 * density);
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        /** Also called with null when the touch starts on no sticker. */
        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        /** The end of a two-finger scale and rotate. */
        void onStickerZoomWithTwoFinger(Sticker sticker);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /** With true, a dragged sticker's centre stays inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setDeafultCanvasSize(int code) {
        canvasCode = code;
        requestLayout();
    }

    /**
     * With a print canvas, the view takes the canvas's shape, fitted into the size its parent
     * offers. A 差し札 or 千社札 view (4 to 14) keeps its shape: it is the strip in the middle of its
     * square canvas that its editor saves.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (canvasCode >= 0 && (canvasCode < 4 || canvasCode > 14) && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            int[] size = getPxSizeWidHgt();
            float scale = Math.min((float) getMeasuredWidth() / size[0], (float) getMeasuredHeight() / size[1]);
            int w = Math.round(size[0] * scale);
            int h = Math.round(size[1] * scale);
            if (Math.abs(getMeasuredWidth() - w) > 1 || Math.abs(getMeasuredHeight() - h) > 1) { // a box of the canvas's shape stays as it is
                setMeasuredDimension(w, h);
            }
        }
    }

    public int[] getPxSizeWidHgt() {
        if (canvasCode < 0) {
            return new int[]{getWidth(), getHeight()};
        }
        return new int[]{CANVAS_PX[canvasCode * 2], CANVAS_PX[canvasCode * 2 + 1]};
    }

    /** With true, a dropped sticker's centre moves to the nearest grid cell centre. */
    public void setAutoAdjustFlag(boolean flag) {
        autoAdjust = flag;
    }

    public void setGridPosXList(ArrayList<Integer> list) {
        gridPosX.clear();
        gridPosX.addAll(list);
    }

    public void setGridPosYList(ArrayList<Integer> list) {
        gridPosY.clear();
        gridPosY.addAll(list);
    }

    public void clearGridPosXList() {
        gridPosX.clear();
    }

    public void clearGridPosYList() {
        gridPosY.clear();
    }

    /** Delete (left top), flip (right top), copy (left bottom), zoom (right bottom), to front (top). */
    public void configDefaultIcons() {
        setIcons(true, true);
    }

    public void configDefaultIconsNoDelete() {
        setIcons(false, true);
    }

    /** Delete and zoom only. */
    public void configDefaultIconsDelzoom() {
        setIcons(true, false);
    }

    private void setIcons(boolean delete, boolean others) {
        icons.clear();
        if (delete) {
            addIcon(R.drawable.icon_close, BitmapStickerIcon.LEFT_TOP, new DeleteIconEvent());
        }
        if (others) {
            addIcon(R.drawable.sticker_ic_flip_white_18dp, BitmapStickerIcon.RIGHT_TOP, new FlipHorizontallyEvent());
            addIcon(R.drawable.icon_plus, BitmapStickerIcon.LEFT_BOTTOM, new CopyIconEvent());
            addIcon(R.drawable.icon_layer, BitmapStickerIcon.TOP_CENTER, new MoveTopIconEvent());
        }
        addIcon(R.drawable.icon_expand, BitmapStickerIcon.RIGHT_BOTOM, new ZoomIconEvent());
        invalidate();
    }

    private void addIcon(int drawableId, int gravity, StickerIconEvent event) {
        BitmapStickerIcon icon = new BitmapStickerIcon(getContext().getDrawable(drawableId), gravity);
        icon.setIconEvent(event);
        icons.add(icon);
    }

    // ---- adding

    /** A photo scaled to cover the whole view. The int is a position hint that is not needed. */
    public void addStickerMax(Sticker sticker, int position) {
        addFitted(sticker, FILL, false);
    }

    /** A photo scaled to fit inside the view. */
    public void addStickerMin(Sticker sticker, int position) {
        addFitted(sticker, FIT, false);
    }

    public void addImage(Sticker sticker, int position) {
        addFitted(sticker, FIT, false);
    }

    /** Replaces every sticker by this one, covering the view. */
    public void adjustStickerMax(Sticker sticker) {
        removeAllStickers();
        addFitted(sticker, FILL, false);
    }

    /** Replaces every sticker by this one, fitted inside the view. */
    public void adjustStickerMin(Sticker sticker) {
        removeAllStickers();
        addFitted(sticker, FIT, false);
    }

    public void addSticker(Sticker sticker, String name) {
        sticker.fileName = name;
        addFitted(sticker, HALF, false);
    }

    public void addSticker(Sticker sticker, int position, String name) {
        addSticker(sticker, name);
    }

    public void addStickerSenzya(Sticker sticker, String name) {
        addSticker(sticker, name);
    }

    /** Like addStickerSenzya, standing on the bottom edge of the view. */
    public void addStickerSenzyaBottom(Sticker sticker, String name) {
        sticker.fileName = name;
        addFitted(sticker, HALF, true);
    }

    /** Text drawn into a bitmap, fitted to the view's width (and height), with what it was made of. */
    public void addStickerJustWidth(Sticker sticker, String text, int textColor, int strokeSize, int strokeColor,
                                    int direction, Typeface typeface, String fontName, String shadowColor) {
        sticker.setTextInfo(text, textColor, strokeSize, strokeColor, direction, fontName, shadowColor);
        addFitted(sticker, FIT, false);
    }

    /** Like addStickerJustWidth, standing on the bottom edge of the view. */
    public void addStickerJustWidthBottom(Sticker sticker, String text, int textColor, int strokeSize, int strokeColor,
                                          int direction, Typeface typeface, String fontName, String shadowColor) {
        sticker.setTextInfo(text, textColor, strokeSize, strokeColor, direction, fontName, shadowColor);
        addFitted(sticker, FIT, true);
    }

    /**
     * Puts a sticker back at a saved pose. With cancelFlag false the bitmap is a new one from the
     * text editor, so the saved scale (made for the old bitmap) gives way to the addStickerJustWidth
     * fit; centre and angle stay.
     */
    public void addSenzyaPre(final Sticker sticker, final float x, final float y, final float scale, final float angle,
                             String text, int textColor, int strokeSize, int strokeColor, int direction,
                             Typeface typeface, String fontName, final boolean cancelFlag, String shadowColor) {
        sticker.setTextInfo(text, textColor, strokeSize, strokeColor, direction, fontName, shadowColor);
        whenLaidOut(() -> {
            sticker.setPose(x, y, cancelFlag ? scale : fitScale(sticker, FIT), angle);
            addNow(sticker);
        });
    }

    public void addStickerPre(Sticker sticker, float x, float y, float scale, float angle, String name) {
        sticker.fileName = name;
        addAt(sticker, x, y, scale, angle);
    }

    public void addTextStickerPre(TextSticker sticker, float x, float y, float scale, float angle) {
        addAt(sticker, x, y, scale, angle);
    }

    private void addAt(final Sticker sticker, final float x, final float y, final float scale, final float angle) {
        whenLaidOut(() -> {
            sticker.setPose(x, y, scale, angle);
            addNow(sticker);
        });
    }

    private void addFitted(final Sticker sticker, final int fit, final boolean bottom) {
        whenLaidOut(() -> {
            float scale = fitScale(sticker, fit);
            float y = bottom ? getHeight() - sticker.getHeight() * scale / 2 : getHeight() / 2f;
            sticker.setPose(getWidth() / 2f, y, scale, 0);
            addNow(sticker);
        });
    }

    private float fitScale(Sticker sticker, int fit) {
        float scaleX = (float) getWidth() / sticker.getWidth();
        float scaleY = (float) getHeight() / sticker.getHeight();
        if (fit == FILL) {
            return Math.max(scaleX, scaleY);
        }
        return fit == FIT ? Math.min(scaleX, scaleY) : Math.min(scaleX, scaleY) / 2;
    }

    /** Adds made before the first layout (in onCreate) wait for it, in the order they were made. */
    private void whenLaidOut(Runnable add) {
        if (isLaidOut()) {
            add.run();
        } else {
            post(add);
        }
    }

    private void addNow(Sticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    // ---- editing

    /** Puts the sticker in the current one's place and pose; false when no sticker is current. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        sticker.getMatrix().set(handlingSticker.getMatrix());
        sticker.flipped = handlingSticker.flipped;
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public void remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        remove(handlingSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /** Takes the rotation off the current sticker; false when no sticker is current. */
    public boolean set_default() {
        if (handlingSticker == null) {
            return false;
        }
        PointF center = handlingSticker.getMappedCenterPoint();
        handlingSticker.setPose(center.x, center.y, handlingSticker.getScale(), 0);
        invalidate();
        return true;
    }

    /** Moves the current sticker to the centre of the view; false when no sticker is current. */
    public boolean adjust_center() {
        if (handlingSticker == null) {
            return false;
        }
        PointF center = handlingSticker.getMappedCenterPoint();
        handlingSticker.getMatrix().postTranslate(getWidth() / 2f - center.x, getHeight() / 2f - center.y);
        invalidate();
        return true;
    }

    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null || direction != FLIP_HORIZONTALLY) {
            return;
        }
        handlingSticker.flipped = !handlingSticker.flipped;
        if (listener != null) {
            listener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /** Adds a copy of the current sticker on top, a little down and right of it. */
    public void copyCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        Sticker copy = handlingSticker.copy();
        copy.getMatrix().postTranslate(iconRadius, iconRadius);
        addNow(copy);
    }

    /** Brings the current sticker to the top. */
    public void moveTopCurrentSticker2() {
        if (handlingSticker == null) {
            return;
        }
        stickers.remove(handlingSticker);
        stickers.add(handlingSticker);
        invalidate();
    }

    /** Scales and rotates the current sticker around its centre as the finger moves from where it went down. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        scaleAndRotate(distance(midX, midY, event.getX(), event.getY()), rotation(midX, midY, event.getX(), event.getY()));
    }

    void zoomFinished() {
        if (handlingSticker != null && listener != null) {
            listener.onStickerZoomFinished(handlingSticker);
        }
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                if (mode == NONE) {
                    // Nothing is hit: the border goes, and the rest of the gesture is left to others.
                    invalidate();
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && mode != ICON) {
                    mode = ZOOM_WITH_TWO_FINGER;
                    downMatrix.set(handlingSticker.getMatrix());
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM_WITH_TWO_FINGER && listener != null) {
                    listener.onStickerZoomWithTwoFinger(handlingSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
        }
        invalidate();
        return true;
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        if (currentIcon == null) {
            handlingSticker = null;
            for (int i = stickers.size() - 1; i >= 0 && handlingSticker == null; i--) {
                if (stickers.get(i).contains(downX, downY)) {
                    handlingSticker = stickers.get(i);
                }
            }
            if (handlingSticker != null && bringToFront) {
                moveTopCurrentSticker2();
            }
            if (listener != null) {
                listener.onStickerTouchedDown(handlingSticker);
            }
        }
        mode = currentIcon != null ? ICON : handlingSticker != null ? DRAG : NONE;
        if (handlingSticker != null) {
            downMatrix.set(handlingSticker.getMatrix());
            PointF center = handlingSticker.getMappedCenterPoint();
            midX = center.x;
            midY = center.y;
            oldDistance = distance(midX, midY, downX, downY);
            oldRotation = rotation(midX, midY, downX, downY);
        }
        if (currentIcon != null) {
            currentIcon.iconEvent.onActionDown(this, event);
        }
    }

    private void onMove(MotionEvent event) {
        if (mode == DRAG) {
            handlingSticker.getMatrix().set(downMatrix);
            handlingSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
            if (constrained) {
                PointF c = handlingSticker.getMappedCenterPoint();
                float dx = c.x < 0 ? -c.x : c.x > getWidth() ? getWidth() - c.x : 0;
                float dy = c.y < 0 ? -c.y : c.y > getHeight() ? getHeight() - c.y : 0;
                handlingSticker.getMatrix().postTranslate(dx, dy);
            }
        } else if (mode == ZOOM_WITH_TWO_FINGER && event.getPointerCount() > 1) {
            scaleAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                    rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
        } else if (mode == ICON) {
            currentIcon.iconEvent.onActionMove(this, event);
        }
    }

    private void onUp(MotionEvent event) {
        Sticker sticker = handlingSticker;
        if (mode == ICON) {
            currentIcon.iconEvent.onActionUp(this, event);
        } else if (mode == DRAG && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            boolean doubleTap = event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
            lastClickTime = event.getEventTime();
            if (listener != null) {
                listener.onStickerClicked(sticker);
                if (doubleTap) {
                    listener.onStickerDoubleTapped(sticker);
                }
            }
        } else if (mode == DRAG) {
            if (autoAdjust) {
                PointF c = sticker.getMappedCenterPoint();
                sticker.getMatrix().postTranslate(nearest(gridPosX, c.x) - c.x, nearest(gridPosY, c.y) - c.y);
            }
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
        }
        mode = NONE;
        currentIcon = null;
    }

    private void scaleAndRotate(float distance, float rotation) {
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(distance / oldDistance, distance / oldDistance, midX, midY);
        matrix.postRotate(rotation - oldRotation, midX, midY);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        float[] points = iconPoints(handlingSticker);
        for (BitmapStickerIcon icon : icons) {
            float dx = points[icon.gravity * 2] - x;
            float dy = points[icon.gravity * 2 + 1] - y;
            if (dx * dx + dy * dy <= 4 * iconRadius * iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /** Corners of the sticker in view pixels, in the order of the icon gravities, then the top middle. */
    private static float[] iconPoints(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h, w / 2, 0};
        sticker.getMatrix().mapPoints(points);
        return points;
    }

    /** The list's value nearest to the given one, or the given one for an empty list. */
    private static float nearest(List<Integer> list, float value) {
        float best = value;
        float bestDistance = Float.MAX_VALUE;
        for (int position : list) {
            if (Math.abs(position - value) < bestDistance) {
                best = position;
                bestDistance = Math.abs(position - value);
            }
        }
        return best;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    // ---- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || locked) {
            return;
        }
        float[] p = iconPoints(handlingSticker);
        if (showBorder) {
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        }
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) {
                float x = p[icon.gravity * 2];
                float y = p[icon.gravity * 2 + 1];
                canvas.drawCircle(x, y, iconRadius, borderPaint);
                int half = (int) (iconRadius * 0.7f);
                icon.drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                icon.drawable.draw(canvas);
            }
        }
    }

    // ---- output

    /** Background and stickers at the print size. */
    public Bitmap createBitmap() {
        return render(getBackground(), Color.TRANSPARENT);
    }

    /** The colour, then the given background (or the view's own, when none is given) in the view's place, then the stickers. */
    public Bitmap createBitmapBackground(Bitmap background, int color) {
        return render(background == null ? getBackground() : new BitmapDrawable(getResources(), background), color);
    }

    private Bitmap render(Drawable background, int color) {
        int[] size = getPxSizeWidHgt();
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        float scale = printScale(size);
        canvas.translate((size[0] - getWidth() * scale) / 2, (size[1] - getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    private float printScale(int[] size) {
        return Math.min((float) size[0] / getWidth(), (float) size[1] / getHeight());
    }

    /**
     * createBitmap cut by the mask (stretched over it; only what lies under opaque mask pixels stays,
     * as the callers' previews show it through the holes their DST_OUT overlays cut), written as PNG to the file.
     */
    public Bitmap saveMask(File file, Bitmap mask) {
        return save(file, mask, null);
    }

    /** As saveMask with the frame's mask, then the frame drawn on top. */
    public Bitmap saveAddFrame(File file, Bitmap frame, Bitmap frameMask) {
        return save(file, frameMask, frame);
    }

    private Bitmap save(File file, Bitmap mask, Bitmap frame) {
        Bitmap bitmap = createBitmap();
        Canvas canvas = new Canvas(bitmap);
        Rect all = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (mask != null) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, all, paint);
            paint.setXfermode(null);
        }
        if (frame != null) {
            canvas.drawBitmap(frame, null, all, paint);
        }
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // ---- lists

    /**
     * Per sticker, all Strings: kind ("text" for a TextSticker, else "deco"), file_name (font file
     * of a text, "" for the default font; else the sticker's name), pos_x, pos_y, scale, angle,
     * colorcode ("#AARRGGBB" of a text's colour; black for a deco), text ("" for a deco),
     * view_width.
     */
    public ArrayList<HashMap> getAllStickers() {
        ArrayList<HashMap> list = new ArrayList<>();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            HashMap<String, String> item = pose(sticker);
            item.put("kind", "deco");
            item.put("file_name", sticker.getFileName());
            item.put("colorcode", "#FF000000");
            item.put("text", "");
            if (sticker instanceof TextSticker) {
                TextSticker text = (TextSticker) sticker;
                item.put("kind", "text");
                item.put("file_name", text.getFontName() == null ? "" : text.getFontName());
                item.put("colorcode", String.format("#%08X", text.getTextColor()));
                item.put("text", text.getText());
            }
            item.put("view_width", String.valueOf(getWidth()));
            list.add(item);
        }
        return list;
    }

    /**
     * Per sticker, all Strings, for addSenzyaPre: bitmap_temp_Str (Base64 PNG of the sticker as it
     * shows, flip included), file_name, pos_x, pos_y, scale, angle, text_color, stroke,
     * stroke_color, direction, font_name ("" for none).
     */
    public ArrayList<HashMap> getAllSenzyaItem() {
        ArrayList<HashMap> list = new ArrayList<>();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            HashMap<String, String> item = pose(sticker);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            toBitmap(sticker).compress(Bitmap.CompressFormat.PNG, 100, png);
            item.put("bitmap_temp_Str", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
            item.put("file_name", sticker.getFileName());
            item.put("text_color", String.valueOf(sticker.getBitmapTextColor()));
            item.put("stroke", String.valueOf(sticker.getTextStroke()));
            item.put("stroke_color", String.valueOf(sticker.getTextStrokeColor()));
            item.put("direction", String.valueOf(sticker.getTextDirection()));
            item.put("font_name", sticker.getFontName() == null ? "" : sticker.getFontName());
            list.add(item);
        }
        return list;
    }

    /**
     * Per sticker, in print pixels: drawable_deco_image (BitmapDrawable as it shows),
     * drawable_width and drawable_height (Integer), and Floats pos_x, pos_y, scale, angle such that
     * the image sized to drawable_width x drawable_height, scaled by scale, rotated by -angle about
     * its top left corner and moved to (pos_x, pos_y) lands where the sticker is.
     */
    public ArrayList<HashMap> getAllStickersObject() {
        ArrayList<HashMap> list = new ArrayList<>();
        int[] size = getPxSizeWidHgt();
        float scale = printScale(size);
        float offsetX = (size[0] - getWidth() * scale) / 2;
        float offsetY = (size[1] - getHeight() * scale) / 2;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] v = new float[9];
            sticker.getMatrix().getValues(v);
            HashMap<String, Object> item = new HashMap<>();
            item.put("drawable_deco_image", new BitmapDrawable(getResources(), toBitmap(sticker)));
            item.put("drawable_width", sticker.getWidth());
            item.put("drawable_height", sticker.getHeight());
            item.put("pos_x", offsetX + scale * v[Matrix.MTRANS_X]);
            item.put("pos_y", offsetY + scale * v[Matrix.MTRANS_Y]);
            item.put("scale", scale * sticker.getScale());
            item.put("angle", sticker.getAngle());
            list.add(item);
        }
        return list;
    }

    private static HashMap<String, String> pose(Sticker sticker) {
        HashMap<String, String> item = new HashMap<>();
        PointF center = sticker.getMappedCenterPoint();
        item.put("pos_x", String.valueOf(center.x));
        item.put("pos_y", String.valueOf(center.y));
        item.put("scale", String.valueOf(sticker.getScale()));
        item.put("angle", String.valueOf(sticker.getAngle()));
        return item;
    }

    /** The sticker's image in its own box, flip included. */
    private static Bitmap toBitmap(Sticker sticker) {
        Drawable drawable = sticker.getDrawable();
        if (drawable instanceof BitmapDrawable && !(sticker instanceof TextSticker)) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (!sticker.flipped) {
                return bitmap;
            }
            Matrix mirror = new Matrix();
            mirror.setScale(-1, 1);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, false);
        }
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix inverse = new Matrix();
        sticker.getMatrix().invert(inverse);
        canvas.concat(inverse);
        sticker.draw(canvas);
        return bitmap;
    }
}
