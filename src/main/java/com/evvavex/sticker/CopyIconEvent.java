/*
 * Icon handler that duplicates the StickerView's current sticker once the touch on its icon is
 * released.
 */
package com.evvavex.sticker;

import android.view.MotionEvent;

/**
 * Implements copy action for {@link StickerView}
 */
public class CopyIconEvent implements StickerIconEvent {

  /**
   * Press and move do nothing here.
   */
  @Override
  public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event) {
    stickerView.copyCurrentSticker();
  }

  @Override public void onActionMove(StickerView stickerView, MotionEvent event) {

  }

}
