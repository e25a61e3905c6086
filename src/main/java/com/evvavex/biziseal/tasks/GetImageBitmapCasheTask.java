/*
 * Decodes an image file already on disk at the path given at construction. It passes the Bitmap,
 * along with the caller's map unchanged, to the listener on the UI thread. The Bitmap travels in a
 * field, and the task's own result is always null.
 */
package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.Map;

public class GetImageBitmapCasheTask extends AsyncTask<String, Void , Integer> {
    public interface OnFinishGetImageBitmapCasheListener {
        void onFinishGetImageBitmapCashe(Bitmap result, Map<String, String> map);
    }
    private OnFinishGetImageBitmapCasheListener mListener;
    private Bitmap mDownloadImage;
    private Map<String, String> mMap = null;
    private String mCasheFilePath =null;
    private Context mContext = null;

    public GetImageBitmapCasheTask(OnFinishGetImageBitmapCasheListener listener, String cashefilepath, Map<String, String> m, Context c) {
        this.mListener = listener;
        mCasheFilePath = cashefilepath;
        mContext = c;
        mMap = m;
    }

    @Override
    protected Integer doInBackground(String... param) {
        try {
            // Waits 20 ms before decoding. An interruption is ignored and decoding goes ahead
            // anyway.
            Thread.sleep(20);
        } catch (InterruptedException e) {
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        // decodeFile yields null for a missing or unreadable file, so the listener must accept a
        // null Bitmap.
        mDownloadImage = BitmapFactory.decodeFile(mCasheFilePath,opt);

        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        mListener.onFinishGetImageBitmapCashe(mDownloadImage, mMap);
    }
}
