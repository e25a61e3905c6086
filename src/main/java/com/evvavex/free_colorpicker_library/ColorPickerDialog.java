package com.evvavex.free_colorpicker_library;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Colour picker shown as a grid of round preset swatches. A tap marks a swatch, and the select
 * button reports the marked colour to the listener. Built only through {@link #newBuilder()}.
 */
public class ColorPickerDialog extends DialogFragment {

    // 文字・背景・線の色選択で使うプリセット
    public static final int[] BIJIMOJI_COLORS = {
            0xFFFFFFFF, // 白
            0xFFC0C0C0, // 薄いグレー
            0xFF808080, // グレー
            0xFF000000, // 黒
            0xFF8B4513, // 茶
            0xFFFF0000, // 赤
            0xFFFF69B4, // ピンク
            0xFFFF00FF, // マゼンタ
            0xFF800080, // 紫
            0xFF000080, // 紺
            0xFFFFA500, // オレンジ
            0xFFFFD700, // 金
            0xFFFFFF00, // 黄
            0xFFF5DEB3, // ベージュ
            0xFF9ACD32, // 黄緑
            0xFF008000, // 緑
            0xFF006400, // 深緑
            0xFF00FFFF, // 水色
            0xFF87CEEB, // 空色
            0xFF0000FF, // 青
    };

    // No caller sets a dialog id, so every callback reports 0; callers branch on their own state.
    private static final int DIALOG_ID = 0;

    private static final String ARG_DIALOG_TITLE = "dialogTitle";
    private static final String ARG_PRESETS = "presets";
    private static final String ARG_COLOR = "color";

    private ColorPickerDialogListener colorPickerDialogListener;
    private int[] presets;
    private int color;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The listener is kept only in this instance. If the fragment is recreated, the hosting
     * activity is used instead when it implements the listener.
     */
    public void setColorPickerDialogListener(ColorPickerDialogListener colorPickerDialogListener) {
        this.colorPickerDialogListener = colorPickerDialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        presets = args.getIntArray(ARG_PRESETS);
        // The marked colour survives a recreation; otherwise the dialog opens on the given colour.
        color = (savedInstanceState != null ? savedInstanceState : args).getInt(ARG_COLOR);

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.cpv_dialog_presets, null);
        GridView gridView = view.findViewById(R.id.gridView);
        final PresetAdapter adapter = new PresetAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                color = presets[position];
                adapter.notifyDataSetChanged();
            }
        });

        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_DIALOG_TITLE))
                .setView(view)
                .setPositiveButton(R.string.cpv_select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ColorPickerDialogListener listener = getListener();
                        if (listener != null) {
                            listener.onColorSelected(DIALOG_ID, color);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_COLOR, color);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ColorPickerDialogListener listener = getListener();
        if (listener != null) {
            listener.onDialogDismissed(DIALOG_ID);
        }
    }

    private ColorPickerDialogListener getListener() {
        if (colorPickerDialogListener == null && getActivity() instanceof ColorPickerDialogListener) {
            return (ColorPickerDialogListener) getActivity();
        }
        return colorPickerDialogListener;
    }

    /**
     * One round swatch per preset. The marked swatch is ringed; the others get a thin gray outline
     * so white stays visible.
     */
    private class PresetAdapter extends BaseAdapter {

        public int getCount() {
            return presets.length;
        }

        public Object getItem(int position) {
            return presets[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cpv_color_item_circle, parent, false);
            }
            int preset = presets[position];
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    parent.getResources().getDisplayMetrics());
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(preset);
            Drawable background = swatch;
            if (preset == color) {
                // Dark ring, then a white gap, then the colour: readable around black and white.
                swatch.setStroke((int) (2 * dp), Color.WHITE);
                GradientDrawable ring = new GradientDrawable();
                ring.setShape(GradientDrawable.OVAL);
                ring.setColor(0xFF333333);
                LayerDrawable marked = new LayerDrawable(new Drawable[]{ring, swatch});
                marked.setLayerInset(1, (int) (3 * dp), (int) (3 * dp), (int) (3 * dp), (int) (3 * dp));
                background = marked;
            } else {
                swatch.setStroke(Math.max(1, (int) dp), 0xFFAAAAAA);
            }
            convertView.findViewById(R.id.cpv_color_panel_view).setBackground(background);
            return convertView;
        }
    }

    public static class Builder {
        @StringRes
        private int dialogTitle = R.string.cpv_default_title;
        private int[] presets = BIJIMOJI_COLORS;
        private int color = Color.BLACK;

        Builder() {
        }

        /**
         * Accepted for the callers' settings; the dialog has only the preset grid.
         */
        public Builder setDialogType(int dialogType) {
            return this;
        }

        public Builder setDialogTitle(@StringRes int dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        /**
         * Accepted for the callers' settings; swatches are always round.
         */
        public Builder setColorShape(int colorShape) {
            return this;
        }

        public Builder setPresets(int[] presets) {
            this.presets = presets;
            return this;
        }

        /**
         * Accepted for the callers' settings; the presets are always shown.
         */
        public Builder setAllowPresets(boolean allowPresets) {
            return this;
        }

        /**
         * Accepted for the callers' settings; there is no custom colour editor.
         */
        public Builder setAllowCustom(boolean allowCustom) {
            return this;
        }

        /**
         * Accepted for the callers' settings; there is no alpha slider.
         */
        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            return this;
        }

        /**
         * Accepted for the callers' settings; no shades are shown.
         */
        public Builder setShowColorShades(boolean showColorShades) {
            return this;
        }

        /**
         * The colour marked when the dialog opens, and the one reported if none is tapped.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public ColorPickerDialog create() {
            ColorPickerDialog dialog = new ColorPickerDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_DIALOG_TITLE, dialogTitle);
            args.putIntArray(ARG_PRESETS, presets);
            args.putInt(ARG_COLOR, color);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
