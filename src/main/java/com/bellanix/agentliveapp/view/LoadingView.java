/*
 * Provides a loading dialog whose content is an animated image, created through the static factory
 * so callers do not build the view themselves.
 */
package com.bellanix.agentliveapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellanix.agentliveapp.R;

public class LoadingView extends Dialog {
    private Context context = null;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Unlike the one-argument constructor, this one leaves context null, and it is the constructor
     * the factory uses.
     */
    public LoadingView(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingView createLoadingDialog(Activity context) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading, null);
        FrameLayout layout = v.findViewById(R.id.dialog_view);
        ImageView imageView = v.findViewById(R.id.loading);
        // The animation is set on the image before the dialog exists, so callers only need to call
        // show.
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        LoadingView loadingDialog = new LoadingView(context, R.style.loading_dialog);
        // Back can cancel the dialog, but touches outside the content cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }
}
