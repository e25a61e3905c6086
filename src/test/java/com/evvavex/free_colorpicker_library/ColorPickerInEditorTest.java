/*
 * Opens the text editor with the extras its add-text caller passes, taps its colour button, and
 * drives the ColorPickerDialog the editor shows as a fragment. One test picks a preset and
 * confirms, then checks that the preview text takes that colour and that the fragment is gone. The
 * other cancels and checks that the colour is unchanged.
 */
package com.evvavex.free_colorpicker_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.EditTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerInEditorTest {

    private EditTextActivity openTextEditor() {
        // the extras EditSealFrameDecoActivity's add-text button passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class)
                .putExtra("EditText", "テスト").putExtra("EditType", "add").putExtra("DownloadFilePath", "");
        // setup() takes the editor through create, start and resume, so its views exist before the
        // colour button is clicked.
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        // The click shows the picker as a fragment; Host.settle then lets the fragment transaction
        // run.
        editor.findViewById(R.id.llbt_color).performClick();
        Host.settle();
        return editor;
    }

    private static AlertDialog picker(EditTextActivity editor) {
        // The picker is found by the tag the editor uses; the cast fails if another fragment holds
        // that tag.
        ColorPickerDialog dialog = (ColorPickerDialog) editor.getSupportFragmentManager().findFragmentByTag("biziseal:EditTextActivity");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void aPickedPresetRecoloursTheEditorsText() {
        EditTextActivity editor = openTextEditor();
        AlertDialog dialog = picker(editor);
        // Preset 2 is used for the expected colour, matching the grid position clicked below.
        int red = ColorPickerDialog.BIJIMOJI_COLORS[2];
        GridView grid = dialog.findViewById(R.id.gridView);
        // Position 2 and id 2 are passed together, so the item listener sees the same cell either
        // way.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(red, ((TextView) editor.findViewById(R.id.tv_preview)).getCurrentTextColor());
        // After confirming, the fragment is removed from the manager, so the tag finds nothing.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("biziseal:EditTextActivity"));
    }

    @Test
    public void cancellingThePickerKeepsTheColour() {
        EditTextActivity editor = openTextEditor();
        int before = ((TextView) editor.findViewById(R.id.tv_preview)).getCurrentTextColor();
        // Cancelling goes through the dialog, not a button, and must leave the preview's colour as
        // it was.
        picker(editor).cancel();
        Host.settle();
        assertEquals(before, ((TextView) editor.findViewById(R.id.tv_preview)).getCurrentTextColor());
    }
}
