/*
 * A ScrollView that reports every scroll offset change to one optional listener, passing itself
 * along with the new and old horizontal and vertical offsets.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops
     * notifications.
     */
    private OnScrollViewListener mOnScrollViewListener = null;
    public void setOnScrollViewListener(OnScrollViewListener l){
        this.mOnScrollViewListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt){
        // The superclass runs first so its own scroll handling is done before the listener sees
        // the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);

        if(mOnScrollViewListener != null){
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollViewListener{
        void onScrollChanged(ObservableScrollView v, int l, int t, int oldl, int oldt);
    }
}
