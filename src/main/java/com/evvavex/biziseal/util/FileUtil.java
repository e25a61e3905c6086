/*
 * Builds File paths for new timestamped .png or .jpg images. A path goes in a named folder under
 * the shared Pictures directory when external storage is mounted and that folder exists or can be
 * made; otherwise it goes in the app's internal files directory. It also turns backslash-u escapes
 * in a string into characters.
 */
package com.evvavex.biziseal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Creates the folder and any missing parents if it is absent. An empty result on mkdirs
     * failure tells getNewFile and getNewJpegFile to fall back to internal storage.
     */
    public static String getFolderName(String directoryName){
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                directoryName);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Only builds the File; nothing is written to disk. The name is the current time to the second
     * plus .png, so two calls within the same second return the same path.
     */
    public static File getNewFile(Context context,String directoryName){
        String path = "";
        File photoFile = null;
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss" , Locale.CHINA).format(
                new Date());
        // Without mounted external storage, or when the folder cannot be made there, the file goes
        // to the app's internal files directory instead.
        String folderName = isSDAvailable() ? getFolderName(directoryName) : "";
        if (!TextUtils.isEmpty(folderName)){
            path = folderName + File.separator + timeStamp + ".png";
        }
        else {
            path = context.getFilesDir().getPath() + File.separator + timeStamp + ".png";
        }
        if (TextUtils.isEmpty(path))
            return null;
        photoFile = new File(path);
        return photoFile;
    }

    /**
     * Follows the same folder and fallback rules as getNewFile, but with a .jpg extension.
     */
    public static File getNewJpegFile(Context context,String directoryName){
        String path = "";
        File photoFile = null;
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss" , Locale.CHINA).format(
                new Date());
        String folderName = isSDAvailable() ? getFolderName(directoryName) : "";
        if (!TextUtils.isEmpty(folderName)){
            path = folderName + File.separator + timeStamp + ".jpg";
        }
        else {
            path = context.getFilesDir().getPath() + File.separator + timeStamp + ".jpg";
        }
        if (TextUtils.isEmpty(path))
            return null;
        photoFile = new File(path);
        return photoFile;
    }
    /**
     * Unicode→文字に変換する
     */
    public static String decodeUnicodeString(String unicodeStr){
        StringBuffer retBuf = new StringBuffer();
        for (int i = 0; i < unicodeStr.length();) {
            // A backslash followed by u starts an escape whose next four characters are read as
            // hex, e.g. backslash-u-0041 becomes A, and i then jumps past all six characters. Any
            // other character is copied unchanged.
            if ('\\' == unicodeStr.charAt(i) && 'u' == unicodeStr.charAt(i + 1)) {
                char c = (char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16);
                retBuf.append(c);
                i += 6;
                continue;
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
            i++;
        }
        return retBuf.toString();
    }
}
