/*
 * A five-tab title bar. It inflates a fixed layout and groups each tab's container, label and
 * underline into a NewsViewBean. It also keeps track of which tab is focused. Tapping a tab moves
 * the highlight from the focused tab to the tapped one and then reports the index to the listener,
 * while a separate more button reports only its own click. The tab views are looked up in the
 * constructor and again in onFinishInflate. The click handler relies on the tags set during that
 * lookup.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;

import java.util.ArrayList;

public class HomeNewsTitleView extends FrameLayout {
    View mRootView;
    RelativeLayout mIndicator1, mIndicator2, mIndicator3, mIndicator4, mIndicator5;
    TextView mTVIndicator1, mTVIndicator2, mTVIndicator3, mTVIndicator4, mTVIndicator5;
    View mViewIndicator1, mViewIndicator2, mViewIndicator3, mViewIndicator4, mViewIndicator5;
    /**
     * Index into mViews of the highlighted tab; it starts at 0, so the first tab counts as
     * selected before any tap.
     */
    int mFocusPosition = 0;
    OnHealthTitleListener mListener;
    /**
     * Tabs in display order: an entry's index equals the tag on its container and the value passed
     * to onClick.
     */
    ArrayList<NewsViewBean> mViews;
    View.OnClickListener mOnCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the tab index assigned in initContentView.
            int position = (int) v.getTag();
            // Tapping the tab that is already focused changes nothing and does not notify the
            // listener.
            if (position == mFocusPosition) {
                return;
            }
            if (position < mViews.size()) {
                // Example: with tab 0 focused and tab 2 tapped, tab 0 gets the plain colour and a
                // hidden underline, and tab 2 gets the highlight colour and a visible underline.
                // The listener then receives 2. Only after that does mFocusPosition become 2, so
                // inside the callback it still holds the previous index.
                NewsViewBean item = mViews.get(mFocusPosition);
                item.mTV.setTextColor(Color.parseColor("#777777"));
                item.mView.setVisibility(INVISIBLE);
                NewsViewBean item1 = mViews.get(position);
                item1.mTV.setTextColor(Color.parseColor("#3296FA"));
                item1.mView.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.onClick(position);
                }
                mFocusPosition = position;
            }
        }
    };

    public HomeNewsTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeNewsTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNewsTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent and then added, so the root's own layout
        // attributes are not applied here.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_home_news_title, null);
        addView(mRootView);
        initContentView(mRootView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs the lookup again on the same root: mViews is rebuilt and the listeners are attached
        // again, while mFocusPosition keeps its value.
        initContentView(mRootView);
    }

    private void initContentView(View mRootView) {
        mViews = new ArrayList<>();
        mIndicator1 = mRootView.findViewById(R.id.indicator_1);
        mIndicator2 = mRootView.findViewById(R.id.indicator_2);
        mIndicator3 = mRootView.findViewById(R.id.indicator_3);
        mIndicator4 = mRootView.findViewById(R.id.indicator_4);
        mIndicator5 = mRootView.findViewById(R.id.indicator_5);

        mTVIndicator1 = mRootView.findViewById(R.id.tv_indicator_1);
        mTVIndicator2 = mRootView.findViewById(R.id.tv_indicator_2);
        mTVIndicator3 = mRootView.findViewById(R.id.tv_indicator_3);
        mTVIndicator4 = mRootView.findViewById(R.id.tv_indicator_4);
        mTVIndicator5 = mRootView.findViewById(R.id.tv_indicator_5);

        mViewIndicator1 = mRootView.findViewById(R.id.view_indicator_1);
        mViewIndicator2 = mRootView.findViewById(R.id.view_indicator_2);
        mViewIndicator3 = mRootView.findViewById(R.id.view_indicator_3);
        mViewIndicator4 = mRootView.findViewById(R.id.view_indicator_4);
        mViewIndicator5 = mRootView.findViewById(R.id.view_indicator_5);

        mViews.add(new NewsViewBean(mIndicator1, mTVIndicator1, mViewIndicator1));
        mViews.add(new NewsViewBean(mIndicator2, mTVIndicator2, mViewIndicator2));
        mViews.add(new NewsViewBean(mIndicator3, mTVIndicator3, mViewIndicator3));
        mViews.add(new NewsViewBean(mIndicator4, mTVIndicator4, mViewIndicator4));
        mViews.add(new NewsViewBean(mIndicator5, mTVIndicator5, mViewIndicator5));

        // Each container's tag is its index, which mOnCLickListener reads back.
        for (int i = 0; i < mViews.size(); i++) {
            NewsViewBean item = mViews.get(i);
            item.mRL.setTag(i);
            item.mRL.setOnClickListener(mOnCLickListener);
        }

        // The more button's click is only forwarded; it does not change the focused tab.
        findViewById(R.id.iv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMoreClick(v);
                }
            }
        });
    }

    public void setOnHealthTitleListener(OnHealthTitleListener listener) {
        mListener = listener;
    }

    public interface OnHealthTitleListener {
        void onClick(int position);

        void onMoreClick(View v);
    }

    public class NewsViewBean {
        public RelativeLayout mRL;
        public TextView mTV;
        public View mView;

        public NewsViewBean(RelativeLayout mRL, TextView mTV, View mView) {
            this.mRL = mRL;
            this.mTV = mTV;
            this.mView = mView;
        }
    }
}
