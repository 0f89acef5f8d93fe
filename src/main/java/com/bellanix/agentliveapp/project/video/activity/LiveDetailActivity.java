/*
 * Shows a live-class detail screen with a cover image, a three-tab pager, prices, teacher cards,
 * coupons and a buy button, all built from a list item passed in the launching intent. initView
 * reads that item into liveBean and builds the tabs, and initData then fetches the class detail,
 * whose success callback fills the coupon summary and hands the class info to parseData. Purchase
 * state arrives as an EventBus event that updates liveBean.type and the pay label, and the pay
 * click checks that type. Sharing runs through a storage-permission check, a share-data request
 * and a share dialog, and coupons are claimed one at a time from a bottom sheet. Every network
 * call uses the same cancel tag, so onDestroy can cancel them all together.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusIsOverBuyEntity;
import com.bellanix.agentliveapp.project.model.request.RequestClassDetailBean;
import com.bellanix.agentliveapp.project.model.request.RequestClassShareBean;
import com.bellanix.agentliveapp.project.model.request.RequestGetClassCouponBean;
import com.bellanix.agentliveapp.project.model.response.ClassCouponBean;
import com.bellanix.agentliveapp.project.model.response.ResponseClassShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResposenLiveDetailBean;
import com.bellanix.agentliveapp.project.person.activity.LoginActivity;
import com.bellanix.agentliveapp.project.video.fragment.LiveCatalogFragment;
import com.bellanix.agentliveapp.project.video.fragment.LiveCommentFragment;
import com.bellanix.agentliveapp.project.video.fragment.LiveInroFragment;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.UserUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.bellanix.agentliveapp.view.countdown.CountdownTextView;
import com.bellanix.agentliveapp.view.expandview.ExpandableLayoutListener;
import com.bellanix.agentliveapp.view.expandview.ExpandableLinearLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情
 */
public class LiveDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cover)
    ImageView cover;

    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.config)
    TextView config;
    @BindView(R.id.desc)
    TextView desc;



    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.countdownView)
    CountdownTextView countdownView;
    @BindView(R.id.unitNum)
    TextView unitNum;
    @BindView(R.id.buyNum)
    TextView buyNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.discountPrice)
    TextView discountPrice;
    @BindView(R.id.title_iv_right)//分享
            ImageView ivShare;
    @BindView(R.id.teacher_num)
            TextView teacherNum;
    @BindView(R.id.expand_layout)
    ExpandableLinearLayout expandLayout;
    @BindView(R.id.teacher_root)
    View teacherRoot;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.close_more)
    TextView closeMore;

    @BindView(R.id.online_service)
    TextView tvOnlineService;

    @BindView(R.id.tv_least_coupon)
    TextView tvLeastCoupon;
    @BindView(R.id.tv_getCoupon)
    TextView tvGetCoupon;
    @BindView(R.id.view_coupon)
    View viewCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_campName)
    TextView tvCampName;
    @BindView(R.id.ll_camp_countdown)
    LinearLayout llCampCountdown;

    /**
     * Tab titles handed to the pager adapter together with fragments; their order must match the
     * order in which initTablayout adds the fragments.
     */
    private String[] tabs = {"课程简介", "直播目录", "学员评价"};
    /**
     * Pager fragments in tab order; index 0 must stay the intro fragment because parseData casts
     * fragments.get(0) to LiveInroFragment.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_livedetail;
    }


    @Override
    protected void initView() {
        // Registration is needed for onMessageEvent to receive purchase events, and it is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 20);
        // The status bar is made translucent just above, so the toolbar's top margin is pushed
        // down by the status bar height to keep it from sliding underneath. The cast assumes the
        // toolbar sits in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        ivShare.setVisibility(View.VISIBLE);
        pay.setVisibility(View.VISIBLE);
        tvOnlineService.setVisibility(TextUtils.isEmpty("http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=ca5659&hidetitle=1") ? View.GONE : View.VISIBLE);
        // Reads the item stored under the same key that toThis writes. Later code dereferences
        // liveBean without a null check, including initTablayout, initData and the pay click.
        liveBean = (ResponseLiveCenterBean.LiveResultBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        initTablayout();
        // The same placeholder drawable covers both the loading state and a failed load of the
        // class picture.
        Glide.with(this).load(liveBean.classPic).dontAnimate().placeholder(R.drawable.shape_img_loading_placeholder).error(R.drawable.shape_img_loading_placeholder).into(cover);

    }

    private void initTablayout() {
        fragments.add(new LiveInroFragment());
        // The catalog tab receives the whole list item, while the comment tab receives only the
        // constant 2 and the class id.
        fragments.add(LiveCatalogFragment.getInstance(liveBean));
        fragments.add(LiveCommentFragment.getInstace(2, liveBean.classId));
        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, tabs));
        // setupWithViewPager builds one tab per adapter page and takes the titles from the
        // adapter, which was given the tabs array.
        tabLayout.setupWithViewPager(vpContent);

    }

    @Override
    protected void initData() {
        // Fetches the class detail for liveBean.classId. The progress dialog opens in onStart and
        // closes in onFinish, so it is dismissed on both success and failure.
        KalleHttpRequest.request(new RequestClassDetailBean(liveBean.classId, "GetLbClassDetailResult"), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResposenLiveDetailBean responseBean = GsonWrapper.instanceOf().parseJson(response, ResposenLiveDetailBean.class);

                // A response that fails to parse comes back null, and any status other than 200 is
                // handled the same way, with a toast and no UI update.
                if (responseBean != null && 200 == responseBean.statusCode) {
                    //解析数据
                    discountList = responseBean.discountList;
                    // The list is stored before this check because showCouponDialog reads it
                    // later. With no coupons, both the divider and the coupon row are hidden.
                    if (discountList == null || discountList.size() == 0) {
                        viewCoupon.setVisibility(View.GONE);
                        llCoupon.setVisibility(View.GONE);
                    } else {
                        // Finds the lowest coupon fee, with a running value of 0 treated as not
                        // yet set. For fees 20, 10, 30 the value goes 20, then 10, then stays 10,
                        // so the row shows "￥10".
                        int fee = 0;
                        for (int i = 0; i < discountList.size(); i++) {
                            ClassCouponBean temp = discountList.get(i);
                            if (fee == 0) {
                                fee = temp.fee;
                            } else {
                                if (temp.fee < fee) {
                                    fee = temp.fee;
                                }
                            }
                        }
                        tvLeastCoupon.setText("￥" + fee);
                    }
                    parseData(responseBean.classInfo);
                } else {
                    ToastUtils.ToastShort(mContext, "请求详情错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Fills the fixed header views and the intro tab from the class info. It also chooses between
     * class and camp pricing and builds the teacher section.
     */
    private void parseData(ResposenLiveDetailBean.ClassInfoBean classInfoBean) {
        //课程详情
        LiveInroFragment inroFragment = (LiveInroFragment) fragments.get(0);
        // Passes the detail URL to the intro fragment that initTablayout placed at index 0.
        inroFragment.setUrl(classInfoBean.classDetailUrl);

        unitNum.setText(classInfoBean.classUnitNum + "节课程");
        buyNum.setText(classInfoBean.classBuyNum + "人报名");
        title.setText(classInfoBean.classCourseName + "-" + classInfoBean.className);
        //关联数据
        if (classInfoBean.campPrice == 0) {//表示无训练营。
            discountPrice.setText("￥" + classInfoBean.classDiscountPrice);
            tvCampName.setVisibility(View.GONE);
            llCampCountdown.setVisibility(View.GONE);
        } else {
            //填充训练营倒计时
            if (TextUtils.isEmpty(classInfoBean.campEndTime)) {
                llCampCountdown.setVisibility(View.GONE);
            } else {
                try {
                    // Parses the end time in the pattern shown, for example "2030-01-01 12:00:00",
                    // in the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = sdf.parse(classInfoBean.campEndTime);
                    // For an end time one hour ahead, cha is 3,600,000 ms, which goes to setCount.
                    // A time already past gives a negative value and the view shows the ended text
                    // instead.
                    long cha = date.getTime() - System.currentTimeMillis();//相差的毫秒数
                    if (cha < 0) {
                        countdownView.setText("已结束");
                    } else {
                        countdownView.setCount(cha);
                    }
                } catch (Exception e) {
                    countdownView.setText("已结束");
                }
            }
            tvCampName.setVisibility(View.VISIBLE);
            tvCampName.setText(classInfoBean.campName);
            discountPrice.setText("￥" + classInfoBean.campPrice);


        }
        price.setText("￥" + classInfoBean.classPrice);
        // setFlags replaces every existing paint flag, so the anti-alias flag is included here
        // along with the strike-through that marks the original price.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间横线
        // teacherList is dereferenced without a null check. The heading counts every teacher,
        // while only the first fills the fixed card below.
        teacherNum.setText("老师简介（" + classInfoBean.teacherList.size() + "）");
        //老师简介
        if (classInfoBean.teacherList.size() > 0) {
            ResposenLiveDetailBean.ClassInfoBean.TeacherListBean teacherBean = classInfoBean.teacherList.get(0);
            Glide.with(this).load(teacherBean.teacherPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(head);
            name.setText("讲师:" + teacherBean.teacherName);
            config.setText("好评度：" + teacherBean.teacherGoodLevel + "%" + " | 课程数：" + teacherBean.teacherSectionNum + "");
            desc.setText(teacherBean.teacherDescription);

            // With exactly one teacher, the expandable area and its "more" label stay hidden, so
            // there is nothing to expand.
            if (classInfoBean.teacherList.size() == 1) {
                expandLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            } else {
                expandLayout.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
                //大于1的展示展开布局
                for (int i = 1; i < classInfoBean.teacherList.size(); i++) {
                    ResposenLiveDetailBean.ClassInfoBean.TeacherListBean temp = classInfoBean.teacherList.get(i);
                    // Inflating with attachToRoot false gives the card layout params from
                    // expandLayout without attaching it, and addView below adds it.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_intro, expandLayout, false);
                    Glide.with(this).load(temp.teacherPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into((ImageView) view.findViewById(R.id.head));
                    ((TextView) view.findViewById(R.id.name)).setText("讲师:" + temp.teacherName);
                    ((TextView) view.findViewById(R.id.config)).setText("好评度：" + temp.teacherGoodLevel + "%" + " | 课程数：" + temp.teacherSectionNum + "");
                    ((TextView) view.findViewById(R.id.desc)).setText(temp.teacherDescription);
                    expandLayout.addView(view);
                }
                // Called only after every extra card has been added to expandLayout.
                expandLayout.initLayout();

            }
        } else {
            // With an empty teacher list, the whole teacher section and its expand controls are
            // hidden.
            teacherRoot.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }
    }

    /**
     * 切换 购买状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusIsOverBuyEntity entity) {
        // Stores 1 for bought and 0 for not bought. The pay click only opens the order screen when
        // the type is 0, so this event decides whether buying is still possible.
        liveBean.type = entity.isOverBuy ? 1 : 0;
        if (entity.isOverBuy) {
            pay.setText("已购买");
        } else {
            pay.setText("立即购买");
        }
    }

    @Override
    protected void initListener() {
        AppBarLayout appbarLayout = findViewById(R.id.appbar);
        // An offset of 0 means the app bar is fully expanded. There the toolbar is transparent and
        // the status bar view gets a faint shade, and any amount of collapse switches both to the
        // main colour.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                View view = StatusBarUtil.getStatusBarShadowColor(LiveDetailActivity.this);
                // If StatusBarUtil returns no status bar view, the colours are left as they are.
                if (view == null) {
                    return;
                }
                if (verticalOffset == 0) {
                    view.setBackgroundColor(Color.argb(20, 0, 0, 0));
                    toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.main_color));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
        });

        expandLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            @Override
            public void onOpened() {
                // Opening hides "more" and shows the close label, and onClosed does the reverse,
                // so only one toggle label is visible at a time.
                more.setVisibility(View.GONE);
                closeMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                more.setVisibility(View.VISIBLE);
                closeMore.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Launches this screen. The bean travels as an intent extra and is read back with
     * getSerializableExtra under the same key.
     */
    public static final void toThis(Context mContext, ResponseLiveCenterBean.LiveResultBean bean) {
        Intent intent = new Intent(mContext, LiveDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        mContext.startActivity(intent);
    }

    //======================================通过Intent传入的直播数据===================================
    ResponseLiveCenterBean.LiveResultBean liveBean;


    /**
     * One click handler covers back, pay, expand and collapse, customer service, share and coupon,
     * and switches on the view id.
     */
    @OnClick({R.id.title_iv_left, R.id.pay, R.id.more, R.id.close_more, R.id.online_service, R.id.title_iv_right, R.id.tv_getCoupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.pay:
                // A non-empty audition name blocks purchase before the login check is reached.
                if (!TextUtils.isEmpty(app.getAudName())) {
                    ToastUtils.ToastShort(mContext, "您是试听账户，请先注册正式账户才能购买课程");
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    if (liveBean.type == 0) {
                        ConfirmOrderActivity.toThis(mContext, liveBean, 2);//2表示直播课程
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录，请先登录");
                }

                break;
            case R.id.more:
            // Both labels call toggle, and the expand listener then swaps which label is visible.
            case R.id.close_more:
                expandLayout.toggle();
                break;
            case R.id.online_service://在线客服
                HtmlActivity.toThis(mContext, "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=ca5659&hidetitle=1", 3);
                break;
            case R.id.title_iv_right://分享
                // Sharing always begins with the storage-permission check, which leads to
                // requestShareData once access is available.
                checkPermission();
                break;
            case R.id.tv_getCoupon:
                showCouponDialog();
                break;
        }
    }

//=========================================领取优惠券=======================================

    public ArrayList<ClassCouponBean> discountList;
    /**
     * Kept as a field so that a successful claim in requestGetCoupon can dismiss the sheet.
     */
    Dialog couponDialog;

    private void showCouponDialog() {
        // Without coupons from the detail response, the sheet is never built.
        if (discountList == null || discountList.size() == 0) {
            return;
        }
        couponDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_class_get_coupon, null);
        view.findViewById(R.id.tv_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponDialog.dismiss();
            }
        });

        LinearLayout llCouponContainer = view.findViewById(R.id.ll_coupon_container);
        // One listener serves every row's claim button and reads the coupon back from the view tag
        // set on that button inside the loop.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassCouponBean temp = (ClassCouponBean) view.getTag();
                requestGetCoupon(temp.id);
            }
        };
        for (int i = 0; i < discountList.size(); i++) {
            ClassCouponBean temp = discountList.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_class_coupon, llCouponContainer, false);
            TextView tvFee = itemView.findViewById(R.id.tv_fee);
            tvFee.setText(temp.fee + "");
            TextView tvUseRule = itemView.findViewById(R.id.tv_use_rule);
            tvUseRule.setText("订单金额满" + temp.usePrice + "元可用");
            TextView tvValidTime = itemView.findViewById(R.id.tv_valid_time);
            tvValidTime.setText("有效期 " + temp.beginTime + "-" + temp.endTime);
            TextView tvGetCoupon = itemView.findViewById(R.id.tv_getCoupon);
            tvGetCoupon.setTag(temp);
            tvGetCoupon.setOnClickListener(listener);
            llCouponContainer.addView(itemView);
        }
        couponDialog.setContentView(view);
        couponDialog.setCancelable(true);
        couponDialog.setCanceledOnTouchOutside(true);
        // The sheet fills the full width and three quarters of the screen height. A
        // 1920-pixel-high screen gives a 1440-pixel sheet, and it is anchored to the bottom.
        couponDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 3 / 4);
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.show();
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    private void requestGetCoupon(int classDiscountId) {
        // The progress dialog opens before the user check, so the early-return path must close it
        // itself.
        startMyDialog();
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        // A stored user id of 0 counts as not logged in. The user gets a toast and is sent to the
        // login screen without any request being made.
        if (0 == userId) {
            stopMyDialog();
            ToastUtils.ToastShort(mContext, "您还未登录，请先登录。");
            LoginActivity.toThis(mContext);
            return;
        }

        // This listener has no onStart, because the dialog was already opened above, and onFinish
        // closes it on every outcome.
        KalleHttpRequest.request(new RequestGetClassCouponBean(userId, classDiscountId), cancelTag, new OnResponseListener() {

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseCodeAndMsgBean reBean = GsonWrapper.instanceOf().parseJson(response, ResponseCodeAndMsgBean.class);
                if (reBean != null && 200 == reBean.statusCode) {
                    ToastUtils.ToastShort(mContext, "领取成功");
                    // The sheet is dismissed only if it still exists and is showing, since the
                    // user may have closed it while the request ran.
                    if (couponDialog != null && couponDialog.isShowing()) {
                        couponDialog.dismiss();
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "领取失败，请稍后重试");

                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, "领取失败，请稍后重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the camp countdown so that it does not keep running after the screen is gone.
        if (countdownView != null) {
            countdownView.cancel();
        }
        // Cancels any detail, coupon or share request still in flight, since all of them use this
        // tag.
        KalleHttpRequest.cancle(cancelTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared tag attached to every request from this screen and used by onDestroy to cancel them
     * as a group.
     */
    public static final String cancelTag = "LiveDetailActivity";


    /**
     * 检查是否有读写权限
     */
    private void checkPermission() {
        // On devices below this SDK level, sharing goes ahead without a permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                requestShareData();
            }
        } else {
            requestShareData();
        }
    }

    /**
     * Request code passed to dynamicRequestPermission and matched in onRequestPermissionsResult to
     * resume sharing.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 0X400;//读写存储器

    private void requestShareData() {
        // Without a list item, the share dialog opens with all fields null, so share falls back to
        // its default link, title, description and image.
        if (liveBean == null) {
            showShareDialog(null, null, null, null);
            return;
        }
        // Asks for share data for this class with the constant 2. Any failure, error status or
        // missing data still opens the dialog, using the defaults.
        KalleHttpRequest.request(new RequestClassShareBean(liveBean.classId, 2), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                ResponseClassShareBean responseBean = GsonWrapper.instanceOf().parseJson(response, ResponseClassShareBean.class);
                if (responseBean == null || responseBean.statusCode != 200 || responseBean.data == null) {
                    showShareDialog(null, null, null, null);
                } else {
                    ResponseClassShareBean.DataBean data = responseBean.data;
                    showShareDialog(data.className, data.classDescription, data.classPic, data.shareUrl);
                }
            }

            @Override
            public void onFailure(Exception e) {
                showShareDialog(null, null, null, null);
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Opens the share picker, and the chosen type is forwarded to share together with the captured
     * title, description, image and URL.
     */
    private void showShareDialog(String title, String desc, String imgUrl, String url) {
        new ShareDialogBuilder().builder(mContext).setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int type) {
                share(type, title, desc, imgUrl, url);
            }
        }).show();
    }

    private void share(int type, String title, String desc, String imgUrl, String url) {
        // Each empty field is swapped for a fixed default link, title or description, so a share
        // always has all three.
        if (TextUtils.isEmpty(url)) {
            url = "http://m.school.example/";
        }
        UMWeb web = new UMWeb(url);
        if (TextUtils.isEmpty(title)) {
            title = "示例学堂";
        }
        web.setTitle(title);
        if (TextUtils.isEmpty(desc)) {
            desc = "欢迎来到示例学堂";
        }
        web.setDescription(desc);
        UMImage image;
        // Without an image URL, the app's launcher icon is used as the thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(mContext, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(mContext, imgUrl);
        }
        web.setThumb(image);
        SHARE_MEDIA media = null;
        // Maps picker types 1 to 4 onto four SHARE_MEDIA targets.
        if (type == 1) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            media = SHARE_MEDIA.QQ;
        } else if (type == 3) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 4) {
            media = SHARE_MEDIA.QZONE;
        }
        // Result, error and cancel each show a toast. The error toast asks for storage permission.
        new ShareAction(this).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                L.Li("分享成功了============================" + share_media);
                ToastUtils.ToastShort(mContext, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                L.Li("取消了===================================" + "分享" + share_media);
                ToastUtils.ToastShort(mContext, "分享取消");
            }
        }).share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that it can complete shares that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
//=======权限相关

    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案


    private void dynamicRequestPermission(String reasonMsg, final int mRequestCode, final String permissionStr) {
        // When the system says a rationale should be shown, a confirm dialog explains the reason
        // first and requests the permission only on the positive button. Otherwise the request
        // goes straight out.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionStr)) {
            new MaterialDialog.Builder(mContext).title("权限申请").content(reasonMsg).positiveText("确认").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                    if (DialogAction.NEGATIVE == dialogAction) {
                        materialDialog.dismiss();
                    } else if (DialogAction.POSITIVE == dialogAction) {

                        ActivityCompat.requestPermissions(LiveDetailActivity.this, new String[]{permissionStr}, mRequestCode);
                    }
                }
            }).show();
        } else {
            ActivityCompat.requestPermissions(LiveDetailActivity.this, new String[]{permissionStr}, mRequestCode);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION: {
                // A grant resumes the share flow. A denial with results offers the settings
                // dialog, and an empty result array, which the platform returns when the request
                // is interrupted, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestShareData();
                } else if (grantResults.length > 0) {
                    goSetting();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Explains that sharing needs storage access, and its positive button opens this app's system
     * settings page.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext).title("温馨提示").content("分享需您同意读取内存卡权限").positiveText("去设置").negativeText("取消").onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                if (DialogAction.NEGATIVE == dialogAction) {
                    materialDialog.dismiss();
                } else if (DialogAction.POSITIVE == dialogAction) {
                    startAppSettings();
                }
            }
        }).show();
    }


    private void startAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // "package:" plus this app's package name makes the details-settings intent open this
        // app's own settings page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));

        startActivity(intent);
    }
}
