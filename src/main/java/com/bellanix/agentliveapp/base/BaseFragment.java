/*
 * Base for the app's fragments: onCreateView inflates the subclass layout once per fragment
 * instance, binds views and runs initContentView, initData and initListener, then returns the same
 * cached view on later calls. It manages a lazily created loading dialog and shows or hides an
 * optional rl_net_error panel with a message and icon. On destroy it dismisses the dialog, unbinds
 * views and passes cancelTag to KalleHttpRequest.cancle.
 */
package com.bellanix.agentliveapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.view.LoadingView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View viewContent;
    protected View rl_net_error;
    protected Context mContext;
    /**
     * Set from the runtime class's simple name, so every instance of one fragment class shares the
     * same tag.
     */
    public String cancelTag = getClass().getSimpleName();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // viewContent is never cleared, so inflation and the init calls happen once per fragment
        // instance even when the view is requested again.
        if (viewContent == null) {
            // Inflated with no parent, so the root's layout params from XML are not applied.
            viewContent = LayoutInflater.from(mContext).inflate(getContentView(), null);
            unbinder = ButterKnife.bind(this, viewContent);
            rl_net_error = viewContent.findViewById(R.id.rl_net_error);
            if (rl_net_error != null) {
                rl_net_error.setOnClickListener(this);
            }
            initContentView(viewContent);
            initData();
            initListener();
        }
        // A reused view may still be attached to its old container; a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) viewContent.getParent();
        if (parent != null) {
            parent.removeView(viewContent);
        }
        return viewContent;
    }

    private LoadingView myloading;
    public void startMyDialog() {
        if(getActivity()==null){
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        if (myloading == null) {
            myloading = LoadingView.createLoadingDialog(getActivity());
        }
        // Also skips show when the dialog is already visible.
        if (getActivity() != null && !getActivity().isFinishing() && !myloading.isShowing()) {
            myloading.show();
        }
    }

    public void stopMyDialog() {
        if (myloading != null) {
            // Dismisses only while the activity is alive, but always clears the reference so the
            // next start creates a fresh dialog.
            if( getActivity() != null && !getActivity().isFinishing()){
                try{
                    myloading.dismiss();
                }catch (Exception e){

                }
            }
            myloading = null;
        }
    }

    @Override
    public void onDestroy() {
        if (myloading != null) {
            try {
                myloading.dismiss();
            } catch (Exception e) {

            }

        }

        // Bindings live as long as the cached view, so they are released only when the fragment is
        // destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Runs before super.onDestroy, while the fragment is still being torn down.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    protected void showNotData() {
        // A detached fragment has no activity, so the panel is left untouched.
        if (getActivity() != null) {
            if (rl_net_error != null) {
                rl_net_error.setVisibility(View.VISIBLE);
                // Unlike the activity version, tv_warning and iv_empty are used without null
                // checks, so the included panel layout must contain both.
                TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
                tv_warning.setText(R.string.net_empty);
                ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(R.drawable.icon_warning_empty);
            }
        }

    }

    protected void showNotData(String text) {
        if (getActivity() != null) {
            L.Li("===========================showNotData====================");
            if (rl_net_error != null) {
                rl_net_error.setVisibility(View.VISIBLE);
                TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
                tv_warning.setText(text);
                ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(R.drawable.icon_warning_empty);
            }
        }

    }


    protected void showNetError() {
        if (getActivity() != null) {
            if (rl_net_error != null) {
                rl_net_error.setVisibility(View.VISIBLE);
                TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
                tv_warning.setText(R.string.net_error);
                ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(R.drawable.icon_net_error);
            }
        }

    }

    /**
     * Network-error variant: same panel, caller's text, error icon; taps reach onClick.
     */
    protected void showNetError(String text) {
        if (getActivity() != null) {
            if (rl_net_error != null) {
                rl_net_error.setVisibility(View.VISIBLE);
                TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
                tv_warning.setText(text);
                ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(R.drawable.icon_net_error);
            }
        }

    }




    /**
     * Shows any message with any drawable resource in the panel.
     */
    protected void showWarningWithMsgAndImgRes(String msg, int resId) {
        if (getActivity() != null) {
            if (rl_net_error != null) {
                rl_net_error.setVisibility(View.VISIBLE);
                TextView tv_warning = rl_net_error.findViewById(R.id.tv_warning);
                tv_warning.setText(msg);
                ImageView iv_empty = rl_net_error.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(resId);
            }
        }

    }

    protected void hideNetError() {
        if (getActivity() != null) {
            if (rl_net_error != null) {
                rl_net_error.setVisibility(View.GONE);
            }
        }
    }

    public void initData(){

    }
    public void initListener(){

    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Layout resource inflated once in onCreateView.
     */
    public abstract int getContentView();
    /**
     * Receives the freshly inflated, already bound root to set up child views.
     */
    public abstract void initContentView(View viewContent);
}
