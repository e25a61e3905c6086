/*
 * Builds split and flake sheets from home through Steps, each filled from the gallery with one
 * green photo and saved into the cabinet. Each saved sheet is measured against a layout JSON from
 * the app's assets. photoSlots reads each slot's position and the slot size, samples the sheet at
 * every slot's centre, and counts the centres that show the photo's colour. A last case checks
 * that an empty flake sheet is refused.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/** Jobs: split photo sheets (one layout of each family) and flake sheets, saved to the cabinet. */
@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class SplitFlakeJobsTest extends AppTestBase {

    // The one photo colour that every slot check compares with.
    static final int PHOTO = Color.rgb(0, 170, 90);

    @Test
    public void splitSheetOfEachFamilyIsInCabinetWithPhotoInEachSlot() throws Exception {
        Steps.allowMedia();
        // row of the layout list, size in its dialog (-1: none), the layout's JSON
        Object[][] families = {{0, -1, "omake_2l_tate"}, {1, 0, "magnet_type_a"}, {2, 0, "trading_standard"}, {3, 3, "easy_2l_4_tate"}};
        for (Object[] f : families) {
            Activity variety = Steps.tap(Steps.home(), "llbt_edit_senzya");
            Activity list = Steps.tap(variety, "llbt_edit_split_seal");
            Steps.row(list, "name_seal_size_list_view", (int) f[0], null);
            // -1 marks a family whose row opens its editor without a size dialog.
            if ((int) f[1] >= 0) {
                Steps.item((int) f[1]);
            }
            Activity frame = Steps.next(list);
            Steps.click(frame, "llbt_add_photo");
            Steps.item(1);
            Steps.gallery(frame, PHOTO);
            Steps.click(frame, "llbt_save");
            // Waits for the deco screen, which the save starts only after its own work.
            Activity deco = Steps.awaitNext(frame);
            Activity preview = Steps.tap(deco, "llbt_save");
            Activity cabinet = Steps.saveAs(preview, "split " + f[2]);
            JSONObject layout = layout("layout_split_" + f[2] + ".json");
            // Every slot in the layout's PixelPosition must show the photo.
            assertEquals(f[2] + " slots with the photo", layout.getJSONObject("PixelPosition").length(),
                    photoSlots(Steps.sheetImage(cabinet), layout));
        }
    }

    @Test
    public void flakeSheetOfEachCountIsInCabinetWithPhotoInTheFilledCells() throws Exception {
        Steps.allowMedia();
        int[] counts = {6, 8, 16, 20};
        for (int i = 0; i < counts.length; i++) {
            String n = String.valueOf(counts[i]);
            Activity variety = Steps.tap(Steps.home(), "llbt_edit_senzya");
            Steps.click(variety, "llbt_edit_flake_seal");
            // Item i of the count dialog matches counts[i], so sheets of 6, 8, 16 and 20 cells are
            // made in turn.
            Steps.item(i);
            Activity flake = Steps.next(variety);
            // iv1_bunkatsu_n is tapped to place the photo; iv2 later takes the copy.
            Steps.click(flake, "iv1_bunkatsu_" + n);
            Steps.item(1);
            Steps.gallery(flake, PHOTO);
            Activity operation = Steps.tap(Steps.next(flake), "llbt_ok");
            Activity deco = Steps.tap(operation, "llbt_edit_deco");
            flake = Steps.tap(deco, "llbt_save");
            Steps.click(flake, "llbt_save"); // saving cancelled once: the later save shows the copy made after it
            Steps.answer(DialogInterface.BUTTON_NEGATIVE);
            Steps.click(flake, "iv2_bunkatsu_" + n);
            Steps.item(1);
            // After item 1 and then item 0 on the second cell, the sheet must hold two photo
            // cells: the first and its copy.
            Steps.item(0);
            Activity cabinet = Steps.saveAs(flake, "flake " + n);
            assertEquals(n + " cells: the photo and its copy", 2, photoSlots(Steps.sheetImage(cabinet), layout("layout_flake_seal_" + n + ".json")));
        }
    }

    @Test
    public void flakeSheetWithoutAPictureIsNotSaved() {
        Activity variety = Steps.tap(Steps.home(), "llbt_edit_senzya");
        Steps.click(variety, "llbt_edit_flake_seal");
        Steps.item(0);
        Activity flake = Steps.next(variety);
        Steps.click(flake, "llbt_save");
        assertTrue(Steps.shows(flake.getString(R.string.dialog_message_confirm_save_flake_seal_sheet_no_seal_cancel)));
        // Nothing is started after the refusal.
        assertNull(Steps.next(flake));
    }

    static JSONObject layout(String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // Reads the whole asset as UTF-8 text; try-with-resources closes the stream.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * How many of the layout's slots show the photo's colour at their centre. A landscape layout's
     * sheet is turned a quarter clockwise before it is saved, so its slots are looked up turned too.
     */
    static int photoSlots(Bitmap sheet, JSONObject layout) throws Exception {
        JSONObject slots = layout.getJSONObject("PixelPosition");
        JSONObject size = layout.getJSONObject("PixcelSize");
        // PixcelSize holds either one width and height for all slots or one entry per slot; in the
        // second case photo_1's size stands for every slot.
        size = size.has("photo_1") ? size.getJSONObject("photo_1") : size;
        // A layout whose photo_2 runs past the sheet's right edge is taken as turned. For example,
        // PosX 900 plus width 300 on a 1000-wide sheet gives 1200, so the layout is turned. Every
        // layout read here needs a photo_2 slot.
        boolean turned = slots.getJSONObject("photo_2").getInt("PosX") + size.getInt("width") > sheet.getWidth();
        int n = 0;
        for (Iterator<String> it = slots.keys(); it.hasNext(); ) {
            JSONObject p = slots.getJSONObject(it.next());
            // Samples the slot's centre: PosX 100 with width 200 gives x = 200.
            int x = p.getInt("PosX") + size.getInt("width") / 2;
            int y = p.getInt("PosY") + size.getInt("height") / 2;
            // A quarter turn clockwise sends layout point (x, y) to (W - 1 - y, x), where W is the
            // saved sheet's width. On a 1000-wide sheet, (200, 50) is read at (949, 200).
            int c = turned ? sheet.getPixel(sheet.getWidth() - 1 - y, x) : sheet.getPixel(x, y);
            n += Steps.near(c, PHOTO) ? 1 : 0;
        }
        return n;
    }
}
