/*
 * Downloads an image, decodes it at half width and height, and writes it as a PNG into the app's
 * cache directory, named after the map's sheet_rec_id value. The listener, called on the UI
 * thread, gets the cached file's path and the caller's map; the path is null when any step failed.
 * The decoded Bitmap itself is never handed out and is recycled right after the callback.
 * Cancellation is checked only once, before the download starts.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class GetImageBitmapUrlMyCabinetTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_GetImageBitmapUrlMyCabinetTask";

    public interface OnFinishGetImageBitmapURLMyCabinetListener {
        void onFinishGetImageBitmapURLMyCabinet(String casheFilePath, Map<String, String> map);
    }
    private OnFinishGetImageBitmapURLMyCabinetListener mListener;
    private String mDownloadURL = null;
    private String mCasheFilePath =null;
    private Bitmap mDownloadImage;
    private Map<String, String> mMap = null;
    private Context mContext = null;

    public GetImageBitmapUrlMyCabinetTask(OnFinishGetImageBitmapURLMyCabinetListener listener, String url, Map<String, String> m, Context c) {
        this.mListener = listener;
        mDownloadURL = url;
        mContext = c;
        mMap = m;
    }

    @Override
    protected Integer doInBackground(String... param) {
        // this method will be running on background thread so don't update UI from here

        if (isCancelled()) {
            return null;

        } else {
            try
            {
                URL url = new URL(mDownloadURL);

                InputStream in = url.openStream();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2; // to make your bitmap one quarter of size
                    options.inPurgeable = true;
                    mDownloadImage = BitmapFactory.decodeStream(in, null, options);
                    // A map without sheet_rec_id still works: string concatenation turns the null
                    // into the text null, giving the file name null.PNG.
                    String sheet_rec_id = mMap.get("sheet_rec_id");
                    try {
                        File outputDir = mContext.getCacheDir();
                        File outputFile = new File(outputDir, sheet_rec_id + ".PNG");
                        FileOutputStream out = null;
                        try {
                            // If opening fails, out stays null, so the write below ends in a
                            // NullPointerException, at the latest at out.close(). The catch-all
                            // then logs it and returns without a path.
                            out = new FileOutputStream(outputFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        try {
                            // PNG is lossless, so the quality value 100 has no effect. A null
                            // Bitmap from a failed decode throws here and lands in the catch-all.
                            mDownloadImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                            try {
                                out.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                        } finally {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        // The path is set only once the file is written, so a failed save
                        // reaches the listener as a null path.
                        mCasheFilePath = outputFile.getPath();
                    } catch (Exception ex) {
                        Log.e(TAG, "save cashe err", ex);
                        return null;
                    }

                } catch (Error e) {
                    // Catching Error covers failures such as OutOfMemoryError during decoding. The
                    // finally below still closes the download stream on this return path and on
                    // every other.
                    Log.e(TAG, "decode err", e);
                    return null;
                } finally {
                    in.close();
                }
            }
            catch( MalformedURLException e)
            {
                e.printStackTrace();
                return null;
            }
            catch ( IOException e)
            {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // this method will be running on UI thread
        mListener.onFinishGetImageBitmapURLMyCabinet(mCasheFilePath, mMap);
        // The listener received only the path, so the Bitmap's pixel memory is released once the
        // listener returns. The null check covers runs that never decoded an image.
        if (mDownloadImage != null)
        {
            mDownloadImage.recycle();
            mDownloadImage = null;
        }
    }
}
