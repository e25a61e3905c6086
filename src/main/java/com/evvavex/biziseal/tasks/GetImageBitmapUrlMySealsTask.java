/*
 * Downloads an image at full resolution and saves it as a PNG in the app's cache directory, named
 * after the map's seal_rec_id value. It then reports the file path and the caller's map to the
 * listener on the UI thread. The path stays null unless decoding, writing, flushing and closing
 * all succeed. The Bitmap is kept only for the write and is recycled after the callback, and
 * cancellation is checked once, before the download.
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

public class GetImageBitmapUrlMySealsTask extends AsyncTask<String, Void , Integer> {
    private static final String TAG = "BiziSeal_GetImageBitmapUrlMySealsTask";

    public interface OnFinishGetImageBitmapURLMySealsListener {
        void onFinishGetImageBitmapURLMySeals(String casheFilePath, Map<String, String> map);
    }
    private OnFinishGetImageBitmapURLMySealsListener mListener;
    private String mDownloadURL = null;
    private String mCasheFilePath =null;
    private Bitmap mDownloadImage;
    private Map<String, String> mMap = null;
    private Context mContext = null;

    public GetImageBitmapUrlMySealsTask(OnFinishGetImageBitmapURLMySealsListener listener, String url, Map<String, String> m, Context c) {
        this.mListener = listener;
        mDownloadURL = url;
        mContext = c;
        mMap = m;
    }

    @Override
    protected Integer doInBackground(String... param) {
        if (isCancelled()) {
            return null;

        } else {
            try {
                URL url = new URL(mDownloadURL);

                InputStream in = url.openStream();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    mDownloadImage = BitmapFactory.decodeStream(in, null, options);
                    // A missing seal_rec_id key yields the file name null.PNG, since concatenating
                    // a null String gives the text null.
                    String seal_rec_id = mMap.get("seal_rec_id");
                    // Declared outside the try so that the catch-all below can close it.
                    FileOutputStream out = null;
                    try {
                        File outputDir = mContext.getCacheDir();
                        File outputFile = new File(outputDir, seal_rec_id + ".PNG");
                        try {
                            // On failure, out stays null and the write below ends in a
                            // NullPointerException, which reaches the catch-all. closeQuietly
                            // there skips the null stream.
                            out = new FileOutputStream(outputFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // A null Bitmap from an undecodable download throws here and is handled by
                        // the catch-all like any other save failure.
                        mDownloadImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                        try {
                            out.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Closes the stream before leaving, so the file handle is not left
                            // open when flushing fails.
                            closeQuietly(out);
                            return null;
                        }
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                        // The path is set only after the write succeeds, so the listener gets no
                        // path when saving fails.
                        mCasheFilePath = outputFile.getPath();
                    } catch (Exception ex) {
                        Log.e(TAG, "save cashe err", ex);
                        closeQuietly(out);
                        return null;
                    }

                } catch (Error e) {
                    Log.e(TAG, "decode err", e);
                    return null;
                } finally {
                    // Runs on every exit path, including the early returns inside the inner
                    // handlers.
                    in.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Closes out only if it is not null, and prints a close failure instead of rethrowing it, so
     * cleanup on an error path cannot raise a second exception.
     */
    private static void closeQuietly(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        mListener.onFinishGetImageBitmapURLMySeals(mCasheFilePath, mMap);
        // The listener got only the path, so the Bitmap's pixel memory is freed once it returns.
        if (mDownloadImage != null)
        {
            mDownloadImage.recycle();
            mDownloadImage = null;
        }
    }
}
