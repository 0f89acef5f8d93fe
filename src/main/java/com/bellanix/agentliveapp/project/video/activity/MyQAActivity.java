/*
 * Shows the signed-in user's questions and answers as a paged list with pull-to-refresh and
 * load-more. Both gestures set the page counter and call requestData, which sends the user id and
 * page through KalleHttpRequest under cancelTag. The success callback replaces the rows on a
 * refresh or first load, appends them on load-more, and onFinish resets both indicators. The
 * callbacks and the adapter share mDatas, so every change to it must be followed by a notify call.
 * onDestroy cancels requests sent under the tag.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestQAEntity;
import com.bellanix.agentliveapp.project.model.response.ResponseQAEntity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.rllibrary.OnLoadMoreListener;
import com.bellanix.rllibrary.OnRefreshListener;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import java.util.ArrayList;

public class MyQAActivity extends BaseActivity {

    /**
     * Groups this screen's requests so that onDestroy can cancel them together.
     */
    public static final String cancelTag = "MyQAActivity";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rvContent;

    /**
     * Rows shown by mAdapter: replaced by any successful non-load-more response with data,
     * appended to on load-more.
     */
    ArrayList<ResponseQAEntity.DataBean.ListBean> mDatas = new ArrayList<>();
    QAAdapter mAdapter;
    /**
     * 1-based page of the latest request. Load-more increments it before requesting, and the
     * callbacks undo that increment when the page fails or comes back empty.
     */
    int page = 1;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("我的答疑");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reads mDatas directly, so it shows later additions once it is notified.
        rvContent.setAdapter(mAdapter = new QAAdapter());
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        // The user id is read again from the SP_NAME_USER preferences on every request, refresh
        // and load-more alike.
        int userID = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestQAEntity entity = new RequestQAEntity(userID,page);
        KalleHttpRequest.request(entity, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // Only a load with nothing on screen shows the blocking dialog; later requests
                // leave the list visible.
                if (mDatas.size() == 0){
                    startMyDialog();
                }
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                hideNetError();
                ResponseQAEntity entity = GsonWrapper.instanceOf().parseJson(json, ResponseQAEntity.class);
                // A response counts as data only with status code 200 and a non-empty list, so an
                // empty page takes the same branch as an error body.
                if (entity != null && entity.getStatusCode() == 200
                        && entity.getData() != null && entity.getData().getList() != null
                        && entity.getData().getList().size() > 0){
                    // A refresh or first load replaces the rows, and load-more appends. For
                    // example, with 10 rows per page, two pages give 20 rows and a refresh brings
                    // the list back to page 1's 10.
                    if (!swipeToLoadLayout.isLoadingMore()){
                        mDatas.clear();
                    }
                    mDatas.addAll(entity.getData().getList());
                    mAdapter.notifyDataSetChanged();
                    // Reaching totalPage turns load-more off, and only onRefresh turns it back on.
                    // For example, with totalPage 3, the response for page 3 disables it.
                    if (entity.getData().getTotalPage() == page){
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                }else {
                    // With no rows the empty state is shown; rows already on screen stay.
                    if (mDatas.size() == 0){
                        showNotData("数据请求为空");
                    }
                    if (swipeToLoadLayout.isLoadingMore()){
                        // Steps back from the increment in onLoadMore, so the next pull asks for
                        // the same page again. For example, if page 3 is empty, page returns to 2
                        // and the next pull requests 3.
                        page--;
                        ToastUtils.ToastShort(mContext,"没有更多数据");
                    }
                    if (swipeToLoadLayout.isRefreshing()){
                        ToastUtils.ToastShort(mContext,"加载失败");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Mirrors the empty-data branch: the full-screen network error appears only when
                // no rows are shown, and a failed load-more rolls the page counter back.
                if (mDatas.size() == 0){
                    showNetError(e.getMessage());
                }
                if (swipeToLoadLayout.isLoadingMore()){
                    page--;
                    ToastUtils.ToastShort(mContext,e.getMessage());
                }
                if (swipeToLoadLayout.isRefreshing()){
                    ToastUtils.ToastShort(mContext,e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                // Both indicators are reset whichever gesture started the request, after success
                // and failure alike.
                if (swipeToLoadLayout != null){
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
                // A refresh restarts from page 1 and re-enables load-more, which a final page may
                // have turned off.
                page = 1;
                swipeToLoadLayout.setLoadMoreEnabled(true);
                requestData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request, and the callbacks step it back if that
                // page brings nothing.
                page++;
                requestData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tapping the network-error view retries with the current page value.
        if (view.getId() == R.id.rl_net_error){
            requestData();
        }
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked(View view) {
        // Only title_iv_left is routed here by the view binding, and it closes the screen.
        if(view.getId()==R.id.title_iv_left){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests sent under cancelTag when the screen is destroyed, including a
        // load-more still in flight.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    /**
     * The Intent carries no extras, because requestData reads the user id from preferences.
     */
    public static void toThis(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyQAActivity.class));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_qa;
    }

    class QAAdapter extends RecyclerView.Adapter<QAAdapter.QAViewHolder>{

        @Override
        public QAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QAViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qa,parent,false));
        }

        @Override
        public void onBindViewHolder(QAViewHolder holder, int position) {
            // position indexes mDatas directly, so mDatas must change only on the main thread and
            // be followed by a notify call.
            ResponseQAEntity.DataBean.ListBean bean = mDatas.get(position);
            holder.tvQContent.setText(bean.getQeustionContent());
            // A null or empty answer hides the whole answer block. Because holders are recycled,
            // the VISIBLE branch must restore the block for rows that do have an answer.
            if (TextUtils.isEmpty(bean.getQuestionAnswer())){
                holder.llAnswer.setVisibility(View.GONE);
            }else {
                holder.llAnswer.setVisibility(View.VISIBLE);
                holder.tvAContent.setText(bean.getQuestionAnswer());
            }
            holder.tvChapter.setText(bean.getQuestionSectionName());
            holder.tvDate.setText(bean.getQuestionTime());
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class QAViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tvQContent)
            TextView tvQContent;
            @BindView(R.id.tvAContent)
            TextView tvAContent;
            @BindView(R.id.llAnswer)
            LinearLayout llAnswer;
            @BindView(R.id.tvChapter)
            TextView tvChapter;
            @BindView(R.id.tvDate)
            TextView tvDate;

            public QAViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through
                // MyQAActivity$QAAdapter$QAViewHolder_ViewBinding.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
