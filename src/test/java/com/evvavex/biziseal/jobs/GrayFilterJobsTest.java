/*
 * Checks the 4-cut photo editor's grayscale and comic filters by reading pixels of the sticker
 * view's picture before and after each filter button. The test walks from Home through the size
 * list, the count screen and the photo list to the gray-adjust editor. There it loads a generated
 * photo and samples a red area, a blue area and a thin white line. The sampling helpers scan only
 * the unfiltered picture to find where each colour lies, then read the same spot in the filtered
 * one.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.FromHome.tap;
import static com.evvavex.biziseal.jobs.PhotoSealJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.EditPhotoGrayAdjustPictActivity;
import com.evvavex.sticker.StickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The photo filters of the 4-cut photo editor, through OpenCV as the editor calls it. */
@Config(shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class GrayFilterJobsTest extends AppTestBase {

    /** Blue with a red square and a thin white line across it. */
    private static Uri photo() throws Exception {
        // A 400×400 picture: blue ground, a red square from 100 to 300 on both axes, and a white
        // band 6 px tall (y 197 to 203) across the full width, thin enough for the comic filter to
        // remove it. It is written as a PNG to the cache dir and handed on as a file Uri.
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(100, 100, 300, 300, p);
        p.setColor(Color.WHITE);
        c.drawRect(0, 197, 400, 203, p);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "filter.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void grayscaleAndComicFilters() throws Exception {
        // Home, then the senzya edit button, then the gray photo seal button, opens the size list;
        // the first size row leads to the count screen.
        Activity sizes = tap(tap(home(), R.id.llbt_edit_senzya), R.id.llbt_edit_photogray_seal);
        layout(sizes);
        ListView list = sizes.findViewById(R.id.name_seal_size_list_view);
        Activity num = tap(sizes, list.getChildAt(0).findViewById(R.id.sizeItem));
        Activity photos = tap(tap(tap(num, R.id.bt_ok), R.id.bt_edit_1), R.id.llbt_add_photo);
        // Which photo slot the screen shows depends on the chosen size, so the slot is found by
        // visibility, not by a fixed id.
        Activity a = tap(photos, shown(photos, R.id.photo_small_1, R.id.photo_middle_1, R.id.photo_large_1));
        assertTrue(a instanceof EditPhotoGrayAdjustPictActivity);
        Steps.item(1);
        Steps.gallery(a, photo());
        StickerView stickers = (StickerView) shown(a, R.id.sticker_view_small, R.id.sticker_view_middle, R.id.sticker_view_large);
        // The unfiltered render is kept as the map of where each colour lies; every later sample
        // is located through it.
        Bitmap before = stickers.createBitmap();

        a.findViewById(R.id.llbt_grayscale).performClick();
        Bitmap gray = stickers.createBitmap();
        int red = at(gray, before, Color.RED), blue = at(gray, before, Color.BLUE);
        for (int p : new int[]{red, blue}) {
            // A grey pixel has equal red, green and blue, so both samples must pass this channel
            // check.
            assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
        }
        assertTrue("red comes out lighter than blue", Color.red(red) > Color.red(blue));

        a.findViewById(R.id.llbt_comic).performClick();
        Bitmap comic = stickers.createBitmap();
        assertEquals(Color.RED, at(comic, before, Color.RED)); // broad areas keep their colour
        // This guard proves the white line was in the picture before, so the zero count below
        // means the filter removed it.
        assertTrue(count(before, Color.WHITE) > 0);
        assertEquals(0, count(comic, Color.WHITE)); // the thin line is gone
    }

    /** The first of the views that is shown (the screen shows the one for the sheet's size). */
    private static View shown(Activity a, int... ids) {
        // isShown is true only when the view and all its ancestors are visible, so hidden size
        // variants are skipped; if none is shown the test fails.
        for (int id : ids) {
            if (a.findViewById(id).isShown()) {
                return a.findViewById(id);
            }
        }
        throw new AssertionError("none shown");
    }

    /** The filtered picture's pixel where the unfiltered one first shows the colour. */
    private static int at(Bitmap filtered, Bitmap before, int color) {
        // The scan steps 8 px at a time and needs the grid point and its diagonal neighbour 8 px
        // away both to be the colour. This keeps the sample off a colour edge. For example, if
        // (96, 96) and (104, 104) are red, the filtered pixel is read at (100, 100).
        for (int y = 0; y < before.getHeight(); y += 8) {
            for (int x = 0; x < before.getWidth(); x += 8) {
                if (before.getPixel(x, y) == color && before.getPixel(x + 8, y + 8) == color) {
                    return filtered.getPixel(x + 4, y + 4);
                }
            }
        }
        throw new AssertionError("no such colour");
    }
}

