/*
 * A RelativeLayout that the user drags by its child with id scroller_handler. Each move shifts the
 * whole layout by the finger's delta, kept inside the left, right and top screen edges, and every
 * accepted position is reported through TouchListener. A press released within 100 ms is passed
 * instead to the listener set with setOnClickHanderListener. The screen size used for the bounds
 * is read once at construction.
 */
package com.bellanix.agentliveapp.project.exam.config;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.utils.L;

public class PartLayout extends RelativeLayout {

    View.OnClickListener mHelperClickListener;
    private boolean mScrolling;
    /**
     * Full display size in pixels from DisplayMetrics, used as the drag bounds.
     */
    private int screenHeight;

    private int screenWidth;
    View scrollerHandlerView;
    public TouchListener touchListener;



    public PartLayout(Context context) {
        super(context);
        init();
    }

    public PartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //获取屏幕宽高像素
    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    //初始化完毕
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewInit();
    }


    private void viewInit() {
        // The inflated layout must contain a child with this id. The touch listener is attached
        // only after inflation has finished.
        scrollerHandlerView= findViewById(R.id.scroller_handler);
        scrollerHandlerView.setOnTouchListener(onTouchListener);
        //将焦点设置在布局上（总布局）
        setFocusable(true);
    }
    
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Down time and the last raw position persist between the events of one gesture. Raw
        // screen coordinates are used because the view itself moves under the finger.
        long downTime;
        int lastX;
        int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventaction = event.getAction();
            switch (eventaction) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    lastX = (int) event.getRawX(); //触摸部位起始X位置
                    lastY = (int) event.getRawY(); //触摸部位起始y位置
                    break;
                case MotionEvent.ACTION_MOVE:
                    //X轴距离目标距离
                    int dx = (int) event.getRawX() - lastX;
                    //y轴距离目标距离
                    int dy = (int) event.getRawY() - lastY;
                    //距离左上方距离+x轴距离目标组件位置距离
                    int left = getLeft() + dx;
                    //距离上方距离+y轴距离
                    int top = getTop() + dy;
                    // Right and bottom shift by the same delta as left and top, so the size stays
                    // unchanged.
                    int right = getRight() + dx;
                    int bottom = getBottom() + dy;
                    // Clamping keeps the width. For example, with screenWidth 1080 and width 200,
                    // a computed left of 950 gives right 1150; right becomes 1080 and left becomes
                    // 880.
                    if (left < 0) {
                        left = 0;
                        right = left + getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + getHeight();
                    }
                    //布局设置
                    if(top >screenHeight-300){
                        // A move that would put the top more than 300 pixels below the screen's
                        // top-minus-bottom margin is dropped without updating lastX and lastY, so
                        // the next move's delta is measured from the last accepted point.
                        return false;
                    }
                    // The listener receives the clamped position before the layout is moved.
                    if(touchListener!=null){
                        touchListener.backTouchState(left, top, right, bottom);
                    }
                    PartLayout.this.layout(left, top, right
                            , screenHeight);
                    //记录当前位置
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    // A press counts as a click only when down and up are less than 100 ms apart.
                    // How far the finger moved is not checked, and the handle view is passed to
                    // the click listener.
                    long downUpTime = System.currentTimeMillis() - downTime;
                    L.Li(downUpTime + "================================");
                    if (downUpTime < 100) {
                        if (mHelperClickListener != null) {
                            mHelperClickListener.onClick(v);
                        }
                    }
                    break;
            }
            // Returns false for every event, so the handle's own touch handling still runs.
            return false;
        }
    };
    //事件拦截
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // mScrolling is only ever set to false, so this method always returns false and children
        // receive every touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        return mScrolling;
    }

    public void setOnClickHanderListener(OnClickListener listener) {
        mHelperClickListener = listener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
    /**
     * Receives left, top, right and bottom for each accepted drag position, after clamping.
     */
    public interface  TouchListener{
        void backTouchState(int left,int top,int right,int bottom);
    }

}
