/*
 * Makes pixels of one exact color transparent in a background bitmap, then softens the result with
 * a Gaussian blur. The bitmap comes from the constructor, not from execute's arguments.
 * doInBackground does the pixel work on a worker thread, and onPostExecute passes the blurred copy
 * to the listener.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class TransparencyBackgroundtask extends AsyncTask<Bitmap, Void, Integer> {
    public interface OnFinishTransparencyBackgroundListener{
        void OnFinishTransparencyBackground(Bitmap result);
    }
    private TransparencyBackgroundtask.OnFinishTransparencyBackgroundListener mListener;
    private Context mContext;
    private android.graphics.Bitmap mBmpBackground = null;
    private android.graphics.Bitmap mBmpTransparencyBackground;
    private android.graphics.Bitmap mBmpTransparencyBackground2;

    public TransparencyBackgroundtask(TransparencyBackgroundtask.OnFinishTransparencyBackgroundListener listener, Bitmap bmpBackground, Context context) {
        mListener = listener;
        mContext = context;
        mBmpBackground = bmpBackground;
    }
    @Override
    protected Integer doInBackground(Bitmap... params) {
        // Bitmapからレイヤーのサイズ
        int layerWidth = mBmpBackground.getWidth();
        int layerHeight = mBmpBackground.getHeight();
        // Bitmapのピクセルのバッファ
        int[] layerPixels = new int[layerWidth * layerHeight];
        // 透過処理後のBitmap
        mBmpTransparencyBackground = Bitmap.createBitmap(layerWidth, layerHeight,
                Bitmap.Config.ARGB_8888);
        // ピクセルを取り出す
        mBmpBackground.getPixels(layerPixels, 0, layerWidth, 0, 0, layerWidth,
                layerHeight);

        // 透過色のピクセルを 0 に変換する
        for (int y = 0; y < layerHeight; y++) {
            for (int x = 0; x < layerWidth; x++) {
                // y * layerWidth + x matches the row-major layout that getPixels filled using
                // stride layerWidth.
                int index = y * layerWidth + x;
                // Only pixels exactly equal to this opaque value are cleared; similar colors are
                // kept, and the blur below then softens the hard edges of the cleared areas.
                if (layerPixels[index] == 0xFF010000) {
                    layerPixels[index] = 0x00000000;
                }
            }
        }
        // 透過処理後の Bitmap を透明な色で初期化
        mBmpTransparencyBackground.eraseColor(Color.argb(0, 0, 0, 0));
        // 透過処理後の Bitmap に透過処理後のバッファを設定
        mBmpTransparencyBackground.setPixels(layerPixels, 0, layerWidth, 0, 0,
                layerWidth, layerHeight);

        Mat img = new Mat();
        // bitmapToMat yields a four-channel RGBA Mat, so the blur smooths alpha as well as color
        // and gives the cleared areas soft edges.
        Utils.bitmapToMat(mBmpTransparencyBackground, img);
        Imgproc.GaussianBlur(img, img, new org.opencv.core.Size(3, 3), 20);
        // matToBitmap writes into a mutable bitmap of the Mat's size, so a mutable copy with the
        // same dimensions receives the blurred pixels.
        mBmpTransparencyBackground2 = mBmpTransparencyBackground.copy(Bitmap.Config.ARGB_8888, true);
        Utils.matToBitmap(img, mBmpTransparencyBackground2);
        img.release();

        // The result is delivered through mBmpTransparencyBackground2, not through the return
        // value.
        return null;
    }


    @Override
    protected void onPostExecute(Integer result) {
        mListener.OnFinishTransparencyBackground(mBmpTransparencyBackground2);
    }

}
