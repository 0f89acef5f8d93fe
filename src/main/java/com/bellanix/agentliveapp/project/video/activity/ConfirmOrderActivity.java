/*
 * Shows an order summary for a public class, a live class, a cart of course resources or an
 * existing order, then takes the user through choosing a coupon, choosing a payment method and
 * paying. initView reads the entity and fromWhere from the intent, fills the item rows and prices,
 * and asks the server for coupons. For an existing order it loads the details from the server
 * instead. On submit, a pay-method dialog sets payFlag; new purchases first create an order
 * through requestConfirmOrder, while an existing order goes straight to gotoPay. A successful
 * Alipay, WeChat or student-card payment ends in finishPageAndGoToMyClass, which closes earlier
 * screens and opens the learning center.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusIsOverBuyEntity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusWxPayEntity;
import com.bellanix.agentliveapp.project.model.normal.AliPayResult;
import com.bellanix.agentliveapp.project.model.normal.ConfirmOrderWrapperBean;
import com.bellanix.agentliveapp.project.model.request.RequestClassMyValidCouponBean;
import com.bellanix.agentliveapp.project.model.request.RequestConfirmOrderBean;
import com.bellanix.agentliveapp.project.model.request.RequestOrderDetailBean;
import com.bellanix.agentliveapp.project.model.request.RequestPayStringBean;
import com.bellanix.agentliveapp.project.model.request.RequestStuCardPayBean;
import com.bellanix.agentliveapp.project.model.request.RequestUpdatePayModeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseClassDetailBean;
import com.bellanix.agentliveapp.project.model.response.ResponseClassMyValidCouponBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseConfirmOrderBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOrderBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOrderDetailBean;
import com.bellanix.agentliveapp.project.model.response.ResponseVideoCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResponseWePayBean;
import com.bellanix.agentliveapp.project.person.activity.MyOrderActivity;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields with BindView are bound to the layout returned by getContentResId. The other fields hold
 * the state that the coupon, order and payment flows share.
 */
public class ConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ll_useCoupon)
    LinearLayout llUseCoupon;
    @BindView(R.id.myorderPrice)
    TextView myorderPrice;
    @BindView(R.id.iv_select_coupon_flag)
    ImageView ivSelectCouponFlag;
    @BindView(R.id.tv_useCoupon)
    TextView tvUseCoupon;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.product_num)
    TextView productNum;
    @BindView(R.id.ll_recommentTeacher)
    LinearLayout llRecommentTeacher;
    @BindView(R.id.ll_work_space)
    LinearLayout llWorkSpace;
    @BindView(R.id.et_recomment_teacher)
    EditText etRecommentTeacher;
    @BindView(R.id.et_work_space)
    EditText etWorkSpace;
    /**
     * Kept as a field so the confirm listener inside showSelectCouponDialog can dismiss it. A new
     * Dialog replaces it each time the picker opens.
     */
    Dialog couponDialog;
    /**
     * Holds the server's coupons plus one appended entry with fee 0 that stands for using no
     * coupon. It stays null until requestMyValidCoupon succeeds with at least one coupon, and
     * while it is null the picker will not open.
     */
    List<ResponseClassMyValidCouponBean.DataBean> couponDatas;   //优惠券信息
    /**
     * The committed coupon. It starts as the largest fee and changes only when the user confirms
     * the picker. Its id is sent with a new order unless its fee is 0.
     */
    ResponseClassMyValidCouponBean.DataBean selectCoupon;
    /**
     * The pending choice while the picker is open. It is copied into selectCoupon only on confirm,
     * so closing the sheet with back or an outside touch keeps the old coupon.
     */
    ResponseClassMyValidCouponBean.DataBean tempCoupon;
    /**
     * A value of -1 means the extra was missing, and initView then closes the screen. Only 3 shows
     * an existing order; 1, 2 and 4 create a new order before paying.
     */
    int fromWhere;      //1:公开课  2:直播  3:订单  4:购物车   直接从上面activity传过来的
    /**
     * Only fromWhere 1 and 2 set this, so it stays -1 for orders and carts. At -1,
     * requestMyValidCoupon returns without sending a request.
     */
    int classId = -1;
    /**
     * The runtime type must match fromWhere: ClassDatasBean for 1, LiveResultBean for 2,
     * OrderListBean for 3 and ConfirmOrderWrapperBean for 4. Otherwise the casts below throw
     * ClassCastException.
     */
    Serializable bean;
    /**
     * The single-item price before any coupon, used only for fromWhere 1 and 2. campPrice is used
     * unless it is 0, in which case classDiscountPrice is used.
     */
    float oriPrice = 0;
    /**
     * Also sent as the pay mode when an order is created. Only the pay-method dialog sets it and
     * nothing resets it, so a later dialog closed without tapping a method reuses the previous
     * choice.
     */
    int payFlag = -1;   //支付方式  1支付宝  2微信  3学生卡
    /**
     * Set only after requestOrderDetail succeeds. gotoPay (for fromWhere 3) and updatePayMode read
     * orderId from it.
     */
    ResponseOrderDetailBean.OrderInfoBean orderInfoBean;   //从订单传递进来需要

    /**
     * Passed as the tag of every request on this screen except the one in updatePayMode.
     */
    public final static String cancelTag = ConfirmOrderActivity.class.getSimpleName();

    @Override
    protected int getContentResId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);

        // Registration is needed to receive WeChat pay results. It happens before the intent
        // check, so the early finish below still pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);   //EventBus注册
        bean = getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", -1);
        // The title is set before the entity is checked. For an existing order the recommender and
        // workplace inputs are hidden, because only requestConfirmOrder reads them.
        if (1 == fromWhere || 2 == fromWhere || 4 == fromWhere) {
            titleTxt.setText("确认订单");
        } else if (3 == fromWhere) {
            titleTxt.setText("订单详情");
            llRecommentTeacher.setVisibility(View.GONE);
            llWorkSpace.setVisibility(View.GONE);
        }

        // A missing entity or fromWhere aborts with a toast before anything is loaded.
        if ((null == bean) || (-1 == fromWhere)) {
            ToastUtils.ToastShort(mContext, "确认订单失败");
            finish();
            return;
        }
        if (1 == fromWhere) {
            ResponseVideoCenterBean.ClassDatasBean classDatasBean = (ResponseVideoCenterBean.ClassDatasBean) bean;
            classId = classDatasBean.id;
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
            ImageView cover = view.findViewById(R.id.cover);
            // The cover is center-cropped and then rounded, and the same placeholder is shown
            // while loading and on error.
            Glide.with(this).load(classDatasBean.classPic)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.shape_img_loading_placeholder)
                    .error(R.drawable.shape_img_loading_placeholder)
                    .into(cover);
            TextView title = view.findViewById(R.id.title);
            title.setText(classDatasBean.className);
            TextView textView = view.findViewById(R.id.tv_item_price);
            // Example: campPrice 0 and classDiscountPrice 99 give oriPrice 99, which appears as
            // ￥99.0 because a float is concatenated into the text.
            if (classDatasBean.campPrice == 0) {
                oriPrice = classDatasBean.classDiscountPrice;
            } else {
                oriPrice = classDatasBean.campPrice;
            }
            textView.setText("￥" + oriPrice);
            contentView.addView(view);
            price.setText("￥" + oriPrice);
            myorderPrice.setText("￥" + oriPrice);
        } else if (2 == fromWhere) {
            ResponseLiveCenterBean.LiveResultBean liveResultBean = (ResponseLiveCenterBean.LiveResultBean) bean;
            classId = liveResultBean.classId;
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
            ImageView cover = view.findViewById(R.id.cover);
            Glide.with(this).load(liveResultBean.classPic)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.shape_img_loading_placeholder)
                    .error(R.drawable.shape_img_loading_placeholder)
                    .into(cover);
            TextView title = view.findViewById(R.id.title);
            title.setText(liveResultBean.className);
            TextView textView = view.findViewById(R.id.tv_item_price);
            if (liveResultBean.campPrice == 0) {
                oriPrice = liveResultBean.classDiscountPrice;
            } else {
                oriPrice = liveResultBean.campPrice;
            }
            textView.setText(String.valueOf(oriPrice));
            contentView.addView(view);
            price.setText("￥" + oriPrice);
            myorderPrice.setText("￥" + oriPrice);
        } else if (3 == fromWhere) {
            // For an existing order, the rows and totals are drawn later in requestOrderDetail's
            // callback, not here.
            requestOrderDetail(((ResponseOrderBean.OrderListBean) bean).id);
        } else if (4 == fromWhere) {
            ConfirmOrderWrapperBean confirmOrderWrapperBean = (ConfirmOrderWrapperBean) bean;
            // The cart total is the sum of each resource's discount price, so 30 and 45.5 give
            // ￥75.5. A coupon never lowers this total, because coupons are requested only when
            // classId is set.
            float totalPrice = 0;
            for (int i = 0; i < confirmOrderWrapperBean.mBuyDatas.size(); i++) {
                ResponseClassDetailBean.ClassInfoBean.ResourseListBean resourseListBean = confirmOrderWrapperBean.mBuyDatas.get(i);
                totalPrice += resourseListBean.resourseDiscountPrice;
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_course_item, contentView, false);
                TextView title = view.findViewById(R.id.title);
                title.setText(resourseListBean.resourseName);
                TextView realPrice = view.findViewById(R.id.price);        //原价
                realPrice.setText("￥"+resourseListBean.resoursePrice);
                // The strike-through marks the list price next to the discount price.
                // ANTI_ALIAS_FLAG is set again because setFlags replaces every paint flag.
                realPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中划线
                TextView discountPrice = view.findViewById(R.id.discountPrice);    //折扣价
                discountPrice.setText("￥"+resourseListBean.resourseDiscountPrice);
                contentView.addView(view);
            }
            productNum.setText("共" + confirmOrderWrapperBean.mBuyDatas.size() + "件商品");
            price.setText("￥"+totalPrice);
            myorderPrice.setText("￥"+totalPrice);
        }

        // Runs for every fromWhere, but sends nothing unless branch 1 or 2 set classId.
        requestMyValidCoupon();
    }

    /**
     * 获取我的优惠券
     */
    private void requestMyValidCoupon() {
        if (classId == -1) return;

        // Reads the user id with no fallback value, unlike requestConfirmOrder, which passes -1
        // and aborts on it.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestClassMyValidCouponBean(userId, classId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseClassMyValidCouponBean responseBean = GsonWrapper.instanceOf().parseJson(response, ResponseClassMyValidCouponBean.class);
                // The coupon row is shown only when the reply has status 200 and a non-empty list.
                // Any other reply, or a failed request, hides it.
                if (null != responseBean && (200 == responseBean.statusCode) && (null != responseBean.data) && (responseBean.data.size() > 0)) {
                    couponDatas = responseBean.data;
                    //不使用优惠券，优惠为0的数据
                    ResponseClassMyValidCouponBean.DataBean dataBean = new ResponseClassMyValidCouponBean.DataBean();
                    dataBean.fee = 0;
                    // The fee-0 entry is appended to the same list the server returned. It
                    // therefore shows last in the picker as the no-coupon choice and is never
                    // submitted as a coupon id.
                    couponDatas.add(dataBean);

                    //找出面值最大的那个优惠卷
                    for (int i = 0; i < responseBean.data.size(); i++) {
                        ResponseClassMyValidCouponBean.DataBean dataBean1 = responseBean.data.get(i);
                        if (null == selectCoupon) {   //默认最大
                            selectCoupon = dataBean1;
                        } else {
                            if (dataBean1.fee > selectCoupon.fee) {
                                selectCoupon = dataBean1;
                            }
                        }
                    }
                    llUseCoupon.setVisibility(View.VISIBLE);
                    //默认显示最大面值的那个优惠卷
                    if (null != selectCoupon) {
                        tvUseCoupon.setText(selectCoupon.fee + "元优惠券");
                        if ((1 == fromWhere) || (2 == fromWhere)) {  //公开课/直播
                            // Example: an oriPrice of 99 with a fee of 20 shows ￥79.0. For a cart,
                            // the total is left unchanged.
                            float priceDouble = oriPrice - selectCoupon.fee;
                            myorderPrice.setText("￥" + priceDouble);
                        }
                    }
                } else {
                    llUseCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                llUseCoupon.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * 获取订单详情了
     *
     * @param orderId
     */
    private void requestOrderDetail(final int orderId) {
        KalleHttpRequest.request(new RequestOrderDetailBean(orderId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                // Clears any earlier error view before drawing, which matters when the user
                // retries from onClick.
                hideNetError();
                ResponseOrderDetailBean orderDetailBean = GsonWrapper.instanceOf().parseJson(response, ResponseOrderDetailBean.class);
                // The order data is used only when the status is 200 and there is at least one
                // sub-order. Anything else shows the empty state.
                if (null != orderDetailBean && (200 == orderDetailBean.statusCode) && (null != orderDetailBean.orderInfo) && (orderDetailBean.orderInfo.subOrderList.size() > 0)) {
                    orderInfoBean = orderDetailBean.orderInfo;
                    // product sums the sub-order prices for the price line. Each sub-order adds
                    // one row, and the cover is hidden when the sub-order has no picture.
                    float product = 0;
                    for (int i = 0; i < orderInfoBean.subOrderList.size(); i++) {
                        ResponseOrderDetailBean.OrderInfoBean.SubOrderListBean subOrderListBean = orderInfoBean.subOrderList.get(i);
                        product += subOrderListBean.orderProductPrice;
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
                        ImageView cover = view.findViewById(R.id.cover);
                        if (TextUtils.isEmpty(subOrderListBean.orderProductPic)) { //没有图片时隐藏封面
                            cover.setVisibility(View.GONE);
                        } else {
                            cover.setVisibility(View.VISIBLE);
                            Glide.with(ConfirmOrderActivity.this).load(subOrderListBean.orderProductPic)
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                                    .placeholder(R.drawable.shape_img_loading_placeholder)
                                    .error(R.drawable.shape_img_loading_placeholder)
                                    .into(cover);
                        }
                        TextView title = view.findViewById(R.id.title);
                        // The row title joins the course name and the product name with "--".
                        title.setText(subOrderListBean.orderCourseName + "--" + subOrderListBean.orderProductName);
                        TextView textView = view.findViewById(R.id.tv_item_price);
                        textView.setText("￥" + subOrderListBean.orderProductPrice);
                        contentView.addView(view);
                    }
                    productNum.setText("共" + orderInfoBean.subOrderList.size() + "件商品");
                    price.setText("￥" + product);

                    // Discounts are summed and shown read-only: the arrow is hidden and the coupon
                    // text is disabled, so the picker cannot open for an existing order. Example:
                    // sub-orders of 50 and 30 with a discount of 10 show ￥80.0 and a payable
                    // ￥70.0.
                    float discount = 0;
                    if ((null != orderInfoBean.discountList) && (orderInfoBean.discountList.size() > 0)) {
                        for (int i = 0; i < orderInfoBean.discountList.size(); i++) {
                            discount += orderInfoBean.discountList.get(i).fee;
                        }
                    }
                    if (discount == 0) {
                        llUseCoupon.setVisibility(View.GONE);
                    } else {
                        llUseCoupon.setVisibility(View.VISIBLE);
                        ivSelectCouponFlag.setVisibility(View.GONE);
                        tvUseCoupon.setEnabled(false);
                        tvUseCoupon.setClickable(false);
                        tvUseCoupon.setText(discount+"元优惠券");
                    }
                    myorderPrice.setText("￥" + (product - discount));
                    // Only orderStatus 0 keeps the submit button active as a pay action. Any other
                    // status disables it.
                    if (0 == orderInfoBean.orderStatus) {
                        tvSubmit.setText("支付订单");
                        tvSubmit.setEnabled(true);
                        tvSubmit.setClickable(true);
                    } else {
                        tvSubmit.setText("已支付");
                        tvSubmit.setEnabled(false);
                        tvSubmit.setClickable(false);
                    }

                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError();
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only requestOrderDetail shows the network-error view, so this retry assumes bean is an
        // OrderListBean.
        if (v.getId() == R.id.rl_net_error) {
            requestOrderDetail(((ResponseOrderBean.OrderListBean) bean).id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);   //EventBus取消注册
    }

    @OnClick({R.id.title_iv_left, R.id.tv_useCoupon, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // Submit always opens the pay-method dialog first. An order is created only after the
            // user picks a method and confirms.
            case R.id.tv_submit:
                showPayWayDialog();
                break;
            case R.id.tv_useCoupon:
                showSelectCouponDialog();
                break;
        }
    }

    /**
     * 可选的优惠券列表
     */
    private void showSelectCouponDialog() {
        // The picker opens only when coupons and a default selection exist. Both are set only on
        // the success path of requestMyValidCoupon.
        if ((null == couponDatas) || (couponDatas.size() == 0)) return;

        if (null == selectCoupon) return;

        tempCoupon = selectCoupon;
        couponDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        // This local contentView hides the field of the same name, so the rows built here go into
        // the dialog and not into the order list.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_class_get_coupon, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("选择优惠券");
        View contentFlag = contentView.findViewById(R.id.tv_hide);
        contentFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming commits the pending choice. The price and label are recomputed from
                // oriPrice, so switching from 20 to 10 on a price of 99 shows ￥89.0.
                selectCoupon = tempCoupon;
                if ((1 == fromWhere) || (2 == fromWhere)) {  //公开课/直播
                    float priceDouble = oriPrice - selectCoupon.fee;
                    myorderPrice.setText("￥" + priceDouble);
                    if (selectCoupon.fee == 0) {
                        tvUseCoupon.setText("不使用优惠券");
                    } else {
                        tvUseCoupon.setText(selectCoupon.fee + "元优惠券");
                    }
                }

                couponDialog.dismiss();
            }
        });
        LinearLayout llCouponContainer = contentView.findViewById(R.id.ll_coupon_container);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row carries its coupon in its tag. Comparing by identity with tempCoupon
                // ignores a tap on the current choice. The loop repaints every row, so only the
                // tapped row shows the mark.
                ResponseClassMyValidCouponBean.DataBean dataBean = (ResponseClassMyValidCouponBean.DataBean) view.getTag();
                if (dataBean == tempCoupon) return;
                tempCoupon = dataBean;
                for (int i = 0; i < llCouponContainer.getChildCount(); i++) {
                    View contentView = llCouponContainer.getChildAt(i);
                    TextView tvContent = contentView.findViewById(R.id.tv_content);
                    ImageView ivFlag = contentView.findViewById(R.id.iv_flag);
                    if (contentView == view) {
                        tvContent.setTextColor(Color.parseColor("#FF4400"));
                        ivFlag.setVisibility(View.VISIBLE);
                    } else {
                        tvContent.setTextColor(Color.parseColor("#333333"));
                        ivFlag.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };

        for (int i = 0; i < couponDatas.size(); i++) {
            ResponseClassMyValidCouponBean.DataBean dataBean = couponDatas.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_coupon_dialog, llCouponContainer, false);
            TextView tvContent = view.findViewById(R.id.tv_content);
            if (dataBean.fee == 0) {
                tvContent.setText("不使用优惠券");
            } else {
                tvContent.setText(dataBean.fee + "元优惠券");
            }
            ImageView ivFlag = view.findViewById(R.id.iv_flag);
            // The initial highlight follows selectCoupon, which equals tempCoupon when the dialog
            // opens.
            if (dataBean == selectCoupon) {
                tvContent.setTextColor(Color.parseColor("#FF4400"));
                ivFlag.setVisibility(View.VISIBLE);
            } else {
                tvContent.setTextColor(Color.parseColor("#333333"));
                ivFlag.setVisibility(View.INVISIBLE);
            }
            view.setTag(dataBean);
            view.setOnClickListener(listener);
            llCouponContainer.addView(view);
        }
        couponDialog.setContentView(contentView);
        couponDialog.setCancelable(true);
        couponDialog.setCanceledOnTouchOutside(true);
        // The sheet takes three quarters of the screen height (1440 px on a 1920 px screen) and
        // sits at the bottom.
        couponDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 3 / 4);
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.show();
    }

    /**
     * 选择支付方式的dialog
     */
    private void showPayWayDialog() {
        final Dialog payWayDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_order_pay_way, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWayDialog.dismiss();
            }
        });

        // The three method rows act as one radio group. Each row shows its own mark, hides the
        // other two and stores its code in payFlag.
        contentView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentView.findViewById(R.id.iv_alipay_flag).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.iv_wxpay_flag).setVisibility(View.INVISIBLE);
                contentView.findViewById(R.id.iv_stucard_flag).setVisibility(View.INVISIBLE);
                payFlag = 1;
            }
        });

        contentView.findViewById(R.id.ll_wxpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentView.findViewById(R.id.iv_alipay_flag).setVisibility(View.INVISIBLE);
                contentView.findViewById(R.id.iv_wxpay_flag).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.iv_stucard_flag).setVisibility(View.INVISIBLE);
                payFlag = 2;
            }
        });

        contentView.findViewById(R.id.ll_stucard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentView.findViewById(R.id.iv_alipay_flag).setVisibility(View.INVISIBLE);
                contentView.findViewById(R.id.iv_wxpay_flag).setVisibility(View.INVISIBLE);
                contentView.findViewById(R.id.iv_stucard_flag).setVisibility(View.VISIBLE);
                payFlag = 3;
            }
        });

        contentView.findViewById(R.id.tv_goto_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying requires a chosen method, and -1 is the value payFlag starts with.
                if (-1 == payFlag) {
                    ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, "请选择支付方式");
                    return;
                }
                payWayDialog.dismiss();
                // Any fromWhere other than 1, 2 or 4 pays the loaded order directly by its id.
                // Sources 1, 2 and 4 first create an order and pay from that request's callback.
                if ((1 != fromWhere) && (2 != fromWhere) && (4 != fromWhere)) {
                    gotoPay(orderInfoBean.orderId);
                } else {   //非订单支付
                    requestConfirmOrder();
                }
            }
        });
        payWayDialog.setContentView(contentView);
        payWayDialog.setCancelable(true);
        payWayDialog.setCanceledOnTouchOutside(true);
        // The sheet takes two thirds of the screen height (1280 px on a 1920 px screen).
        payWayDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 2 / 3);
        payWayDialog.getWindow().setGravity(Gravity.BOTTOM);
        payWayDialog.show();
    }

    /**
     * 确认订单
     */
    private void requestConfirmOrder() {
        // The -1 default marks a missing user id, and no order is created without one.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        if(userId == -1){
            ToastUtils.ToastShort(mContext, "用户信息调取错误，请稍后重试");
            return;
        }
        // courseType and the id string depend on the source: a public class sends 1 with its id, a
        // live class sends 3 with its classId, and a cart sends 2 with comma-separated resource
        // ids. For example, ids 7, 9 and 12 give "7,9,12" with no trailing comma.
        int courseType = 0;
        StringBuffer sBuffer = new StringBuffer();
        if (1 == fromWhere) {    //公开课
            courseType = 1;
            sBuffer.append(((ResponseVideoCenterBean.ClassDatasBean) bean).id);
        } else if (2 == fromWhere) {  //直播
            courseType = 3;
            sBuffer.append(((ResponseLiveCenterBean.LiveResultBean) bean).classId);
        } else if (4 == fromWhere) { //购物车
            courseType = 2;
            ConfirmOrderWrapperBean confirmOrderWrapperBean = (ConfirmOrderWrapperBean) bean;
            for (int i = 0; i < confirmOrderWrapperBean.mBuyDatas.size(); i++) {
                sBuffer.append(confirmOrderWrapperBean.mBuyDatas.get(i).resourseId);
                if (i != (confirmOrderWrapperBean.mBuyDatas.size() - 1)) {
                    sBuffer.append(",");
                }
            }
        }
        String recommentTeacher = etRecommentTeacher.getText().toString().trim();
        String workSpace = etWorkSpace.getText().toString().trim();
        // couponId stays null when no coupon is selected or the fee-0 entry is selected, so only a
        // real coupon id is sent.
        String couponId = null;
        if (null!=selectCoupon && selectCoupon.fee != 0){   //非0时才提交ID
            couponId = String.valueOf(selectCoupon.id);
        }
        // The chosen payFlag is sent with the order. A status-200 reply that has orderInfo goes
        // straight to gotoPay with the new order id. Any other parsed reply shows the server's
        // message.
        KalleHttpRequest.request(new RequestConfirmOrderBean(userId, payFlag, sBuffer.toString(), courseType,recommentTeacher, workSpace, couponId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseConfirmOrderBean responseBean = GsonWrapper.instanceOf().parseJson(response, ResponseConfirmOrderBean.class);
                if (null != responseBean) {
                    if ((200 == responseBean.statusCode) && (null != responseBean.orderInfo)) {
                        gotoPay(responseBean.orderInfo.orderId);
                    } else {
                        ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, responseBean.message);
                    }
                } else {
                    ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, "生成订单错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, "生成订单错误，请稍后重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * 去支付
     *
     * @param orderId
     */
    private void gotoPay(int orderId) {
        // The dialog rejects -1 before this is reached. Any value other than 1, 2 or 3 would do
        // nothing here.
        if (payFlag == 1) {   //支付宝
            toAliPay(orderId);
        } else if (payFlag == 2) {            //微信
            toWechatPay(orderId);
        } else if(payFlag == 3){
            toStuCardPay(orderId);
        }
    }

    /**
     * 学生卡支付
     * @param orderId
     */
    private void toStuCardPay(int orderId) {
        // Student-card payment completes in this single server request, with no SDK step. It does
        // not call startMyDialog, so no loading dialog appears.
        KalleHttpRequest.request(new RequestStuCardPayBean(orderId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseCodeAndMsgBean codeAndMsgBean = GsonWrapper.instanceOf().parseJson(response, ResponseCodeAndMsgBean.class);
                if(null!=codeAndMsgBean){
                    if(200 == codeAndMsgBean.statusCode){    //支付成功
                        // New orders do not need this, because requestConfirmOrder already sent
                        // payFlag as their pay mode.
                        if(3 == fromWhere){     //从订单进来时更新订单的支付方式
                            updatePayMode(3);
                        }
                        finishPageAndGoToMyClass();
                    }else{
                        ToastUtils.ToastShort(mContext, ""+codeAndMsgBean.message);
                    }
                }else{
                    ToastUtils.ToastShort(mContext, "解析结果异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, ""+e.getMessage());
            }
        });
    }

    /**
     * 接收微信支付的回调通知
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusWxPayEntity entity) {
        // errCode 0 counts as success, and -1 and -2 each get their own toast. Any other code is
        // ignored without a message.
        if (0 == entity.errCode) {
            if(3 == fromWhere){     //从订单进来时更新订单的支付方式
                updatePayMode(2);
            }
            finishPageAndGoToMyClass();
        } else if (-1 == entity.errCode) {
            ToastUtils.ToastShort(mContext, "支付失败，请您稍后再试。");
        } else if (-2 == entity.errCode) {
            ToastUtils.ToastShort(mContext, "支付失败，支付取消。");
        }
    }

    /**
     * 微信支付
     *
     * @param orderId
     */
    private void toWechatPay(int orderId) {
        // The server reply supplies the fields of a WeChat PayReq, and the app is registered with
        // the returned appid before the request is sent. The final result arrives later in
        // onMessageEvent.
        KalleHttpRequest.request(new RequestPayStringBean("GetWeixinOrderInfo", orderId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseWePayBean responseWePayBean = GsonWrapper.instanceOf().parseJson(response, ResponseWePayBean.class);
                if (null != responseWePayBean && (200 == responseWePayBean.statusCode) && (null != responseWePayBean.data)) {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(
                            ConfirmOrderActivity.this,
                            null);
                    wxapi.registerApp(responseWePayBean.data.appid);
                    PayReq req = new PayReq();
                    req.appId = responseWePayBean.data.appid;
                    req.partnerId = responseWePayBean.data.partnerid;
                    req.prepayId = responseWePayBean.data.prepayid;
                    // packageValue is a fixed string and is not taken from the reply.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = responseWePayBean.data.noncestr;
                    req.timeStamp = responseWePayBean.data.timestamp;
                    req.sign = responseWePayBean.data.sign;
                    //发起请求
                    if(!wxapi.sendReq(req)){
                        ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, "支付订单错误，请稍后重试");
                    }
                } else {
                    ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, "支付订单错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderId
     */
    private void toAliPay(int orderId) {
        KalleHttpRequest.request(new RequestPayStringBean(orderId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                // On status 200, the message field holds the order string that is handed to payV2.
                final ResponseCodeAndMsgBean resultBean = GsonWrapper.instanceOf().parseJson(response, ResponseCodeAndMsgBean.class);
                if (null != resultBean && (200 == resultBean.statusCode)) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result is posted to mHandler with what set to 1003.
                    final Thread thread = new Thread() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                            Map<String, String> result = alipay.payV2(resultBean.message, true);
                            AliPayResult payResult = new AliPayResult(result);
                            Message message = new Message();
                            message.what = 1003;
                            message.obj = payResult;
                            mHandler.sendMessage(message);
                        }
                    };
                    thread.start();
                } else {
                    ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, "支付订单号错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(ConfirmOrderActivity.this.mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and can update views. Only what 1003 is handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1003) {
                AliPayResult mResult = (AliPayResult) msg.obj;
                parsePayResult(mResult);
            }
        }
    };

    /**
     * 支付宝支付回调
     *
     * @param aliPayResult
     */
    private void parsePayResult(AliPayResult aliPayResult) {
        L.Li(aliPayResult.toString());
        // Only the result status "9000" counts as success. Every other status shows the failure
        // toast.
        if (TextUtils.equals("9000", aliPayResult.getResultStatus())) {   //支付成功
            if(3 == fromWhere){     //从订单进来时更新订单的支付方式
                updatePayMode(1);
            }
            finishPageAndGoToMyClass();
        } else {    //支付失败
            ToastUtils.ToastShort(mContext, "支付失败，请您稍后再试。");
        }
    }

    /**
     * 更改订单的支付模式
     */
    public void updatePayMode(int payMode){
        // Sent without a listener, so its result is ignored. It needs orderInfoBean, which only
        // fromWhere 3 sets, and every caller checks fromWhere 3 first.
        KalleHttpRequest.request(new RequestUpdatePayModeBean(orderInfoBean.orderId, payMode));
    }

    //支付成功就关闭页面，关闭两个播放页和订单详情和视频中心页，直播中心也要关闭
    public void finishPageAndGoToMyClass() {
        // Posts the purchase-finished event, then closes the video, live and order screens before
        // opening the learning center.
        EventBus.getDefault().post(new EventBusIsOverBuyEntity(true));
        app.finishActivity(VideoDetailActivity.class);
        app.finishActivity(VideoCenterActivity.class);
        app.finishActivity(LiveDetailActivity.class);
        app.finishActivity(LiveCenterActivity.class);
        app.finishActivity(MyOrderActivity.class);
        //跳转我的课程页
        int tabIndex = -1;
        if (1 == fromWhere) {     //公开课
            tabIndex = 0;
        } else if (2 == fromWhere) {       //直播
            tabIndex = 2;
        } else if (4 == fromWhere) {
            tabIndex = 1;
        }
        LearnCenterActivity.toThis(mContext, tabIndex);
        finish();
    }

    /**
     * 进入本页
     *
     * @param context     context
     * @param bean      类对象
     * @param fromWhere 从哪里来
     */
    public final static void toThis(Context context, Serializable bean, int fromWhere) {
        // Callers must pair the entity type with fromWhere as described on bean. The two extra
        // keys are the ones initView reads.
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        context.startActivity(intent);
    }
}
