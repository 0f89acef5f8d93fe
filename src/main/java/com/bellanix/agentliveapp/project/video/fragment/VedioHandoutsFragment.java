/*
 * Shows the handout HTML for one section id in a WebView, or an empty-state text when there is
 * none. The id comes first from the fragment arguments in initData, and later from EventBusId
 * events that replace it and trigger a reload. requestData fetches the handout with a Kalle
 * request, wraps it in the start and end HTML, and loads it. EventBus registration happens in
 * initContentView and is undone in onDestroy. WebView destruction is postponed through mHandler.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.request.RequestHandoutBean;
import com.bellanix.agentliveapp.project.model.response.ResponseHandoutBean;
import com.bellanix.agentliveapp.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VedioHandoutsFragment extends BaseFragment {

    /**
     * The id is stored under BUNDLE_EXTRA_ID. For example, getInstance(42) leads initData to read
     * 42, hide tv_empty and request the handout for 42.
     */
    public static VedioHandoutsFragment getInstance(int id) {
        VedioHandoutsFragment vedioHandoutsFragment = new VedioHandoutsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID", id);
        vedioHandoutsFragment.setArguments(bundle);
        return vedioHandoutsFragment;
    }


    /**
     * Passed as the tag of every request issued by requestData.
     */
    public static final String cancelTag = "VedioHandoutsFragment";

    WebView wv_content;
    TextView tv_empty;

    /**
     * -1 is the "no section" value. Both initData and onMessageEvent show tv_empty instead of
     * requesting when they see it.
     */
    int id = -1;


    @Override
    public int getContentView() {
        return R.layout.fragment_handout;
    }


    @Override
    public void initContentView(View view) {
        // Registration is paired with the unregister in onDestroy. Events then arrive on the main
        // thread because the subscriber uses ThreadMode.MAIN.
        EventBus.getDefault().register(this);
        tv_empty = view.findViewById(R.id.tv_empty);
        wv_content = view.findViewById(R.id.wv_content);
    }


    @Override
    public void initData() {
        // The same -1 default covers a missing key, so a fragment created without the extra shows
        // the empty state.
        id = getArguments().getInt("BUNDLE_EXTRA_ID", -1);
        if (id == -1) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_empty.setVisibility(View.GONE);
            requestData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusId idbus) {
        // A valid event id overwrites the current id and reloads. For example, id 7 requests
        // section 7. An id of -1 only shows tv_empty and leaves earlier WebView content loaded.
        if (idbus.id != -1) {
            tv_empty.setVisibility(View.GONE);
            this.id = idbus.id;
            requestData();
        } else {
            if (tv_empty != null)
                tv_empty.setVisibility(View.VISIBLE);
        }
    }

    private void requestData() {
        L.Li("==========================requestData=================================");
        KalleHttpRequest.request(new RequestHandoutBean(id), cancelTag, new OnResponseListener() {

            @Override
            public void onSucess(String json) {
                // tv_empty is hidden before parsing. The else branch below shows it again if the
                // response carries no usable handout.
                if (tv_empty != null) {
                    tv_empty.setVisibility(View.GONE);
                }
                L.Li(json);
                ResponseHandoutBean resp = GsonWrapper.instanceOf().parseJson(json, ResponseHandoutBean.class);
                // A handout is displayed only when the parse succeeds, statusCode is 200, section
                // is present, and handout is non-empty. Any other response shows the empty text.
                if (resp != null && resp.statusCode == 200 && resp.section != null && !TextUtils.isEmpty(resp.section.handout)) {
                    // The wrapper supplies a utf-8 meta tag and a body around the raw handout
                    // fragment.
                    String content = start + resp.section.handout + end;
                    // A null base URL and a null MIME type, which WebView treats as text/html, are
                    // passed with utf-8 encoding.
                    wv_content.loadDataWithBaseURL(null, content, null, "utf-8", null);
                } else {
                    if (tv_empty != null)
                        tv_empty.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(Exception e) {
                // On failure the WebView keeps whatever it last displayed, and only the empty text
                // is shown on top of that state.
                if (tv_empty != null)
                    tv_empty.setVisibility(View.VISIBLE);

            }
        });


    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (wv_content != null) {
            // The zoom controls are enabled and the view is hidden first. destroy is then
            // scheduled for later rather than called immediately.
            wv_content.getSettings().setBuiltInZoomControls(true);
            wv_content.setVisibility(View.GONE);

            // destroy the WebView only after the zoom controls have timed out
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            // With a zoom-controls timeout of 3000 ms, destroy is scheduled about 4000 ms after
            // onDestroy.
            mHandler.sendEmptyMessageDelayed(1001, timeout + 1000);
        }

        super.onDestroy();

    }

    public final String start = "<!DOCTYPE HTML>\n" +
            "<html>\n" +
            "    <head>\n" +
            "        <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
            "    <body>";
    public final String end = "</body>\n" +
            "</html>";

    /**
     * The Handler binds to the looper of the thread that creates the fragment. It only reacts to
     * message 1001, destroying the WebView if it still exists.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001 && wv_content != null)
                wv_content.destroy();
        }
    };

}
