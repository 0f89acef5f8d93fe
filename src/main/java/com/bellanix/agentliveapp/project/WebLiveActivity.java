/*
 * Shows a web page, described by its toast as a live-stream address, in an X5 WebView under a
 * title bar. toThis puts a title and URL into intent extras. initView reads them, sets up and
 * loads the page through initWebView, and closes the screen with a toast when the URL is empty.
 * onDestroy hides the WebView and posts message 1001 to mHandler, which destroys the WebView after
 * the zoom-controls timeout plus one second. titleTxt and webView are filled by the Butter Knife
 * binding before initView uses them.
 */
package com.bellanix.agentliveapp.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.MarqueeTextView;
import com.bellanix.agentliveapp.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class WebLiveActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.webView)
    X5WebView webView;

    String url;
    /**
     * Built on the thread that creates the activity, so the delayed destroy also runs on that
     * thread; message codes other than 1001 are ignored.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    if (webView!=null){
                        webView.destroy();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this,R.drawable.shape_title_bg);
        // These extra keys must match the ones toThis writes, or the title and URL come back null.
        String title = getIntent().getStringExtra("INTENT_EXTRA_TITLE");
        titleTxt.setText(title);
        url = getIntent().getStringExtra("INTENT_EXTRA_URL");
        initWebView();
        // A null or empty URL shows a short toast and closes the activity.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.ToastShort(mContext,"直播地址为空");
            finish();
            return;
        }
    }

    @Override
    protected int getContentResId() {
        // The window format and hardware-acceleration flag are set here, before the layout id is
        // returned for inflation.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is a string, so it is parsed; any parse failure is swallowed and
            // the flag is simply not set.
            if(Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch(Exception e) {
        }
        return R.layout.activity_html;
    }

    @OnClick({R.id.title_iv_left})
    public void onViewClicked() {
        finish();
    }

    private void initWebView() {
        // Returning false makes the WebView load every followed link itself instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
                return false;
            }

            @Override
            public void onPageFinished(WebView p1, String p2) {
                super.onPageFinished(p1, p2);
            }
        });
        // The chrome client keeps the full-screen video view, the view it replaced, and the page's
        // callback, so that hiding can restore the layout.
        webView.setWebChromeClient(new WebChromeClient() {

            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
                // The callback is nulled after notifying the page, so a second hide does not
                // notify it again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;

                }
                // The swap only happens when a video view was recorded; it puts myNormalView back
                // into the video view's parent.
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2,
                                     JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsConfirm(WebView p1, String p2, String p3,
                                       JsResult p4) {

                return super.onJsConfirm(p1, p2, p3, p4);
            }
        });

        // Enables JavaScript, DOM storage, zoom, wide viewport and an app cache with no practical
        // size cap (Long.MAX_VALUE); cache, database and geolocation data go to app-private
        // directories (getDir mode 0).
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // This times only the loadUrl call, which queues the load, not the full page load.
        long startTime = System.currentTimeMillis();
        webView.loadUrl(url);
        long stinTime = System.currentTimeMillis() - startTime;
        TbsLog.d("time-cost", "cost time: " + stinTime);
        // createInstance must come before getInstance, or getInstance has no manager to return;
        // sync then flushes cookies to storage.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            // 延迟销毁，等缩放控件超时后再释放 WebView
            webView.getSettings().setBuiltInZoomControls(true);
            // Hiding the view at once stops it from showing while the activity tears down. With a
            // 3000 ms timeout, for example, the destroy fires 4000 ms later.
            webView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            mHandler.sendEmptyMessageDelayed(1001, timeout + 1000);
        }
        super.onDestroy();
    }

    /**
     * The extras use the keys initView reads. No FLAG_ACTIVITY_NEW_TASK is added, so the context
     * should be an Activity.
     */
    public static final void toThis(Context context, String title, String url) {
        Intent intent = new Intent(context, WebLiveActivity.class);
        intent.putExtra("INTENT_EXTRA_TITLE", title);
        intent.putExtra("INTENT_EXTRA_URL", url);
        context.startActivity(intent);
    }
}
