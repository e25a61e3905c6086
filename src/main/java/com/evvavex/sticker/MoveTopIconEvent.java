package com.evvavex.sticker;

import android.view.MotionEvent;

/**
 * Moves the current sticker to the top for {@link StickerView}
 */
public class MoveTopIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    /**
     * The current sticker is raised only on release. Down and move do nothing, so one touch raises
     * it once.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.moveTopCurrentSticker2();
    }

    @Override public void onActionMove(StickerView stickerView, MotionEvent event) {

    }
}
