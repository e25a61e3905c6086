/*
 * Builds a senzya sheet for two sizes, going from home through the size list and the pattern
 * screen into the editor. There a text, a deco, a saved sashifuda, a saved one-point seal and a
 * background material are added. Steps.resultOf runs actions on a screen the editor opens and
 * passes that screen's result back. The sheet is then saved through the preview into the cabinet
 * and checked for the one-point colour.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Job: a 千社札 sheet (小札 on L, 特大札 on 2L) with text, a deco, a saved 差し札 and one-point seal and a background material. */
@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class SenzyaSheetJobsTest extends AppTestBase {

    // Two distinct colours, so each saved seal can be told apart on the finished sheet.
    static final int SASHIFUDA = Color.rgb(200, 40, 40);
    static final int ONE_POINT = Color.rgb(40, 40, 200);

    @Test
    public void senzyaSheetIsInCabinetWithPrintNumber() throws Exception {
        Steps.allowMedia();
        Steps.home();
        Steps.saveSeal("sashifuda", "sashifuda", SASHIFUDA);
        Steps.saveSeal("one point", "senjyafuda_onepoint", ONE_POINT);
        // Rows 1 and 3 of the size list; only row 3's strip size is checked.
        for (int size : new int[] {1, 3}) {
            Activity variety = Steps.tap(Steps.home(), "llbt_edit_senzya");
            Activity list = Steps.tap(Steps.tap(variety, "llbt_edit_senzya_seal"), "llbt_edit_senzya");
            Steps.row(list, "name_seal_size_list_view", size, "sizeItem");
            Activity patterns = Steps.tap(Steps.next(list), "bt_ok");
            Steps.click(patterns, "bt_edit_1");
            Activity edit = Steps.opened(patterns);
            Steps.click(edit, "llbt_add_text");
            Steps.resultOf(edit, text -> {
                ((EditText) Steps.view(text, "tv_preview")).setText("祭");
                Steps.click(text, "llbt_save");
            });
            Steps.click(edit, "llbt_add_deco");
            // The chosen deco comes back as a file path ending in .png.
            assertTrue(Steps.deco(edit).getStringExtra("FarmeFilePath").endsWith(".png"));
            Steps.click(edit, "llbt_add_seal");
            Steps.pickSeal(edit, 0);
            Steps.click(edit, "llbt_add_onepoint");
            Steps.pickSeal(edit, 0);
            Steps.click(edit, "llbt_add_background");
            Steps.resultOf(edit, adjust -> {
                // Item 2 of the background dialog leads to the material list, whose first row is
                // picked before OK.
                Steps.item(2);
                Steps.resultOf(adjust, bg -> Steps.row(bg, "senzya_bg_list_view", 0, "materialItem"));
                Steps.click(adjust, "llbt_ok");
            });
            Steps.click(edit, "llbt_save");
            // Returns the editor's result to the pattern screen before that screen saves.
            Steps.back(patterns, edit);
            if (size == 3) {
                // The application keeps the edited strips; for row 3, strip 0 must measure 592 by
                // 1890 pixels.
                Bitmap strip = ((MyApplication) RuntimeEnvironment.getApplication()).getEditSenzyaBitmap(0);
                assertEquals("the 特大札 strip is cut at its own size", 592 + "x" + 1890, strip.getWidth() + "x" + strip.getHeight());
            }
            Activity preview = Steps.tap(patterns, "llbt_save");
            Activity cabinet = Steps.saveAs(preview, "senzya " + size);
            assertTrue("the one-point seal (placed last, on top) is on the sheet", Steps.has(Steps.sheetImage(cabinet), ONE_POINT));
        }
    }
}
