/*
 * Runs text, QR and calendar seal jobs end to end, from home to a saved cabinet image, and then
 * checks that image by counting pixels of given colours. The tests chain activities through tap,
 * awaitNext and back, pass dialogs with the Steps helpers, and read refusals through message().
 * Nested editors get their results back in the reverse of the order they were opened. One test
 * switches the stub server property to an unreachable address and back, so it can show that a
 * failed save can be retried from the same deco screen.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.AccountSteps.message;
import static com.evvavex.biziseal.jobs.FromHome.tap;
import static com.evvavex.biziseal.jobs.PhotoSealJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.SelectEditSealOperationActivity;
import com.evvavex.sticker.StickerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class TextQrCalendarSealJobsTest extends AppTestBase {

    /** A text typed into a text editor (horizontal, vertical or photo-filled) and saved back to the seal. */
    private static void addText(Activity seal, Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.tv_preview)).setText(text);
        // The preview is drawn before the save tap because views that draw their content into
        // bitmaps need a drawn screen first.
        Steps.draw(editor);
        editor.findViewById(R.id.llbt_save).performClick();
        Host.settle();
        // Called after the save tap, so the seal screen gets what the editor set as its result.
        back(seal, editor);
    }

    @Test
    public void textSeal() throws Exception {
        // Two taps on llbt_edit_seal reach the seal kinds, and the third opens the text seal
        // editor.
        Activity seal = tap(tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_string_seal);
        Activity yoko = tap(seal, R.id.llbt_add_text);
        pickFont(yoko);
        addText(seal, yoko, "AB");
        addText(seal, tap(seal, R.id.llbt_add_text_tate), "CD");

        seal.findViewById(R.id.llbt_add_sozai).performClick();
        // Item 3 of the parts dialog opens the photo-filled text editor, taken at once with
        // Host.next.
        Steps.item(3);
        Activity photoText = Host.next(seal);
        ((EditText) photoText.findViewById(R.id.tv_preview)).setText("E");
        Steps.draw(photoText);
        photoText.findViewById(R.id.llbt_save).performClick();
        // The photo-string screen is waited for because it does not appear straight after the save
        // tap.
        Activity photoString = awaitNext(photoText);
        Steps.item(1);
        // A 400 x 400 picture goes back as the gallery answer to the request that item 1 left
        // pending.
        Steps.gallery(photoString, picture(400, 400));
        photoString.findViewById(R.id.llbt_next).performClick();
        Activity edge = awaitNext(photoString);
        edge.findViewById(R.id.llbt_add_line_stroke_1).performClick();
        Steps.item(0);
        edge.findViewById(R.id.llbt_save).performClick();
        // Results go back innermost first: edge to photoString, photoString to photoText,
        // photoText to seal, the reverse of the order the screens were opened in.
        back(photoString, edge);
        back(photoText, photoString);
        back(seal, photoText);

        seal.findViewById(R.id.llbt_next).performClick();
        Activity uchiwa = awaitNext(seal);
        Bitmap saved = sealImage(saveNamed(uchiwa, "words"), "words", R.string.cabinet_view_seal_type_visual_moji);
        // The black pixels come from the typed letters AB and CD.
        assertTrue(count(saved, Color.BLACK) > 100);
        assertTrue(count(saved, Color.RED) > 1000 && count(saved, Color.BLUE) > 100); // the photo in the letter
        // Pixel (20, 20) must be fully transparent, so the picture fills only the letter and not
        // its surroundings.
        assertEquals(0, Color.alpha(saved.getPixel(20, 20))); // and nowhere else
    }

    @Test
    public void aLargeGalleryPictureForALetterIsCappedLikeACameraPhoto() throws Exception {
        Activity seal = tap(tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_string_seal);
        seal.findViewById(R.id.llbt_add_sozai).performClick();
        Steps.item(3);
        Activity photoText = Host.next(seal);
        ((EditText) photoText.findViewById(R.id.tv_preview)).setText("E");
        Steps.draw(photoText);
        photoText.findViewById(R.id.llbt_save).performClick();
        Activity photoString = awaitNext(photoText);
        Steps.item(1);
        Steps.gallery(photoString, picture(3000, 2400));
        // The first sticker on the photo-string screen is the placed picture, read back as a map
        // of its properties.
        Map<?, ?> placed = ((StickerView) photoString.findViewById(R.id.sticker_view)).getAllStickersObject().get(0);
        // 3000 x 2400 scaled by about 0.7093 gives 2128 x 1702 (2400 x 0.7093 ≈ 1702.4), which
        // keeps the 5:4 shape to within rounding.
        assertEquals(2128, placed.get("drawable_width"));
        assertEquals(1702, placed.get("drawable_height"));
    }

    @Test
    public void qrSealInBlueInAFrame() throws Exception {
        Activity qr = tap(tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_qr_seal);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("https://example.org/me");
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        qr.findViewById(R.id.bt_1_7).performClick(); // blue
        Host.settle();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView_rq_image)).getDrawable()).getBitmap();
        assertTrue(count(code, Color.BLUE) > 100);
        // No black at all means the chosen colour replaced the dark modules everywhere, not just
        // in part.
        assertTrue(count(code, Color.BLACK) == 0);

        Activity operation = tap(qr, R.id.llbt_save);
        Activity frames = tap(operation, R.id.llbt_select_frame);
        Activity deco = tap(firstFrame(frames), R.id.llbt_next);
        Bitmap saved = sealImage(saveNamed(deco, "my qr"), "my qr", R.string.cabinet_view_seal_type_frame);
        assertTrue(count(saved, Color.BLUE) > 100);
        // The saved frame image must still decode to the typed address after framing and saving.
        assertEquals("https://example.org/me", FromHome.qr(saved));
    }

    /** Home → calendar seal of April 2030 → the operation screen → EditSealFrameDeco. */
    private static Activity calendarOnDeco() {
        Activity kinds = tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal);
        kinds.findViewById(R.id.llbt_edit_calendar_seal).performClick();
        AlertDialog month = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(month).getView().findViewById(R.id.numberPickerYear)).setValue(2030);
        ((NumberPicker) shadowOf(month).getView().findViewById(R.id.numberPickerMonth)).setValue(4);
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        Activity operation = Host.next(kinds);
        // The calendar seal skips any editor and goes straight to the operation screen after the
        // month dialog.
        assertTrue(operation instanceof SelectEditSealOperationActivity);
        return tap(operation, R.id.llbt_edit_deco);
    }

    @Test
    public void calendarSealOfAChosenMonth() throws Exception {
        Bitmap saved = decorateAndSave(calendarOnDeco(), "april", R.string.cabinet_view_seal_type_raw);
        assertTrue(count(saved, Color.DKGRAY) > 1000); // the month's days
    }

    @Test
    public void aSealThatCouldNotReachTheServerIsSavedOnTheNextTry() throws Exception {
        Activity deco = calendarOnDeco();
        // Nothing listens on port 9 of the loopback address, so the save attempt fails to connect.
        System.setProperty(Host.STUB_PROPERTY, "http://127.0.0.1:9"); // the network is down
        // A failed save gives no image and leaves the deco screen open for the second try below.
        assertNull(saveNamed(deco, "later"));
        assertEquals(deco.getString(R.string.dialog_message_cannot_save_server), message());
        // The stub property points at the test server again, so the same deco screen now saves.
        System.setProperty(Host.STUB_PROPERTY, server.baseUrl());
        sealImage(saveNamed(deco, "later"), "later", R.string.cabinet_view_seal_type_raw);
    }

    @Test
    public void emptyInputsAreRefusedWithAMessage() throws Exception {
        Activity qr = tap(tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_qr_seal);
        // Confirming the QR dialog with its field left empty must be refused.
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(qr.getString(R.string.dialog_message_qr_string_non_error), message());

        Activity seal = tap(tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_string_seal);
        seal.findViewById(R.id.llbt_next).performClick();
        String nothingOnIt = seal.getString(R.string.dialog_message_caution_set_parts);
        // Up to 500 rounds of 20 ms, about 10 seconds, before the final assertion decides.
        for (int i = 0; i < 500 && !nothingOnIt.equals(message()); i++) {
            Thread.sleep(20); // the screen counts its parts on a thread of its own
            Host.settle();
        }
        assertEquals(nothingOnIt, message());
        // After the refusal no next screen was started.
        assertNull(Host.next(seal));
    }
}
