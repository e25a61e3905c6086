package com.evvavex.free_colorpicker_library;

/**
 * Receives the result of a {@link ColorPickerDialog}.
 */
public interface ColorPickerDialogListener {

    /**
     * Called when the user confirms a colour. color is an ARGB int as stored in the presets.
     */
    void onColorSelected(int dialogId, int color);

    /**
     * Called whenever the dialog goes away, after a selection as well as on cancel.
     */
    void onDialogDismissed(int dialogId);
}
