package com.evvavex.biziseal.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the 4x4 grid of 240x350 cells: 960x1400, the same ratio as the 8-cell grid.
 */
public class SheetLFlakeSeal16BaseLinearLayout extends SheetLFlakeSeal8BaseLinearLayout {

    public SheetLFlakeSeal16BaseLinearLayout(Context context) {
        super(context);
    }

    public SheetLFlakeSeal16BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetLFlakeSeal16BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
