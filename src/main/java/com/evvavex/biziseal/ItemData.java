/*
 * Holds one bitmap and two strings. The constructor stores the references exactly as given, with
 * no null checks, and each getter returns its field unchanged.
 */
package com.evvavex.biziseal;

import android.graphics.Bitmap;

public class ItemData {
    private final Bitmap bmpImage;
    private final String text;
    private final String text2;

    public ItemData(Bitmap bmpimage, String text, String text2) {
        this.bmpImage = bmpimage;
        this.text = text;
        this.text2 = text2;
    }

    public Bitmap getImageBitmap(){
        return this.bmpImage;
    }
    public String getText(){
        return this.text;
    }
    public String getText2(){
        return this.text2;
    }

}
