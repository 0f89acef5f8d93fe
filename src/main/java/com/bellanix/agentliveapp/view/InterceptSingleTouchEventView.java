/*
 * A FrameLayout that takes every touch away from its children and turns a short press into a
 * single click callback that carries this view.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class InterceptSingleTouchEventView extends FrameLayout {
    onClickListenner mListenner;
    /**
     * Time in milliseconds of the latest ACTION_DOWN, used to measure how long the press lasted.
     */
    long nextTouchDownTime = 0;

    public InterceptSingleTouchEventView(@NonNull Context context) {
        super(context);
    }

    public InterceptSingleTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptSingleTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setonClickListenner(onClickListenner listenner) {
        mListenner = listenner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nextTouchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a down at 1000 ms and an up at 1150 ms gives 150 < 200, so the listener
                // fires and the event is consumed. An up at 1250 ms falls through to the default
                // handling instead. Finger movement is not checked.
                if (System.currentTimeMillis() - nextTouchDownTime < 200) {
                    if (mListenner != null) {
                        mListenner.onClick(InterceptSingleTouchEventView.this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting sends the whole gesture to onTouchEvent, so no child ever receives a
        // touch.
        return true;
    }

    public interface onClickListenner {
        public void onClick(View rootView);
    }
}
