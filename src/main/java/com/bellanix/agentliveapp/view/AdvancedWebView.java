/*
 * A WebView configured at inflation. Any WebViewClient keeps link navigation inside the view
 * instead of handing it to a browser, and JavaScript and DOM storage are turned on.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 系统WebView，页面内的链接在本View中打开
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
