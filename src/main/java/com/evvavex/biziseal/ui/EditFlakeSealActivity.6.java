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
 * フレークシールメイン編集画面
 */
public class EditFlakeSealActivity extends AppCompatActivity
        implements
        View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener,
        GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Null until assigned. Both dialog methods call clear() and add() on this field, so it must
     * hold a list before either dialog is opened.
     */
    private List<ItemDataCopyImage> mListItemsCopy = null;

    /**
     * The cell that receives the picked image. It must be set before a copy dialog opens, because
     * the item click calls setImageBitmap on it.
     */
    private ImageView mIvSetCopyBitmap;
    /**
     * The text view hidden together with mIvSetCopyBitmap. It is cleared in the same step, so the
     * two must always be set as a pair.
     */
    private TextView mTvSetCopyBitmap;

    /**
     * Cells for the six-cell sheet, numbered from 1. checkSetImage treats paper type 9 as this
     * group.
     */
    private ImageView mIv_1_Bunkatsu_6;
    private ImageView mIv_2_Bunkatsu_6;
    private ImageView mIv_3_Bunkatsu_6;
    private ImageView mIv_4_Bunkatsu_6;
    private ImageView mIv_5_Bunkatsu_6;
    private ImageView mIv_6_Bunkatsu_6;

    /**
     * Cells for the eight-cell sheet. checkSetImage treats paper type 10 as this group.
     */
    private ImageView mIv_1_Bunkatsu_8;
    private ImageView mIv_2_Bunkatsu_8;
    private ImageView mIv_3_Bunkatsu_8;
    private ImageView mIv_4_Bunkatsu_8;
    private ImageView mIv_5_Bunkatsu_8;
    private ImageView mIv_6_Bunkatsu_8;
    private ImageView mIv_7_Bunkatsu_8;
    private ImageView mIv_8_Bunkatsu_8;

    /**
     * Cells for the sixteen-cell sheet. checkSetImage treats paper type 11 as this group.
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
     * Cells for the twenty-cell sheet. checkSetImage treats paper type 12 as this group.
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

    // 選択中の分割タイプでいずれかの画像が設定済みか
    private boolean checkSetImage(int selectPaperType) {
        // Only types 9 to 12 are checked; any other value falls through to false. The first cell
        // found with a drawable ends the scan.
        if(selectPaperType == 9) {
            if(mIv_1_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_2_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_3_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_4_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_5_Bunkatsu_6.getDrawable() != null)  return true;
            if(mIv_6_Bunkatsu_6.getDrawable() != null)  return true;

        } else if(selectPaperType == 10) {
            if(mIv_1_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_2_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_3_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_4_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_5_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_6_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_7_Bunkatsu_8.getDrawable() != null)  return true;
            if(mIv_8_Bunkatsu_8.getDrawable() != null)  return true;

        } else if(selectPaperType == 11) {
            if(mIv_1_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_2_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_3_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_4_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_5_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_6_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_7_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_8_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_9_Bunkatsu_16.getDrawable() != null)     return true;
            if(mIv_10_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_11_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_12_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_13_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_14_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_15_Bunkatsu_16.getDrawable() != null)    return true;
            if(mIv_16_Bunkatsu_16.getDrawable() != null)    return true;

        } else if(selectPaperType == 12) {
            if(mIv_1_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_2_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_3_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_4_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_5_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_6_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_7_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_8_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_9_Bunkatsu_20.getDrawable() != null)     return true;
            if(mIv_10_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_11_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_12_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_13_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_14_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_15_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_16_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_17_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_18_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_19_Bunkatsu_20.getDrawable() != null)    return true;
            if(mIv_20_Bunkatsu_20.getDrawable() != null)    return true;
        }
        // Also reached when the selected group has no drawable in any cell.
        return false;
    }

    /**
     * コピー画像選択ダイアログ表示
     */
    private void showCopyImageBunkatsu6Dialog() {
        // リスト初期化
        mListItemsCopy.clear();

        // Empty cells are skipped, so list positions are not cell numbers. With only cells 1 and 3
        // filled, the list has two entries and position 1 is cell 3. The label string keeps the
        // real cell number.
        if(mIv_1_Bunkatsu_6.getDrawable() != null) {
            // The cast requires every cell drawable to be a BitmapDrawable. Any other drawable
            // type set on a cell throws ClassCastException here.
            Bitmap bitmap = ((BitmapDrawable) mIv_1_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal))
            );
        }

        if(mIv_2_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_2_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal))
            );
        }

        if(mIv_3_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_3_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal))
            );
        }

        if(mIv_4_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_4_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal))
            );
        }

        if(mIv_5_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_5_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal))
            );
        }

        if(mIv_6_Bunkatsu_6.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_6_Bunkatsu_6.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal))
            );
        }

        // If no cell is filled, the list is empty and the dialog shows only the title and the
        // cancel button.
        CopyImageTextFlakSealAdapter adapter =
                new CopyImageTextFlakSealAdapter(this, mListItemsCopy);

        // 24dps（現在のディスプレイ密度）
        int paddingDp_24dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        // 16dps（現在のディスプレイ密度）
        int paddingDp_16dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        // A custom title view is used so the title gets its own background colour, white text and
        // padding.
        TextView view = new TextView(this);

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));

        view.setTextColor(Color.WHITE);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // applyDimension returns pixels and the int cast truncates them. At density 2.0 this gives
        // 48 px horizontally and 32 px vertically; at 2.625 it gives 63 px and 42 px.
        view.setPadding(paddingDp_24dps, paddingDp_16dps, paddingDp_24dps, paddingDp_16dps);

        view.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));

        // Sized in sp, so the title follows the user's font scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Cancel does nothing extra. mIvSetCopyBitmap and mTvSetCopyBitmap stay set, and the next
        // dialog will fill the same target.
        new AlertDialog.Builder(this)
                .setCustomTitle(view)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    // ボタンクリック時の処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    // アイテムクリック時の処理
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mListItemsCopy is read when the click happens, not when the dialog is
                        // built. It must not be cleared or refilled while this dialog is open, or
                        // `which` will point at the wrong entry or out of range.
                        Bitmap bitmap = mListItemsCopy.get(which).getImageBitmap();
                        // 指定したimageViewに画像を表示
                        mIvSetCopyBitmap.setImageBitmap(bitmap);
                        // Clearing the target means each pick fills exactly one cell. After this,
                        // a new target must be set before a copy dialog is shown again, or the
                        // next click throws NullPointerException. The source and target cells now
                        // show the same Bitmap object; no copy is made here.
                        mIvSetCopyBitmap = null;
                        // Must come before mTvSetCopyBitmap is set to null on the next line.
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }

    /**
     * コピー画像選択ダイアログ表示
     */
    private void showCopyImageBunkatsu8Dialog() {
        // リスト初期化
        mListItemsCopy.clear();

        // Same rules as the six-cell dialog. Empty cells are skipped, list positions are not cell
        // numbers, and each drawable must be a BitmapDrawable.
        if(mIv_1_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_1_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_1_flake_seal))
            );
        }

        if(mIv_2_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_2_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_2_flake_seal))
            );
        }

        if(mIv_3_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_3_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_3_flake_seal))
            );
        }

        if(mIv_4_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_4_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_4_flake_seal))
            );
        }

        if(mIv_5_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_5_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_5_flake_seal))
            );
        }

        if(mIv_6_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_6_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_6_flake_seal))
            );
        }

        if(mIv_7_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_7_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_7_flake_seal))
            );
        }

        if(mIv_8_Bunkatsu_8.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) mIv_8_Bunkatsu_8.getDrawable()).getBitmap();
            mListItemsCopy.add(new ItemDataCopyImage(
                    bitmap,
                    getResources().getString(R.string.dialog_select_copy_image_8_flake_seal))
            );
        }

        // With no filled cell among the eight, the dialog lists nothing.
        CopyImageTextFlakSealAdapter adapter =
                new CopyImageTextFlakSealAdapter(this, mListItemsCopy);

        // 24dps（現在のディスプレイ密度）
        int paddingDp_24dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        // 16dps（現在のディスプレイ密度）
        int paddingDp_16dps = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        // The title view is built the same way as in the six-cell dialog, with the same pixel
        // rounding.
        TextView view = new TextView(this);

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));

        view.setTextColor(Color.WHITE);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        view.setPadding(paddingDp_24dps, paddingDp_16dps, paddingDp_24dps, paddingDp_16dps);

        view.setText(getResources().getString(R.string.dialog_title_select_copy_image_flake_seal));

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        new AlertDialog.Builder(this)
                .setCustomTitle(view)
                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    // ボタンクリック時の処理
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    // アイテムクリック時の処理
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As in the six-cell dialog, this reads the shared list at click time and
                        // then consumes the target pair. A new target must be set before the next
                        // copy.
                        Bitmap bitmap = mListItemsCopy.get(which).getImageBitmap();
                        // 指定したimageViewに画像を表示
                        mIvSetCopyBitmap.setImageBitmap(bitmap);
                        mIvSetCopyBitmap = null;
                        mTvSetCopyBitmap.setVisibility(View.GONE);
                        mTvSetCopyBitmap = null;
                    }
                })
                .create()
                .show();
    }

}
