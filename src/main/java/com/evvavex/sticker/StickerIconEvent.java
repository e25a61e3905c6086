package com.evvavex.sticker;

import android.view.MotionEvent;

/**
 * What a corner icon of the current sticker does. {@link StickerView} forwards the touch that
 * starts on the icon: down, every move, and the release.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
