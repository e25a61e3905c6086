/*
 * Icon handler that flips the current sticker when the touch is released, with the direction
 * supplied by subclasses; press and move are ignored.
 */
package com.evvavex.sticker;

import android.view.MotionEvent;

/**
 * Implements flip action for {@link StickerView}
 */
public abstract class AbstractFlipEvent implements StickerIconEvent {

  @Override public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event) {
    stickerView.flipCurrentSticker(getFlipDirection());
  }

  /**
   * Passed unchanged to flipCurrentSticker.
   */
  protected abstract int getFlipDirection();

  @Override
  public void onActionMove(StickerView stickerView, MotionEvent event) {

  }
}
