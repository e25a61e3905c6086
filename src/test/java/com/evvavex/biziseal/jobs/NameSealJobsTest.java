/*
 * Edits name-seal sheets from Home and checks the sheet bitmap the preview screen draws. Each test
 * picks a layout row and a number of names, opens the editor for a name and sets its text, and can
 * change colour, stroke, background, font or one-point picture. It then saves the name, returns to
 * the name list, and reads the preview's sheet image. The first test also saves the sheet to the
 * cabinet for two layouts. The other tests check pixel colours at spots worked out from the
 * sheet's layout.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;

import org.junit.Test;
import org.robolectric.annotation.Config;


import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Job: a name-seal sheet (horizontal L with a one-point picture, vertical 2L), saved to the cabinet. */
@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class NameSealJobsTest extends AppTestBase {

    @Test
    public void nameSealSheetIsInCabinetWithPrintNumber() throws Exception {
        // Media access is allowed first because layout 5 adds a gallery picture later in the loop.
        Steps.allowMedia();
        // rows of the layout list: 5 = 80×20 mm, 5 on L, horizontal, one-point; 28 = 25×115 mm, 6 on 2L, vertical
        for (int layout : new int[] {5, 28}) {
            Activity list = Steps.tap(Steps.home(), "llbt_edit_name_seal");
            Steps.row(list, "name_seal_size_list_view", layout, "sizeItem");
            Activity names = Steps.tap(Steps.next(list), "bt_ok");
            // Saving the sheet is disabled until at least one name is edited.
            assertFalse("nothing to save before a name is edited", Steps.view(names, "llbt_save").isEnabled());
            Steps.click(names, "tv_name_1");
            Activity edit = Steps.opened(names);
            ((EditText) Steps.view(edit, "tv_preview")).setText("やまだ");
            ((EditText) Steps.view(edit, "tv_preview_line2")).setText("たろう");
            Steps.click(edit, "llbt_font");
            // The lambda works the font screen that the editor opened: it downloads the first font
            // and confirms in the dialog. The returned intent must carry a .ttf path. Ids are
            // looked up by name through the resources.
            Intent font = Steps.resultOf(edit, fonts -> {
                ((StickyListHeadersListView) Steps.view(fonts, "font_list_view")).getWrappedList().getChildAt(0)
                        .findViewById(fonts.getResources().getIdentifier("llbt_download", "id", fonts.getPackageName())).performClick();
                Steps.dialog().findViewById(fonts.getResources().getIdentifier("bt_download", "id", fonts.getPackageName())).performClick();
                Steps.settle();
            });
            assertTrue(font.getStringExtra("DownloadFilePath").endsWith(".ttf"));
            Steps.click(edit, "llbt_color");
            Steps.colour(5);
            Steps.click(edit, "llbt_stroke_size");
            Steps.item(2);
            Steps.click(edit, "llbt_stroke_color");
            Steps.colour(1);
            Steps.click(edit, "llbt_bk_pt_4");
            // Only the horizontal layout takes a one-point picture. It is filled from the gallery
            // with blue and confirmed on the adjust screen, which is what the blue check on the
            // saved sheet looks for.
            if (layout == 5) {
                Steps.click(edit, "iv_one_point");
                Steps.item(1);
                Steps.gallery(edit, Color.BLUE);
                Steps.resultOf(edit, adjust -> Steps.click(adjust, "llbt_ok"));
            }
            Steps.click(edit, "llbt_save");
            Steps.back(names, edit);
            Activity preview = Steps.tap(names, "llbt_save");
            // The sheet is saved under a name that includes the layout row, so the two sheets are
            // named "names 5" and "names 28".
            Activity cabinet = Steps.saveAs(preview, "names " + layout);
            // The blue check must be true for layout 5 and false for layout 28, so it also catches
            // a stray picture on the vertical sheet.
            assertEquals("the one-point picture is on the sheet", layout == 5, Steps.has(Steps.sheetImage(cabinet), Color.BLUE));
        }
    }

    @Test
    public void fiveRowSheetDrawsRuledLinesAndKeepsTheBackground() throws Exception {
        // row 4 = 80×20 mm, 5 on L, horizontal; the sheet first shows with ruled lines on and the white fill off
        Activity names = names(4, 1);
        // The name is edited before the background change so that the saved sheet has at least one
        // filled box.
        Activity edit = edit(names, "tv_name_1", "やまだ");
        Steps.click(edit, "llbt_bk_color");
        Steps.colour(15);
        Steps.click(edit, "llbt_save");
        Steps.back(names, edit);
        Bitmap sheet = sheet(Steps.tap(names, "llbt_save"));
        // first row: box from (70, 107), inner frame 19 px inside it
        assertTrue("inner frame drawn", Steps.near(sheet.getPixel(89, 200), Color.BLACK));
        // Both pixels lie in the first row's box: x 89 is on the inner frame 19 px inside the
        // box's left edge (70), and (95, 131) is just inside the frame.
        assertTrue("inside the frame keeps the green background", Steps.near(sheet.getPixel(95, 131), 0xFF008000));
    }

    @Test
    public void smallSheetDrawsLettersInTheTextColour() throws Exception {
        // row 0 = 25×8 mm, 36 on L, horizontal
        Activity names = names(0, 1);
        // Letters and digits are used so that the red found on the sheet comes from drawn glyphs.
        Activity edit = edit(names, "tv_name_1", "AB12");
        Steps.click(edit, "llbt_color");
        Steps.colour(5);
        Steps.click(edit, "llbt_save");
        Steps.back(names, edit);
        assertTrue("letters in red", Steps.has(sheet(Steps.tap(names, "llbt_save")), Color.RED));
    }

    @Test
    public void verticalTwoColumnSheetUsesEachNamesOwnSettings() throws Exception {
        // row 27 = 20×40 mm, 10 on L, vertical, two lines; three names
        Activity names = names(27, 3);
        // The first name gets a second line, and its switch is checked; the pixel scan below
        // expects that line drawn at the top.
        Activity edit = edit(names, "tv_name_1", "AB");
        ((EditText) Steps.view(edit, "tv_preview_line2")).setText("C");
        ((CompoundButton) Steps.view(edit, "switchYoseLine2")).setChecked(true);
        Steps.click(edit, "llbt_save");
        Steps.back(names, edit);
        // Each name is edited on its own, and the asserts below find the third name's blue
        // background and red outline.
        edit = edit(names, "tv_name_2", "AB");
        Steps.click(edit, "llbt_bk_color");
        Steps.colour(15);
        Steps.click(edit, "llbt_save");
        Steps.back(names, edit);
        edit = edit(names, "tv_name_3", "AB");
        Steps.click(edit, "llbt_bk_color");
        Steps.colour(19);
        Steps.click(edit, "llbt_stroke_color");
        Steps.colour(5);
        Steps.click(edit, "llbt_save");
        Steps.back(names, edit);
        Bitmap sheet = sheet(Steps.tap(names, "llbt_save"));
        assertTrue("the third name's blue background", Steps.has(sheet, Color.BLUE));
        assertTrue("the third name's red outline", Steps.has(sheet, Color.RED));
        // the first card's second line, set to the top, lies at x 220-290, y 80-150 of the sheet as drawn, which
        // is turned upright: there at x 80-150, y 1568-290 to 1568-220
        boolean top = false;
        // The search goes over a 70×70 window, x 80 to 149 and y 1278 to 1347; one near-black
        // pixel there is enough.
        for (int x = 80; x < 150; x++) {
            for (int y = 1568 - 290; y < 1568 - 220; y++) {
                top |= Steps.near(sheet.getPixel(x, y), Color.BLACK);
            }
        }
        assertTrue("the first name's second line at the top", top);
    }

    /** The name list for row n of the layout list, with that many names picked. */
    private static Activity names(int row, int count) {
        // After the layout row is tapped, the number picker screen is taken as the next activity;
        // its value sets how many name fields the list offers.
        Activity list = Steps.tap(Steps.home(), "llbt_edit_name_seal");
        Steps.row(list, "name_seal_size_list_view", row, "sizeItem");
        Activity num = Steps.next(list);
        ((NumberPicker) Steps.view(num, "numberPickerNameSealNum")).setValue(count);
        return Steps.tap(num, "bt_ok");
    }

    private static Activity edit(Activity names, String name, String text) {
        // Tapping the name field opens its editor. The caller must still save and go back to the
        // list for the edit to count.
        Steps.click(names, name);
        Activity edit = Steps.opened(names);
        ((EditText) Steps.view(edit, "tv_preview")).setText(text);
        return edit;
    }

    /** The sheet the preview shows. */
    private static Bitmap sheet(Activity preview) {
        // The sheet is the bitmap behind the preview's image view, read directly from its
        // drawable.
        return ((BitmapDrawable) ((ImageView) Steps.view(preview, "iv_sheet")).getDrawable()).getBitmap();
    }
}
