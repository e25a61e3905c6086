/*
 * Drives the material and font lists that the editors open, and follows each download from the
 * list screen back into the app. Each list builds its adapter on a worker thread, so shownList
 * waits until a new adapter replaces the old one before rows are read. Rows are built through the
 * adapter with item, so off-screen rows can be used too. Every downloaded file is compared byte
 * for byte with the copy under stubs/server/data. Some lists are opened from Home, others are
 * built directly with the extras a caller would send, after home() has run the launcher chain.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.AccountSteps.dialog;
import static com.evvavex.biziseal.jobs.AccountSteps.prefs;
import static com.evvavex.biziseal.jobs.PhotoSealJobsTest.layout;
import static com.evvavex.biziseal.jobs.Steps.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.EditSealFrameActivity;
import com.evvavex.biziseal.ui.EditStringSealActivity;
import com.evvavex.biziseal.ui.EditSenzyaTextYokoActivity;
import com.evvavex.biziseal.ui.FontListActivity;
import com.evvavex.biziseal.ui.InfoWebActivity;
import com.evvavex.biziseal.ui.MaterialFrameListActivity;
import com.evvavex.biziseal.ui.MaterialSenzyaBGListActivity;
import com.evvavex.biziseal.ui.SelectEditStickerOperationActivity;

import com.evvavex.sticker.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Fonts and design materials downloaded for the editors. */
public class MaterialFontJobsTest extends FromHome {

    @Test
    public void aFontIsDownloadedFromItsSectionAndTheTextEditorDrawsWithIt() throws Exception {
        // The seal button is tapped twice because the first tap opens a screen that shows a button
        // with the same id; the string seal button then opens the text seal screen.
        Activity seal = tap(tap(tap(home(), R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_string_seal);
        Activity editor = tap(seal, R.id.llbt_add_text);
        assertTrue(editor instanceof EditSenzyaTextYokoActivity);
        TextView preview = editor.findViewById(R.id.tv_preview);
        preview.setText("Abc");
        layout(editor);
        // The preview is drawn in its default font and kept so it can be compared once the
        // downloaded font is applied.
        Bitmap before = draw(preview);

        Activity fonts = tap(editor, R.id.llbt_font);
        assertTrue(fonts instanceof FontListActivity);
        layout(fonts);
        // The first row's section header must be among the texts shown on the screen.
        assertTrue(Host.texts(fonts.getWindow().getDecorView()).contains("英語"));
        ListView list = ((StickyListHeadersListView) fonts.findViewById(R.id.font_list_view)).getWrappedList();
        View row = list.getChildAt(0);
        assertEquals("DejaVu Sans Mono", ((TextView) row.findViewById(R.id.textViewFontName)).getText().toString());
        row.findViewById(R.id.llbt_download).performClick();
        dialog().findViewById(R.id.bt_download).performClick();
        settle();
        // After the download dialog's button, the font list closes itself and leaves its result
        // intent for the editor.
        assertTrue(fonts.isFinishing());
        Intent chosen = shadowOf(fonts).getResultIntent();
        assertEquals(new File(fonts.getFilesDir(), "FontFolder/DejaVuSansMono.ttf").getPath(), chosen.getStringExtra("DownloadFilePath"));
        assertSameFile("upload_fonts/DejaVuSansMono.ttf", chosen.getStringExtra("DownloadFilePath"));

        // receiveResult delivers the list's result code and intent to the editor's
        // onActivityResult, as the system does when the list finishes.
        shadowOf(editor).receiveResult(fonts.getIntent(), shadowOf(fonts).getResultCode(), chosen);
        settle();
        assertNotEquals(Typeface.DEFAULT, preview.getTypeface());
        layout(editor);
        // A changed typeface alone is not enough; the rendered pixels must differ from the earlier
        // drawing too.
        assertFalse(before.sameAs(draw(preview)));
    }

    @Test
    public void aDecoFromTheSplashListIsFilteredByCategoryDownloadedAndPlacedInTheTextSealEditor() throws Exception {
        Activity home = home();
        // The deco list comes from preferences, so the key must already hold the leaf entry after
        // Home opens and before the deco screen starts.
        assertTrue(prefs().getString("MATERIAL_ARRAY_STRING_DECO", "").contains("deco_leaf.png"));
        Activity editor = tap(tap(tap(home, R.id.llbt_edit_seal), R.id.llbt_edit_seal), R.id.llbt_edit_string_seal);
        assertTrue(editor instanceof EditStringSealActivity);
        Activity decos = tap(editor, R.id.llbt_add_deco);
        ListView list = shownList(decos, R.id.deco_list_view, null);
        assertEquals(3, list.getAdapter().getCount());
        View leaf = item(list, 2);
        assertEquals("Leaf", ((TextView) leaf.findViewById(R.id.textViewMaterialName)).getText().toString());
        // Only some decos show the AI info button: the first has it gone, and the leaf (third) has
        // it shown.
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.bt_about_ai).getVisibility());
        leaf.findViewById(R.id.bt_about_ai).performClick();
        // The first item of the dialog that the AI button opens must start InfoWebActivity.
        shadowOf(dialog()).clickOnItem(0);
        Intent policy = shadowOf(decos).getNextStartedActivity();
        assertEquals(InfoWebActivity.class.getName(), policy.getComponent().getClassName());

        // The current adapter is kept so that shownList can tell when the filtered list has
        // replaced it.
        Object all = list.getAdapter();
        decos.findViewById(R.id.bt_search_category).performClick();
        settle();
        ((NumberPicker) dialog().findViewById(R.id.numberPicker)).setValue(2); // none, Shapes, Nature
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        list = shownList(decos, R.id.deco_list_view, all);
        assertEquals(1, list.getAdapter().getCount());
        // The screen swaps in a new adapter and leaves the old one unchanged, so the old adapter
        // still counts three rows.
        assertEquals("the list shown before keeps its rows while the new one is built", 3, ((ListAdapter) all).getCount());
        item(list, 0).findViewById(R.id.llbt_download).performClick();
        settle();
        Intent chosen = shadowOf(decos).getResultIntent();
        assertEquals("deco_leaf.png", chosen.getStringExtra("DecoName"));
        // The deco's local path is read from the FarmeFilePath extra, spelled as the screen writes
        // it.
        assertSameFile("upload_decos/deco_leaf.png", chosen.getStringExtra("FarmeFilePath"));
        shadowOf(editor).receiveResult(decos.getIntent(), shadowOf(decos).getResultCode(), chosen);
        settle();
        // After the result arrives, the text seal editor has placed exactly one sticker, and its
        // map records the deco's file name.
        ArrayList<HashMap> placed = ((StickerView) editor.findViewById(R.id.sticker_view)).getAllStickers();
        assertEquals(1, placed.size());
        assertEquals("deco_leaf.png", placed.get(0).get("file_name"));
    }

    @Test
    public void aFrameWithItsMaskIsDownloadedAndOpenedInTheFrameEditor() throws Exception {
        home();
        // Extras for a frame list opened with EDIT_KIND 0; with these, a download opens the frame
        // editor instead of returning a result.
        Intent fromOperation = new Intent(RuntimeEnvironment.getApplication(), MaterialFrameListActivity.class)
                .putExtra("EDIT_KIND", 0).putExtra("ADJUST_SEAL_REQUEST_TYPE", 0).putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", -1)
                .putExtra("SPLIT_PHOTO_SIZE", -1).putExtra("FarmeFilePath", "");
        Activity frames = Robolectric.buildActivity(MaterialFrameListActivity.class, fromOperation).setup().get();
        ListView list = shownList(frames, R.id.frame_list_view, null);
        assertEquals(2, list.getAdapter().getCount());
        item(list, 0).findViewById(R.id.llbt_download).performClick();
        settle();
        // The frame editor is started with two paths, the frame and its mask, and each must match
        // the file served for it.
        Intent editor = shadowOf(frames).getNextStartedActivity();
        assertEquals(EditSealFrameActivity.class.getName(), editor.getComponent().getClassName());
        assertSameFile("upload_frames/frame_round.png", editor.getStringExtra("FarmeFilePath"));
        assertSameFile("upload_frames/frame_round_mask.png", editor.getStringExtra("FrameMaskFilePath"));
    }

    @Test
    public void theFrameListOpenedFromTheStickerCropClosesBackToTheStickerOperations() throws Exception {
        home();
        // With EDIT_KIND 1 and no other extras, closing the list must start the sticker operation
        // screen.
        Intent fromCrop = new Intent(RuntimeEnvironment.getApplication(), MaterialFrameListActivity.class).putExtra("EDIT_KIND", 1);
        Activity frames = Robolectric.buildActivity(MaterialFrameListActivity.class, fromCrop).setup().get();
        shownList(frames, R.id.frame_list_view, null);
        frames.findViewById(R.id.bt_close).performClick();
        assertEquals(SelectEditStickerOperationActivity.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void senzyaBackgroundsOfTheHanafudaSizeAreOnlyHanafudaOnesAndOneIsHandedBack() throws Exception {
        home();
        // The name_seal_size extra picks which backgrounds are listed; for this size only one is
        // listed.
        Intent hanafuda = new Intent(RuntimeEnvironment.getApplication(), MaterialSenzyaBGListActivity.class)
                .putExtra("name_seal_size", "花札サイズ");
        Activity backgrounds = Robolectric.buildActivity(MaterialSenzyaBGListActivity.class, hanafuda).setup().get();
        ListView list = shownList(backgrounds, R.id.senzya_bg_list_view, null);
        assertEquals(1, list.getAdapter().getCount());
        item(list, 0).findViewById(R.id.llbt_download).performClick();
        settle();
        assertSameFile("upload_senjyafuda_bg/bg_hanafuda.png", shadowOf(backgrounds).getResultIntent().getStringExtra("FarmeFilePath"));

        // The copied intent keeps every extra and changes only the size; that size lists two
        // backgrounds.
        Intent other = new Intent(hanafuda).putExtra("name_seal_size", "千社札サイズ（大札）");
        backgrounds = Robolectric.buildActivity(MaterialSenzyaBGListActivity.class, other).setup().get();
        ListAdapter both = shownList(backgrounds, R.id.senzya_bg_list_view, null).getAdapter();
        assertEquals(2, both.getCount());
        ((EditText) backgrounds.findViewById(R.id.et_keyword)).setText("orange");
        backgrounds.findViewById(R.id.bt_search).performClick();
        // The keyword search builds a new adapter, so the old one is passed in to wait for its
        // replacement; only one background matches.
        assertEquals(1, shownList(backgrounds, R.id.senzya_bg_list_view, both).getAdapter().getCount());
        assertEquals("the list shown before keeps its rows while the new one is built", 2, both.getCount());
    }

    /** The list once the screen has put a new adapter (built on its worker thread) in place of the given one. */
    private static ListView shownList(Activity a, int id, Object before) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about 3 s plus settle time, while the adapter
        // is still the given one. It gives the list back even if no swap happened, so the caller's
        // count assertion reports the failure.
        ListView list = a.findViewById(id);
        for (int i = 0; i < 300 && list.getAdapter() == before; i++) {
            Thread.sleep(10);
            settle();
        }
        return list;
    }

    /** The row the list's adapter shows at the position. */
    private static View item(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so positions outside the
        // visible rows can be used.
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertSameFile(String served, String local) throws Exception {
        // Served files are read from stubs/server/data relative to the test's working directory;
        // the local path is what the app handed back.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data", served)), Files.readAllBytes(Paths.get(local)));
    }

    private static Bitmap draw(View v) {
        // Each side is at least 1 because createBitmap rejects zero sizes, which a view that was
        // never laid out would give.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
