/*
 * A sticker icon handler that shows a short "Hello World!" toast when a touch on the icon is
 * released. Press and move events do nothing.
 */
package com.evvavex.biziseal;

import android.view.MotionEvent;
import android.widget.Toast;

import com.evvavex.sticker.StickerIconEvent;
import com.evvavex.sticker.StickerView;

public class HelloIconEvent implements StickerIconEvent {
    private static final int REQUESTCODE_TEST = 1;

    @Override
    public void onActionUp(StickerView v, MotionEvent ev) {
        Toast.makeText(v.getContext(), "Hello World!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActionDown(StickerView v, MotionEvent ev) {

    }

    @Override
    public void onActionMove(StickerView v, MotionEvent ev) {

    }
}
