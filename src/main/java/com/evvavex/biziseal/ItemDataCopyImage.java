/*
 * Pairs a bitmap with one string. Both are stored by reference at construction and returned as
 * they are by the two getters.
 */
package com.evvavex.biziseal;

import android.graphics.Bitmap;

public class ItemDataCopyImage {
    private final Bitmap bmpImage;
    private final String text;

    public ItemDataCopyImage(Bitmap bmpimage, String text) {
        this.bmpImage = bmpimage;
        this.text = text;
    }

    public Bitmap getImageBitmap(){
        return this.bmpImage;
    }

    public String getText(){
        return this.text;
    }
}
