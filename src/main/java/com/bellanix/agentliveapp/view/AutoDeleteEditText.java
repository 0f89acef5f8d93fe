/*
 * An EditText that listens to its own focus and text changes. It shows the right compound drawable
 * only while it is focused and non-empty, and a tap on that drawable clears the text. Because it
 * registers itself as the focus listener, a later setOnFocusChangeListener call replaces this
 * behavior.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 有内容且获得焦点时右侧显示清除图标，点击清空。图标取drawableRight，未设置时用系统图标
 */
public class AutoDeleteEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private final Drawable mClearDrawable;

    public AutoDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable; one set in XML keeps its own bounds.
        Drawable right = getCompoundDrawables()[2];
        mClearDrawable = right != null ? right : getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The fallback icon is 1.2 times the text size, e.g. 50px for 42px text.
        int size = (int) (getTextSize() * 1.2f);
        if (right == null) {
            mClearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the left edge of the right padding block to where the plain
        // padding begins, which covers the icon and its drawable padding. It is checked only when
        // the finger is released.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
