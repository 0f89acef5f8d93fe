/*
 * Builds a full-width dropdown dialog with three filter choices, marks the currently selected one,
 * and reports the picked index through OnFilterClickListener. builder must run first because it
 * creates FilterDialog. setLocation then places the window below an anchor view, and show displays
 * it. Picking a choice or tapping the shadow area closes the dialog.
 */
package com.bellanix.agentliveapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.utils.DevicesUtils;

public class LiveCenterFilterDialogBuilder {
    public Dialog FilterDialog;
    OnFilterClickListener mListener;
    /**
     * Selected filter: 0 marks all, 1 marks no_buy, and any other value marks over_buy.
     */
    int selectPostion = 0;

    public LiveCenterFilterDialogBuilder(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    public LiveCenterFilterDialogBuilder builder(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_filter, null);
        view.findViewById(R.id.rl_menu_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shadow area dismisses the dialog without notifying the filter
                // listener.
                FilterDialog.dismiss();
            }
        });
        // Only the selected row gets the main colour and its check icon; the other rows keep what
        // the layout defines.
        if (selectPostion == 0) {
            ((TextView) view.findViewById(R.id.tv_all)).setTextColor(mContext.getResources().getColor(R.color.main_color));
            view.findViewById(R.id.iv_all).setVisibility(View.VISIBLE);
        } else if (selectPostion == 1) {
            ((TextView) view.findViewById(R.id.tv_no_buy)).setTextColor(mContext.getResources().getColor(R.color.main_color));
            view.findViewById(R.id.iv_no_buy).setVisibility(View.VISIBLE);
        } else {
            ((TextView) view.findViewById(R.id.tv_over_buy)).setTextColor(mContext.getResources().getColor(R.color.main_color));
            view.findViewById(R.id.iv_over_buy).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so setClickListener may be called before or
                // after builder.
                if (mListener != null) {
                    mListener.onFilter(0);
                }
                FilterDialog.dismiss();
            }
        });

        view.findViewById(R.id.ll_no_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFilter(1);
                }
                FilterDialog.dismiss();
            }
        });

        view.findViewById(R.id.ll_over_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFilter(2);
                }
                FilterDialog.dismiss();
            }
        });
        // The dialog is created after the row handlers are attached, because those handlers only
        // read FilterDialog once a row is tapped.
        FilterDialog = new Dialog(mContext, R.style.dialog);
        FilterDialog.setCancelable(true);
        FilterDialog.setCanceledOnTouchOutside(true);
        FilterDialog.setContentView(view);
        return this;
    }

    public LiveCenterFilterDialogBuilder setLocation(View view) {
        int[] location = new int[2];   //一个整型数组，用来存储按钮的坐标
        view.getLocationOnScreen(location);   //获取按钮坐标
        // Screen y of the anchor's bottom edge; the dialog starts there and fills the rest of the
        // screen.
        int bottomY = location[1] + view.getHeight();
        // FilterDialog must already exist here, so builder has to run before this.
        Window window = FilterDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        lp.width = DevicesUtils.getScreenWidth(view.getContext());
        // Example: an anchor at screen y 200 with height 100 gives bottomY 300. On a
        // 1920-pixel-high screen the window is then 1620 high and sits 300 from the top, since
        // gravity is TOP.
        lp.height = DevicesUtils.getScreenHight(view.getContext()) - bottomY;
        lp.y = bottomY;
        //将属性设置给窗体
        window.setAttributes(lp);
        return this;
    }

    public LiveCenterFilterDialogBuilder setClickListener(OnFilterClickListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public LiveCenterFilterDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // If builder has not run yet, or the listener is null, the call does nothing.
        if (FilterDialog != null && listener != null) {
            FilterDialog.setOnDismissListener(listener);
        }
        return this;
    }

    public void show() {
        if (FilterDialog != null) {
            FilterDialog.show();
        }
    }

    public interface OnFilterClickListener {
        void onFilter(int postion);
    }
}
