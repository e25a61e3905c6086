package com.evvavex.biziseal.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import java.net.HttpURLConnection;

/**
 * Screen that edits a seal sheet laid out in 6, 8, 16 or 20 cells, each an image with a title
 * under it. It also receives the results of the save task and the image URL task.
 */
public class EditFlakeSealActivity extends AppCompatActivity
		implements View.OnClickListener,
		SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener{

	// スプリッド画像（６分割）
	private ImageView mIv_1_Bunkatsu_6;
	private ImageView mIv_2_Bunkatsu_6;
	private ImageView mIv_3_Bunkatsu_6;
	private ImageView mIv_4_Bunkatsu_6;
	private ImageView mIv_5_Bunkatsu_6;
	private ImageView mIv_6_Bunkatsu_6;
	// タイトルテキスト（６分割）
	private TextView mTv_1_Bunkatsu_6;
	private TextView mTv_2_Bunkatsu_6;
	private TextView mTv_3_Bunkatsu_6;
	private TextView mTv_4_Bunkatsu_6;
	private TextView mTv_5_Bunkatsu_6;
	private TextView mTv_6_Bunkatsu_6;

	// スプリッド画像（８分割）
	private ImageView mIv_1_Bunkatsu_8;
	private ImageView mIv_2_Bunkatsu_8;
	private ImageView mIv_3_Bunkatsu_8;
	private ImageView mIv_4_Bunkatsu_8;
	private ImageView mIv_5_Bunkatsu_8;
	private ImageView mIv_6_Bunkatsu_8;
	private ImageView mIv_7_Bunkatsu_8;
	private ImageView mIv_8_Bunkatsu_8;
	// タイトルテキスト（８分割）
	private TextView mTv_1_Bunkatsu_8;
	private TextView mTv_2_Bunkatsu_8;
	private TextView mTv_3_Bunkatsu_8;
	private TextView mTv_4_Bunkatsu_8;
	private TextView mTv_5_Bunkatsu_8;
	private TextView mTv_6_Bunkatsu_8;
	private TextView mTv_7_Bunkatsu_8;
	private TextView mTv_8_Bunkatsu_8;

	// スプリッド画像（１６分割）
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
	// タイトルテキスト（１６分割）
	private TextView mTv_1_Bunkatsu_16;
	private TextView mTv_2_Bunkatsu_16;
	private TextView mTv_3_Bunkatsu_16;
	private TextView mTv_4_Bunkatsu_16;
	private TextView mTv_5_Bunkatsu_16;
	private TextView mTv_6_Bunkatsu_16;
	private TextView mTv_7_Bunkatsu_16;
	private TextView mTv_8_Bunkatsu_16;
	private TextView mTv_9_Bunkatsu_16;
	private TextView mTv_10_Bunkatsu_16;
	private TextView mTv_11_Bunkatsu_16;
	private TextView mTv_12_Bunkatsu_16;
	private TextView mTv_13_Bunkatsu_16;
	private TextView mTv_14_Bunkatsu_16;
	private TextView mTv_15_Bunkatsu_16;
	private TextView mTv_16_Bunkatsu_16;

	// スプリッド画像（２０分割）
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
	// タイトルテキスト（２０分割）
	private TextView mTv_10_Bunkatsu_20;
	private TextView mTv_11_Bunkatsu_20;
	private TextView mTv_12_Bunkatsu_20;
	private TextView mTv_13_Bunkatsu_20;
	private TextView mTv_14_Bunkatsu_20;
	private TextView mTv_15_Bunkatsu_20;
	private TextView mTv_16_Bunkatsu_20;


	/** IVコピー画像 **/
	private ImageView mIvSetCopyBitmap;

	/**
	 * 全画像コピー（６分割）
	 */
	private void copyAllImageBunkatsu6() {
		// Needs mIvSetCopyBitmap set and holding a BitmapDrawable. If it is null this throws
		// NullPointerException, and if it holds another drawable type the cast throws
		// ClassCastException.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		// The one Bitmap object is handed to all six cells, so every cell shows the same image.
		mIv_1_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_6.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_6.setImageBitmap(copyBitmap);
		// Titles are hidden once their cells hold an image.
		mTv_1_Bunkatsu_6.setVisibility(View.GONE);
		mTv_2_Bunkatsu_6.setVisibility(View.GONE);
		mTv_3_Bunkatsu_6.setVisibility(View.GONE);
		mTv_4_Bunkatsu_6.setVisibility(View.GONE);
		mTv_5_Bunkatsu_6.setVisibility(View.GONE);
		mTv_6_Bunkatsu_6.setVisibility(View.GONE);
		// The copy source is used up here. A second call before mIvSetCopyBitmap is set again
		// fails at the cast above.
		mIvSetCopyBitmap = null;
	}
	/**
	 * 全画像コピー（８分割）
	 */
	private void copyAllImageBunkatsu8() {
		// Same precondition as the 6-cell copy: the source view must be set and hold a
		// BitmapDrawable.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_7_Bunkatsu_8.setImageBitmap(copyBitmap);
		mIv_8_Bunkatsu_8.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_8.setVisibility(View.GONE);
		mTv_2_Bunkatsu_8.setVisibility(View.GONE);
		mTv_3_Bunkatsu_8.setVisibility(View.GONE);
		mTv_4_Bunkatsu_8.setVisibility(View.GONE);
		mTv_5_Bunkatsu_8.setVisibility(View.GONE);
		mTv_6_Bunkatsu_8.setVisibility(View.GONE);
		mTv_7_Bunkatsu_8.setVisibility(View.GONE);
		mTv_8_Bunkatsu_8.setVisibility(View.GONE);
		// Clears the source, as in the 6-cell copy, so each copy needs a fresh source.
		mIvSetCopyBitmap = null;
	}
	/**
	 * 全画像コピー（１６分割）
	 */
	private void copyAllImageBunkatsu16() {
		// Same precondition as the 6-cell copy: the source view must be set and hold a
		// BitmapDrawable.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_7_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_8_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_9_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_10_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_11_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_12_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_13_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_14_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_15_Bunkatsu_16.setImageBitmap(copyBitmap);
		mIv_16_Bunkatsu_16.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_16.setVisibility(View.GONE);
		mTv_2_Bunkatsu_16.setVisibility(View.GONE);
		mTv_3_Bunkatsu_16.setVisibility(View.GONE);
		mTv_4_Bunkatsu_16.setVisibility(View.GONE);
		mTv_5_Bunkatsu_16.setVisibility(View.GONE);
		mTv_6_Bunkatsu_16.setVisibility(View.GONE);
		mTv_7_Bunkatsu_16.setVisibility(View.GONE);
		mTv_8_Bunkatsu_16.setVisibility(View.GONE);
		mTv_9_Bunkatsu_16.setVisibility(View.GONE);
		mTv_10_Bunkatsu_16.setVisibility(View.GONE);
		mTv_11_Bunkatsu_16.setVisibility(View.GONE);
		mTv_12_Bunkatsu_16.setVisibility(View.GONE);
		mTv_13_Bunkatsu_16.setVisibility(View.GONE);
		mTv_14_Bunkatsu_16.setVisibility(View.GONE);
		mTv_15_Bunkatsu_16.setVisibility(View.GONE);
		mTv_16_Bunkatsu_16.setVisibility(View.GONE);
		mIvSetCopyBitmap = null;
	}
	/**
	 * 全画像コピー（２０分割）
	 */
	private void copyAllImageBunkatsu20() {
		// Same precondition as the 6-cell copy: the source view must be set and hold a
		// BitmapDrawable.
		Bitmap copyBitmap = ((BitmapDrawable)mIvSetCopyBitmap.getDrawable()).getBitmap();
		mIv_1_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_2_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_3_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_4_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_5_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_6_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_7_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_8_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_9_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_10_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_11_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_12_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_13_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_14_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_15_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_16_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_17_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_18_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_19_Bunkatsu_20.setImageBitmap(copyBitmap);
		mIv_20_Bunkatsu_20.setImageBitmap(copyBitmap);
		mTv_1_Bunkatsu_20.setVisibility(View.GONE);
		mTv_2_Bunkatsu_20.setVisibility(View.GONE);
		mTv_3_Bunkatsu_20.setVisibility(View.GONE);
		mTv_4_Bunkatsu_20.setVisibility(View.GONE);
		mTv_5_Bunkatsu_20.setVisibility(View.GONE);
		mTv_6_Bunkatsu_20.setVisibility(View.GONE);
		mTv_7_Bunkatsu_20.setVisibility(View.GONE);
		mTv_8_Bunkatsu_20.setVisibility(View.GONE);
		mTv_9_Bunkatsu_20.setVisibility(View.GONE);
		mTv_10_Bunkatsu_20.setVisibility(View.GONE);
		mTv_11_Bunkatsu_20.setVisibility(View.GONE);
		mTv_12_Bunkatsu_20.setVisibility(View.GONE);
		mTv_13_Bunkatsu_20.setVisibility(View.GONE);
		mTv_14_Bunkatsu_20.setVisibility(View.GONE);
		mTv_15_Bunkatsu_20.setVisibility(View.GONE);
		mTv_16_Bunkatsu_20.setVisibility(View.GONE);
		mTv_17_Bunkatsu_20.setVisibility(View.GONE);
		mTv_18_Bunkatsu_20.setVisibility(View.GONE);
		mTv_19_Bunkatsu_20.setVisibility(View.GONE);
		mTv_20_Bunkatsu_20.setVisibility(View.GONE);
		mIvSetCopyBitmap = null;
	}


	/**
	 * Called when the save task ends. Only HTTP 200 counts as success; any other code, including
	 * other 2xx codes, takes the failure path.
	 */
	@Override
	public void onFinishSaveSealSheet(int httpCode, String result) {
		// プログレスダイアログを終了
		dismissDialog(5);
		// サーバにアップロードが失敗した時
		if (HttpURLConnection.HTTP_OK != httpCode) {
			// サーバにアップできなかった旨の警告/確認ダイアログを表示
			showDialog(6);
			// On failure the screen stays open and the cached cell images are kept, so the edits
			// are not lost.
			return;
		}
		// スプリッド画像のキャッシュをクリア
		for (int i = 0; i < 20; i++) {
			app.clearEditFlakeSealBitmap(i);
		}
		// サーバにアップ成功→CabinetActivityを開く
		Intent intent = new Intent(EditFlakeSealActivity.this, CabinetActivity.class);
		// サーバから画像を取得
		intent.putExtra("CABINET_GET_THUM_KIND", "GET_SERVER");
		startActivity(intent);
		// Must run right after startActivity so the new screen opens with the slide-left
		// animation.
		overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);

		// Closing this screen keeps Back from returning to an editor whose image caches were just
		// cleared.
		EditFlakeSealActivity.this.finish();
	}
}
