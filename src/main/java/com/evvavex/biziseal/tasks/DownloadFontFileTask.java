/*
 * Downloads a font file from a URL with a GET request into a given file on the AsyncTask
 * background thread, and reports progress and the outcome to a Listener on the UI thread. The URL
 * and target file come from the constructor, while the font name comes from the first execute
 * argument and is passed back in every callback along with the target file. Each written chunk
 * triggers a progress callback with a null result. onPostExecute delivers true only when a 200
 * response was fully copied.
 */
package com.evvavex.biziseal.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFontFileTask extends AsyncTask<String, Void, Boolean> {
    private final String TAG = "DownloadFontFileTask";
    private String urlString;
    private File outputFile;

    private final int BUFFER_SIZE = 1024;

    private int totalByte = 0;
    private int currentByte = 0;
    private byte[] buffer = new byte[BUFFER_SIZE];
    private FileOutputStream fileOutputStream;
    private BufferedInputStream bufferedInputStream;

    private String DownloadFontName;

    private Listener listener;
    public interface Listener {
        void onSuccess(Boolean result, String DownloadFontName, File outputFile, int totalbyte, int currentByte);
    }

    /**
     * The font name is not set here; it stays null until doInBackground reads it, so callbacks
     * carry the name given to execute.
     */
    public DownloadFontFileTask(String urlString, File outputFile){
        this.urlString = urlString;
        this.outputFile = outputFile;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // execute must be given at least one argument: this read happens before the try block, so
        // an empty array throws outside the handling that returns false.
        DownloadFontName = strings[0];
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(20000);
            urlConnection.setRequestMethod("GET");
            // Redirects are not followed, so a 3xx response is treated like any other non-200
            // status and yields false.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setRequestProperty("Accept-Language", "jp");
            urlConnection.connect();
            int status = urlConnection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                try (InputStream in = urlConnection.getInputStream()) {
                    this.bufferedInputStream = new BufferedInputStream(in, BUFFER_SIZE);
                    this.fileOutputStream = new FileOutputStream(outputFile);
                    // このファイルサイズをこれ使ってダウンロードバーに使うことも可。
                    totalByte = urlConnection.getContentLength();
                    // totalByte may be -1 when the server sends no length; currentByte counts the
                    // bytes written so far, for example 1024 then 2048 when each read fills the
                    // buffer.
                    currentByte = 0;
                    if(bufferedInputStream!= null) {
                        int readByte;
                        try {
                            while ((readByte = bufferedInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, readByte);
                                currentByte += readByte;
                                publishProgress();
                            }
                        } catch(IOException e){
                            Log.d(TAG, e.toString());
                            // Only the file stream is closed on a copy error; the partly written
                            // file is not removed here and the task reports false.
                            fileOutputStream.close();
                            return false;
                        }
                    }else{
                        Log.d(TAG,"bufferedInputStream == null");
                    }
                    try{
                        this.close();
                    }catch(IOException e){
                        Log.d(TAG,"CloseError:"+e.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                // Any non-200 status returns false before the output file is opened, so no file is
                // created for it.
                return false;
            }
        }
        catch(Exception e){
            Log.d("debug","downloadImage error");
            e.printStackTrace();
            return false;
        }
        finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if(listener != null) {
            // A null result marks a progress report; listeners must check result for null before
            // unboxing it.
            listener.onSuccess(null, DownloadFontName, outputFile, totalByte, currentByte);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if(listener != null) {
            listener.onSuccess(result, DownloadFontName, outputFile, totalByte, currentByte);
        }
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    private void close() throws IOException {
        fileOutputStream.flush();
        fileOutputStream.close();
        bufferedInputStream.close();
    }
}
