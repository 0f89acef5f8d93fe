/*
 * Lists the current user's recharge records in a RecyclerView. initView installs an inner adapter
 * that reads straight from the activity's mDatas list, then starts the fetch. A successful,
 * non-empty reply replaces mDatas and notifies the adapter; any other reply shows an empty-state
 * message. A tap on the network-error view retries, and onDestroy cancels the tagged request.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bellanix.agentliveapp.project.model.request.RequestRechargeStuCardRecordBean;
import com.bellanix.agentliveapp.project.model.response.ResponseRechargeStuCardRecordBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class RechargeStuCardRecordActivity extends BaseActivity {

    /**
     * The request is registered under this tag so onDestroy can cancel it.
     */
    public static final String cancelTag = "RechargeStuCardRecordActivity";

    @BindView(R.id.title_txt)
    MarqueeTextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The adapter keeps no list of its own and indexes mDatas, so every change to mDatas must be
     * followed by a notify call.
     */
    RechargeRecordAdapter mAdapter;

    public List<ResponseRechargeStuCardRecordBean.CardInfosBean> mDatas = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_recharge_stucard_record;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("充值记录");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is set before the fetch, so the list shows zero rows until the reply
        // arrives.
        rvContent.setAdapter(mAdapter = new RechargeRecordAdapter());

        // The fetch starts here, because this class does not override initData.
        requestData();
    }

    private void requestData() {
        int user_id = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestRechargeStuCardRecordBean requestRechargeStuCardRecordBean = new RequestRechargeStuCardRecordBean(user_id);

        KalleHttpRequest.request(requestRechargeStuCardRecordBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                hideNetError();
                ResponseRechargeStuCardRecordBean data = GsonWrapper.instanceOf().parseJson(response, ResponseRechargeStuCardRecordBean.class);
                // A null parse, a non-200 status or a null or empty list shows the empty state and
                // leaves mDatas unchanged, so rows from an earlier load stay.
                if (data != null && data.statusCode == 200 && data.cardInfos != null && data.cardInfos.size() > 0) {
                    // The list is refilled in place, then notifyDataSetChanged makes the adapter
                    // re-read its size and rebind the rows.
                    mDatas.clear();
                    mDatas.addAll(data.cardInfos);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("没有充值记录");
                }
            }

            @Override
            public void onFailure(Exception error) {
                showNetError(error.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A retry from the network-error view sends the same request again.
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    public static void toThis(Context context) {
        Intent intent = new Intent(context, RechargeStuCardRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * A non-static inner class, so it can read mDatas and mContext from the enclosing activity.
     */
    class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.RechargeRecordViewHolder> {

        @NonNull
        @Override
        public RechargeRecordAdapter.RechargeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent so the row gets the right layout params, with attachToRoot
            // false because the RecyclerView adds the row itself.
            return new RechargeRecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_stucard_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RechargeRecordAdapter.RechargeRecordViewHolder holder, int position) {
            ResponseRechargeStuCardRecordBean.CardInfosBean bean = mDatas.get(position);
            // Example: serialNumber 1001 shows "[卡号]  1001" and rechangeFee 50 shows "+50";
            // because the text is built by string concatenation, a null field prints as "null".
            holder.tvCardSeriesNum.setText("[卡号]  " + bean.serialNumber);
            holder.tvCardFee.setText("+" + bean.rechangeFee);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvCardSeriesNum)
            TextView tvCardSeriesNum;
            @BindView(R.id.tvCardFee)
            TextView tvCardFee;

            public RechargeRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds tvCardSeriesNum and tvCardFee from this item view so onBindViewHolder can
                // fill them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
