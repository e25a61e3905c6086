/*
 * Downloads an image from a URL, decodes it at half width and height in RGB_565, and passes the
 * Bitmap together with the caller's map, untouched, to the listener on the UI thread. If the first
 * decode throws an Error, the URL is opened again and decoded at one eighth of each side.
 * doInBackground always returns null, and the Bitmap travels in a field.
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
import java.util.Map;

public class GetImageBitmapUrlandMapTask extends AsyncTask<String, Void , Integer> {
    public interface OnFinishGetImageBitmapUrlandMapListener {
        void onFinishGetImageBitmapUrlandMap(Bitmap result, Map<String, String> map);
    }
    private OnFinishGetImageBitmapUrlandMapListener mListener;
    private Bitmap mDownloadImage;
    private String mDownloadURL = null;
    private Map<String, String> mMap = null;
    private Context mContext = null;

    public GetImageBitmapUrlandMapTask(OnFinishGetImageBitmapUrlandMapListener listener, String url, Map<String, String> m, Context c) {
        this.mListener = listener;
        mDownloadURL = url;
        mContext = c;
        mMap = m;
    }

    @Override
    protected Integer doInBackground(String... param) {

        try {
            URL url = new URL(mDownloadURL);

            InputStream in = url.openStream();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2; // to make your bitmap one quarter of size
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // decodeStream returns null for undecodable data, so the listener can receive a
                // null Bitmap alongside a valid map.
                mDownloadImage = BitmapFactory.decodeStream(in, null, options);
            } catch (Error e) {
                // store size check
                in.close();
                in = url.openStream();
                // The failed decode consumed part of the old stream, so the retry reads from a
                // freshly opened one.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                int w = options.outWidth;
                int h = options.outHeight;
                WindowManager windowManager = (WindowManager)this.mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int display_height = Integer.valueOf(display.getHeight());
                int wr = w / Integer.valueOf(display.getWidth());
                int hr = h / display_height;
                // Each side shrinks to an eighth. For example, 3200x2400 becomes 400x300, which
                // takes about 240 KB in RGB_565.
                options.inSampleSize = 8;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                mDownloadImage = BitmapFactory.decodeStream(in, null, options);
            }
            in.close();
        }
        catch( MalformedURLException e) {
            // Errors here are only printed. The listener still runs, getting a null Bitmap if
            // nothing was decoded, and the map unchanged.
            e.printStackTrace();
        }
        catch ( IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        mListener.onFinishGetImageBitmapUrlandMap(mDownloadImage, mMap);
    }
}
