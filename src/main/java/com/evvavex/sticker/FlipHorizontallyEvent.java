package com.evvavex.sticker;

/**
 * Mirrors the current sticker left to right, once per release of the icon.
 */
public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return StickerView.FLIP_HORIZONTALLY;
    }
}
