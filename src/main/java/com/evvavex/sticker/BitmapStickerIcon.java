package com.evvavex.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker, with the event its touch runs.
 */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;
    /** Middle of the top edge, for a fifth icon of the view's own set. */
    static final int TOP_CENTER = 4;

    final Drawable drawable;
    final int gravity;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
