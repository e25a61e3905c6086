/*
 * Extracts a zip archive into a directory on a worker thread and reports success or failure to a
 * listener set through setListener, together with the content type given at construction. Entries
 * are listed with a ZipInputStream, while each file's bytes are read through a ZipFile opened on
 * the same archive; try-with-resources closes both. An IOException stops extraction at that point,
 * and files already written stay on disk.
 */
package com.evvavex.biziseal.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Extracts each entry of a zip file into outputFile. The listener is called only if one was
 * set.
 */
public class UnZipTask extends AsyncTask<String, Void, Boolean> {

    public interface Listener {
        void onSuccess(Boolean result,int contentType);
    }

    private Listener listener;

    private final String TAG = "UnZipTask";

    private File inpurFile;
    private File outputFile;

    private final int BUFFER_SIZE = 1024;
    private BufferedInputStream bufferedInputStream;
    private FileOutputStream fileOutputStream;
    private int totalByte = 0;
    private int currentByte = 0;
    private byte[] buffer = new byte[BUFFER_SIZE];
    /**
     * Only passed back to the listener in onPostExecute; extraction does not read it.
     */
    private int ContentType;

    public UnZipTask(File inpurFile, File outputFile, int contentType) {
        this.inpurFile = inpurFile;
        this.outputFile = outputFile;
        this.ContentType = contentType;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(inpurFile));
             ZipFile zipFile = new ZipFile(inpurFile)) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                OpendZipEntry opendZipEntry = new OpendZipEntry();
                opendZipEntry.fileName = zipEntry.getName();
                // Directory entries and missing parent folders are created before writing.
                opendZipEntry.filePath = outputFile + "/" + opendZipEntry.fileName;
                File outFile = new File(opendZipEntry.filePath);
                // 展開先ディレクトリの外を指すエントリは展開しない
                if (!outFile.getCanonicalPath().startsWith(outputFile.getCanonicalPath() + File.separator)) {
                    // For example, with output directory /data/out, an entry ../x resolves to
                    // /data/x, fails the prefix check and is skipped. The trailing separator also
                    // rejects a sibling path such as /data/outside.
                    zipInputStream.closeEntry();
                    continue;
                }
                // Directory entries only create the folder and write no data.
                if (zipEntry.isDirectory()) {
                    outFile.mkdirs();
                    zipInputStream.closeEntry();
                    continue;
                }
                // Parent folders are created here because an archive may list a file before its
                // directory entry, or without one.
                outFile.getParentFile().mkdirs();
                try (InputStream inputStream = zipFile.getInputStream(zipEntry);
                     FileOutputStream output = new FileOutputStream(outFile)) {
                    byte[] buffer = new byte[1024];
                    int n;
                    // read returns -1 at the end of the entry, which ends the loop; each chunk is
                    // at most 1024 bytes.
                    while ((n = inputStream.read(buffer)) > 0) {
                        output.write(buffer, 0, n);
                    }
                }
                zipInputStream.closeEntry();
            }
        } catch (IOException e) {
            // Returning false is the only failure signal the listener gets; the exception itself
            // is not passed on.
            Log.e(TAG,"IOException");
            return false;
        }

        // Reached only when every entry was extracted.
        return true;
    }

    @Override
    protected void onProgressUpdate(Void... progress) {

    }

        private class OpendZipEntry {
            public String fileName;
            public String filePath;
        }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        if(listener != null) {
            listener.onSuccess(isSuccess,ContentType);
        }
    }

    /**
     * Must be called before the task finishes for this run's result to reach the listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void close() throws IOException {

    }

}
