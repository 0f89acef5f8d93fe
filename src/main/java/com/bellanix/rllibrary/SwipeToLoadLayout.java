/*
 * Lays out a content view with an optional header above it and footer below it, and shifts all
 * three by mOffset as the user drags. Touch events pass through handleDrag both while intercepting
 * and after the layout takes the gesture. handleDrag picks a direction once the finger passes the
 * touch slop at an edge, turns finger distance into an offset, and on release either snaps back or
 * calls setRefreshing or setLoadingMore. Those setters keep the header or footer in view and call
 * the listener; the content comes back only when the owner calls them with false.
 */
package com.bellanix.rllibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bellanix.agentliveapp.R;

/**
 * 下拉刷新、上拉加载更多的容器。内容为id是swipe_target的子View，其前一个子View（可选）为头部、后一个为底部；
 * 内容到顶后下拉、到底后上拉超过触发距离即开始刷新或加载
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * The content moves half as far as the finger: a 200 px drag gives a 100 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    private View mTargetView;
    private View mHeaderView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    /**
     * 64 dp, e.g. 192 px at density 3; with DRAG_RATE the finger must travel twice that distance,
     * 384 px.
     */
    private final int mTriggerOffset;
    private float mDownY;
    /**
     * 0 while no pull is under way, 1 for a pull down from the top, -1 for a pull up from the
     * bottom; onInterceptTouchEvent reports whether it is nonzero.
     */
    private int mDragDirection;
    /**
     * Pixels the content is moved down (positive) or up (negative); onLayout reads it on every
     * pass.
     */
    private int mOffset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTargetView = findViewById(R.id.swipe_target);
        int index = indexOfChild(mTargetView);
        // If swipe_target is absent, indexOfChild gives -1, so neither header nor footer is set
        // and onLayout places nothing.
        if (index > 0) {
            mHeaderView = getChildAt(index - 1);
        }
        if (index >= 0 && index < getChildCount() - 1) {
            mFooterView = getChildAt(index + 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the content is forced to the padded height; header and footer are measured at
            // their natural height.
            int heightSpec = child == mTargetView ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mTargetView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        if (mHeaderView != null) {
            // The header sits right above the content, so an offset equal to its height shows all
            // of it.
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int bottom = mTargetView.getBottom();
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        // Children keep the touch until a pull direction is chosen; after that the rest of the
        // gesture goes to onTouchEvent.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleDrag(event);
        // Claims every event that reaches it, so the layout keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * 内容到顶后下拉为1，到底后上拉为-1，松手时按拖动距离开始刷新、加载或复位
     */
    private void handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A direction is chosen at most once per gesture, and never while a refresh or
                // load is running, so a second pull cannot start another.
                if (mDragDirection == 0 && !mRefreshing && !mLoadingMore && mTargetView != null) {
                    if (dy > mTouchSlop && mRefreshEnabled && !mTargetView.canScrollVertically(-1)) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
                        mDragDirection = -1;
                    }
                }
                if (mDragDirection != 0) {
                    int offset = (int) (dy * DRAG_RATE);
                    // Clamping stops a pull down from going negative when the finger comes back
                    // above its start, and the reverse for a pull up.
                    setOffset(mDragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    // Example at density 3: an offset of 200 (at least 192) starts a refresh, -200
                    // starts a load, and 150 snaps back to 0.
                    if (mOffset >= mTriggerOffset) {
                        setRefreshing(true);
                    } else if (mOffset <= -mTriggerOffset) {
                        setLoadingMore(true);
                    } else {
                        setOffset(0);
                    }
                }
                break;
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // While refreshing, the content stays pushed down by the header height, or at 0 with no
        // header; passing false always restores 0.
        setOffset(refreshing ? (mHeaderView != null ? mHeaderView.getMeasuredHeight() : 0) : 0);
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        setOffset(loadingMore ? (mFooterView != null ? -mFooterView.getMeasuredHeight() : 0) : 0);
        if (loadingMore && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }
}
