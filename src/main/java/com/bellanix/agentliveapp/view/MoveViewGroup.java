/*
 * A FrameLayout that lets one child, the view with id move_video, be dragged by a finger inside
 * the container's padded area. A ViewDragHelper decides when to intercept touches, clamps each new
 * position and reports moves. The last position is saved and applied again after each later
 * layout, so the child does not jump back. The child is found in onFinishInflate, so reference
 * checks only match after inflation.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bellanix.agentliveapp.R;

/**
 * @Description: 可自由拖动子视图的容器
 */
public class MoveViewGroup extends FrameLayout {

    //拖拽后的位置
    int mLeft = 0, mTop = 0;
    Context mContext;
    private ViewDragHelper mDragHelper;
    /**
     * Set in onFinishInflate; if there is no move_video child, clamping falls back to the default
     * callbacks.
     */
    private FrameLayout mMoveView;
    /*判断是否被拖拽*/
    private boolean isDrag;
    /*是否回到原位置*/
    private boolean isRestoration;

    public MoveViewGroup(@NonNull Context context) {
        super(context);
        initConfig(context);
    }

    public MoveViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initConfig(context);
    }

    public MoveViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMoveView = findViewById(R.id.move_video);
    }

    private void initConfig(final Context context) {
        this.mContext = context;
        mDragHelper = ViewDragHelper.create(this, 1.0f,
                new ViewDragHelper.Callback() {
                    @Override
                    public boolean tryCaptureView(View child, int pointerId) {
                        // Only the child whose id is move_video can be grabbed; other children
                        // stay fixed.
                        return child.getId() == R.id.move_video;
                    }


                    @Override
                    public int clampViewPositionHorizontal(View child, int left, int dx) {
                        if (child == mMoveView) {
                            final int leftBound = getPaddingLeft();
                            // The right limit subtracts the left padding, so both sides keep the
                            // same inset. Example: a group width of 1080, a child width of 300 and
                            // a left padding of 20 give a range of 20 to 760.
                            final int rightBound = getWidth() - child.getWidth() - leftBound;
                            return Math.min(Math.max(left, leftBound), rightBound);
                        }
                        return super.clampViewPositionHorizontal(child, left, dx);
                    }

                    @Override
                    public int clampViewPositionVertical(View child, int top, int dy) {
                        if (child == mMoveView) {
                            final int topBound = getPaddingTop();
                            // The same rule applies vertically: height 1920, child height 400 and
                            // top padding 30 keep the top between 30 and 1490.
                            final int bottomBound = getHeight() - child.getHeight() - topBound;
                            return Math.min(Math.max(top, topBound), bottomBound);
                        }
                        return super.clampViewPositionVertical(child, top, dy);
                    }

                    @Override
                    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                        super.onViewPositionChanged(changedView, left, top, dx, dy);
                        if (changedView == mMoveView) {
                            /*记录被拖拽*/
                            isDrag = true;
                            /*记录被拖动的位置，移动后某些操作再回到移动后的位置*/
                            mLeft = left;
                            mTop = top;
                        }
                    }


                    /*
                    横向移动位置
                     */
                    @Override
                    public int getViewHorizontalDragRange(View child) {
                        // A non-zero range lets the helper start a drag on this child after touch
                        // slop, even when the child handles clicks itself.
                        return child == mMoveView ? mMoveView.getWidth() : 0;
                    }


                    /*纵向移动位置
                     */
                    @Override
                    public int getViewVerticalDragRange(View child) {
                        return child == mMoveView ? mMoveView.getHeight() : 0;
                    }
                }
        );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The helper intercepts only once a drag on the capturable child begins, so plain taps
        // still reach the children.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*传递触摸事件给mDragHelper，全权交给mDragHelper去处理*/
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this group, which the helper
        // needs in order to follow the finger.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A normal layout puts the child back by its gravity and margins, so after a drag the
        // saved position is applied on top of that layout.
        super.onLayout(changed, l, t, r, b);
         /*当被拖拽之后*/
        if (isDrag && !isRestoration) {
            /*拖拽之后使view按照之前手指拖拽停止的位置*/
            mMoveView.layout(mLeft, mTop, mLeft + mMoveView.getWidth(), mTop + mMoveView.getHeight());
        }
    }

}
