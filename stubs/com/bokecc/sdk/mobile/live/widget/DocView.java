// Stand-in for the CC live SDK: the document area, a WebView in a frame; no document is drawn here.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {
    private final WebView webView;

    public DocView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    // No strokes are kept, so there is nothing to clear.
    public void clearDrawInfo() {
    }
}
