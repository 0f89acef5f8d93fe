/*
 * Shows an introduction page from a URL in a web view, or shows an empty-state text when no URL is
 * set. setUrl may be called before or after the views exist; before that point the URL is only
 * stored, and initContentView applies it. The web view is paused and resumed along with the
 * fragment, and it is destroyed after a delay that starts in onDestroy.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.view.AdvancedWebView;

// 简介Fragment，用WebView展示url
public class LiveInroFragment extends BaseFragment {

    @BindView(R.id.wv_content)
    AdvancedWebView wvContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Stays null until setUrl is called; a null or empty value shows the empty-state text.
     */
    String url;

    @Override
    public void initContentView(View sourceView) {
        WebSettings settings = wvContent.getSettings();
        // Wide viewport together with overview mode makes the page load zoomed out to fit the
        // view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewContent();
    }

    public void setUrl(String url) {
        this.url = url;
        // Before the views are bound, the URL is only stored, and initContentView loads it later.
        if (wvContent == null) return;
        setWebViewContent();
    }

    private void setWebViewContent() {
        if (TextUtils.isEmpty(url)) {
            tvEmpty.setVisibility(View.VISIBLE);
            wvContent.setVisibility(View.GONE);
        } else {
            wvContent.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            wvContent.loadUrl(url);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        wvContent.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // The web view is paused before the fragment's own onPause and resumed after the
        // fragment's onResume.
        wvContent.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (wvContent != null) {
            wvContent.getSettings().setBuiltInZoomControls(true);
            wvContent.setVisibility(View.GONE);
            // 等缩放控件超时消失后再销毁WebView
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            // Posts message 1001, which mHandler handles below, after the zoom-controls timeout
            // plus 1000 ms.
            mHandler.sendEmptyMessageDelayed(1001, timeout + 1000);
        }
        super.onDestroy();
    }

    /**
     * Created when the fragment is constructed, so its messages run on that thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // Checked because the field may have been cleared by the time the delayed
                    // message arrives.
                    if (wvContent != null) {
                        wvContent.destroy();
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.layout_only_webview;
    }
}
