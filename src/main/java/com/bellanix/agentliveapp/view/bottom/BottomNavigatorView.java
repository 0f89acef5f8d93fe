/*
 * Turns each XML child into a navigation item. Inflation wires a click on each child that reports
 * its index and view to one listener, and select marks one index as selected for state-list
 * drawables to show. A click does not select an item by itself; the listener decides and calls
 * select.
 */
package com.bellanix.agentliveapp.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：XML中的每个子View是一个可点击的导航项，select(int)把该项设为选中
 */
public class BottomNavigatorView extends LinearLayout {
    private OnBottomNavigatorViewItemClickListener mListener;

    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int position, View itemView);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation are wired; views added later get no click listener.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that happen before a listener is set are dropped.
                    if (mListener != null) {
                        mListener.onBottomNavigatorViewItemClick(position, v);
                    }
                }
            });
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener listener) {
        mListener = listener;
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index out of range deselects every item.
            getChildAt(i).setSelected(i == position);
        }
    }
}
