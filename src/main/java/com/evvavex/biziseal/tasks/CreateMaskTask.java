/*
 * Cuts a mask shape out of a background image off the main thread. doInBackground draws the
 * background onto a new ARGB_8888 bitmap of the same size, stretches the mask to that size and
 * draws it with DST_OUT. The result keeps the background where the mask is transparent and clears
 * it where the mask is opaque. The finished bitmap replaces mBmpBackground, which onPostExecute
 * passes to the listener.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;

public class CreateMaskTask extends AsyncTask<Bitmap, Void, Integer>{

	private OnFinishCreateMaskListener mListener;
	private Bitmap mBmpBackground;
	private Bitmap mBmpMask;
	private Bitmap mBmpMoldCut;
	private int mResourceID;
	private Context mContext;
	
	public CreateMaskTask(OnFinishCreateMaskListener fromListener, Bitmap background, Bitmap mask, Context context) {
		// 呼び出し元からコールバックを受け取る
		mListener = fromListener;
		mContext = context;
		mBmpBackground = background;
		mBmpMask = mask;
	}
	
	@Override
	protected Integer doInBackground(Bitmap... params) {
		
		int width = mBmpBackground.getWidth();
		int height = mBmpBackground.getHeight();
		// 描画先キャンバス作成
		Bitmap bmpBase = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpBase);
		
		// 背景描画
		canvas.drawBitmap(mBmpBackground, 0, 0, null);
		// Paintオブジェクト作成
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 描画モード
		PorterDuff.Mode mode = PorterDuff.Mode.DST_OUT;
		paint.setXfermode(new PorterDuffXfermode(mode));
			
		// scale
		Bitmap mask = Bitmap.createScaledBitmap(mBmpMask, width, height, true);
			
		// マスク描画
		canvas.drawBitmap(mask, 0, 0, paint);
		
		// onPostExecute reads this field, so the listener gets the masked copy rather than the
		// original background.
		mBmpBackground = bmpBase;
		return null;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// 呼び出し元へコールバックで返す
		mListener.OnFinishCreateMask(mBmpBackground);
	}
	
	public interface OnFinishCreateMaskListener {
        // アクティビティ側コールバック関数
        void OnFinishCreateMask(Bitmap base);
    }
}
