/*
 * Lets a single listener take over all touch handling for a frame. While a listener is set, every
 * gesture is intercepted from the children and routed to it; with no listener the layout behaves
 * as a plain FrameLayout.
 */
package com.evvavex.biziseal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全ての点数を同時にハンドリングできるようにするFrameLayout
 */
public class TouchableFrameLayout extends FrameLayout {

    private static final String TAG = "TouchableFrameLayout";
    private View.OnTouchListener onTouchListener;

    public TouchableFrameLayout(Context context) {
        super(context);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param l パッケージの外から、onTouchListenerをセットする。
     */
    public void setOnTouchListener(View.OnTouchListener l) {
        // Kept in this class instead of being passed to super, so View's own listener dispatch
        // never sees it; setting null returns the layout to normal child dispatch.
        this.onTouchListener = l;
    }

    /**
     * @param ev onTouchListenerがセットされている場合は、子コントロールにイベントを渡さない。
     * @return onTouchListener != null → true, else false;
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A non-null listener makes this layout claim every gesture, so children receive none of
        // it, or a cancel for a gesture already under way.
        return onTouchListener != null;
    }

    /**
     * @param ev 上の onInterceptTouchEvent は、trueを返す場合のみ、onTouchEventをコールされます。
     * @return onTouchListener を呼び、中の処理はonTouchListener側のタッチ処理を戻り値として使う。
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a listener, normal FrameLayout handling applies.
        if (onTouchListener == null) {
            return super.onTouchEvent(ev);
        }
        // The listener is handed this layout.
        return onTouchListener.onTouch(this, ev);
    }

}
