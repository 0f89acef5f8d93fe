/*
 * Builds a MaterialDialog with a multi-line text input and submit and cancel buttons, then passes
 * the typed question to an OnSubmitListener. Each build() call returns a new dialog.
 */
package com.bellanix.agentliveapp.view.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 课程提问对话框，填写问题后提交
 */
public class AddQADialogBuilder {
    private final Activity mActivity;
    private OnSubmitListener mListener;

    public interface OnSubmitListener {
        void submit(String msg);
    }

    public AddQADialogBuilder(Activity activity) {
        mActivity = activity;
    }

    public AddQADialogBuilder setListener(OnSubmitListener listener) {
        mListener = listener;
        return this;
    }

    public MaterialDialog build() {
        return new MaterialDialog.Builder(mActivity)
                .title("我要提问")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input("请输入您的问题", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The listener is read at submit time, so setListener may also be called
                        // after build.
                        if (mListener != null) {
                            mListener.submit(input.toString());
                        }
                    }
                })
                .positiveText("提交")
                .negativeText("取消")
                .build();
    }
}
