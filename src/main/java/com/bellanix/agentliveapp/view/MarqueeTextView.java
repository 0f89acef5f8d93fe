/*
 * A TextView that always reports itself as focused, so its marquee scrolls its text without
 * holding real focus.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 跑马灯要显示，需要获取焦点
     */
    @Override

    public boolean isFocused() {
        // This holds for every instance, so several of these views can scroll at once.
        return true;
    }
}
