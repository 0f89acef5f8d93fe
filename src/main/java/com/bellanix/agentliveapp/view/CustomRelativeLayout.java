/*
 * A RelativeLayout that reports each size change to one optional listener after the framework has
 * recorded the new size; measuring and layout are handed straight to the parent class.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
    /**
     * Single listener slot: setting a new one replaces the old, and null turns reporting off.
     */
    private OnSizeChangedListener listener;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // Exceptions from the listener are logged and swallowed, so a failing callback cannot
            // break the layout pass that caused the size change.
            try {
                listener.onSizeChanged(w, h, oldw, oldh);
            } catch (Exception e) {
                Log.e("CustomRelativeLayout", "OnSizeChangedListener failed", e);
            }
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
