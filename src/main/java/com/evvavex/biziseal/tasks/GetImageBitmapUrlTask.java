/*
 * Downloads an image from a URL and decodes it at half width and height in RGB_565. If that decode
 * throws an Error, it reopens the URL and decodes once more at one eighth of each side. The
 * listener, on the UI thread, receives the resulting Bitmap, which is null when the URL is
 * malformed, the network fails or the data cannot be decoded. doInBackground always returns null.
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

public class GetImageBitmapUrlTask extends AsyncTask<String, Void , Integer> {
    public interface OnFinishGetImageBitmapURLListener {
        void onFinishGetImageBitmapURL(Bitmap result);
    }
    private OnFinishGetImageBitmapURLListener mListener;
    private Bitmap mDownloadImage;
    private String mDownloadURL = null;
    private Context mContext = null;

    public GetImageBitmapUrlTask(OnFinishGetImageBitmapURLListener listener, String url, Context c) {
        this.mListener = listener;
        mDownloadURL = url;
        mContext = c;
    }

    @Override
    protected Integer doInBackground(String... param) {

        try
        {
            URL url = new URL(mDownloadURL);

            InputStream in = url.openStream();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2; // to make your bitmap one quarter of size
                options.inPurgeable = true;
                // RGB_565 uses 2 bytes per pixel. With the halving above, a 2000x2000 image
                // becomes 1000x1000 and takes about 2 MB, compared with 16 MB at full size in
                // ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                mDownloadImage = BitmapFactory.decodeStream(in, null, options);
            } catch (Error e) {
                // store size check
                in.close();
                in = url.openStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                int w = options.outWidth;
                int h = options.outHeight;
                WindowManager windowManager = (WindowManager)this.mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int display_height = Integer.valueOf(display.getHeight());
                int wr = w / Integer.valueOf(display.getWidth());
                int hr = h / display_height;
                // A fixed factor of 8 cuts each side to an eighth. For example, 4000x3000 decodes
                // to 500x375, which is 64 times fewer pixels than full size.
                options.inSampleSize = 8;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                mDownloadImage = BitmapFactory.decodeStream(in, null, options);
            }
            in.close();
        }
        catch( MalformedURLException e)
        {
            // Failures are only printed. The listener is still called, with a null Bitmap.
            e.printStackTrace();
        }
        catch ( IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        mListener.onFinishGetImageBitmapURL(mDownloadImage);
    }
}
