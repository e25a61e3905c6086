/*
 * Downloads the body of a URL with a GET request and writes it to a file on the AsyncTask
 * background thread, reporting byte counts to a registered Listener on the UI thread. The URL,
 * target file and an int content type are fixed by the constructor, and the execute arguments are
 * ignored. After each chunk is written, publishProgress makes onProgressUpdate call onSuccess with
 * a null result, and onPostExecute calls it once more with the final Boolean. Callbacks are
 * skipped while no listener is set.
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

public class DownloadFileTask extends AsyncTask<String,Void,Boolean>{
	private final String TAG = "DownloadFileTask";
	private String urlString;
	private File outputFile;

	private final int BUFFER_SIZE = 1024;

	private int totalByte = 0;
	private int currentByte = 0;
	/**
	 * Single read buffer reused for every chunk; after each read only its first readByte bytes are
	 * valid.
	 */
	private byte[] buffer = new byte[BUFFER_SIZE];
	private FileOutputStream fileOutputStream;
	private BufferedInputStream bufferedInputStream;

	private int ContentType;

	private Listener listener;
	public interface Listener {
		void onSuccess(Boolean result, int ContentType, int totalbyte, int currentByte);
	}

	public DownloadFileTask(String urlString, File outputFile, int ContentType){
		this.urlString = urlString;
		this.outputFile = outputFile;
		this.ContentType = ContentType;
	}

	@Override
	protected Boolean doInBackground(String... strings) {
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
			urlConnection.setReadTimeout(10000);
			urlConnection.setConnectTimeout(20000);
			urlConnection.setRequestMethod("GET");
			// Redirects are not followed, so a 3xx answer fails the status check below and the
			// task returns false.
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
					// totalByte, set just above from getContentLength, is -1 when the server sends
					// no length, so listeners must not assume it is positive.
					currentByte = 0;
					if(bufferedInputStream!= null) {
						int readByte;
						try {
							// With a 2500-byte body and full reads, the loop writes 1024, 1024 and
							// 452 bytes and publishes progress with currentByte 1024, 2048 and
							// 2500; read returns -1 at end of stream.
							while ((readByte = bufferedInputStream.read(buffer)) != -1) {
								fileOutputStream.write(buffer, 0, readByte);
								currentByte += readByte;
								publishProgress();
							}
						} catch(IOException e){
							Log.d(TAG, e.toString());
							// A read or write error during the copy yields false.
							fileOutputStream.close();
							return false;
						}
					}else{
						Log.d(TAG,"bufferedInputStream == null");
					}
					try{
						// Flushes and closes the file and the buffered stream; a failure here is
						// only logged and the task still returns true.
						this.close();
					}catch(IOException e){
						Log.d(TAG,"CloseError:"+e.toString());
					}
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			} else {
				return false;
			}
		}
		catch(Exception e){
			Log.d("debug","downloadFile error");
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
			// A null result marks an in-progress report, so listeners tell progress from
			// completion by checking result for null.
			listener.onSuccess(null, ContentType, totalByte, currentByte);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(listener != null) {
			listener.onSuccess(result, ContentType, totalByte, currentByte);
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
