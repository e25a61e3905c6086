package com.evvavex.biziseal.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;

/**
 * Activity for a seal sheet laid out as one of four grids of cells. Each grid has its own image
 * views and label views, suffixed 6, 8, 16 or 20 by cell count. Tapping a cell either offers to
 * fill it or opens its edit menu. It also receives results from the save-sheet and fetch-image
 * tasks through the two listener interfaces.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    /**
     * Image views of the 6-cell grid. A null drawable on one of these is what onClick treats as an
     * empty cell.
     */
    private ImageView mIv_1_Bunkatsu_6;
    private ImageView mIv_2_Bunkatsu_6;
    private ImageView mIv_3_Bunkatsu_6;
    private ImageView mIv_4_Bunkatsu_6;
    private ImageView mIv_5_Bunkatsu_6;
    private ImageView mIv_6_Bunkatsu_6;

    private TextView  mTv_1_Bunkatsu_6;
    private TextView  mTv_2_Bunkatsu_6;
    private TextView  mTv_3_Bunkatsu_6;
    private TextView  mTv_4_Bunkatsu_6;

    /**
     * Image views of the 8-cell grid, numbered 1 to 8 like their layout ids.
     */
    private ImageView mIv_1_Bunkatsu_8;
    private ImageView mIv_2_Bunkatsu_8;
    private ImageView mIv_3_Bunkatsu_8;
    private ImageView mIv_4_Bunkatsu_8;
    private ImageView mIv_5_Bunkatsu_8;
    private ImageView mIv_6_Bunkatsu_8;
    private ImageView mIv_7_Bunkatsu_8;
    private ImageView mIv_8_Bunkatsu_8;

    private TextView  mTv_1_Bunkatsu_8;
    private TextView  mTv_2_Bunkatsu_8;
    private TextView  mTv_3_Bunkatsu_8;
    private TextView  mTv_4_Bunkatsu_8;

    /**
     * Image views of the 16-cell grid, numbered 1 to 16 like their layout ids.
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

    private TextView  mTv_1_Bunkatsu_16;
    private TextView  mTv_2_Bunkatsu_16;
    private TextView  mTv_3_Bunkatsu_16;
    private TextView  mTv_4_Bunkatsu_16;
    private TextView  mTv_5_Bunkatsu_16;
    private TextView  mTv_10_Bunkatsu_16;
    private TextView  mTv_11_Bunkatsu_16;
    private TextView  mTv_12_Bunkatsu_16;
    private TextView  mTv_13_Bunkatsu_16;
    private TextView  mTv_14_Bunkatsu_16;
    private TextView  mTv_15_Bunkatsu_16;
    private TextView  mTv_16_Bunkatsu_16;

    /**
     * Image views of the 20-cell grid, numbered 1 to 20 like their layout ids.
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

    private TextView  mTv_1_Bunkatsu_20;
    private TextView  mTv_2_Bunkatsu_20;
    private TextView  mTv_3_Bunkatsu_20;
    private TextView  mTv_4_Bunkatsu_20;
    private TextView  mTv_10_Bunkatsu_20;
    private TextView  mTv_11_Bunkatsu_20;
    private TextView  mTv_12_Bunkatsu_20;
    private TextView  mTv_13_Bunkatsu_20;
    private TextView  mTv_14_Bunkatsu_20;
    private TextView  mTv_15_Bunkatsu_20;
    private TextView  mTv_16_Bunkatsu_20;
    private TextView  mTv_17_Bunkatsu_20;
    private TextView  mTv_18_Bunkatsu_20;
    private TextView  mTv_19_Bunkatsu_20;
    private TextView  mTv_20_Bunkatsu_20;

    /**
     * Passed unchanged to checkSetImage on every cell tap. Nothing in onClick changes it.
     */
    private int EditKind;
    private int mPhotoSize;
    /**
     * Zero-based position of the last tapped cell within its own grid. It starts at 0, so before
     * any tap it points at the first cell. Every grid restarts at 0, so the value alone does not
     * say which grid it belongs to. Cell 1 of the 6-cell grid and cell 1 of the 20-cell grid both
     * give 0.
     */
    private int mEditNumber = 0;
    /**
     * The cell image view chosen by the last tap. It is stored in a field, not a local, because
     * showDialog returns before the user picks anything. Whatever acts on the dialog choice has to
     * find the cell here later.
     */
    private ImageView mIvSetCopyBitmap;
    /**
     * The label view paired with mIvSetCopyBitmap. Only a tap on an empty cell whose checkSetImage
     * call succeeds sets it. A tap on a filled cell leaves it pointing at the label from the last
     * such empty-cell tap. If no such tap has happened, it is still null.
     */
    private TextView  mTvSetCopyBitmap;

    // Empty cell: dialog 2 offers copying a seal into it, dialog 9 when no image can be set.
    // Filled cell: dialog 0 shows the edit menu.
    @Override
    public void onClick(View view) {
        Intent intent;
        // Both the label view and the image view of a cell route to the same branch below.
        // Clicking either one behaves the same. An id that matches no branch changes no field and
        // shows no dialog.
        int id = view.getId();

        intent = new Intent(this, EditSealAdjustPictActivity.class);
        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
        intent.putExtra("EDIT_KIND", EditKind);
        intent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);

        // Each branch follows one pattern, and the four grids repeat it. First it records the
        // zero-based index, which is the one-based number in the id minus one. Then it branches on
        // whether the cell's image view has a drawable. When adding a cell or grid, keep the index
        // and both view references in step with the id, or the dialog will act on a different cell
        // than the one tapped.
        if ((id == R.id.tv1_bunkatsu_6) || (id == R.id.iv1_bunkatsu_6)) {
            // Cell 1 of the 6-cell grid maps to index 0. This grid's indices run 0 to 5.
            mEditNumber = 0;
            // Emptiness is judged only by getDrawable() returning null. Any drawable, whatever it
            // shows, makes the cell count as filled and sends the tap to the edit menu.
            if (mIv_1_Bunkatsu_6.getDrawable() == null) {
                // Both targets are stored only when checkSetImage passes. They are assigned before
                // showDialog so that they are in place before the dialog is created and shown.
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_6;
                    showDialog(2);
                } else {
                    // No target is stored on this path. mIvSetCopyBitmap and mTvSetCopyBitmap keep
                    // whatever cell an earlier tap left in them.
                    showDialog(9);
                }
            } else {
                // Only the image target is updated for a filled cell. The label target is not
                // touched here. See mTvSetCopyBitmap for what it then holds.
                mIvSetCopyBitmap = mIv_1_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_6) || (id == R.id.iv2_bunkatsu_6)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_6) || (id == R.id.iv3_bunkatsu_6)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_6) || (id == R.id.iv4_bunkatsu_6)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_6) || (id == R.id.iv5_bunkatsu_6)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_6;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_6) || (id == R.id.iv6_bunkatsu_6)) {
            // Last cell of the 6-cell grid, so 5 is the highest index this grid produces.
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_6.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_6;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_6;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_6;
                showDialog(0);
            }
            // 分割
        } else if ((id == R.id.tv1_bunkatsu_8) || (id == R.id.iv1_bunkatsu_8)) {
            // Numbering restarts at 0 for the 8-cell grid, so this cell shares index 0 with cell 1
            // of every other grid.
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_1_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_8) || (id == R.id.iv2_bunkatsu_8)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_8) || (id == R.id.iv3_bunkatsu_8)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_8) || (id == R.id.iv4_bunkatsu_8)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_8) || (id == R.id.iv5_bunkatsu_8)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_8) || (id == R.id.iv6_bunkatsu_8)) {
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv7_bunkatsu_8) || (id == R.id.iv7_bunkatsu_8)) {
            mEditNumber = 6;
            if (mIv_7_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_7_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_7_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_7_Bunkatsu_8;
                showDialog(0);
            }
        } else if ((id == R.id.tv8_bunkatsu_8) || (id == R.id.iv8_bunkatsu_8)) {
            // Last cell of the 8-cell grid, so 7 is the highest index this grid produces.
            mEditNumber = 7;
            if (mIv_8_Bunkatsu_8.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_8_Bunkatsu_8;
                    mTvSetCopyBitmap = mTv_8_Bunkatsu_8;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_8_Bunkatsu_8;
                showDialog(0);
            }
            // 分割
        } else if ((id == R.id.tv1_bunkatsu_16) || (id == R.id.iv1_bunkatsu_16)) {
            // Numbering restarts at 0 for the 16-cell grid. Its indices run 0 to 15.
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_1_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_16) || (id == R.id.iv2_bunkatsu_16)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_16) || (id == R.id.iv3_bunkatsu_16)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_16) || (id == R.id.iv4_bunkatsu_16)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_16) || (id == R.id.iv5_bunkatsu_16)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_16) || (id == R.id.iv6_bunkatsu_16)) {
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv7_bunkatsu_16) || (id == R.id.iv7_bunkatsu_16)) {
            mEditNumber = 6;
            if (mIv_7_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_7_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_7_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_7_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv8_bunkatsu_16) || (id == R.id.iv8_bunkatsu_16)) {
            mEditNumber = 7;
            if (mIv_8_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_8_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_8_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_8_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv9_bunkatsu_16) || (id == R.id.iv9_bunkatsu_16)) {
            mEditNumber = 8;
            if (mIv_9_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_9_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_9_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_9_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv10_bunkatsu_16) || (id == R.id.iv10_bunkatsu_16)) {
            // Cell 10 gives index 9, following the same rule: id number 10 minus one. Two-digit
            // ids follow that rule like the rest.
            mEditNumber = 9;
            if (mIv_10_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_10_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_10_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_10_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv11_bunkatsu_16) || (id == R.id.iv11_bunkatsu_16)) {
            mEditNumber = 10;
            if (mIv_11_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_11_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_11_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_11_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv12_bunkatsu_16) || (id == R.id.iv12_bunkatsu_16)) {
            mEditNumber = 11;
            if (mIv_12_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_12_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_12_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_12_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv13_bunkatsu_16) || (id == R.id.iv13_bunkatsu_16)) {
            mEditNumber = 12;
            if (mIv_13_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_13_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_13_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_13_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv14_bunkatsu_16) || (id == R.id.iv14_bunkatsu_16)) {
            mEditNumber = 13;
            if (mIv_14_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_14_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_14_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_14_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv15_bunkatsu_16) || (id == R.id.iv15_bunkatsu_16)) {
            mEditNumber = 14;
            if (mIv_15_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_15_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_15_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_15_Bunkatsu_16;
                showDialog(0);
            }
        } else if ((id == R.id.tv16_bunkatsu_16) || (id == R.id.iv16_bunkatsu_16)) {
            // Last cell of the 16-cell grid, so 15 is the highest index this grid produces.
            mEditNumber = 15;
            if (mIv_16_Bunkatsu_16.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_16_Bunkatsu_16;
                    mTvSetCopyBitmap = mTv_16_Bunkatsu_16;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_16_Bunkatsu_16;
                showDialog(0);
            }
            // 分割
        } else if ((id == R.id.tv1_bunkatsu_20) || (id == R.id.iv1_bunkatsu_20)) {
            // Numbering restarts at 0 for the 20-cell grid. Its indices run 0 to 19, the widest
            // range any grid produces.
            mEditNumber = 0;
            if (mIv_1_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_1_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_1_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_1_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv2_bunkatsu_20) || (id == R.id.iv2_bunkatsu_20)) {
            mEditNumber = 1;
            if (mIv_2_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_2_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_2_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_2_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv3_bunkatsu_20) || (id == R.id.iv3_bunkatsu_20)) {
            mEditNumber = 2;
            if (mIv_3_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_3_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_3_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_3_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv4_bunkatsu_20) || (id == R.id.iv4_bunkatsu_20)) {
            mEditNumber = 3;
            if (mIv_4_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_4_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_4_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_4_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv5_bunkatsu_20) || (id == R.id.iv5_bunkatsu_20)) {
            mEditNumber = 4;
            if (mIv_5_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_5_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_5_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_5_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv6_bunkatsu_20) || (id == R.id.iv6_bunkatsu_20)) {
            mEditNumber = 5;
            if (mIv_6_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_6_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_6_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_6_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv7_bunkatsu_20) || (id == R.id.iv7_bunkatsu_20)) {
            mEditNumber = 6;
            if (mIv_7_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_7_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_7_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_7_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv8_bunkatsu_20) || (id == R.id.iv8_bunkatsu_20)) {
            mEditNumber = 7;
            if (mIv_8_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_8_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_8_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_8_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv9_bunkatsu_20) || (id == R.id.iv9_bunkatsu_20)) {
            mEditNumber = 8;
            if (mIv_9_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_9_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_9_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_9_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv10_bunkatsu_20) || (id == R.id.iv10_bunkatsu_20)) {
            mEditNumber = 9;
            if (mIv_10_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_10_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_10_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_10_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv11_bunkatsu_20) || (id == R.id.iv11_bunkatsu_20)) {
            mEditNumber = 10;
            if (mIv_11_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_11_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_11_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_11_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv12_bunkatsu_20) || (id == R.id.iv12_bunkatsu_20)) {
            mEditNumber = 11;
            if (mIv_12_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_12_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_12_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_12_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv13_bunkatsu_20) || (id == R.id.iv13_bunkatsu_20)) {
            mEditNumber = 12;
            if (mIv_13_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_13_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_13_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_13_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv14_bunkatsu_20) || (id == R.id.iv14_bunkatsu_20)) {
            mEditNumber = 13;
            if (mIv_14_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_14_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_14_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_14_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv15_bunkatsu_20) || (id == R.id.iv15_bunkatsu_20)) {
            mEditNumber = 14;
            if (mIv_15_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_15_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_15_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_15_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv16_bunkatsu_20) || (id == R.id.iv16_bunkatsu_20)) {
            mEditNumber = 15;
            if (mIv_16_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_16_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_16_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_16_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv17_bunkatsu_20) || (id == R.id.iv17_bunkatsu_20)) {
            mEditNumber = 16;
            if (mIv_17_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_17_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_17_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_17_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv18_bunkatsu_20) || (id == R.id.iv18_bunkatsu_20)) {
            mEditNumber = 17;
            if (mIv_18_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_18_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_18_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_18_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv19_bunkatsu_20) || (id == R.id.iv19_bunkatsu_20)) {
            mEditNumber = 18;
            if (mIv_19_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_19_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_19_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_19_Bunkatsu_20;
                showDialog(0);
            }
        } else if ((id == R.id.tv20_bunkatsu_20) || (id == R.id.iv20_bunkatsu_20)) {
            // Last cell of the 20-cell grid. 19 is the highest value mEditNumber takes anywhere in
            // onClick.
            mEditNumber = 19;
            if (mIv_20_Bunkatsu_20.getDrawable() == null) {
                if (checkSetImage(EditKind)) {
                    mIvSetCopyBitmap = mIv_20_Bunkatsu_20;
                    mTvSetCopyBitmap = mTv_20_Bunkatsu_20;
                    showDialog(2);
                } else {
                    showDialog(9);
                }
            } else {
                mIvSetCopyBitmap = mIv_20_Bunkatsu_20;
                showDialog(0);
            }
        }

    }


}
