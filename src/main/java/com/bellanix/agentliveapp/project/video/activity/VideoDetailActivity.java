/*
 * Shows a class detail screen. It takes the summary bean passed by toThis, requests full details
 * by class id, and fills in prices, section counts, a promotion countdown, teachers and three tab
 * fragments. Buying goes from the pay button to a bottom-sheet dialog, where the buyer picks the
 * whole class or single resources, and then to ConfirmOrderActivity. An EventBus purchase event
 * then updates the button or marks resources as bought. Coupons are listed in a second bottom
 * sheet and claimed one at a time, and the share icon checks storage permission, fetches share
 * data and hands it to the share SDK.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bellanix.agentliveapp.project.model.normal.ConfirmOrderWrapperBean;
import com.bellanix.agentliveapp.project.model.request.RequestClassDetailBean;
import com.bellanix.agentliveapp.project.model.request.RequestClassShareBean;
import com.bellanix.agentliveapp.project.model.request.RequestGetClassCouponBean;
import com.bellanix.agentliveapp.project.model.response.ClassCouponBean;
import com.bellanix.agentliveapp.project.model.response.ResponseClassDetailBean;
import com.bellanix.agentliveapp.project.model.response.ResponseClassShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseVideoCenterBean;
import com.bellanix.agentliveapp.project.person.activity.LoginActivity;
import com.bellanix.agentliveapp.project.video.fragment.LiveCommentFragment;
import com.bellanix.agentliveapp.project.video.fragment.LiveInroFragment;
import com.bellanix.agentliveapp.project.video.fragment.VideoCatalogFragment;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * requestData dereferences classBean, which initView sets from the intent, so initView must have
 * run first. When the extra is missing, initView calls finish and returns early.
 */
public class VideoDetailActivity extends BaseActivity {
    /**
     * Tag given to every request this screen sends (detail, coupon claim, share data), so
     * onDestroy can cancel them all with one call.
     */
    public static final String cancelTag = VideoDetailActivity.class.getSimpleName();

    @BindView(R.id.title_iv_right)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Tab titles, in the same order as the fragments added in initTablayout; parseData relies on
     * index 0 being the intro fragment.
     */
    private String[] tabs = {"课程简介", "试听目录", "学员评价"};
    ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.buyNum)
    TextView buyNum;
    @BindView(R.id.unitNum)
    TextView unitNum;
    @BindView(R.id.countdownView)
    CountdownTextView countdownView;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.discountPrice)
    TextView discountPrice;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.config)
    TextView config;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.teacher_num)
    TextView teacherNum;
    @BindView(R.id.expand_layout)
    ExpandableLinearLayout expandLayout;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.close_more)
    TextView closeMore;
    @BindView(R.id.teacher_root)
    View teacherRoot;

    /**
     * Summary passed in by toThis. Its status field gates the pay button: only 0 proceeds, and a
     * purchase event sets it to 1 or 0.
     */
    ResponseVideoCenterBean.ClassDatasBean classBean;
    /**
     * Null until the detail request succeeds. onMessageEvent and showSelectCourseDialog return
     * early while it is null, and getResNoBuyNum returns 0.
     */
    ResponseClassDetailBean.ClassInfoBean classInfo;
    @BindView(R.id.tv_least_coupon)
    TextView tvLeastCoupon;
    @BindView(R.id.tv_getCoupon)
    TextView tvGetCoupon;
    @BindView(R.id.view_coupon)
    View viewCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.online_service)
    TextView tvOnlineService;
    /**
     * Rebuilt on each showCouponDialog call; requestGetCoupon dismisses it after a successful
     * claim if it is still showing.
     */
    Dialog couponDialog;

    /**
     * Replaced on each successful detail response; null or empty hides the coupon row and makes
     * showCouponDialog return at once.
     */
    public ArrayList<ClassCouponBean> discountList;//可用的优惠券
    @BindView(R.id.tv_campName)
    TextView tvCampName;
    @BindView(R.id.ll_camp_countdown)
    LinearLayout llCampCountdown;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 20);
        ivShare.setVisibility(View.VISIBLE);
        // The status bar is made translucent, so the toolbar is pushed down by the status-bar
        // height to keep it below that area.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);
        pay.setVisibility(View.VISIBLE);

        String onlineService = "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=YOUR_WC&hidetitle=1";
        tvOnlineService.setVisibility(TextUtils.isEmpty(onlineService) ? View.GONE : View.VISIBLE);


        // The key must match the one toThis writes. Without the bean there is no class id to
        // request, so the screen closes at once.
        classBean = (ResponseVideoCenterBean.ClassDatasBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (classBean == null) {
            finish();
            return;
        }
        // Runs only after classBean is known, because the catalog and comment fragments are
        // created with its id.
        initTablayout();
        // The cover is loaded from the summary bean, not the detail response; the same placeholder
        // is used while loading and on error.
        Glide.with(this).
                load(classBean.classPic).
                dontAnimate().
                placeholder(R.drawable.shape_img_loading_placeholder).
                error(R.drawable.shape_img_loading_placeholder).
                into(cover);
    }

    private void initTablayout() {
        fragments.add(new LiveInroFragment());
        fragments.add(VideoCatalogFragment.getInstace(classBean.id));
        fragments.add(LiveCommentFragment.getInstace(11, classBean.id));
        // Fragments and tab titles are passed as parallel lists; setupWithViewPager builds the
        // tabs from the adapter's page titles.
        vpContent.setAdapter(new DefultTablayoutAdapter(getSupportFragmentManager(), fragments, tabs));
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // The stored user id is sent with the class id; the response carries both the class info
        // and the coupon list.
        SPUtils spUtils = SPUtils.getInstance("SP_NAME_USER");
        int userId = spUtils.getInt("SP_USERID");
        // The progress dialog is shown in onStart and hidden in onFinish.
        KalleHttpRequest.request(new RequestClassDetailBean(classBean.id, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseClassDetailBean detailBean = GsonWrapper.instanceOf().parseJson(json, ResponseClassDetailBean.class);
                // Only a parsed body with statusCode 200 updates the screen; anything else shows
                // an error toast and leaves the views as they were.
                if (detailBean != null && 200 == detailBean.statusCode) {
                    discountList = detailBean.discountList;
                    // With no coupons, both the divider and the coupon row are hidden.
                    if (discountList == null || discountList.size() == 0) {
                        viewCoupon.setVisibility(View.GONE);
                        llCoupon.setVisibility(View.GONE);
                    } else {
                        //拿出最小优惠
                        int minFee = 0;
                        // Smallest-fee scan in which minFee 0 means nothing picked yet. For fees
                        // 5, 3, 8 it holds 5, then 3, and the row shows ￥3.
                        for (int i = 0; i < discountList.size(); i++) {
                            ClassCouponBean couponBean = discountList.get(i);
                            if (minFee == 0) {
                                minFee = couponBean.fee;
                            } else if (couponBean.fee < minFee) {
                                minFee = couponBean.fee;
                            }
                        }
                        tvLeastCoupon.setText("￥" + minFee);
                    }
                    // This local shadows the field; parseData stores it into this.classInfo.
                    ResponseClassDetailBean.ClassInfoBean classInfo = detailBean.classInfo;
                    parseData(classInfo);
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

    private void parseData(ResponseClassDetailBean.ClassInfoBean classInfo) {
        this.classInfo = classInfo;
        ((LiveInroFragment) fragments.get(0)).setUrl(classInfo.classDetailUrl);
        // A totalSectionNum of 0 shows only the updated count. Equal counts show just the total,
        // and unequal ones add the updated count; for example, 10 and 6 give the longer text.
        if (classInfo.totalSectionNum != 0) {
            if (classInfo.totalSectionNum == classInfo.classSectionNum) {
                this.unitNum.setText("共有" + classInfo.totalSectionNum + "节课");
            } else {
                this.unitNum.setText("共有" + classInfo.totalSectionNum + "节课，已更新" + classInfo.classSectionNum + "节课程");
            }
        } else {
            this.unitNum.setText("已更新" + classInfo.classSectionNum + "节课");
        }
        this.buyNum.setText(classInfo.classBuyNum + "人报名");
        title.setText(classInfo.classCourseName + "-" + classInfo.className);
        // A campPrice of exactly 0 shows the normal discount price and hides the campaign name and
        // countdown. Any other value shows campPrice in the discount slot instead.
        if(classInfo.campPrice == 0f){
            this.discountPrice.setText("￥" + classInfo.classDiscountPrice);
            tvCampName.setVisibility(View.GONE);
            llCampCountdown.setVisibility(View.GONE);
        }else{
            // A missing end time hides only the countdown; the campaign name and campPrice are
            // still shown below.
            if (TextUtils.isEmpty(classInfo.campEndTime)) {
                llCampCountdown.setVisibility(View.GONE);
            } else {
                try {
                    // The end time is parsed in the device's default time zone. An end two hours
                    // ahead gives leftMillis 7,200,000 and starts the countdown. A past end shows
                    // the ended text, and an unparseable string falls into the catch and shows it
                    // too.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long courseMillis = format.parse(classInfo.campEndTime).getTime();
                    long nowMillis = System.currentTimeMillis();
                    long leftMillis = courseMillis - nowMillis;
                    if (leftMillis < 0) {
                        countdownView.setText("已结束");
                    } else {
                        countdownView.setCount(leftMillis);
                    }
                } catch (Exception e) {
                    countdownView.setText("已结束");
                }
            }
            //显示活动名称
            tvCampName.setVisibility(View.VISIBLE);
            tvCampName.setText(classInfo.campName);
            this.discountPrice.setText("￥" +classInfo.campPrice);
        }
        // The original price is always struck through. setFlags replaces every paint flag with
        // strike-through plus anti-aliasing.
        this.price.setText("￥" + classInfo.classPrice);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The header counts every teacher, but only the first goes into the fixed views; the rest
        // are inflated into expandLayout.
        this.teacherNum.setText("老师简介（" + classInfo.teacherList.size() + "）");

        if (classInfo.teacherList.size() > 0) {
            ResponseClassDetailBean.ClassInfoBean.TeacherListBean teacherBean = classInfo.teacherList.get(0);
            Glide.with(this).
                    load(teacherBean.teacherPic).
                    dontAnimate().
                    placeholder(R.drawable.mine_temp_head).
                    error(R.drawable.mine_temp_head).
                    into(this.head);
            this.name.setText("讲师:" + teacherBean.teacherName);
            this.config.setText("好评度：" + teacherBean.teacherGoodLevel + "% | 课程数：" + teacherBean.teacherSectionNum);
            this.desc.setText(teacherBean.teacherDescription);

            // A single teacher leaves nothing to expand, so both the expandable area and the more
            // toggle are hidden.
            if (classInfo.teacherList.size() == 1) {
                expandLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            } else {
                expandLayout.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
                // Starts at 1 because teacher 0 is already in the fixed views. Each view is
                // inflated with attachToRoot false and then added explicitly.
                for (int i = 1; i < classInfo.teacherList.size(); i++) {
                    ResponseClassDetailBean.ClassInfoBean.TeacherListBean teacherBean1 = classInfo.teacherList.get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_intro, expandLayout, false);
                    Glide.with(this).
                            load(teacherBean1.teacherPic).
                            dontAnimate().
                            placeholder(R.drawable.mine_temp_head).
                            error(R.drawable.mine_temp_head).
                            into((ImageView) view.findViewById(R.id.head));
                    ((TextView) view.findViewById(R.id.name)).setText("讲师:" + teacherBean1.teacherName);
                    ((TextView) view.findViewById(R.id.config)).setText("好评度：" + teacherBean1.teacherGoodLevel + "% | 课程数：" + teacherBean1.teacherSectionNum);
                    ((TextView) view.findViewById(R.id.desc)).setText(teacherBean1.teacherDescription);
                    expandLayout.addView(view);
                }
                // Called once, after all the extra teacher views have been added.
                expandLayout.initLayout();
            }
        } else {
            // With no teachers, the whole teacher section and its toggle are hidden.
            teacherRoot.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        AppBarLayout appbar = findViewById(R.id.appbar);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Looked up on every offset change; if the utility finds no status bar view,
                // nothing is tinted.
                View statusBar = StatusBarUtil.getStatusBarShadowColor(VideoDetailActivity.this);
                if (statusBar == null) {
                    return;
                }
                // Offset 0 means the app bar is fully expanded: the status bar keeps a faint dark
                // tint (alpha 20 of 255) and the toolbar is transparent. Any scroll at all
                // switches both to main_color.
                if (verticalOffset == 0) {//全透明
                    statusBar.setBackgroundColor(Color.argb(20, 0, 0, 0));
                    toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    statusBar.setBackgroundColor(getResources().getColor(R.color.main_color));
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
                // more and closeMore swap so only the button for the next action is visible; both
                // call toggle in onViewClicked.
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
     * Kept so onMessageEvent and onResume can close the select dialog; replaced on every
     * showSelectCourseDialog call.
     */
    Dialog selectCourseDialog;

    /**
     * Delivered on the main thread because it touches views. The subscriber stays registered from
     * initView until onDestroy, so events also arrive while the screen is in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusIsOverBuyEntity entity) {
        if (classBean == null || classInfo == null) {
            return;
        }
        if (selectCourseDialog != null) {
            selectCourseDialog.dismiss();
        }
        // An empty selection is treated as a whole-class purchase, so only the class status and
        // button text change. Otherwise each selected resource is matched by resourseId and
        // flagged isBuy, which greys it out the next time the select grid binds.
        if (mBuyDatas.size() == 0) {
            classBean.status = entity.isOverBuy ? 1 : 0;
            if (entity.isOverBuy) {
                pay.setText("已购买");
            } else {
                pay.setText("立即购买");
            }
        } else {
            for (int i = 0; i < classInfo.resourseList.size(); i++) {
                ResponseClassDetailBean.ClassInfoBean.ResourseListBean bean = classInfo.resourseList.get(i);
                for (int j = 0; j < mBuyDatas.size(); j++) {
                    if (mBuyDatas.get(j).resourseId == bean.resourseId) {
                        bean.isBuy = true;
                    }
                }
            }
            // Cleared so a later event is not taken as another per-resource purchase.
            mBuyDatas.clear();
        }
    }

    /**
     * Entry point for other screens. The bean goes in as a Serializable extra under the key
     * initView reads back.
     */
    public static void toThis(Context mContext, ResponseVideoCenterBean.ClassDatasBean bean) {
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_livedetail;
    }

    @OnClick({R.id.close_more, R.id.more, R.id.tv_getCoupon, R.id.title_iv_left, R.id.pay, R.id.online_service, R.id.title_iv_right})
    public void onViewClicked(View view) {
        // One handler for all the click targets, chosen by view id.
        switch (view.getId()) {
            case R.id.more:
            case R.id.close_more:
                if (expandLayout != null) {
                    expandLayout.toggle();
                }
                break;
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_getCoupon://领取优惠券
                showCouponDialog();
                break;
            case R.id.online_service:
                HtmlActivity.toThis(mContext, "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=YOUR_WC&hidetitle=1", 3);
                break;
            case R.id.pay://付费
                // A non-empty getAudName blocks buying with a trial-account toast; this check runs
                // before the login check.
                if (!TextUtils.isEmpty(app.getAudName())) {
                    ToastUtils.ToastShort(mContext, "您是试听账户，请先注册正式账户才能购买课程");
                    return;
                }
                if (UserUtils.isLogin(mContext)) {//判断登录
                    // Only status 0 goes on, and only once classInfo has a resource list. An empty
                    // list goes straight to the dialog, where only the whole-class cell exists. A
                    // list with every item bought shows the already-bought toast instead.
                    if (classBean.status == 0) {
                        if (classInfo != null && classInfo.resourseList != null) {
                            if (classInfo.resourseList.size() > 0) {
                                if (getResNoBuyNum() == 0) {
                                    ToastUtils.ToastShort(mContext, "本班次您已经购买的全部课程");
                                } else {
                                    showSelectCourseDialog();
                                }
                            } else {
                                showSelectCourseDialog();
                            }
                        }
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.title_iv_right:
                // Sharing starts with the storage permission check, which then leads to
                // requestShareData.
                checkPermission();
                break;
        }
    }

    //显示优惠券弹窗
    private void showCouponDialog() {
        // Does nothing without coupons; requestData has already hidden the coupon row in that
        // case.
        if (discountList == null || discountList.size() == 0) {
            return;
        }
        // A new dialog is built each time with one row per coupon; a single listener serves every
        // claim button and finds its coupon through the view tag.
        couponDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_class_get_coupon, null);
        view.findViewById(R.id.tv_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        LinearLayout liner = view.findViewById(R.id.ll_coupon_container);
        View.OnClickListener getCouponListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassCouponBean classCouponBean = (ClassCouponBean) v.getTag();
                requestGetCoupon(classCouponBean.id);
            }
        };
        for (int i = 0; i < discountList.size(); i++) {
            ClassCouponBean classCouponBean = discountList.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_class_coupon, liner, false);
            ((TextView) itemView.findViewById(R.id.tv_fee)).setText(String.valueOf(classCouponBean.fee));
            ((TextView) itemView.findViewById(R.id.tv_use_rule)).setText("订单金额满" + classCouponBean.usePrice + "元可用");
            ((TextView) itemView.findViewById(R.id.tv_valid_time)).setText("有效期 " + classCouponBean.beginTime + "-" + classCouponBean.endTime);
            TextView tvGetCoupon = itemView.findViewById(R.id.tv_getCoupon);
            tvGetCoupon.setTag(classCouponBean);
            tvGetCoupon.setOnClickListener(getCouponListener);
            liner.addView(itemView);
        }
        couponDialog.setContentView(view);
        couponDialog.setCancelable(true);
        couponDialog.setCanceledOnTouchOutside(true);
        // -1 is MATCH_PARENT width. The height is three quarters of the screen (for example 1440
        // px on a 1920 px screen), and the dialog is anchored at the bottom as a sheet.
        couponDialog.getWindow().setLayout(-1, DevicesUtils.getScreenHight(mContext) * 3 / 4);
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.show();
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    //领取课程优惠券
    private void requestGetCoupon(int classCouponId) {
        // The progress dialog starts before the login check, so the early-return path stops it
        // itself; on the request path onFinish stops it.
        startMyDialog();
        SPUtils spUtils = SPUtils.getInstance("SP_NAME_USER");
        int userId = spUtils.getInt("SP_USERID");
        // A stored user id of 0 is treated as logged out and sends the user to LoginActivity.
        if (userId == 0) {
            stopMyDialog();
            ToastUtils.ToastShort(mContext, "您还未登录，请先登录。");
            LoginActivity.toThis(mContext);
            return;
        }
        KalleHttpRequest.request(new RequestGetClassCouponBean(userId, classCouponId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf().parseJson(json, ResponseCodeAndMsgBean.class);
                if (bean != null) {
                    if (200 == bean.statusCode) {
                        ToastUtils.ToastShort(mContext, "领取成功");
                        // A failed claim leaves the dialog open and shows the server's message
                        // instead.
                        if (couponDialog != null && couponDialog.isShowing()) {
                            couponDialog.dismiss();
                        }
                    } else {
                        ToastUtils.ToastShort(mContext, bean.message);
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
    protected void onResume() {
        super.onResume();
        // Coming back to the screen resets to whole-class mode with an empty selection and closes
        // any open select dialog, so the next pay tap starts fresh.
        mBuyDatas.clear();
        isBuyAll = true;
        if (selectCourseDialog != null) {
            selectCourseDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, cancels every request tagged with cancelTag, and unregisters from
        // EventBus to match the register call in initView.
        if (countdownView != null) {
            countdownView.cancel();
        }
        KalleHttpRequest.cancle(cancelTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showSelectCourseDialog() {
        if (classBean == null || classInfo == null) {
            return;
        }
        // A bottom sheet three fifths of the screen tall. It shows the class cover, name and
        // discount price above a three-column grid of resources plus a trailing whole-class cell.
        selectCourseDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_course, null);

        ImageView cover = view.findViewById(R.id.cover);
        Glide.with(mContext)
                .load(classInfo.classPic)
                .placeholder(R.drawable.shape_img_loading_placeholder)
                .error(R.drawable.shape_img_loading_placeholder)
                .into(cover);
        TextView name = view.findViewById(R.id.name);
        name.setText(classInfo.className);
        TextView price = view.findViewById(R.id.price);
        // This TextView is handed to the adapter, which rewrites it whenever the selection
        // changes.
        price.setText(String.valueOf(classInfo.classDiscountPrice));

        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));
        BuyResAdapter adapter = new BuyResAdapter(classInfo.resourseList, name, price);
        rvContent.setAdapter(adapter);

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-class mode orders the class bean with type 1. Otherwise the picked
                // resources are wrapped and ordered with type 4, and an empty pick only shows a
                // prompt.
                if (isBuyAll) {
                    ConfirmOrderActivity.toThis(mContext, classBean, 1);//课程购买
                } else {
                    if (mBuyDatas.size() > 0) {
                        ConfirmOrderActivity.toThis(mContext, new ConfirmOrderWrapperBean(mBuyDatas), 4);//课件购买
                    } else {
                        ToastUtils.ToastShort(mContext, "请选择您要购买的商品");
                    }
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCourseDialog.dismiss();
            }
        });
        selectCourseDialog.setContentView(view);
        selectCourseDialog.setCancelable(true);
        selectCourseDialog.setCanceledOnTouchOutside(true);
        selectCourseDialog.getWindow().setLayout(-1, DevicesUtils.getScreenHight(mContext) * 3 / 5);
        selectCourseDialog.getWindow().setGravity(Gravity.BOTTOM);
        selectCourseDialog.show();
        // Any dismissal, whether by the close button, an outside tap, back, onMessageEvent or
        // onResume, resets to whole-class mode with an empty selection.
        selectCourseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isBuyAll = true;
                mBuyDatas.clear();
            }
        });
    }

    /**
     * When true, mBuyDatas is always empty, since every path that sets it true clears the list.
     * When false, the buyer is picking resources, and the list may still be empty.
     */
    boolean isBuyAll = true;//默认全部购买

    /**
     * Resources picked for a per-item order; shared by the adapter, the submit button,
     * onMessageEvent and getWillBuyPrice.
     */
    ArrayList<ResponseClassDetailBean.ClassInfoBean.ResourseListBean> mBuyDatas = new ArrayList<>();

    /**
     * A non-static inner adapter, so it can read and change the activity's isBuyAll, mBuyDatas and
     * classInfo. Every click rebinds all cells through notifyDataSetChanged.
     */
    class BuyResAdapter extends RecyclerView.Adapter<BuyResAdapter.BuyResViewHolder> {
        ArrayList<ResponseClassDetailBean.ClassInfoBean.ResourseListBean> mDatas = new ArrayList<>();
        TextView name;
        TextView price;

        public BuyResAdapter(List<ResponseClassDetailBean.ClassInfoBean.ResourseListBean> datas, TextView name, TextView price) {
            if (datas != null) {
                mDatas.addAll(datas);
            }
            // A trailing null stands for the whole-class cell, so the grid has one more item than
            // the resource list, and a null list gives just that cell. The list is a new one, but
            // its beans are the same objects as in classInfo.resourseList, so isBuy flags set by
            // onMessageEvent show up here.
            mDatas.add(null);
            this.name = name;
            this.price = price;
        }

        @Override
        public BuyResViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BuyResViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_buy_res, parent, false));
        }

        @Override
        public void onBindViewHolder(BuyResViewHolder holder, int position) {
            // The whole-class cell is highlighted only in whole-class mode. A bought resource is
            // always greyed (#C1C1C1), and an unbought one is highlighted only when it is in
            // mBuyDatas outside whole-class mode.
            ResponseClassDetailBean.ClassInfoBean.ResourseListBean bean = mDatas.get(position);
            TextView itemView1 = ((TextView) holder.itemView);
            if (bean == null) {//null 是全部课程
                itemView1.setText("全部课程");
                if (isBuyAll) {
                    itemView1.setBackgroundResource(R.drawable.shape_buy_res_focus_bg);
                    itemView1.setTextColor(Color.WHITE);
                } else {
                    itemView1.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                    itemView1.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                itemView1.setText(bean.resourseName);
                if (isBuyAll) {
                    if (bean.isBuy) {
                        itemView1.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView1.setTextColor(Color.parseColor("#C1C1C1"));
                    } else {
                        itemView1.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView1.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    if (bean.isBuy) {
                        itemView1.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView1.setTextColor(Color.parseColor("#C1C1C1"));
                    } else if (mBuyDatas.contains(bean)) {
                        itemView1.setBackgroundResource(R.drawable.shape_buy_res_focus_bg);
                        itemView1.setTextColor(Color.WHITE);
                    } else {
                        itemView1.setBackgroundResource(R.drawable.shape_buy_res_normol_bg);
                        itemView1.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the whole-class cell flips the mode and empties the selection;
                    // turning it off shows ￥0 until resources are picked.
                    if (bean == null) {
                        isBuyAll = !isBuyAll;
                        mBuyDatas.clear();
                        //点击 全部课程则多选失效选择全拿
                        if (isBuyAll) {
                            price.setText("￥" + classInfo.classDiscountPrice);
                        } else {
                            price.setText("￥0");
                        }
                    } else {
                        if (bean.isBuy) {//已经购买则不让购买
                            ToastUtils.ToastShort(mContext, "本课程您已经购买，不可重复购买。");
                        } else if (mBuyDatas.contains(bean)) {
                            isBuyAll = false;
                            mBuyDatas.remove(bean);
                            price.setText("￥" + getWillBuyPrice());
                        } else {
                            mBuyDatas.add(bean);
                            // Picking every unbought resource collapses into a whole-class order:
                            // with 4 unbought, the fourth pick gives size 4 equal to 4, so the
                            // selection is cleared and the class discount price is shown. When
                            // only one resource is unbought, the collapse is skipped and that pick
                            // stays a per-resource order at its own price.
                            if (mBuyDatas.size() == getResNoBuyNum() && getResNoBuyNum() != 1) {//如果选择全拿但是不算全部课程只有一节课
                                isBuyAll = true;
                                mBuyDatas.clear();
                                price.setText("￥" + classInfo.classDiscountPrice);
                            } else {
                                isBuyAll = false;
                                price.setText("￥" + getWillBuyPrice());
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class BuyResViewHolder extends RecyclerView.ViewHolder {
            public BuyResViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    //获取剩余未购买的课程数
    public int getResNoBuyNum() {
        // Returns 0 before the detail data arrives; for example, 5 resources with 2 bought gives
        // 3.
        if (classInfo == null) {
            return 0;
        }
        int noBuyNum = 0;
        for (int i = 0; i < classInfo.resourseList.size(); i++) {
            if (!classInfo.resourseList.get(i).isBuy) {
                noBuyNum++;
            }
        }
        return noBuyNum;
    }

    //获取选择的课程报名费
    public String getWillBuyPrice() {
        // Sums resourseDiscountPrice over the picks as a float and formats with two decimals: 12.5
        // and 7 give "19.50", and an empty selection gives "0.00".
        float total = 0.0f;
        for (int i = 0; i < mBuyDatas.size(); i++) {
            ResponseClassDetailBean.ClassInfoBean.ResourseListBean bean = mBuyDatas.get(i);
            total += bean.resourseDiscountPrice;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(total);
    }

    private void checkPermission() {
        // READ_EXTERNAL_STORAGE exists from API 16, so older devices skip the check and go
        // straight to requestShareData.
        if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Check Permissions Now
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限",
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // permission has been granted, continue as usual
            requestShareData();
        }
    }

    private void requestShareData() {
        // Without classBean there is no id to request, so the dialog opens with nulls and share
        // falls back to its defaults.
        if (classBean == null) {
            showShareDialog(null, null, null, null);
            return;
        }
        RequestClassShareBean shareBean = new RequestClassShareBean(classBean.id, 1);
        KalleHttpRequest.request(shareBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseClassShareBean responseClassShareBean = GsonWrapper.instanceOf().parseJson(json, ResponseClassShareBean.class);
                // A bad status, missing data or a failed request still opens the share dialog,
                // with nulls in place of the fetched fields.
                if (responseClassShareBean != null && responseClassShareBean.statusCode == 200) {
                    if (responseClassShareBean.data != null) {
                        ResponseClassShareBean.DataBean data = responseClassShareBean.data;
                        showShareDialog(data.className, data.classDescription, data.classPic, data.shareUrl);
                        return;
                    }
                }
                showShareDialog(null, null, null, null);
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

    private void showShareDialog(String title, String desc, String imgUrl, String url) {
        // The platform index chosen in the dialog is passed to share together with the fetched
        // fields.
        new ShareDialogBuilder().builder(mContext).setListener(new ShareDialogBuilder.OnShareClickListener() {
            @Override
            public void onclick(int pos) {
                share(pos, title, desc, imgUrl, url);
            }
        }).show();
    }

    private void share(int pos, String title, String desc, String imgUrl, String url) {
        String shareUrl;
        // Empty or null fields fall back to a fixed site URL, title and description, and to the
        // launcher icon as the thumbnail.
        if (TextUtils.isEmpty(url)) {
            shareUrl = "http://m.school.example/";
        } else {
            shareUrl = url;
        }
        UMWeb web = new UMWeb(shareUrl);
        if (TextUtils.isEmpty(title)) {
            title = "示例学堂";
        }
        web.setTitle(title);//标题

        if (TextUtils.isEmpty(desc)) {
            desc = "欢迎来到示例学堂";
        }
        web.setDescription(desc);//描述
        UMImage image;
        if (TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(mContext, R.mipmap.ic_launcher);//本地资源
        } else {
            image = new UMImage(mContext, imgUrl);//网络资源
        }
        web.setThumb(image);  //缩略图
        SHARE_MEDIA platform = null;
        // Indexes 1 to 4 map to the four SHARE_MEDIA targets in the order below; any other index
        // leaves platform null.
        if (pos == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (pos == 2) {
            platform = SHARE_MEDIA.QQ;
        } else if (pos == 3) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (pos == 4) {
            platform = SHARE_MEDIA.QZONE;
        }

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                L.Li("分享成功了============================" + share_media);
                ToastUtils.ToastShort(mContext, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                L.Li("取消了===================================" + "分享" + platform);
                ToastUtils.ToastShort(mContext, "分享取消");
            }
        };
        // The share action is bound to this activity and reports back through umShareListener.
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI, which the share SDK uses to complete a share and fire
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 动态申请权限
     */
    private void dynamicRequestPermission(String message, final int requestCode, final String permission) {
        // When a rationale should be shown because the user denied the permission before, the
        // message dialog comes first and the request runs only on confirm. Otherwise the system
        // prompt appears directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(message)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                ActivityCompat.requestPermissions(VideoDetailActivity.this, new String[]{permission}, requestCode);
                            }
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Request code that ties the storage prompt to onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Make sure it's our original READ_EXTERNAL_STORAGE request
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // A denial opens the settings hint and a grant resumes the share. An empty result
                // array, which the system delivers when the request is interrupted, does nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    goSetting();
                } else if (grantResults.length > 0) {
                    requestShareData();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shown after a denial; the positive button opens this app's system details page through
     * startAppSettings.
     */
    private void goSetting() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("分享需您同意读取内存卡权限")
                .positiveText("去设置")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            startAppSettings();
                        }
                    }
                }).show();
    }

    private static final String PACKAGE_URL_SCHEME = "package:";

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's details page to open.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

}
