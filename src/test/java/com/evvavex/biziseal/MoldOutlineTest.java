/*
 * Checks two image features under Robolectric with native graphics. The first test walks every
 * mold. For each one it checks that the drawable, mask and outline class names agree, scales the
 * mask to a 1568 square, and checks that each outline point lies within 10 pixels of both a
 * transparent and an opaque mask pixel; it collects every miss into one message. The second test
 * drags a closed square stroke over a FreeHandCropView shown at twice the picture's scale and
 * confirms the dialog. It then checks that the cached crop keeps the picture inside the stroke and
 * is transparent outside it.
 */
package com.evvavex.biziseal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

/** The mold outlines against their masks, and a free-hand crop drawn by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoldOutlineTest {

    /**
     * Side of the square in which both the scaled mask and the outline points are measured.
     */
    private static final int SIZE = 1568;

    @Test
    public void everyMoldOutlineRunsAlongTheEdgeOfItsMask() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        MoldList molds = new MoldList();
        // The mold count is fixed at 50, so the loop below covers indices 0 to 49.
        assertEquals(50, molds.maxNum());
        int[] alpha = new int[SIZE * SIZE];
        StringBuilder off = new StringBuilder();
        for (int m = 0; m < molds.maxNum(); m++) {
            // The mold drawable's entry name, minus its "mold_" prefix, names both its mask
            // resource and its outline class.
            String name = res.getResourceEntryName(molds.getMold(m)).substring("mold_".length());
            assertEquals("mold_" + name + "_mask", res.getResourceEntryName(molds.getMoldMask(m)));
            assertNotNull(name, BitmapFactory.decodeResource(res, molds.getMoldPreview(m)));

            // the mask stretched to the callers' square, as EditSealMoldActivity does
            Bitmap mask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, molds.getMoldMask(m)), SIZE, SIZE, true);
            mask.getPixels(alpha, 0, SIZE, 0, 0, SIZE, SIZE);
            assertEquals(name, 0, Color.alpha(alpha[0]));   // transparent outside the shape, opaque where the picture stays

            // Outline classes are found by name through reflection, so a mold without one fails
            // with ClassNotFoundException.
            Class<?> point = Class.forName("com.evvavex.biziseal.mold.point_" + name);
            // The outline methods are static, hence the null receiver.
            int length = (Integer) point.getMethod("getMoldLength").invoke(null);
            Method getPoint = point.getMethod("getMoldPoint", int.class, int.class);
            assertTrue(name, length >= 6);
            // Row 0 holds x and row 1 holds y. Equal first and last points mean the outline is
            // closed, and at least six points are required.
            assertEquals(name, getPoint.invoke(null, 0, 0), getPoint.invoke(null, 0, length - 1));
            assertEquals(name, getPoint.invoke(null, 1, 0), getPoint.invoke(null, 1, length - 1));
            for (int i = 0; i < length; i++) {
                int x = ((Number) getPoint.invoke(null, 0, i)).intValue();
                int y = ((Number) getPoint.invoke(null, 1, i)).intValue();
                // Misses are collected rather than asserted one by one, so a single run lists
                // every bad point of every mold, each written as the mold name, then the index and
                // coordinates such as [12]=400,80.
                if (!nearEdge(alpha, x, y, 10)) {
                    off.append(' ').append(name).append('[').append(i).append("]=").append(x).append(',').append(y);
                }
            }
        }
        assertEquals("points off the mask edge:", "", off.toString());
    }

    /** Both a transparent and an opaque mask pixel lie within r of (x, y). */
    private static boolean nearEdge(int[] pixels, int x, int y, int r) {
        boolean in = false, out = false;
        // The 21x21 window (x-10 to x+10 when r is 10) is clamped to the bitmap, so a point near
        // the border is judged only on the part that lies inside it.
        for (int j = Math.max(0, y - r); j <= Math.min(SIZE - 1, y + r); j++) {
            for (int i = Math.max(0, x - r); i <= Math.min(SIZE - 1, x + r); i++) {
                // Alpha below 128 sets in and anything else sets out; both must occur somewhere in
                // the window.
                if (Color.alpha(pixels[j * SIZE + i]) < 128) {
                    in = true;
                } else {
                    out = true;
                }
            }
        }
        // True only when the window straddles the mask's edge; a point deep inside or deep outside
        // the shape fails.
        return in && out;
    }

    @Test
    public void outlineDrawnByTouchCropsThePicture() {
        // The bare activity supplies the context and window that the view and its dialog need.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Bitmap cross = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A one-element array, so that the anonymous listener can record the click.
        final boolean[] confirmed = {false};
        FreeHandCropView view = new FreeHandCropView(activity, photo, cross, new FreeHandCropView.ImageCropListener() {
            @Override
            public void onClickDialogPositiveButton() {
                confirmed[0] = true;
            }

            @Override
            public void onClickDialogNegativeButton() {
            }
        });
        // the picture is shown at twice its size: the square (100,100)-(300,300) on the view
        // is (50,50)-(150,150) in the picture
        view.layout(0, 0, 400, 400);
        // Runs clockwise round the view square and ends at (100,101), one pixel below the start,
        // so the path closes where it began.
        float[][] stroke = {{100, 100}, {200, 100}, {300, 100}, {300, 200}, {300, 300}, {200, 300}, {100, 300}, {100, 200}, {100, 101}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < stroke.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP and the rest are ACTION_MOVE,
            // each 10 ms after the previous one.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, stroke[i][0], stroke[i][1], 0));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The stroke leaves a dialog behind; pressing its positive button must reach
        // onClickDialogPositiveButton.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper so that the crop is finished before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed[0]);
        // The original picture is cached as the very same object.
        assertSame(photo, FreeHandCropView.getBitmapFromMemCache());
        Bitmap crop = FreeHandCropView.getCropBitmapFromMemCache();
        // The crop keeps the picture's full 200x200 size, not the bounds of the square.
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        // (100,100) is the centre and (55,145) is near the lower-left corner of the picture square
        // 50 to 150, so both stay red; the three points below lie left of, below and above-right
        // of it, and must be transparent.
        assertEquals(Color.RED, crop.getPixel(100, 100));
        assertEquals(Color.RED, crop.getPixel(55, 145));
        assertEquals(0, Color.alpha(crop.getPixel(20, 100)));
        assertEquals(0, Color.alpha(crop.getPixel(100, 180)));
        assertEquals(0, Color.alpha(crop.getPixel(160, 40)));
    }
}
