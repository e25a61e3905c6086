/*
 * Drives the photo-sheet editor end to end through the Steps helpers. Each pass of the first test
 * picks a sheet kind, then decorates the first sheet with a background colour, a text, two decos,
 * a seal and a gallery photo. It saves the sheet to the cabinet and checks that the photo's colour
 * reached the saved picture. The second test checks how a large gallery picture is scaled when it
 * is placed as a background. Every step takes the Activity the previous step returned, so the
 * steps must follow the app's screen order.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.sticker.StickerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;


/** Job: 4-cut photo sheets (types A, B, C) and an instax-mini sheet, decorated and saved to the cabinet. */
@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class PhotoGrayJobsTest extends AppTestBase {

    // Solid colour handed to the gallery as the photo; the final check only proves the photo
    // arrived if nothing else on the sheet has this colour.
    static final int PHOTO = Color.rgb(90, 60, 200);

    @Test
    public void photoSheetOfEachTypeIsInCabinetWithPrintNumber() throws Exception {
        Steps.allowMedia();
        Steps.home();
        Steps.saveSeal("star", "photo", Color.YELLOW);
        // row of the type list (-1: instax mini from its own button), the first photo slot
        Object[][] types = {{0, "photo_small_1"}, {1, "photo_middle_1"}, {2, "photo_large_1"}, {-1, "photo_instax_mini_1"}};
        for (Object[] t : types) {
            // Each pass goes back through Steps.home() before choosing the kind, so a pass never
            // builds on the previous pass's screens.
            Activity variety = Steps.tap(Steps.home(), "llbt_edit_senzya");
            Activity num;
            // t[0] is a boxed Integer that the cast unboxes; rows 0 to 2 go through the size list
            // and its next step.
            if ((int) t[0] >= 0) {
                Activity list = Steps.tap(variety, "llbt_edit_photogray_seal");
                Steps.row(list, "name_seal_size_list_view", (int) t[0], "sizeItem");
                num = Steps.next(list);
            } else {
                num = Steps.tap(variety, "llbt_edit_instax_mini_seal");
            }
            Activity sheets = Steps.tap(num, "bt_ok");
            Steps.click(sheets, "bt_edit_1");
            Activity deco = Steps.opened(sheets);
            Steps.click(deco, "llbt_bk_color");
            Steps.colour(7);
            Steps.click(deco, "llbt_add_text");
            Steps.item(0);
            Steps.resultOf(deco, text -> {
                ((EditText) Steps.view(text, "tv_preview")).setText("たのしい");
                Steps.click(text, "llbt_save");
            });
            Steps.click(deco, "llbt_add_deco");
            Steps.item(0);
            // The first catalogue deco must come back as a PNG path in the FarmeFilePath extra
            // that Steps.deco reads.
            assertTrue(Steps.deco(deco).getStringExtra("FarmeFilePath").endsWith(".png"));
            Steps.click(deco, "llbt_add_deco");
            Steps.item(1);
            Steps.pickSeal(deco, 0);
            Steps.click(deco, "llbt_add_photo");
            Steps.resultOf(deco, photos -> {
                Steps.click(photos, (String) t[1]);
                // The lambda passed to resultOf cannot throw the nested call's checked exception,
                // so that exception is rethrown as an AssertionError and still fails the test.
                try {
                    Steps.resultOf(photos, adjust -> {
                        Steps.item(1);
                        gallery(adjust);
                        Steps.click(adjust, "llbt_ok");
                    });
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                Steps.click(photos, "llbt_save");
            });
            Steps.click(deco, "llbt_save");
            // Returns the decoration screen's result to the sheet list before that list's save
            // button is pressed.
            Steps.back(sheets, deco);
            Activity preview = Steps.tap(sheets, "llbt_save");
            // The name carries the slot id, so each of the four saved sheets gets a name of its
            // own.
            Activity cabinet = Steps.saveAs(preview, "photo " + t[1]);
            assertTrue("the photo is on the sheet", Steps.has(Steps.sheetImage(cabinet), PHOTO));
        }
    }

    @Test
    public void aLargeGalleryBackgroundIsCappedLikeACameraPhoto() throws Exception {
        Steps.allowMedia();
        Activity list = Steps.tap(Steps.tap(Steps.home(), "llbt_edit_senzya"), "llbt_edit_photogray_seal");
        Steps.row(list, "name_seal_size_list_view", 0, "sizeItem");
        Activity sheets = Steps.tap(Steps.next(list), "bt_ok");
        Steps.click(sheets, "bt_edit_1");
        Activity deco = Steps.opened(sheets);
        Steps.click(deco, "llbt_add_background");
        Activity background = Steps.opened(deco);
        Steps.item(1);
        Steps.gallery(background, PhotoSealJobsTest.picture(2400, 3000));
        Map<?, ?> placed = ((StickerView) Steps.view(background, "sticker_view_sheet_photogray")).getAllStickersObject().get(0);
        // The 2400x3000 picture is placed at 1702x2128: both sides scale by about 0.709 (1702/2400
        // and 2128/3000), so the 4:5 shape is kept and the pixel count falls from 7.2M to about
        // 3.6M, roughly half.
        assertEquals(1702, placed.get("drawable_width"));
        assertEquals(2128, placed.get("drawable_height"));
    }

    // Wraps Steps.gallery in the same way so it can be called from a lambda that cannot throw
    // checked exceptions.
    private static void gallery(Activity a) {
        try {
            Steps.gallery(a, PHOTO);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
