/*
 * Builds a bottom-anchored share dialog with four share options and a cancel button. Each share
 * tap passes a fixed type id to the listener and closes the dialog. builder must be called before
 * show, and show does nothing otherwise.
 */
package com.bellanix.agentliveapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.utils.DevicesUtils;

public class ShareDialogBuilder {

    public Dialog shareDialog;
    public OnShareClickListener listener;
    /**
     * Shared by all four share views, each of which maps by view id to one of the type ids 1 to 4.
     * When listener is null, a tap does nothing and the dialog stays open.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (listener != null) {
                switch (v.getId()) {
                    case R.id.tv_share_wechat_circle:
                    listener.onclick(3);
                    break;
                    case R.id.tv_share_wechat:
                    listener.onclick(1);
                    break;
                    case R.id.tv_share_qq:
                    listener.onclick(2);
                    break;
                    case R.id.tv_share_qzone:
                    listener.onclick(4);
                    break;
                }

                if (shareDialog != null) shareDialog.dismiss();
            }

        }
    };

    public ShareDialogBuilder builder(Context context) {

        shareDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_share_qzone).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_share_wechat_circle).setOnClickListener(clickListener);
        // Cancel only closes the dialog and never calls the listener.
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        // Full width (-1 is MATCH_PARENT) and 35% of the screen height. The multiplication comes
        // before the division so integer math keeps its precision; for example, 1920 px gives 672.
        shareDialog.getWindow().setLayout(-1, DevicesUtils.getScreenHight(context) * 35 / 100);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    /**
     * Can be set before or after builder, because clickListener reads the field at tap time.
     */
    public ShareDialogBuilder setListener(OnShareClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Does nothing before builder is called or while the dialog is already showing.
     */
    public void show() {
        if (shareDialog != null && !shareDialog.isShowing())
            shareDialog.show();
    }


    /**
     * typeId is one of the values 1 to 4 that clickListener assigns.
     */
    public interface OnShareClickListener {
        void onclick(int typeId);
    }
}
