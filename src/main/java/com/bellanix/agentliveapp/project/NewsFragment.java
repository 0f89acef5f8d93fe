/*
 * Builds the news page. initData asks the server for course types, then the page creates one
 * NewsListFragment per course, uses the course name as the tab title and links the tabs to the
 * pager. A failed request shows the network error view, and clicking rl_net_error sends the
 * request again. An empty or unusable reply shows the no-data view instead.
 */
package com.bellanix.agentliveapp.project;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.fragment.NewsListFragment;
import com.bellanix.agentliveapp.project.model.request.RequestCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;

/**
 * 资讯页面：每个一级专业一个资讯列表
 */
public class NewsFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager vpContent;

    @Override
    public int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    public void initContentView(View rootView) {
        View titleRoot = rootView.findViewById(R.id.title_root);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        // Pushes the title bar down by the status bar height so the status bar does not cover it.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleRoot.setLayoutParams(layoutParams);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        vpContent = rootView.findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        requestCourseType();
    }

    private void requestCourseType() {
        // Tagged with cancelTag, so the request can be cancelled together with others under that
        // tag.
        KalleHttpRequest.request(new RequestCourseTypeBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                ResponseCourseTypeBean responseBean = GsonWrapper.instanceOf().parseJson(json, ResponseCourseTypeBean.class);
                // Four cases show the empty view: JSON that cannot be parsed (parseJson returns
                // null), a status code other than 200, a missing list and an empty list. A reply
                // with statusCode 500 therefore shows the same "请求数据为空" message.
                if (responseBean == null || 200 != responseBean.statusCode || responseBean.courseList == null || responseBean.courseList.size() <= 0) {
                    showNotData("请求数据为空");
                    return;
                }
                // Clears any network error left by an earlier failed attempt before the tabs are
                // built.
                hideNetError();
                ArrayList<Fragment> fragments = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                for (ResponseCourseTypeBean.CourseListBean courseBean : responseBean.courseList) {
                    fragments.add(NewsListFragment.getInstance(courseBean));
                    titles.add(courseBean.courseName);
                }
                // The adapter must be set before setupWithViewPager, which builds the tabs from
                // the adapter's page titles.
                vpContent.setAdapter(new DefultTablayoutAdapter(getChildFragmentManager(), fragments, titles));
                tabLayout.setupWithViewPager(vpContent);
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
    public void onClick(View v) {
        if (v.getId() == R.id.rl_net_error) {
            requestCourseType();
        }
    }
}
