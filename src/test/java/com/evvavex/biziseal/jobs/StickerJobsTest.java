/*
 * Drives two sticker jobs from the home screen into the seal cabinet with the shared Steps
 * helpers, where each tap returns the next activity to act on. The picture job grants media
 * permissions first, answers the gallery request with a solid green PNG, cuts it with the first
 * mold, saves it, and then looks for that green in the sheet image the cabinet row points to. The
 * text job fills in the text editor opened for a result, hands the result back, and then waits for
 * the next screen before saving.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;

import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;

import org.junit.Test;
import org.robolectric.annotation.Config;


/** Jobs: a picture sticker (gallery picture, cut by a mold) and a text sticker, each saved to the cabinet. */
@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class StickerJobsTest extends AppTestBase {

    @Test
    public void pictureStickerIsInCabinetWithPrintNumber() throws Exception {
        // Granted before any screen opens, so the gallery path is not stopped by a permission
        // dialog.
        Steps.allowMedia();
        Activity kind = Steps.tap(Steps.home(), "llbt_edit_sticker");
        Activity adjust = Steps.tap(kind, "llbt_edit_pict_seal");
        // Chooses item 1 of the dialog the adjust screen shows; the next line needs adjust to have
        // a pending request for a result.
        Steps.item(1);
        Steps.gallery(adjust, Color.rgb(0, 160, 80));
        Activity operation = Steps.tap(adjust, "llbt_ok");
        Steps.click(operation, "llbt_crop_more");
        // Item 2 of the crop menu opens the mold screen, which Steps.next builds on the next line.
        Steps.item(2);
        Activity molds = Steps.next(operation);
        GridView grid = (GridView) Steps.view(molds, "gridview");
        // The mold grid has no button id for click(), so its first cell is clicked directly and
        // the looper is settled by hand.
        grid.performItemClick(null, 0, 0);
        Steps.settle();
        Activity line = Steps.tap(Steps.next(molds), "llbt_next");
        Activity deco = Steps.tap(line, "llbt_next");
        Activity cabinet = Steps.saveAs(deco, "picture sticker");
        assertTrue("the photo is on the sticker", Steps.has(Steps.sheetImage(cabinet), Color.rgb(0, 160, 80)));
    }

    @Test
    public void textStickerIsInCabinetWithPrintNumber() throws Exception {
        Activity kind = Steps.tap(Steps.home(), "llbt_edit_sticker");
        Activity edit = Steps.tap(kind, "llbt_edit_string_seal");
        Steps.click(edit, "llbt_add_text");
        Steps.resultOf(edit, text -> {
            ((EditText) Steps.view(text, "tv_preview")).setText("まつり");
            Steps.click(text, "llbt_save");
        });
        Steps.click(edit, "llbt_next");
        // awaitNext, not next, because the following screen is started from a thread of the
        // editor's own and may not be queued yet.
        Activity uchiwa = Steps.awaitNext(edit);
        Steps.saveAs(uchiwa, "text sticker");
    }
}
