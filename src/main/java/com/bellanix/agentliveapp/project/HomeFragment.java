/*
 * Builds a home screen as one pull-to-refresh list made of five section adapters chained in a
 * DelegateAdapter, filled from a single home-data request keyed by the stored course type id. The
 * top section's view holder stores the banner, countdown and news-ticker views in fragment fields.
 * pareseData then writes the fetched data into those views and into liveDatas and audDatas, which
 * the public-live and free-video adapters read. A Handler loop rotates the news ticker every four
 * seconds. Public live rows can be reserved through a server request plus a local DAO record, or
 * joined after a network check and a live-room login. The share button runs a storage-permission
 * flow, fetches share content and passes it to the Umeng share action, filling defaults for any
 * missing field.
 */
package com.bellanix.agentliveapp.project;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zalnoza.dao.OrderPublicLiveDao;
import cn.zalnoza.entity.OrderPublicLive;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.project.common.activity.PublicNewsDetailActivity;
import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSelectCourseTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestHomeDataBean;
import com.bellanix.agentliveapp.project.model.request.RequestNormalShareDataBean;
import com.bellanix.agentliveapp.project.model.request.RequestOrderPublicLiveBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseFreeVideoBean;
import com.bellanix.agentliveapp.project.model.response.ResponseHomeDataBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNewsListBean;
import com.bellanix.agentliveapp.project.model.response.ResponseNormalShareBean;
import com.bellanix.agentliveapp.project.model.response.ResponseZsjExamVipBean;
import com.bellanix.agentliveapp.project.notify.NotifyMsgActivity;
import com.bellanix.agentliveapp.project.notify.RequestNotifyMsgNumEntity;
import com.bellanix.agentliveapp.project.person.activity.LoginActivity;
import com.bellanix.agentliveapp.project.statistical.activity.UserStatisticalActivity;
import com.bellanix.agentliveapp.project.video.activity.FreeVidoActivity;
import com.bellanix.agentliveapp.project.video.activity.GSLiveActivity;
import com.bellanix.agentliveapp.project.video.activity.LearnCenterActivity;
import com.bellanix.agentliveapp.project.video.activity.LiveCenterActivity;
import com.bellanix.agentliveapp.project.video.activity.MorePublicLiveActivity;
import com.bellanix.agentliveapp.project.video.activity.PlayFreeVideoActivity;
import com.bellanix.agentliveapp.project.video.activity.VideoCenterActivity;
import com.bellanix.agentliveapp.utils.DensityUtil;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.NetworkUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.UserUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.ShareDialogBuilder;
import com.bellanix.rllibrary.OnRefreshListener;
import com.bellanix.rllibrary.SwipeToLoadLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zalnoza.com.cclivelib.CCLiveUtils;
import zalnoza.com.cclivelib.CCLoginBean;

/**
 * Fragment that owns the whole home list: the section adapters are inner classes so they can read
 * the fragment's data lists and write the top views back into fragment fields.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_shopcart_num)
    TextView tvShopcartNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.rlNotifyMsg)
    RelativeLayout rlNotifyMsg;
    @BindView(R.id.viewNewMsg)
    TextView viewNewMsg;

    /**
     * ButterKnife does not bind these views. banner, homeExamCutdown and animatorTxtNews are
     * assigned only in HomeTopViewHolder's constructor, so they stay null until the RecyclerView
     * creates the top item; pareseData and showNext check for that.
     */
    Banner banner;
    TextView homeExamCutdown;
    LinearLayout llExamCutdown;
    TextView tvPlyaback;
    ViewAnimator animatorTxtNews;
    /**
     * Both adapters are kept as fields so pareseData and the reservation callbacks can call
     * notifyDataSetChanged on them after the shared lists change.
     */
    HomeFreeVideoAdapter mFreeVideoAdapter;
    HomePublicLiveAdapter mPublicLiveAdapter;

    /**
     * Holds the last successful home payload and is null until the first 200 response.
     * HomeTopViewHolder uses a non-null value to replay pareseData when its views are created
     * after the data has arrived.
     */
    ResponseHomeDataBean.MainDataBean mainData;
    /**
     * Backing lists for the public-live and free-video adapters. pareseData clears and refills
     * them in place rather than replacing them, so each adapter keeps reading the same list
     * object.
     */
    public List<ResponseHomeDataBean.MainDataBean.LiveUnitListBean> liveDatas = new ArrayList<>();
    public List<ResponseFreeVideoBean.AudInfoDatasBean> audDatas = new ArrayList<>();
    /**
     * Every request in this fragment is tagged with this value, so KalleHttpRequest.cancle in
     * onDestroy drops all of them at once.
     */
    public static final String cancelTag = HomeFragment.class.getSimpleName();
    /**
     * Set at the start of each requestData. The free-video click forwards this value, so it
     * reflects the course type of the last request, not a later change to the stored id.
     */
    int courseTypeId;
    /**
     * Request code matched in onRequestPermissionsResult to tell the storage permission result
     * apart from others.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 1024;
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Message 1111 advances the news ticker and then schedules itself again 4000 ms later, forming
     * a loop. The loop only stops through removeMessages in setTxtBanner or
     * removeCallbacksAndMessages in onDestroy.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1111:
                    showNext();
                    mHandler.sendEmptyMessageDelayed(1111, 4000);
                    break;
            }
        }
    };

    /**
     * Registers for EventBus here, paired with the unregister in onDestroy. It sizes the
     * status-bar spacer and builds the section adapters; the addAdapter order fixes the vertical
     * order: top block, public lives, free-video header, floating statistics entry, free-video
     * grid.
     */
    @Override
    public void initContentView(View view) {
        EventBus.getDefault().register(this);
        View statusView = view.findViewById(R.id.root_statusview);
        // The cast requires the spacer's parent to be a LinearLayout, because layout params are
        // created by the parent type; the height is then set to the real status bar height.
        LinearLayout.LayoutParams layoutParamsStatusView = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        layoutParamsStatusView.height = StatusBarUtil.getStatusBarHeight(mContext);
        statusView.setLayoutParams(layoutParamsStatusView);
        tvTitle.setText("示例网校");
        // Only pull-to-refresh is used, since the whole home page arrives in one response with no
        // paging.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        rlNotifyMsg.setVisibility(View.VISIBLE);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        HomeTopAdapter homeTopAdapter = new HomeTopAdapter();
        mPublicLiveAdapter = new HomePublicLiveAdapter();
        HomeFreeVideoTilteAdapter freeVideoAdapter = new HomeFreeVideoTilteAdapter();
        UserStatisticalAdapter userStatisticalAdapter = new UserStatisticalAdapter();
        mFreeVideoAdapter = new HomeFreeVideoAdapter();

        delegateAdapter.addAdapter(homeTopAdapter);
        delegateAdapter.addAdapter(mPublicLiveAdapter);
        delegateAdapter.addAdapter(freeVideoAdapter);
        delegateAdapter.addAdapter(userStatisticalAdapter);
        delegateAdapter.addAdapter(mFreeVideoAdapter);

        rvContent.setAdapter(delegateAdapter);

        // A dedicated pool that keeps up to 30 spare views of view type 0, so scrolling back
        // through sections can reuse views instead of inflating new ones.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 30);
        rvContent.setRecycledViewPool(recycledViewPool);
    }

    /**
     * Refreshes the course type label, which may have changed on the selection screen, and
     * restarts the banner that onPause stopped. It also schedules an unread-count request 1500 ms
     * later.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCourseTypeName();

        if (banner != null) {
            banner.start();
        }

        // Posting through viewNewMsg runs the delayed request on the view's message queue, after
        // the resume has finished.
        viewNewMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNotifyMsg();
            }
        }, 1500);
    }

    /**
     * Each time the fragment is reported visible to the user, the unread badge is fetched again,
     * besides the fetch in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (true == isVisibleToUser) {
            requestNotifyMsg();
        }
    }

    /**
     * A stored user id of -1, which is also the default when nothing is saved, means no logged-in
     * user, so no request is sent.
     */
    private void requestNotifyMsg() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        if (-1 == userId) {
            return;
        }

        KalleHttpRequest.request(new RequestNotifyMsgNumEntity(userId), cancelTag
                , new OnResponseListener() {
                    @Override
                    public void onSucess(String result) {
                        // On a 200 response, data is taken as the unread count. A failed parse,
                        // any other status or a network failure all produce 0, which hides the
                        // badge.
                        ResponseZsjExamVipBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseZsjExamVipBean.class);
                        int unReadCount = 0;
                        if (bean != null && 200 == bean.statusCode) {
                            unReadCount = bean.data;
                        }
                        setNotifyMsgNum(unReadCount);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        setNotifyMsgNum(0);
                    }
                });
    }

    /**
     * The null check covers a callback that arrives when the badge view is not bound. Example: 0
     * sets INVISIBLE, which keeps its layout space; 3 makes it visible and shows "3".
     */
    private void setNotifyMsgNum(int num) {
        if (null != viewNewMsg) {
            viewNewMsg.setVisibility((num == 0) ? View.INVISIBLE : View.VISIBLE);
            viewNewMsg.setText(String.valueOf(num));
        }
    }

    /**
     * A missing or empty stored name shows the "select a major" prompt in place of a course type
     * name.
     */
    private void setCourseTypeName() {
        String courseTypeName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
        if (!TextUtils.isEmpty(courseTypeName)) {
            tvSelectType.setText(courseTypeName);
        } else {
            tvSelectType.setText("选择专业");
        }
    }

    /**
     * Only the first load shows the progress dialog; refreshes and course-type events pass false.
     */
    @Override
    public void initData() {
        requestData(true);
    }


    /**
     * Fired on the main thread when the user picks another course type; reloads the home data for
     * the new stored id without a blocking dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseTypeChange(EventBusSelectCourseTypeBean eventBusSelectCourseTypeBean) {
        requestData(false);
    }

    /**
     * Reads the course type id at call time. onFinish runs after both success and failure, so the
     * refresh spinner and the dialog are always cleared; stopMyDialog is called even when no
     * dialog was started.
     */
    private void requestData(final boolean isShowDialog) {
        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        KalleHttpRequest.request(new RequestHomeDataBean(courseTypeId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                if (isShowDialog)
                    startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseHomeDataBean homeDataBean = GsonWrapper.instanceOf().parseJson(result, ResponseHomeDataBean.class);
                // A null parse result or a non-200 status shows a toast and returns, leaving the
                // previous mainData and lists on screen.
                if (homeDataBean == null || 200 != homeDataBean.statusCode) {
                    ToastUtils.ToastShort(mContext, "数据为空");
                    return;
                }
                mainData = homeDataBean.mainData;
                pareseData();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                stopMyDialog();
            }
        });
    }

    /**
     * Returns early while the top item has not been created yet. HomeTopViewHolder's constructor
     * posts this method again once the views exist, so the lists below also wait for that moment.
     */
    private void pareseData() {
        if (banner == null) {
            return;
        }
        // The banner receives ScrollListBean objects rather than URLs, so the loader casts each
        // path back to the bean to read advPic.
        banner.setImages(mainData.scrollList).isAutoPlay(true).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final String imgUrl = ((ResponseHomeDataBean.MainDataBean.ScrollListBean) path).advPic;
                // Skips the image load when the fragment's context is gone, since Glide.with on
                // the fragment is tied to its lifecycle.
                if (HomeFragment.this.mContext != null) {
                    Glide.with(HomeFragment.this)
                            .load(imgUrl)
                            .placeholder(R.drawable.shape_img_loading_placeholder)
                            .error(R.drawable.shape_img_loading_placeholder)
                            .dontAnimate()
                            .into(imageView);
                }
            }
        }).start();

        // dayNum is shown as given; without calendarInfo the countdown keeps its previous text.
        if (mainData.calendarInfo != null) {
            homeExamCutdown.setText(String.valueOf(mainData.calendarInfo.dayNum));
        }

        if (animatorTxtNews != null) {
            setTxtBanner();
        }

        // Refills in place and then notifies, matching getItemCount, which reads the same list
        // size.
        liveDatas.clear();
        liveDatas.addAll(mainData.liveUnitList);
        mPublicLiveAdapter.notifyDataSetChanged();

        audDatas.clear();
        audDatas.addAll(mainData.audList);
        mFreeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Removes pending ticker messages before rebuilding so repeated refreshes never start a second
     * rotation loop. It creates one child per headList entry and starts the loop again at the end.
     */
    private void setTxtBanner() {
        mHandler.removeMessages(1111);
        animatorTxtNews.removeAllViews();
        for (int i = 0; i < mainData.headList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_txt_banner, null);
            TextView txtNews = view.findViewById(R.id.text1);
            txtNews.setText(mainData.headList.get(i).newsTitle);
            // Each TextView carries its HeadListBean as its tag, so the click listener reads the
            // clicked item from the view instead of from the loop index.
            txtNews.setTag(mainData.headList.get(i));
            txtNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResponseHomeDataBean.MainDataBean.HeadListBean headListBean = (ResponseHomeDataBean.MainDataBean.HeadListBean) v.getTag();
                    // Copies the head item into a NewsResultBean because the detail screen takes
                    // that type; newsUrl becomes contentUrl. An empty URL only shows a toast.
                    if (!TextUtils.isEmpty(headListBean.newsUrl)) {
                        ResponseNewsListBean.NewsResultBean newsResultBean = new ResponseNewsListBean.NewsResultBean();
                        newsResultBean.newsTitle = headListBean.newsTitle;
                        newsResultBean.newsVideoId = headListBean.newsVideoId;
                        newsResultBean.contentUrl = headListBean.newsUrl;
                        PublicNewsDetailActivity.toThis(mContext, newsResultBean);
                    } else {
                        ToastUtils.ToastShort(mContext, "新闻地址为空");
                    }
                }
            });
            animatorTxtNews.addView(view);
        }
        mHandler.sendEmptyMessageDelayed(1111, 4000);
    }

    /**
     * Sets the slide animations before each step and then advances one child. ViewAnimator wraps
     * from the last child back to the first, so the ticker cycles without end.
     */
    public void showNext() {
        if (animatorTxtNews != null) {
            animatorTxtNews.setOutAnimation(mContext, R.anim.slide_out_up);
            animatorTxtNews.setInAnimation(mContext, R.anim.slide_in_down);
            animatorTxtNews.showNext();
        }
    }

    /**
     * A pull gesture reloads the home data without the dialog; requestData's onFinish clears the
     * spinner.
     */
    @Override
    public void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false);
            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    /**
     * Dispatch for the header buttons. Sharing always goes through the permission check before any
     * share data is fetched.
     */
    @OnClick({R.id.rlNotifyMsg, R.id.tv_select_type, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_type:
                SelectCourseTypeActivity.toThis(mContext, 1);
                break;
            case R.id.rlNotifyMsg: {
                // When no user is logged in, the badge is reset to zero and a toast shown instead
                // of opening the message screen.
                if (-1 == SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1)) {
                    setNotifyMsgNum(0);
                    ToastUtils.ToastShort(getContext(), "用户尚未登录，请先登录");
                    return;
                }

                NotifyMsgActivity.toThis(getActivity());
            }
            break;
            case R.id.iv_share:
                checkPermission();
                break;
        }
    }

    /**
     * Stops banner auto-play while the fragment is not in front; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Unregisters from EventBus, cancels every request tagged with cancelTag and removes all
     * Handler messages, which ends the ticker rotation loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KalleHttpRequest.cancle(cancelTag);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Header row above the free-video grid with exactly one item. Its content is static, so
     * onBindViewHolder is empty and the "more" click is wired once in the holder's constructor.
     */
    class HomeFreeVideoTilteAdapter extends DelegateAdapter.Adapter<HomeFreeVideoTilteAdapter.HomeFreeVideoTitleViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public HomeFreeVideoTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeFreeVideoTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_freevideo, parent, false));
        }

        @Override
        public void onBindViewHolder(HomeFreeVideoTitleViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class HomeFreeVideoTitleViewHolder extends RecyclerView.ViewHolder {

            public HomeFreeVideoTitleViewHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FreeVidoActivity.toThis(mContext);//跳转免费视频
                    }
                });
            }
        }
    }

    /**
     * One floating entry placed by FloatLayoutHelper at a default offset of 0 horizontally and 40
     * dp converted to pixels vertically, so it floats over the list instead of scrolling in line.
     */
    public class UserStatisticalAdapter extends DelegateAdapter.Adapter<UserStatisticalAdapter.UserStatisticalViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            FloatLayoutHelper floatLayoutHelper = new FloatLayoutHelper();
            floatLayoutHelper.setAlignType(3);
            floatLayoutHelper.setDefaultLocation(0, DensityUtil.dip2px(mContext, 40));
            return floatLayoutHelper;
        }

        @Override
        public UserStatisticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserStatisticalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_user_statistical, parent, false));
        }

        @Override
        public void onBindViewHolder(UserStatisticalViewHolder holder, int position) {

            // The listener is set again on every bind. The click checks login state at click time:
            // without a stored user id it shows a toast and opens the login screen instead of the
            // statistics page.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (-1 == SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1)) {
                        ToastUtils.ToastShort(mContext, "您还未登录，请先登录。");
                        LoginActivity.toThis(mContext);
                        return;
                    }
                    UserStatisticalActivity.toThis(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        public class UserStatisticalViewHolder extends RecyclerView.ViewHolder {

            public UserStatisticalViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

    /**
     * Two-column grid over audDatas. Auto-expand is off, so an odd last item stays in one column
     * instead of stretching across both; the white background and bottom padding of 20 px frame
     * the section.
     */
    class HomeFreeVideoAdapter extends DelegateAdapter.Adapter<HomeFreeVideoAdapter.HomeFreeVideoViewHolder> {

        @Override
        public void onBindViewHolder(final HomeFreeVideoViewHolder holder, final int position) {
            final ResponseFreeVideoBean.AudInfoDatasBean audInfoDatasBean = audDatas.get(position);

            // The cover is center-cropped and then passed through GlideRoundTransform with
            // argument 6; the placeholder is also used on error.
            Glide.with(HomeFragment.this)
                    .load(audInfoDatasBean.audPic)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.shape_img_loading_placeholder)
                    .error(R.drawable.shape_img_loading_placeholder)
                    .into(holder.cover);

            // audClick is shown as a number followed by the "people watched" label.
            holder.freevideoVisitnum.setText(audInfoDatasBean.audClick + "人已观看");
            holder.title.setText(audInfoDatasBean.audName);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course type name is read from storage when the item is clicked, while
                    // courseTypeId is the field captured by the last requestData; both go to the
                    // player along with the video's ids and text.
                    String courseTypeName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
                    PlayFreeVideoActivity.toThis(mContext, audInfoDatasBean.id
                            , courseTypeId, courseTypeName, audInfoDatasBean.aliVideoId, audInfoDatasBean.audDescribe, audInfoDatasBean.audName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return audDatas.size();
        }

        @Override
        public HomeFreeVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeFreeVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_free_video, parent, false));
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setAutoExpand(false);
            layoutHelper.setBgColor(0xffffffff);
            layoutHelper.setPadding(0, 0, 0, 20);
            return layoutHelper;
        }

        class HomeFreeVideoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cover)
            ImageView cover;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.freevideo_visitnum)
            TextView freevideoVisitnum;


            public HomeFreeVideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Single top item holding the banner, exam countdown, news ticker and shortcut row.
     * onBindViewHolder is empty because pareseData fills these views through the fragment fields.
     */
    private class HomeTopAdapter extends DelegateAdapter.Adapter<HomeTopAdapter.HomeTopViewHolder> {

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public HomeTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_top, parent, false));
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public void onBindViewHolder(HomeTopViewHolder holder, int position) {

        }

        class HomeTopViewHolder extends RecyclerView.ViewHolder {

            /**
             * One listener shared by all shortcut views, dispatching on the clicked view's id.
             */
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ll_exam_cutdown:
                            // The countdown block opens the calendar page only when a calendar URL
                            // exists in the current data.
                            if (mainData != null && mainData.calendarInfo != null && !TextUtils.isEmpty(mainData.calendarInfo.calendarUrl)) {
                                HtmlActivity.toThis(mContext, mainData.calendarInfo.calendarUrl, 1);
                            }
                            break;
                        case R.id.tv_live_center:
                            LiveCenterActivity.toThis(mContext);//跳转直播中心

                            break;
                        case R.id.tv_video_center:
                            VideoCenterActivity.toThis(mContext);//跳转点播
                            break;
                        case R.id.tv_free_video:
                            FreeVidoActivity.toThis(mContext);//跳转免费视频
                            break;
                        case R.id.tv_note:
                            // The learning center requires login; the break without starting an
                            // activity leaves a logged-out user on the home screen with a toast.
                            if (!UserUtils.isLogin(mContext)) {
                                ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                                break;
                            }
                            startActivity(new Intent(mContext, LearnCenterActivity.class));
                            break;
                        case R.id.tv_more_publiclive:
                            MorePublicLiveActivity.toThis(mContext);
                            break;

                    }
                }
            };

            /**
             * Publishes the top views to fragment fields. If home data arrived before this holder
             * existed, pareseData is posted to rvContent so it runs after construction, when the
             * banner field is set.
             */
            public HomeTopViewHolder(View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.banner);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        L.Li(position + "===============================轮播图点击");
                        // The click position indexes into scrollList, the same list handed to
                        // setImages. Only a non-empty advOuturl opens a page.
                        if (mainData != null && mainData.scrollList != null && mainData.scrollList.size() > 0) {
                            ResponseHomeDataBean.MainDataBean.ScrollListBean scrollListBean = mainData.scrollList.get(position);
                            if (!TextUtils.isEmpty(scrollListBean.advOuturl)) {
                                HtmlActivity.toThis(mContext, scrollListBean.advOuturl);
                            }
                        }
                    }
                });
                homeExamCutdown = itemView.findViewById(R.id.home_exam_cutdown);
                itemView.findViewById(R.id.ll_exam_cutdown).setOnClickListener(listener);
                animatorTxtNews = itemView.findViewById(R.id.animator_txt_news);
                itemView.findViewById(R.id.tv_live_center).setOnClickListener(listener);
                itemView.findViewById(R.id.tv_video_center).setOnClickListener(listener);
                itemView.findViewById(R.id.tv_free_video).setOnClickListener(listener);
                itemView.findViewById(R.id.tv_note).setOnClickListener(listener);
                itemView.findViewById(R.id.tv_more_publiclive).setOnClickListener(listener);
                if (mainData != null) {
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            pareseData();
                        }
                    });
                }
            }
        }
    }

    /**
     * Without any network, shows a toast and stops. If the stored SP_ALLOW_4G_PLAY flag is true or
     * Wi-Fi is on, it joins at once; otherwise a confirmation dialog appears, and only the
     * positive button proceeds.
     */
    private void chekcWifi(final ResponseHomeDataBean.MainDataBean.LiveUnitListBean bean) {
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
            return;
        }

        final boolean is4G = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false);
        if (is4G || NetworkUtils.isWifiEnabled(mContext)) {
            gotoLive(bean);
        } else {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("您现在不处于wifi状态，是否直接观看？")
                    .positiveText("确认")
                    .positiveColorRes(R.color.main_color)
                    .negativeText("取消")
                    .negativeColorRes(R.color.txt_more_gray)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            if (which == DialogAction.POSITIVE) {
                                gotoLive(bean);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Rows with an external URL open in the web player. Otherwise it logs into the live room
     * through CCLiveUtils using the row's user id, live id and unitLiveCommond.
     */
    private void gotoLive(ResponseHomeDataBean.MainDataBean.LiveUnitListBean bean) {
        if (!TextUtils.isEmpty(bean.unitOuturl)) {
            WebLiveActivity.toThis(mContext, bean.unitName, bean.unitOuturl);
        } else {
            String userName = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
            if (TextUtils.isEmpty(userName)) {
                // Without a stored user name, an anonymous name is built as "And" plus the last
                // three digits of the current millis plus the last three characters of the pseudo
                // id. Example: millis ending in 456 and an id ending in a9f give "And456a9f". The
                // id must have at least three characters.
                String millis = String.valueOf(System.currentTimeMillis());
                millis = millis.substring(millis.length() - 3, millis.length());
                String deviceId = AgentLiveApplication.getUniquePsuedoID();
                deviceId = deviceId.substring(deviceId.length() - 3, deviceId.length());
                userName = new StringBuffer().append("And").append(millis).append(deviceId).toString();
            }

            CCLiveUtils.login(new CCLoginBean(bean.unitUserId, bean.unitLiveId, userName, bean.unitLiveCommond), new DWLiveLoginListener() {
                @Override
                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                    startActivity(new Intent(mContext, GSLiveActivity.class));
                }

                @Override
                public void onException(final DWLiveException e) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.ToastShort(mContext, "加入房间失败" + e.getMessage());
                        }
                    });
                }
            });
        }
    }

    /**
     * Linear list over liveDatas. unitStatus -1 shows replay, 1 shows a running animation for a
     * live class, and any other value is treated as upcoming, whose label depends on whether a
     * local reservation record exists for unitId.
     */
    public class HomePublicLiveAdapter extends DelegateAdapter.Adapter<HomePublicLiveAdapter.HomePublicLiveViewHolder> {


        @Override
        public HomePublicLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomePublicLiveViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_public_class, parent, false));
        }

        @Override
        public void onBindViewHolder(HomePublicLiveViewHolder holder, int position) {
            final ResponseHomeDataBean.MainDataBean.LiveUnitListBean bean = liveDatas.get(position);
            Glide.with(HomeFragment.this).load(bean.unitTeacherPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(holder.ivTeacherHead);
            holder.title.setText(bean.unitName);
            holder.teacher.setText(bean.unitTeacherName);
            holder.time.setText(bean.unitTime);
            //0,-1,1
            if (-1 == bean.unitStatus) {
                holder.tvLiveStatus.setText("回放");
                holder.tvLiveStatus.setTextColor(Color.parseColor("#3296FA"));
                holder.ivLiveStatus.setImageResource(R.drawable.icon_home_publiclive_replay);
            } else if (1 == bean.unitStatus) {
                holder.tvLiveStatus.setText("直播中");
                holder.tvLiveStatus.setTextColor(Color.parseColor("#3296FA"));
                holder.ivLiveStatus.setImageResource(R.drawable.shape_white);
                // A live row loads the animation drawable on each bind and starts it; the white
                // shape set just before is replaced at once.
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_living);
                holder.ivLiveStatus.setImageDrawable(animationDrawable);
                animationDrawable.start();
            } else {

                // Counts local reservation rows for this unitId: 0 shows the "reserve" state, any
                // other count shows the "reserved" state.
                long num = ((AgentLiveApplication) getActivity().getApplication()).getDaoSession().getOrderPublicLiveDao().queryBuilder().where(OrderPublicLiveDao.Properties.UintId.eq(bean.unitId)).count();
                if (0 == num) {
                    holder.tvLiveStatus.setText("预约");
                    holder.tvLiveStatus.setTextColor(Color.parseColor("#444444"));
                    holder.ivLiveStatus.setImageResource(R.drawable.icon_home_no_order_public_lvie);
                } else {
                    holder.tvLiveStatus.setText("已预约");
                    holder.tvLiveStatus.setTextColor(Color.parseColor("#3296FA"));
                    holder.ivLiveStatus.setImageResource(R.drawable.icon_home_order_public_live);
                }
            }

            // For status 0 the button toggles the reservation. With no local record it sends the
            // server request, which saves the record on success; with a record it deletes it
            // locally at once. For status 1 it goes through the network check and joins; replay
            // rows do nothing here.
            holder.llOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (bean.unitStatus == 0) {
                        long num = ((AgentLiveApplication) getActivity().getApplication()).getDaoSession().getOrderPublicLiveDao().queryBuilder().where(OrderPublicLiveDao.Properties.UintId.eq(bean.unitId)).count();
                        if (0 == num) {
                            orderPublicLive(bean, v);
                        } else {
                            // unique() expects at most one stored record per unitId, which save in
                            // orderPublicLive keeps when the record's key is the unit id.
                            OrderPublicLive orderPublicLive = ((AgentLiveApplication) getActivity().getApplication()).getDaoSession().getOrderPublicLiveDao().queryBuilder().where(OrderPublicLiveDao.Properties.UintId.eq(bean.unitId)).unique();
                            ((AgentLiveApplication) getActivity().getApplication()).getDaoSession().getOrderPublicLiveDao().delete(orderPublicLive);
                        }
                        // Refreshes right away so a deletion shows at once. A new reservation is
                        // asynchronous, so the success callback notifies again once the record is
                        // saved.
                        mPublicLiveAdapter.notifyDataSetChanged();
                    } else if (bean.unitStatus == 1) {
                        chekcWifi(bean);
                    }

                }
            });

            // Tapping the whole row only reacts for live status; upcoming and replay rows are
            // handled through the order button or not at all.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.unitStatus == 1) {
                        chekcWifi(bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return liveDatas.size();
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        class HomePublicLiveViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_teacher_head)
            CircleImageView ivTeacherHead;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.teacher)
            TextView teacher;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.iv_live_status)
            ImageView ivLiveStatus;
            @BindView(R.id.tv_live_status)
            TextView tvLiveStatus;
            @BindView(R.id.ll_order)
            LinearLayout llOrder;


            public HomePublicLiveViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }


    /**
     * Requires the push device token stored under SP_UM_DEVICE_TOKEN; when it is empty, a failure
     * toast is shown and no request is sent.
     */
    private void orderPublicLive(final ResponseHomeDataBean.MainDataBean.LiveUnitListBean bean, final View v) {
        String devicetoken = SPUtils.getInstance("SP_NAME_APP").getString("SP_UM_DEVICE_TOKEN");
        if (TextUtils.isEmpty(devicetoken)) {
            ToastUtils.ToastShort(mContext, "预约失败");
            return;
        }
        KalleHttpRequest.request(new RequestOrderPublicLiveBean(devicetoken, bean.unitId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // The clicked view stays disabled from onStart until onFinish, so a second tap
                // cannot send a duplicate reservation while one is in flight.
                v.setEnabled(false);
                v.setClickable(false);
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseCodeAndMsgBean responseCodeAndMsgBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean == null || 200 != responseCodeAndMsgBean.statusCode) {
                    ToastUtils.ToastShort(mContext, "预约失败，请稍后重试");
                    return;
                }
                // unitEndTime is parsed as year-month-day hours:minutes. If parsing fails, endTime
                // stays 0 and the record is still saved, so the row still shows as reserved.
                long endTime = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    endTime = simpleDateFormat.parse(bean.unitEndTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ((AgentLiveApplication) getActivity().getApplication()).getDaoSession().getOrderPublicLiveDao().save(new OrderPublicLive(bean.unitId, endTime));
                if (null != mPublicLiveAdapter) {
                    mPublicLiveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, "网络连接错误，请稍后重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                v.setEnabled(true);
                v.setClickable(true);
            }
        });
    }


    /**
     * Share outcomes only produce toasts and log lines. The error toast asks for storage
     * read/write permission, matching the permission flow before sharing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功的回调

            L.Li("分享成功了============================" + share_media);
            ToastUtils.ToastShort(mContext, "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            //分享失败的回调
            ToastUtils.ToastLong(mContext, "分享失败,请允许内存卡读写权限");
            L.Li(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            //分享取消的回调
            L.Li("取消了===================================分享" + share_media);
            ToastUtils.ToastShort(mContext, "分享取消");
        }
    };

    /**
     * Every outcome opens the share dialog. A failed request, non-200 status or missing category
     * passes all nulls, and share() then fills its defaults.
     */
    private void requestShareData() {
        L.Li("================================requestShareData========================");
        KalleHttpRequest.request(new RequestNormalShareDataBean(1045347)
                , cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {

                        ResponseNormalShareBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseNormalShareBean.class);
                        if (bean == null || 200 != bean.statusCode || bean.category == null) {
                            showShareDialog(null, null, null, null);
                        } else {
                            showShareDialog(bean.category.categoryName, bean.category.categoryNote, bean.category.categoryPic, bean.category.categoryOuturl);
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
     * On Jelly Bean and later, checks READ_EXTERNAL_STORAGE first. If it is missing, the request
     * flow starts and the share data is fetched only after a grant in onRequestPermissionsResult;
     * otherwise the data is fetched at once.
     */
    private void checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            dynamicRequestPermission("QQ分享需要得到您的内存卡存储权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            requestShareData();
        }
    }

    /**
     * The fetched values are captured by the listener, so the chosen platform type is combined
     * with them only when the user taps a target.
     */
    private void showShareDialog(final String title, final String desc, final String imgUrl, final String outUrl) {
        new ShareDialogBuilder().builder(getActivity()).setListener(new ShareDialogBuilder.OnShareClickListener() {

            @Override
            public void onclick(int type) {
                share(type, title, desc, imgUrl, outUrl);
            }
        }).show();
    }

    /**
     * Fills each empty field separately: fallback URL, app title, welcome text and launcher icon
     * as the thumbnail. Types 1 to 4 map to the four platforms; any other type leaves share_media
     * null.
     */
    private void share(int type, String title, String desc, String imgUrl, String outUrl) {
        if (TextUtils.isEmpty(outUrl)) {
            outUrl = "http://m.school.example/";
        }
        UMWeb web = new UMWeb(outUrl);
        web.setTitle(TextUtils.isEmpty(title) ? "示例网校" : title);
        web.setDescription(TextUtils.isEmpty(desc) ? "欢迎来到示例网校" : desc);
        web.setThumb(TextUtils.isEmpty(imgUrl) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, imgUrl));

        SHARE_MEDIA share_media = null;
        switch (type) {
            case 1:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                share_media = SHARE_MEDIA.QQ;
                break;
            case 3:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 4:
                share_media = SHARE_MEDIA.QZONE;
                break;
        }
        new ShareAction(getActivity()).setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK receives the results of the
     * platform screens it launched for this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    //动态申请权限
    private void dynamicRequestPermission(String hintContent, final int requestCode, final String permisson) {
        // When the system asks for a rationale, the hint is shown first and the permission is
        // requested only on confirm. Otherwise the fragment requests it directly, so the result
        // returns to this fragment's onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                permisson)) {
            new MaterialDialog.Builder(mContext)
                    .title("权限申请")
                    .content(hintContent)
                    .positiveText("确认")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.NEGATIVE) {
                                dialog.dismiss();
                            } else if (which == DialogAction.POSITIVE) {
                                HomeFragment.this.requestPermissions(new String[]{permisson},
                                        requestCode);

                            }
                        }
                    })
                    .show();

        } else {
            requestPermissions(new String[]{permisson}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the storage request code. A denial opens the go-to-settings dialog, a grant
        // fetches share data, and an empty result array does nothing; other codes go to the
        // superclass.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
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
     * Explains that sharing needs storage read permission. The positive button opens this app's
     * system settings page, where the permission can be granted by hand.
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
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this package name forms the URI that points the details
        // screen at this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }

}
