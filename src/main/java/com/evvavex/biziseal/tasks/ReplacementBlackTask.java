package com.evvavex.biziseal.tasks;

import android.graphics.Bitmap;

/**
 * Only the listener is kept: EditStringSealActivity implements it, but nothing constructs the task.
 */
public class ReplacementBlackTask {
    public interface OnFinishReplacementBlackListener {
        void OnFinishReplacementBlack(Bitmap bmp);
    }
}
