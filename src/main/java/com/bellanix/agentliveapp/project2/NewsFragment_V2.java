/*
 * Inflates fragment_news_v2 and does no setup in initContentView, so the page shows the layout as
 * defined.
 */
package com.bellanix.agentliveapp.project2;

import android.view.View;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;

public class NewsFragment_V2 extends BaseFragment {
    @Override
    public int getContentView() {
        return R.layout.fragment_news_v2;
    }

    @Override
    public void initContentView(View inflate) {

    }
}
