/*
 * Builds seal sheets on a phone-sized screen through the Steps helpers. A seal is saved first.
 * Then, for each sheet size, the editor is opened from home, the seal is added, a background and
 * the grid are chosen, and the sheet is saved into the cabinet. The cabinet's sheet image is
 * checked for the seal's red, and the stub server for the seal's use count. A second case checks
 * that an empty sheet is refused and that a failed server save keeps the editor open.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;

import org.junit.Test;
import org.robolectric.annotation.Config;


/** Job: a sheet composed of saved seals (L, 2L, square) with a background and the grid, saved to the cabinet. */
@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class SealSheetJobsTest extends AppTestBase {

    @Test
    public void sealSheetOfSavedSealsIsInCabinetWithPrintNumber() throws Exception {
        Steps.home();
        Steps.saveSeal("red seal", "photo", Color.RED);
        String recId = null;
        // 2L takes a background colour; L and square take a background pattern.
        for (String size : new String[] {"L", "2L", "square"}) {
            Activity editor = Steps.tap(Steps.tap(Steps.home(), "llbt_edit_seal_sheet"), "llbt_select_create_sheet_size_" + size);
            Steps.click(editor, "llbt_add_seal");
            Intent seal = Steps.pickSeal(editor, 0);
            // Overwritten on each pass; every pass picks row 0, the one seal saved above.
            recId = seal.getStringExtra("CABINET_SEAL_REC_ID");
            if (size.equals("2L")) {
                Steps.click(editor, "llbt_bk_color");
                Steps.colour(3);
            } else {
                Steps.click(editor, "llbt_bk_pattern");
                GridView patterns = (GridView) Steps.view(editor, "gridview");
                assertTrue("the pattern grid shows its items", patterns.getChildCount() > 1);
                // Item 2 is clicked with its own view, position and id, as a tap on the third
                // pattern would be.
                patterns.performItemClick(patterns.getChildAt(2), 2, 2);
                Steps.settle();
                Steps.click(editor, "llbt_bk_pattern_close");
            }
            Steps.click(editor, "llbt_grid");
            Steps.item(0);
            Activity cabinet = Steps.saveAs(editor, "sheet " + size);
            assertTrue(size + " sheet shows the seal", Steps.has(Steps.sheetImage(cabinet), Color.RED));
        }
        // Three sheets are saved with the seal, yet the server counts one use.
        assertEquals("the L editor reports the seal's use", 1, server.useCount(recId));
    }

    @Test
    public void emptySheetIsNotSavedAndAnUnreachableServerKeepsTheEditor() throws Exception {
        Steps.home();
        Steps.saveSeal("red seal", "photo", Color.RED);
        Activity editor = Steps.tap(Steps.tap(Steps.home(), "llbt_edit_seal_sheet"), "llbt_select_create_sheet_size_L");
        // Before any seal is added, saving shows only the no-seal message.
        Steps.click(editor, "llbt_save");
        assertTrue(Steps.shows(editor.getString(R.string.dialog_message_confirm_save_seal_sheet_no_seal_cancel)));
        Steps.click(editor, "llbt_add_seal");
        Steps.pickSeal(editor, 0);
        // Points the app's server at a local address where nothing answers, so the save's request
        // fails.
        System.setProperty(Host.STUB_PROPERTY, "http://127.0.0.1:9");
        Steps.click(editor, "llbt_save");
        Steps.type("offline");
        assertTrue(Steps.shows(editor.getString(R.string.dialog_message_cannot_save_server)));
        assertFalse(editor.isFinishing());
        // After the failure the editor stays open and starts no other screen.
        assertNull(Steps.next(editor));
    }
}
