package com.evvavex.biziseal.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Downloads a seal's edit base image, saves it as PNG in the app cache and reports the file path
 * together with the unchanged item list. The path stays null when the download or save fails.
 */
public class GetEditImageBitmapUrlMySealsTask extends AsyncTask<String, Void, Integer> {
    private static final String TAG = "BiziSeal_GetEditImageBitmapUrlMySealsTask";

    public interface OnFinishGetEditImageBitmapURLMySealsListener {
        void onFinishGetEditImageBitmapURLMySeals(String casheFilePath, ArrayList<Map<String, String>> list);
    }
    private OnFinishGetEditImageBitmapURLMySealsListener mListener;
    private String mDownloadURL;
    private String mCasheFilePath = null;
    private ArrayList<Map<String, String>> mList;
    private Context mContext;

    public GetEditImageBitmapUrlMySealsTask(OnFinishGetEditImageBitmapURLMySealsListener listener, String url, ArrayList<Map<String, String>> list, Context c) {
        mListener = listener;
        mDownloadURL = url;
        mList = list;
        mContext = c;
    }

    @Override
    protected Integer doInBackground(String... param) {
        try {
            InputStream in = new URL(mDownloadURL).openStream();
            Bitmap image = BitmapFactory.decodeStream(in);
            in.close();
            File outputFile = new File(mContext.getCacheDir(), "edit_base_image.PNG");
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            image.recycle();
            mCasheFilePath = outputFile.getPath();
        } catch (Exception e) {
            // Covers a null URL, a failed download and an undecodable body.
            Log.e(TAG, "download err", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        mListener.onFinishGetEditImageBitmapURLMySeals(mCasheFilePath, mList);
    }
}
