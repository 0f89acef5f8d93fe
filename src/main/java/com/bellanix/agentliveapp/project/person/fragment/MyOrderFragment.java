/*
 * Shows the signed-in user's orders in a RecyclerView whose adapter reads from the shared list
 * mDatas. The owner fills that list through setData, either before or after initContentView has
 * created the adapter. Each order row builds one child view per product, sums the coupon fees, and
 * shows the cancel and pay bar only while the order is unpaid. Tapping cancel opens a confirmation
 * dialog, and confirming sends the cancel request. On success, removing the order is left to the
 * hosting MyOrderActivity.
 */
package com.bellanix.agentliveapp.project.person.fragment;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestCancelOrderBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOrderBean;
import com.bellanix.agentliveapp.project.person.activity.MyOrderActivity;
import com.bellanix.agentliveapp.project.video.activity.ConfirmOrderActivity;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的订单界面
 */
public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * The same list instance is kept for the fragment's life, and setData only replaces its
     * contents, so the adapter always reads current data.
     */
    public List<ResponseOrderBean.OrderListBean> mDatas = new ArrayList<>();
    OrderAdapter mAdapter;

    /**
     * Tag sent with the cancel request; its value is the simple class name "MyOrderFragment".
     */
    public static final String cancelTag= MyOrderFragment.class.getSimpleName();


    @Override
    public int getContentView() {
        return R.layout.fragment_rv_norefresh;
    }

    @Override
    public void initContentView(View view) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter exists only from here on, so data passed to setData earlier sits in mDatas
        // and is shown now.
        rvContent.setAdapter(mAdapter=new OrderAdapter());
        // Covers the case where setData never ran or ran with an empty list before the view was
        // built.
        if (mDatas.size()==0){
            showNotData("您还没有订单信息");
        }
    }

    /**
     * Replaces the shown orders with a copy of the given entries, then switches between the list
     * and the empty-state text; datas must not be null because its size is read.
     */
    public void setData(List<ResponseOrderBean.OrderListBean> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        // Null before initContentView; the data then waits in mDatas and is picked up when the
        // adapter is attached.
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        if (datas.size()>0){
            hideNetError();
        }else {
            showNotData("您还没有订单信息");
        }
    }


    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_order,parent,false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            ResponseOrderBean.OrderListBean orderListBean=mDatas.get(position);
            holder.myorderNum.setText("订单:"+orderListBean.tradeOrder);
            // Status 0 is the only value treated as awaiting payment; any other value shows as
            // completed and hides the cancel and pay bar.
            if (orderListBean.orderStatus==0){
                //待支付
                holder.myorderStatus.setText("待支付");
                holder.operation.setVisibility(View.VISIBLE);
            }else {
                //支付成功
                holder.myorderStatus.setText("交易成功");
                holder.operation.setVisibility(View.GONE);
            }

            // Rows are recycled, so product views left from the order previously bound here must
            // be removed before this order's views are added.
            holder.myorderContent.removeAllViews();
            for (int i = 0; i < orderListBean.list.size(); i++) {
                ResponseOrderBean.OrderListBean.ListBean listBean=orderListBean.list.get(i);
                // The row is passed only so the child gets proper layout params; with attachToRoot
                // false, it is attached to myorderContent further down.
                View dialogViewTwo= LayoutInflater.from(mContext).inflate(R.layout.layout_order_item,(ViewGroup)holder.itemView, false);
                ImageView cover= dialogViewTwo.findViewById(R.id.cover);
                // An empty or null picture URL hides the cover instead of showing a placeholder.
                if (TextUtils.isEmpty(listBean.pic)){
                    cover.setVisibility(View.GONE);
                }else {
                    cover.setVisibility(View.VISIBLE);
                    Glide.with(MyOrderFragment.this).load(listBean.pic)
                            .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,3))
                            .placeholder(R.drawable.shape_img_loading_placeholder)
                            .error(R.drawable.shape_img_loading_placeholder)
                            .into(cover);
                }
                TextView title=dialogViewTwo.findViewById(R.id.title);
                title.setText(listBean.courseName+"--"+listBean.productName);
                TextView discountPrice=dialogViewTwo.findViewById(R.id.discountPrice);
                discountPrice.setText(String.valueOf(listBean.productPrice));
                TextView price=dialogViewTwo.findViewById(R.id.price);
                price.setText(String.valueOf(listBean.price));
                // setFlags replaces the paint's whole flag set with the strike-through flag, so
                // the list price appears crossed out next to productPrice.
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                TextView date=dialogViewTwo.findViewById(R.id.date);
                // Every product line shows the order's time, not a time of its own.
                date.setText(orderListBean.time);
                holder.myorderContent.addView(dialogViewTwo);
            }
            // Shows the number of product lines, not a sum of quantities.
            holder.myorderProductNum.setText(String.valueOf(orderListBean.list.size()));
            // Coupon fees are added as floats, so fees 5 and 2.5 show "—优惠券7.5元" and fees 5 and 3
            // show "—优惠券8.0元".
            if (orderListBean.discountList!=null&&orderListBean.discountList.size()>0){
                float coupon=0;
                holder.tvCouponfee.setVisibility(View.VISIBLE);
                for (int i = 0; i < orderListBean.discountList.size(); i++) {
                    coupon=coupon+(float) orderListBean.discountList.get(i).fee;
                }
                holder.tvCouponfee.setText("—优惠券"+coupon+"元");
            }else {
                holder.tvCouponfee.setVisibility(View.GONE);
            }
            // orderFee is shown as received; the coupon total above is not subtracted from it
            // here.
            holder.myorderPrice.setText("合计："+orderListBean.orderFee);
            // The listener is reassigned on every bind, so a recycled row always cancels the order
            // it currently shows.
            holder.myorderCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消订单
                    showCancelOrderDialog(orderListBean);
                }
            });
            // A tap on the whole row opens ConfirmOrderActivity with this order and the value 3.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmOrderActivity.toThis(mContext,orderListBean, 3);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.myorderNum)
            TextView myorderNum;
            @BindView(R.id.myorderStatus)
            TextView myorderStatus;
            @BindView(R.id.myorderContent)
            LinearLayout myorderContent;
            @BindView(R.id.myorderProductNum)
            TextView myorderProductNum;
            @BindView(R.id.myorderPrice)
            TextView myorderPrice;
            @BindView(R.id.myorderCancel)
            TextView myorderCancel;
            @BindView(R.id.myorderPay)
            TextView myorderPay;
            @BindView(R.id.operation)
            LinearLayout operation;
            @BindView(R.id.tv_couponfee)
            TextView tvCouponfee;

            public OrderViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView through the matching generated
                // ViewBinding class.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Asks for confirmation before cancelling; only the positive button leads to the network
     * request.
     */
    private void showCancelOrderDialog(final ResponseOrderBean.OrderListBean bean){
        new MaterialDialog.Builder(mContext)
                .title("删除订单")
                .content("您确定删除本次订单？")
                .positiveText("确认")
                .positiveColorRes(R.color.main_color)
                .negativeText("取消")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The negative button only closes the dialog; any other button besides
                        // positive does nothing here.
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if(which == DialogAction.POSITIVE){
                            //调取消订单接口
                            cancelOrder(bean);

                        }
                    }
                })
                .show();
    }

    private void cancelOrder(final ResponseOrderBean.OrderListBean bean){
        // The request is made for the user id stored in the "SP_NAME_USER" preferences together
        // with the order's own id.
        int userId= SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestCancelOrderBean(userId,bean.id), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in onFinish.
                startMyDialog();
            }

            @Override
            public void onSucess(String content) {
                ResponseCodeAndMsgBean responseCodeAndMsgBean= GsonWrapper.instanceOf().parseJson(content, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean!=null){
                    // Only status 200 counts as success. The order is removed through the hosting
                    // activity only when that activity is a MyOrderActivity; otherwise nothing on
                    // screen changes.
                    if (200==responseCodeAndMsgBean.statusCode){
                        if (getActivity() instanceof MyOrderActivity){
                            ((MyOrderActivity)getActivity()).removeData(bean);
                        }
                    }else {
                        // For a non-200 status, the server's own message is shown.
                        ToastUtils.ToastShort(mContext,responseCodeAndMsgBean.message);
                    }
                }else {
                    // A reply that parses to null is reported with a generic retry message.
                    ToastUtils.ToastShort(mContext,"请求失败，请稍后重试");
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures show the exception's message directly.
                ToastUtils.ToastShort(mContext,e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

}
