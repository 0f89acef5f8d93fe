/*
 * Lists the logged-in student's notification messages and opens a message's detail page when it is
 * tapped. initView sets up the status bar, title and RecyclerView, then requestData fetches the
 * list for the user id kept in preferences. A successful reply is appended to mDatas, which
 * NotifyAdapter renders. Tapping a row that has a detail URL opens it in HtmlActivity and marks
 * that row read locally. The fetch is tagged with cancelTag so onDestroy can cancel it.
 */
package com.bellanix.agentliveapp.project.notify;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息
 */
public class NotifyMsgActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Backing list for NotifyAdapter: parseData appends to it and the adapter reads it by
     * position.
     */
    List<ResponseMsgEntity.DataBean> mDatas = new ArrayList<>();
    NotifyAdapter mAdapter;

    /**
     * The same tag is passed to the request and to the cancel call in onDestroy, so both must use
     * this value.
     */
    public static final String cancelTag = "NotifyMsgActivity";


    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("消息");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(linearLayoutManager);
        // The adapter is stored in mAdapter before requestData runs, because parseData calls
        // notifyDataSetChanged on it.
        rvContent.setAdapter(mAdapter = new NotifyAdapter());
        requestData();
    }

    private void requestData() {
        // -1 is the default when no user id is stored; then nothing is requested, no dialog or
        // empty state appears, and the list stays empty.
        int studentId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        if (studentId == -1) return;
        RequestNotifyListEntity requestNotifyListEntity = new RequestNotifyListEntity(studentId);
        KalleHttpRequest.request(requestNotifyListEntity, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                hideNetError();
                ResponseMsgEntity responseMsgEntity = GsonWrapper.instanceOf().parseJson(response, ResponseMsgEntity.class);
                // The empty state is shown when the reply can't be parsed, when the status code
                // isn't 200, or when data is null or empty; for example, status 200 with an empty
                // list still shows the no-data view.
                if (responseMsgEntity != null && responseMsgEntity.getStatusCode() == 200) {
                    if (responseMsgEntity.getData() != null && responseMsgEntity.getData().size() > 0)
                        parseData(responseMsgEntity.getData());
                    else {
                        showNotData();
                    }
                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure shows the network error view, and the loading dialog opened in onStart
                // is closed in onFinish.
                showNetError();
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void parseData(List<ResponseMsgEntity.DataBean> data) {
        // Appends to whatever is already listed; requestData is called only from initView.
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyViewHolder> {

        @NonNull
        @Override
        public NotifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotifyViewHolder(LayoutInflater.from(NotifyMsgActivity.this).inflate(R.layout.item_notify_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotifyViewHolder holder, final int position) {
            final ResponseMsgEntity.DataBean notifyEntity = mDatas.get(position);
            holder.tvTitle.setText(notifyEntity.getTitle());
            holder.tvDesc.setText(notifyEntity.getDescription());
            holder.tvDate.setText(notifyEntity.getCreateTime());
            //0为未读
            if (notifyEntity.getIsRead() == 0) {
                holder.tvReadStatus.setText("未阅读");
                holder.viewNewMsg.setVisibility(View.VISIBLE);
            } else {
                // Any value other than 0 counts as read; INVISIBLE keeps the dot's space, so rows
                // line up either way.
                holder.tvReadStatus.setText("已阅读");
                holder.viewNewMsg.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a detail URL ignore taps and stay unread.
                    if (TextUtils.isEmpty(notifyEntity.getDetailUrl())) return;
                    HtmlActivity.toThis(NotifyMsgActivity.this
                            , notifyEntity.getDetailUrl()
                            , 5
                            , notifyEntity.getTitle());
                    // Marks the row read only in the local entity after opening the page, and
                    // nothing here reports it elsewhere; notifyItemChanged rebinds the row so it
                    // shows the read label and hides the dot.
                    notifyEntity.setIsRead(1);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class NotifyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvDesc)
            TextView tvDesc;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvReadStatus)
            TextView tvReadStatus;
            @BindView(R.id.viewNewMsg)
            View viewNewMsg;

            public NotifyViewHolder(@NonNull View itemView) {
                super(itemView);
                // ButterKnife.bind fills the annotated fields through
                // NotifyMsgActivity$NotifyAdapter$NotifyViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    public static void toThis(Context context) {
        // A null context is ignored rather than causing a crash.
        if (context == null) return;
        context.startActivity(new Intent(context, NotifyMsgActivity.class));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_notify_msg;
    }
}
