/*
 * Shows one news item. The id arrives as an intent extra and is sent as a detail request tagged
 * with cancelTag. The response fills the title and time views and renders the content HTML in the
 * web view. A missing id closes the screen at once with a toast. Lifecycle calls are forwarded to
 * the web view. On destroy the view is hidden and its destroy is posted to mHandler after a delay.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestNewsDetailBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNewsDetailBean;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.AdvancedWebView;

public class NewsDetailActivity extends BaseActivity {
    public static final String cancelTag = "NewsDetailActivity";
    int newsId;
    StringBuffer content = new StringBuffer();
    /**
     * Message 1001 is the only one handled. It destroys the web view once the delay posted from
     * onDestroy has run out.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (webView != null) {
                    webView.destroy();
                }
            }
        }
    };

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.webView)
    AdvancedWebView webView;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("新闻详情");
        // -1 is the missing-id marker, so callers of toThis need ids other than -1.
        newsId = getIntent().getIntExtra("INTENT_EXTRA_ID", -1);

        if(newsId == -1){
            ToastUtils.ToastShort(mContext, "未知错误");
            finish();
            // Returning right after finish keeps requestData from running for an activity that is
            // already closing.
            return;
        }
        initWebViewConfig();
        requestData();
    }
    private void initWebViewConfig() {
        webView.setBackgroundColor(0);
        // content is a running buffer. This prefix holds the charset, viewport and style rules,
        // with images capped at the page width. In the success path the article body and closing
        // tags are appended after it.
        content.append("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"><style>img{max-width:100%} body{color:#3c4a55}</style><body>");
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8"); //设置文本编码
        webSettings.setLoadsImagesAutomatically(true); //设置自动加载图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
    private void requestData() {
        RequestNewsDetailBean bean = new RequestNewsDetailBean(newsId);
        KalleHttpRequest.request(bean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseNewsDetailBean newsDetailBean = GsonWrapper.instanceOf().parseJson(result, ResponseNewsDetailBean.class);
                // A null parse result or any status other than 200 shows the no-data view with
                // "data request failed". In that case the title, time and page are left unset.
                if (newsDetailBean == null || newsDetailBean.statusCode != 200) {
                    showNotData("数据请求失败");
                    return;
                }
                title.setText(newsDetailBean.newsData.newsTitle);
                time.setText(newsDetailBean.newsData.newsCreateTime);
                content.append(newsDetailBean.newsData.newsContent).append("</body></html>");
                // With a null base URL and a null MIME type, the buffered markup is loaded as a
                // page with utf-8 encoding.
                webView.loadDataWithBaseURL(null, content.toString(), null, "utf-8", null);
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_detail;
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The web view is paused before the activity's own onPause, while onResume runs in the
        // opposite order.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            // Destroy is deferred by the zoom-controls timeout plus 1000 ms and goes through
            // mHandler as message 1001, so the hidden view outlives this call.
            mHandler.sendEmptyMessageDelayed(1001, timeout + 1000);
        }
        super.onDestroy();
    }

    public static final void toThis(Context context, int newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ID", newsId);
        context.startActivity(intent);
    }
}
