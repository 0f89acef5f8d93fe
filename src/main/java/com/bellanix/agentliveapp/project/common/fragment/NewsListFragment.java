/*
 * Shows a paged list of news items for one course, fetched ten at a time through KalleHttpRequest
 * and drawn by an inner RecyclerView adapter. getInstance places the course in the fragment
 * arguments, and initContentView reads it back; requestData uses courseBean.id, so initContentView
 * must have run first. Pull-to-refresh resets page to 1 and replaces the list, while load-more
 * increments page and appends to it. An empty or failed load-more rolls the increment back. mDatas
 * is shared by the response callbacks and the adapter, and every request carries cancelTag so
 * onDestroy can cancel whatever is still pending.
 */
package com.bellanix.agentliveapp.project.common.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.PublicNewsDetailActivity;
import com.bellanix.agentliveapp.project.model.request.RequestNewsListBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNewsListBean;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.rllibrary.OnLoadMoreListener;
import com.bellanix.rllibrary.OnRefreshListener;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * 资讯列表
 */

public class NewsListFragment extends BaseFragment {

    /**
     * Tag sent with every request from this fragment, so that onDestroy can cancel them as a
     * group.
     */
    String cancelTag = NewsListFragment.class.getSimpleName();

    @BindView(R.id.swipe_target)
    RecyclerView rvContent;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    NewsAdapter mAdapter;
    /**
     * Items accumulated across pages. The adapter reads this list directly, so each change must be
     * followed by a notify call.
     */
    ArrayList<ResponseNewsListBean.NewsResultBean> mDatas = new ArrayList<>();
    /**
     * One-based page number sent with each request. The swipe listeners change it before calling
     * requestData.
     */
    int page = 1;

    ResponseCourseTypeBean.CourseListBean courseBean;

    /**
     * Stores the course as a Serializable under "BUNDLE_EXTRA_ENTITY", the same key that
     * initContentView reads.
     */
    public static final NewsListFragment getInstance(ResponseCourseTypeBean.CourseListBean courseBean) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", courseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rv_refresh;
    }

    @Override
    public void initContentView(View contentView) {
        // Only getInstance sets these arguments. A fragment created any other way has no
        // arguments, and this line then throws.
        courseBean = (ResponseCourseTypeBean.CourseListBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewsAdapter();
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        // The request bean carries the course id, a fixed page size of 10 and the current page
        // number.
        KalleHttpRequest.request(new RequestNewsListBean(courseBean.id, 10, page), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // The blocking dialog appears only while no rows are shown, so refreshes and
                // load-mores over an existing list do not show it.
                if (mDatas.size() == 0) {
                    startMyDialog();
                }
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                hideNetError();
                ResponseNewsListBean list = GsonWrapper.instanceOf().parseJson(json, ResponseNewsListBean.class);
                // A failed parse, a non-200 statusCode or an empty newsResult are all treated as
                // "no data".
                if (list == null || list.statusCode != 200 || list.newsResult.size() <= 0) {
                    if (mDatas.size() == 0) {
                        showNotData("数据请求为空");
                    }
                    // Undoes the increment made in onLoadMore so the next load-more asks for the
                    // same page again. For example, if page 3 came back empty, page returns to 2
                    // and the next pull requests 3 again.
                    if (swipeToLoadLayout.isLoadingMore()) {
                        page--;
                        ToastUtils.ToastShort(mContext, "没有更多数据");
                    }
                    if (swipeToLoadLayout.isRefreshing()) {
                        ToastUtils.ToastShort(mContext, "加载失败");
                    }
                } else {
                    // A refresh or the first load replaces the list, because page was set to 1. A
                    // load-more keeps the old rows and appends the new ones.
                    if (!swipeToLoadLayout.isLoadingMore()) {
                        mDatas.clear();
                    }
                    mDatas.addAll(list.newsResult);
                    mAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(Exception e) {
                // The error view appears only when nothing is on screen; otherwise the existing
                // rows stay and the message is shown as a toast.
                if (mDatas.size() == 0) {
                    showNetError(e.getMessage());
                }
                // Applies the same page rollback as the empty-result branch, so a failed load-more
                // can be retried for the same page.
                if (swipeToLoadLayout.isLoadingMore()) {
                    page--;
                    ToastUtils.ToastShort(mContext, e.getMessage());
                }
                if (swipeToLoadLayout.isRefreshing()) {
                    ToastUtils.ToastShort(mContext, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                // Both swipe states are cleared after every request, whatever its outcome, so the
                // next gesture can start another one.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request. Both response branches lower it again if the
                // load-more brings nothing back.
                page++;
                requestData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A retry from the error view reuses the current page value and does not reset it.
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any outstanding requests tagged with cancelTag before the fragment is torn down.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

        @Override
        public NewsAdapter.NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NewsAdapter.NewsViewHolder holder, int position) {
            final ResponseNewsListBean.NewsResultBean bean = mDatas.get(position);
            // The cover is center-cropped and then given rounded corners of radius 6. One
            // placeholder drawable is shown both while the image loads and when it fails.
            Glide.with(NewsListFragment.this)
                    .load(bean.newsPic)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)})
                    .placeholder(R.drawable.shape_img_loading_placeholder)
                    .error(R.drawable.shape_img_loading_placeholder)
                    .into(holder.newsCover);
            holder.newsTitle.setText(bean.newsTitle);
            holder.newsDesc.setText(bean.newsDescription);
            holder.newsLaunchdate.setText(bean.newsCreateTime);
            // Appends a "people have read" suffix to the click count, so 25 is shown as "25人已阅读".
            holder.newsReadnum.setText(bean.newsClicks + "人已阅读");
            // Every row shows the fragment's own course name rather than a field of the item.
            holder.newsCourseParentName.setText(courseBean.courseName);
            // The listener captures this row's final bean, and rebinding a recycled holder
            // replaces it. A click therefore always opens the item currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicNewsDetailActivity.toThis(mContext, bean);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count tracks mDatas directly, so it changes as soon as that list is
            // modified.
            return mDatas.size();
        }


        class NewsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.news_cover)
            ImageView newsCover;
            @BindView(R.id.news_title)
            TextView newsTitle;
            @BindView(R.id.news_desc)
            TextView newsDesc;
            @BindView(R.id.news_courseParentName)
            TextView newsCourseParentName;
            @BindView(R.id.news_launchdate)
            TextView newsLaunchdate;
            @BindView(R.id.news_readnum)
            TextView newsReadnum;

            public NewsViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the row's binding class. This must happen in
                // the constructor because onBindViewHolder reads those fields.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
