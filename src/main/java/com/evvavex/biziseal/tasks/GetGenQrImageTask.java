/*
 * Downloads an image over HTTP GET from the URL given at construction, decodes it into a Bitmap,
 * and reports the HTTP status and the Bitmap to the listener on the UI thread. Both results travel
 * through the fields RespCode and mDownloadBMP, not through the AsyncTask return value, which is
 * always null.
 */
package com.evvavex.biziseal.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetGenQrImageTask extends AsyncTask<String, Void , Bitmap> {
    private OnFinishGetGenQrImageListener mListener;
    private String mDownloadURL = null;
    private Bitmap mDownloadBMP = null;
    private int RespCode;
    public GetGenQrImageTask(OnFinishGetGenQrImageListener listener, String downloadURL) {
        this.mListener = listener;
        mDownloadURL = downloadURL;
    }

    @Override
    protected Bitmap doInBackground(String... param) {
        URL url = null;
        HttpURLConnection con = null;
        try {
            url = new URL(mDownloadURL);
            con = (HttpURLConnection) url.openConnection();
            // Reads time out after 10 seconds and connecting times out after 20 seconds.
            con.setReadTimeout(10000);
            con.setConnectTimeout(20000);
            con.setRequestMethod("GET");
            con.setInstanceFollowRedirects(false); // 自動リダイレクトを許可しない
            con.setRequestProperty("Accept-Language", "jp");
            con.connect();

            // Stays 0, the int default, if an exception occurs before a status is read. With
            // redirects off, a 3xx status reaches the listener with no Bitmap.
            RespCode = con.getResponseCode();
            if( RespCode == HttpURLConnection.HTTP_OK) {
                try (InputStream is = con.getInputStream()) {
                    // decodeStream returns null for data it cannot decode, so a 200 status can
                    // still arrive with a null Bitmap.
                    mDownloadBMP = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            Log.d("debug","downloadImage error");
            e.printStackTrace();
            return null;
        } finally {
            if ( con != null ) {
                con.disconnect();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        mListener.onFinishGetGenQrImage(RespCode, mDownloadBMP);
    }
    public interface OnFinishGetGenQrImageListener {
        void onFinishGetGenQrImage(int respcode, Bitmap result);
    }
}
