/*
 * Animates its own layout height between 0 and its measured content height. initLayout collapses
 * it; toggle measures the target height, fires the pre callback, and runs a 300ms ValueAnimator
 * that rewrites the height on each frame. When the animation ends, the final state is fixed and
 * the remaining callbacks fire.
 */
package com.bellanix.agentliveapp.view.expandview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可展开收起的纵向LinearLayout，initLayout()后为收起状态，toggle()以高度动画切换
 */
public class ExpandableLinearLayout extends LinearLayout {
    private static final int DURATION = 300;
    private ExpandableLayoutListener mListener;
    private boolean mExpanded;
    private boolean mAnimating;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(ExpandableLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Needs layout params, so call it once the view has a parent; the next toggle then opens.
     */
    public void initLayout() {
        mExpanded = false;
        setLayoutHeight(0);
    }

    public void toggle() {
        // Toggles are ignored while an animation runs; mAnimating is set in onAnimationStart,
        // which fires when the animator starts.
        if (mAnimating) {
            return;
        }
        final boolean open = !mExpanded;
        // Starting from the current height lets a close begin wherever the open left the view.
        int from = getHeight();
        int to = 0;
        if (open) {
            // Measuring with the real width and no height limit gives the full content height,
            // e.g. 240px, so an open animates from 0 to 240.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            to = getMeasuredHeight();
        }
        if (mListener != null) {
            if (open) {
                mListener.onPreOpen();
            } else {
                mListener.onPreClose();
            }
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setLayoutHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAnimating = true;
                if (mListener != null) {
                    mListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                mExpanded = open;
                if (open) {
                    // After opening, the height goes back to WRAP_CONTENT so later content changes
                    // resize the layout; after a close it stays at 0.
                    setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (mListener != null) {
                    mListener.onAnimationEnd();
                    if (open) {
                        mListener.onOpened();
                    } else {
                        mListener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }

    private void setLayoutHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        // Reassigning the params makes the change take effect in a new layout pass.
        setLayoutParams(lp);
    }
}
