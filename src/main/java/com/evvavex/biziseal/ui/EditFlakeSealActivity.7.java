package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evvavex.biziseal.CopyImageTextFlakSealAdapter;
import com.evvavex.biziseal.ItemDataCopyImage;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import java.util.List;

/**
 * Activity that edits a flake seal split into either 16 or 20 image cells. It can copy the image
 * from any filled cell into a target ImageView through a selection dialog.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Target of the next copy. The selection handlers dereference it and then set it to null, so
     * it must be assigned again before every dialog that can lead to a selection.
     */
    private ImageView mIvSetCopyBitmap;
    /**
     * Cells of the 16-way layout, numbered 1 to 16 in the order they are offered for copying.
     */
    private ImageView mIv_1_Bunkatsu_16;
    private ImageView mIv_2_Bunkatsu_16;
    private ImageView mIv_3_Bunkatsu_16;
    private ImageView mIv_4_Bunkatsu_16;
    private ImageView mIv_5_Bunkatsu_16;
    private ImageView mIv_6_Bunkatsu_16;
    private ImageView mIv_7_Bunkatsu_16;
    private ImageView mIv_8_Bunkatsu_16;
    private ImageView mIv_9_Bunkatsu_16;
    private ImageView mIv_10_Bunkatsu_16;
    private ImageView mIv_11_Bunkatsu_16;
    private ImageView mIv_12_Bunkatsu_16;
    private ImageView mIv_13_Bunkatsu_16;
    private ImageView mIv_14_Bunkatsu_16;
    private ImageView mIv_15_Bunkatsu_16;
    private ImageView mIv_16_Bunkatsu_16;
    /**
     * Cells of the 20-way layout, numbered 1 to 20. Cells 1 to 16 reuse the same label strings as
     * the 16-way layout.
     */
    private ImageView mIv_1_Bunkatsu_20;
    private ImageView mIv_2_Bunkatsu_20;
    private ImageView mIv_3_Bunkatsu_20;
    private ImageView mIv_4_Bunkatsu_20;
    private ImageView mIv_5_Bunkatsu_20;
    private ImageView mIv_6_Bunkatsu_20;
    private ImageView mIv_7_Bunkatsu_20;
    private ImageView mIv_8_Bunkatsu_20;
    private ImageView mIv_9_Bunkatsu_20;
    private ImageView mIv_10_Bunkatsu_20;
    private ImageView mIv_11_Bunkatsu_20;
    private ImageView mIv_12_Bunkatsu_20;
    private ImageView mIv_13_Bunkatsu_20;
    private ImageView mIv_14_Bunkatsu_20;
    private ImageView mIv_15_Bunkatsu_20;
    private ImageView mIv_16_Bunkatsu_20;
    private ImageView mIv_17_Bunkatsu_20;
    private ImageView mIv_18_Bunkatsu_20;
    private ImageView mIv_19_Bunkatsu_20;
    private ImageView mIv_20_Bunkatsu_20;
    /**
     * Label paired with the target ImageView. A selection hides it and sets it to null, so it has
     * the same must-reassign rule as mIvSetCopyBitmap.
     */
    private TextView mTvSetCopyBitmap;
    /**
     * Starts as null, yet both dialogs call clear() on it first, so it must be assigned before
     * either dialog is shown. Both dialogs share this one list, and their handlers read it when
     * the user taps.
     */
    private List<ItemDataCopyImage> mListItemsCopy = null;

    /**
     * Lists only the 16-way cells that currently hold a drawable. List positions are therefore
     * packed and do not match cell numbers. If only cells 2 and 5 are filled, the list has two
     * entries, and position 1 is cell 5.
     */
    private void showCopyImageBunkatsu16Dialog() {
        // コピー可能画像リストのクリア
        mListItemsCopy.clear();

        // コピー可能画像リストの作成
        if (mIv_1_Bunkatsu_16.getDrawable() != null) {
            // The cast needs the drawable to be a BitmapDrawable. Any other Drawable subclass in a
            // cell throws ClassCastException here.
            Bitmap copyBitmap = ((BitmapDrawable)mIv_1_Bunkatsu_16.getDrawable()).getBitmap();
            // The label string carries the cell number because list positions cannot. The order of
            // these checks fixes the order shown in the dialog.
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal)));
        }

        if (mIv_2_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_2_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal)));
        }

        if (mIv_3_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_3_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal)));
        }

        if (mIv_4_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_4_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal)));
        }

        if (mIv_5_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_5_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal)));
        }

        if (mIv_6_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_6_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal)));
        }

        if (mIv_7_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_7_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_7_flake_seal)));
        }

        if (mIv_8_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_8_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_8_flake_seal)));
        }

        if (mIv_9_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_9_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_9_flake_seal)));
        }

        if (mIv_10_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_10_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_10_flake_seal)));
        }

        if (mIv_11_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_11_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_11_flake_seal)));
        }

        if (mIv_12_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_12_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_12_flake_seal)));
        }

        if (mIv_13_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_13_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_13_flake_seal)));
        }

        if (mIv_14_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_14_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_14_flake_seal)));
        }

        if (mIv_15_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_15_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_15_flake_seal)));
        }

        if (mIv_16_Bunkatsu_16.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_16_Bunkatsu_16.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_16_flake_seal)));
        }

        // カスタムアダプタの作成
        CopyImageTextFlakSealAdapter arrayAdapter =
                new CopyImageTextFlakSealAdapter(
                        this,
                        mListItemsCopy);

        // カスタムダイアログタイトル用TextView作成
        final int marginXValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Converts dp to pixels for the title padding. At density 3.0, 16dp becomes 48px and 24dp
        // becomes 72px. The int cast drops any fraction, so 16dp at density 1.5 gives 24px.
        final int marginYValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // A custom title view is used so the title can have its own background, text colour and
        // padding.
        TextView tvSetWord = new TextView(EditFlakeSealActivity.this);
        tvSetWord.setBackgroundColor(ContextCompat.getColor(EditFlakeSealActivity.this, R.color.background_edit_seal_button));
        tvSetWord.setTextColor(Color.WHITE);
        // MATCH_PARENT lets the background colour fill the full dialog width instead of only the
        // text.
        tvSetWord.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSetWord.setPadding(marginXValue, marginYValue, marginXValue, marginYValue);
        tvSetWord.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));
        // The size is in sp, so it follows the user's font scale setting; in dp or px it would
        // not.
        tvSetWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // 画像選択用ダイアログ生成・表示
        AlertDialog.Builder builder = new AlertDialog.Builder(EditFlakeSealActivity.this);
        // If no cell holds a drawable, the dialog still opens with an empty list, and only Cancel
        // does anything.
        builder
                .setCustomTitle(tvSetWord)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    // Cancel leaves mIvSetCopyBitmap and mTvSetCopyBitmap set, so the same target
                    // stays ready for another try.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // キャンセル時は何もしない
                    }
                })
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    // 'which' is a position in mListItemsCopy as filled when this dialog opened.
                    // It is not a cell number.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 選択された画像をセット
                        Bitmap copyBitmap = mListItemsCopy.get(which).getImageBitmap();
                        // Throws NullPointerException if the target was not assigned again after
                        // an earlier selection.
                        mIvSetCopyBitmap.setImageBitmap(copyBitmap);

                        // ImageViewリセット
                        mIvSetCopyBitmap = null;

                        // Hides the label as soon as the target shows an image. The field is then
                        // cleared, so one selection uses up the pair.
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }

    /**
     * Same flow as the 16-way dialog, but it scans the 20-way cells. Only this dialog can show the
     * labels for cells 17 to 20.
     */
    private void showCopyImageBunkatsu20Dialog() {
        // コピー可能画像リストのクリア
        mListItemsCopy.clear();

        // コピー可能画像リストの作成
        if (mIv_1_Bunkatsu_20.getDrawable() != null) {
            // Same BitmapDrawable requirement as in the 16-way dialog; any other drawable type
            // throws here.
            Bitmap copyBitmap = ((BitmapDrawable)mIv_1_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal)));
        }

        if (mIv_2_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_2_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal)));
        }

        if (mIv_3_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_3_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal)));
        }

        if (mIv_4_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_4_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal)));
        }

        if (mIv_5_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_5_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal)));
        }

        if (mIv_6_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_6_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal)));
        }

        if (mIv_7_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_7_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_7_flake_seal)));
        }

        if (mIv_8_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_8_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_8_flake_seal)));
        }

        if (mIv_9_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_9_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_9_flake_seal)));
        }

        if (mIv_10_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_10_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_10_flake_seal)));
        }

        if (mIv_11_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_11_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_11_flake_seal)));
        }

        if (mIv_12_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_12_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_12_flake_seal)));
        }

        if (mIv_13_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_13_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_13_flake_seal)));
        }

        if (mIv_14_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_14_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_14_flake_seal)));
        }

        if (mIv_15_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_15_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_15_flake_seal)));
        }

        if (mIv_16_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_16_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_16_flake_seal)));
        }

        // Cells 17 to 20 exist only in the 20-way layout. Their entries come last, after all
        // filled cells from 1 to 16.
        if (mIv_17_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_17_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_17_flake_seal)));
        }

        if (mIv_18_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_18_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_18_flake_seal)));
        }

        if (mIv_19_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_19_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_19_flake_seal)));
        }

        if (mIv_20_Bunkatsu_20.getDrawable() != null) {
            Bitmap copyBitmap = ((BitmapDrawable)mIv_20_Bunkatsu_20.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(copyBitmap,
                    getResources().getString(R.string.dialog_select_copy_image_20_flake_seal)));
        }

        // カスタムアダプタの作成
        CopyImageTextFlakSealAdapter arrayAdapter =
                new CopyImageTextFlakSealAdapter(
                        this,
                        mListItemsCopy);

        // カスタムダイアログタイトル用TextView作成
        final int marginXValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Same dp-to-pixel padding as the 16-way title: 24dp horizontal and 16dp vertical, with
        // fractions dropped.
        final int marginYValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView tvSetWord = new TextView(EditFlakeSealActivity.this);
        tvSetWord.setBackgroundColor(ContextCompat.getColor(EditFlakeSealActivity.this, R.color.background_edit_seal_button));
        tvSetWord.setTextColor(Color.WHITE);
        tvSetWord.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSetWord.setPadding(marginXValue, marginYValue, marginXValue, marginYValue);
        tvSetWord.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));
        // The title text size is in sp, so it follows the user's font scale.
        tvSetWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // 画像選択用ダイアログ生成・表示
        AlertDialog.Builder builder = new AlertDialog.Builder(EditFlakeSealActivity.this);
        // The 20-way list can also be empty, and then only Cancel is usable.
        builder
                .setCustomTitle(tvSetWord)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // キャンセル時は何もしない
                    }
                })
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    // 'which' is a packed position in mListItemsCopy, not one of the 20 cell
                    // numbers.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 選択された画像をセット
                        Bitmap copyBitmap = mListItemsCopy.get(which).getImageBitmap();
                        // Depends on mIvSetCopyBitmap having been assigned again since the last
                        // selection in either dialog, because both dialogs clear it.
                        mIvSetCopyBitmap.setImageBitmap(copyBitmap);

                        // ImageViewリセット
                        mIvSetCopyBitmap = null;

                        // Hides the label and then drops the reference, the same as in the 16-way
                        // dialog.
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }

}
