/*
 * A ScrollView that calls a registered listener whenever a scroll brings the bottom of its first
 * child, less an optional margin, into the visible area. The check runs after each scroll change
 * and is skipped while no listener is set or the view has no child.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BottomEventScrollView extends ScrollView {

    /**
     * Pixels taken off the child's height, so the listener fires that far before the true bottom.
     * The default of 0 fires only at the very end.
     */
    private int scrollBottomMargin = 0;
    private ScrollToBottomListener scrollToBottomListener;

    public void setScrollToBottomListener(ScrollToBottomListener scrollToBottomListener) {
        this.scrollToBottomListener = scrollToBottomListener;
    }

    public void setScrollBottomMargin(int scrollBottomMargin) {
        this.scrollBottomMargin = scrollBottomMargin;
    }

    public BottomEventScrollView(Context context) {
        super(context);
    }

    public BottomEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomEventScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = this.getChildAt(0);

        // ScrollViewの高さとscrollY（上から何px分スクロールしたか）の合計が
        // ScrollView内のViewの高さ（下端マージン分を引いた値）以上であれば最下部までスクロールしたとしています
        if (scrollToBottomListener != null && view != null) {
            // For a 2000 px child, a margin of 100 and an 800 px view, the check passes once t
            // reaches 1100. It is re-evaluated on every scroll change, so the listener is called
            // again for each change while the condition holds.
            if ((view.getHeight() - scrollBottomMargin) <= this.getHeight() + t) {
                scrollToBottomListener.onScrollToBottom(this);
            }
        }
    }

    public interface ScrollToBottomListener {
        // このメソッドはScrollViewが最下部までスクロールされると呼ばれます
        void onScrollToBottom(BottomEventScrollView view);
    }
}
