/*
 * Icon handler that removes the StickerView's current sticker once the touch on its icon is
 * released.
 */
package com.evvavex.sticker;

import android.view.MotionEvent;

/**
 * Handles deletion of a sticker for {@link StickerView}
 */
public class DeleteIconEvent implements StickerIconEvent {

  /**
   * Nothing happens on press or drag, so deletion waits for the finger to lift.
   */
  @Override
  public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event) {
    stickerView.removeCurrentSticker();
  }

  @Override public void onActionMove(StickerView stickerView, MotionEvent event) {

  }
}
