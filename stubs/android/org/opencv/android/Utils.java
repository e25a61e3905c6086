/*
 * Stand-in for OpenCV's Android helper class org.opencv.android.Utils, whose native part is built only
 * for Android and can't load on the JVM that hosts the app. It copies pixels between an ARGB_8888 Bitmap
 * and a Mat with the two methods the app calls: a Bitmap becomes a CV_8UC4 RGBA Mat, and a CV_8UC1
 * (gray), CV_8UC3 (RGB) or CV_8UC4 (RGBA) Mat of the Bitmap's size is written back into the Bitmap.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols(), h = mat.rows(), ch = mat.channels();
        if (mat.depth() != CvType.CV_8U || w != bmp.getWidth() || h != bmp.getHeight()) {
            throw new IllegalArgumentException("Mat must be 8-bit and of the Bitmap's size");
        }
        byte[] data = new byte[w * h * ch];
        mat.get(0, 0, data);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            int r = data[i * ch] & 0xFF;
            int g = ch >= 3 ? data[i * ch + 1] & 0xFF : r;
            int b = ch >= 3 ? data[i * ch + 2] & 0xFF : r;
            int a = ch == 4 ? data[i * ch + 3] & 0xFF : 0xFF;
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
