/*
 * Downloads an image from a URL and decodes it, retrying at a reduced size if the first decode
 * throws an Error such as running out of memory. The Bitmap is passed to the listener on the UI
 * thread together with the file name and the four strings given at construction, all unchanged.
 * Results travel only through fields, and doInBackground always returns null.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class GetImageBitmapDecoUrlTask extends AsyncTask<String, Void , Integer> {
    public interface OnFinishGetImageBitmapDecoURLListener {
        void onFinishGetImageBitmapDecoURL(
            Bitmap result, final String filename, final String x, final String y, final String s, final String a);
    }
    private OnFinishGetImageBitmapDecoURLListener mListener;
    private Bitmap mDownloadImage;
    private String mDownloadURL = null;
    private String mFileName = null;
    private String mPositionX = null;
    private String mPositionY = null;
    private String mScale = null;
    private String mAngle = null;
    private Context mContext = null;

    public GetImageBitmapDecoUrlTask(
        OnFinishGetImageBitmapDecoURLListener listener,
        String url, String filename, String x, String y, String s, String a, Context c) {
        this.mListener = listener;
        mDownloadURL = url;
        mContext = c;
        mFileName = filename;
        mPositionX = x;
        mPositionY = y;
        mScale = s;
        mAngle = a;
    }

    @Override
    protected Integer doInBackground(String... param) {

        try {
            URL url = new URL(mDownloadURL);

            InputStream in = url.openStream();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which
                // halves memory for the full-size first attempt.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                mDownloadImage = BitmapFactory.decodeStream(in, null, options);
            } catch (Error e) {
                // store size check
                in.close();
                in = url.openStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeStream read only the image header, filling
                // outWidth and outHeight without allocating pixels. The stream was reopened just
                // before this because the failed decode had consumed the old one.
                options.inJustDecodeBounds = true;
                try {
                    BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
                int w = options.outWidth;
                int h = options.outHeight;
                WindowManager windowManager = (WindowManager)this.mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int display_height = Integer.valueOf(display.getHeight());
                // Integer division gives the whole number of times the image exceeds the display
                // on each side. For example, a 4000x3000 image on a 1080x1920 display gives wr = 3
                // and hr = 1.
                int wr = w / Integer.valueOf(display.getWidth());
                int hr = h / display_height;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // The retry uses the same config as the first attempt with a sample size from the display ratio.
                options.inSampleSize = Math.max(wr, hr);
                // Turning bounds mode off makes the next decode produce pixels. In the example
                // above, the larger ratio, 3, is used. A ratio of 0, for an image smaller than the
                // display, is treated like 1 by BitmapFactory.
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                in = url.openStream();
                try {
                    mDownloadImage = BitmapFactory.decodeStream(in, null, options);
                } catch (Error e2) {
                    // If even the reduced decode fails, the listener gets a null Bitmap instead of
                    // an exception.
                    mDownloadImage = null;
                } finally {
                    in.close();
                }
            }
            in.close();
        } catch (MalformedURLException e) {
            // A bad URL or a network failure is only printed. The listener is still called, with
            // mDownloadImage left null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        mListener.onFinishGetImageBitmapDecoURL(
            mDownloadImage, mFileName,
            mPositionX, mPositionY,
            mScale, mAngle);
    }
}
