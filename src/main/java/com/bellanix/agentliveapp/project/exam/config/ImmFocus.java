/*
 * Remembers a view whose soft keyboard was hidden and later shows the keyboard on it again. save
 * hides the keyboard and keeps the view only if hiding succeeded and the view is a TextView.
 * restore shows the keyboard once and then forgets the view. setFocus stores a view without hiding
 * anything.
 */
package com.bellanix.agentliveapp.project.exam.config;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ImmFocus {
    protected View mLastFocus;

    /*检查已经定位的 mLastFocus*/
    public void save(View focus) {
        // 获取定位之前当前定位的组件，隐藏软键盘和显示软键盘需要用到具体组件。
        mLastFocus = focus;
        if(mLastFocus!=null){    // 之前定位location的原来的editText，这里隐藏键盘
            boolean handled = show(false, mLastFocus);
            // Clearing the view here makes a later restore do nothing.
            if(!handled || !(mLastFocus instanceof TextView))
                mLastFocus = null;    // 只有TextView才恢复点击时弹出软键盘
        }

    }

    /*恢复到mLastFocus输入法*/
    public void restore() {
        if(mLastFocus!=null){
            /*弹出显示输入法（即使该输入法之前是隐藏的）*/
            show(true, mLastFocus);
            mLastFocus = null;
        }
    }

    public void setFocus(View focus) {
        // 获取定位之前当前定位的组件，隐藏软键盘和显示软键盘需要用到具体组件。
        mLastFocus = focus;
    }

    public static boolean show(boolean show, View focus) {
        InputMethodManager imm = (InputMethodManager) focus.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            focus.requestFocus(); // 弹出显示输入法（即使该输入法之前是隐藏的）
            return imm.showSoftInput(focus, 0);
        }
        // The returned flag says whether the keyboard was actually hidden; save relies on it to
        // decide whether to keep the view.
        return imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
