/*
 * Makes senzya seals from home through the static helpers imported from PhotoSealJobsTest. One is
 * a one-point seal made from a gallery picture; the other is a sashifuda seal with text in a
 * chosen font. Each is saved under a name, found in the cabinet under its kind's label, and
 * checked for enough pixels of the expected colour.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.FromHome.tap;
import static com.evvavex.biziseal.jobs.PhotoSealJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class SenzyaSealJobsTest extends AppTestBase {

    // Home, then the senzya button, then its seal button, reaching the screen that lists the
    // senzya seal kinds.
    private static Activity senzyaKinds() {
        return tap(tap(home(), R.id.llbt_edit_senzya), R.id.llbt_edit_senzya_seal);
    }

    @Test
    public void onePointSealIsSavedUnderItsTerm() throws Exception {
        Activity a = tap(senzyaKinds(), R.id.llbt_edit_onepoint);
        // The one-point screen must be opened with request type 3 in its intent.
        assertEquals(3, a.getIntent().getIntExtra("ADJUST_SEAL_REQUEST_TYPE", 0));
        Steps.item(1);
        Steps.gallery(a, picture(600, 600));
        a = tap(tap(a, R.id.llbt_ok), R.id.llbt_edit_deco);
        Bitmap saved = sealImage(saveNamed(a, "one point"), "one point", R.string.cabinet_view_seal_type_senjyafuda_onepoint);
        // More than 1000 red pixels must survive into the saved seal.
        assertTrue(count(saved, Color.RED) > 1000);
    }

    @Test
    public void sashifudaSealWithATextInAFont() throws Exception {
        Activity sizes = tap(senzyaKinds(), R.id.llbt_edit_sashifuda);
        // A layout pass is needed before the list has child rows to tap.
        layout(sizes);
        ListView list = sizes.findViewById(R.id.name_seal_size_list_view);
        Activity seal = tap(sizes, list.getChildAt(0).findViewById(R.id.sizeItem));
        Activity text = tap(seal, R.id.llbt_add_text);
        pickFont(text);
        ((EditText) text.findViewById(R.id.tv_preview)).setText("山田");
        Steps.draw(text);
        text.findViewById(R.id.llbt_save).performClick();
        // Hands the text screen's result back to the seal screen before the seal is saved.
        back(seal, text);
        Bitmap saved = sealImage(saveNamed(seal, "name plate"), "name plate", R.string.cabinet_view_seal_type_sashifuda);
        assertTrue(count(saved, Color.BLACK) > 100);
    }
}
