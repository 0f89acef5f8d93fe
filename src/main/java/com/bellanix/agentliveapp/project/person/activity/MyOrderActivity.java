/*
 * Shows the current user's orders in three tabs (all, unpaid, paid) backed by a ViewPager.
 * initData fetches the orders for the user id stored in preferences. A successful, non-empty reply
 * is split by orderStatus into three public lists, then three new MyOrderFragment instances
 * receive those lists and a fresh adapter is installed. An EventBusIsOverBuyEntity event or a tap
 * on the network-error view repeats the fetch, and removeData drops one order from every list.
 * onDestroy cancels the tagged request and removes the EventBus subscription.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusIsOverBuyEntity;
import com.bellanix.agentliveapp.project.model.request.RequestOrderBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOrderBean;
import com.bellanix.agentliveapp.project.person.fragment.MyOrderFragment;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {

    /**
     * The request is registered under this tag so onDestroy can cancel it.
     */
    public static final String cacleTag = "MyOrderActivity";

    /**
     * Tab titles; their order matches fragment indexes 0, 1 and 2, which receive the all, unpaid
     * and paid lists.
     */
    String[] tabs = new String[]{
            "全部", "未支付", "已支付"
    };

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    ArrayList<MyOrderFragment> fragments = new ArrayList<>();

    /**
     * Filled by parseData. The unpaid and paid lists hold the same objects as mAllOrderDatas,
     * which is what lets removeData take one order out of every tab.
     */
    public List<ResponseOrderBean.OrderListBean> mAllOrderDatas = new ArrayList<>();
    public List<ResponseOrderBean.OrderListBean> mNoPayOrderDatas = new ArrayList<>();
    public List<ResponseOrderBean.OrderListBean> mOverPayOrderDatas = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; EventBus refuses a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("我的订单");
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // The order request is keyed on the user id saved under SP_USERID in the SP_NAME_USER
        // preferences.
        int user_id = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestOrderBean bean = new RequestOrderBean(user_id);

        KalleHttpRequest.request(bean, cacleTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                hideNetError();
                ResponseOrderBean data = GsonWrapper.instanceOf().parseJson(response, ResponseOrderBean.class);
                // A null parse, a status other than 200, or a null or empty list all lead to the
                // empty state, and the existing lists and tabs are left untouched.
                if (data != null && data.statusCode == 200 && data.orderList != null && data.orderList.size() > 0) {
                    parseData(data.orderList);
                } else {
                    showNotData("你还没有订单");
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

    /**
     * Rebuilds the three lists from scratch. Example: statuses [0, 1, 0, 2] give 4 orders under
     * all, the two with status 0 under unpaid and the one with status 1 under paid; the status-2
     * order appears only under all.
     */
    private void parseData(List<ResponseOrderBean.OrderListBean> orderList) {
        mAllOrderDatas.clear();
        mNoPayOrderDatas.clear();
        mOverPayOrderDatas.clear();
        mAllOrderDatas.addAll(orderList);

        for (int i = 0; i < mAllOrderDatas.size(); i++) {
            ResponseOrderBean.OrderListBean orderListBean = mAllOrderDatas.get(i);
            if (orderListBean.orderStatus == 0) {
                mNoPayOrderDatas.add(orderListBean);
            } else if (orderListBean.orderStatus == 1) {
                mOverPayOrderDatas.add(orderListBean);
            }
        }

        // New fragments are created on every successful load and filled before the adapter is
        // built, so a reload replaces the pager's pages instead of updating the old ones.
        addFragment();
        fragments.get(0).setData(mAllOrderDatas);
        fragments.get(1).setData(mNoPayOrderDatas);
        fragments.get(2).setData(mOverPayOrderDatas);

        DefultTablayoutAdapter adapter = new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, tabs);
        vpContent.setAdapter(adapter);
        // Links tabs to pages; tab titles come from the adapter's page titles.
        tabLayout.setupWithViewPager(vpContent);
    }

    /**
     * Delivered on the main thread; each event re-runs the whole fetch and tab rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusIsOverBuyEntity entity) {
        requestData();
    }

    /**
     * Removes the order from each list (each removal drops the first equal element only) and hands
     * the lists to the fragments again. This needs parseData to have run first, because fragments
     * is empty before then and get(0) would throw.
     */
    public void removeData(ResponseOrderBean.OrderListBean order) {
        mAllOrderDatas.remove(order);
        mNoPayOrderDatas.remove(order);
        mOverPayOrderDatas.remove(order);

        fragments.get(0).setData(mAllOrderDatas);
        fragments.get(1).setData(mNoPayOrderDatas);
        fragments.get(2).setData(mOverPayOrderDatas);
    }

    private void addFragment() {
        fragments.clear();
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment());
    }

    /**
     * The title bar's back view closes the screen.
     */
    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the rl_net_error view is handled, and a tap on it retries the load.
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    public static final void toThis(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request under cacleTag and unregisters, so events no longer reach
        // this destroyed instance.
        KalleHttpRequest.cancle(cacleTag);
        EventBus.getDefault().unregister(this);
    }
}
