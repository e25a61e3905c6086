package com.evvavex.sticker;

import android.view.MotionEvent;

/**
 * Scales and rotates the current sticker around its centre as the finger moves the icon, and
 * reports onStickerZoomFinished on release.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
