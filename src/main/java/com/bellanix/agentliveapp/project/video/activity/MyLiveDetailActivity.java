/*
 * Lists the units of a purchased live class and opens the matching player for each. toThis passes
 * the class entity. initView reads it and pushes the title bar below the status bar. initData
 * loads the unit catalog into mDatas. The adapter labels each unit as replay, live or not started,
 * and as locked or open. A tap goes through chekcWifi, which checks the network and confirms
 * non-Wi-Fi playback unless allowed, then play picks replay video, an external page or the live
 * room.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.WebLiveActivity;
import com.bellanix.agentliveapp.project.model.request.RequestLiveCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyLiveBean;
import com.bellanix.agentliveapp.utils.NetworkUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import zalnoza.com.cclivelib.CCLiveUtils;
import zalnoza.com.cclivelib.CCLoginBean;

/**
 * description：已购直播课程的目录
 */
public class MyLiveDetailActivity extends BaseActivity {
    /**
     * Tag for this screen's requests, cancelled in onDestroy.
     */
    public static final String cancelTag = MyLiveDetailActivity.class.getSimpleName();

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    /**
     * The class from the Intent; classId drives the catalog request, and the course fields feed
     * replay and the details screen.
     */
    ResponseMyLiveBean.LiveResultBean liveBean;
    List<ResponseLiveCatalogBean.UnitListBean> mDatas = new ArrayList<>();
    LiveCatalogAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_live_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The status bar is transparent, so the title bar's top margin is set to the status bar
        // height to keep it from drawing underneath; titleRoot's layout params must be
        // RelativeLayout ones for the cast.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleRoot.setLayoutParams(layoutParams);

        liveBean = (ResponseMyLiveBean.LiveResultBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new LiveCatalogAdapter());
    }

    @Override
    protected void initData() {
        KalleHttpRequest.request(new RequestLiveCatalogBean(liveBean.classId, 1), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                ResponseLiveCatalogBean liveCatalogBean = GsonWrapper.instanceOf().parseJson(json, ResponseLiveCatalogBean.class);
                // Only a parsed, 200, non-empty unit list replaces mDatas; otherwise the empty
                // view is shown and mDatas is left as it was.
                if (liveCatalogBean != null && liveCatalogBean.statusCode == 200 && liveCatalogBean.unitList != null && liveCatalogBean.unitList.size() > 0) {
                    hideNetError();
                    mDatas.clear();
                    mDatas.addAll(liveCatalogBean.unitList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Retries the load from the error view; title bar taps arrive through onViewClicked
        // instead.
        if (v.getId() == R.id.rl_net_error) {
            initData();
        }
    }

    @OnClick({R.id.title_iv_left, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_tv_right://课程详情
                // Builds a live-center entity from this class's fields so LiveDetailActivity can
                // show it, with type fixed at 1.
                ResponseLiveCenterBean.LiveResultBean bean = new ResponseLiveCenterBean.LiveResultBean();
                bean.classId = liveBean.classId;
                bean.classPic = liveBean.classPic;
                bean.classCourse = liveBean.classCourse;
                bean.classCourseName = liveBean.classCourseName;
                bean.type = 1;
                LiveDetailActivity.toThis(mContext, bean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    class LiveCatalogAdapter extends RecyclerView.Adapter<LiveCatalogAdapter.LiveCatalogViewHolder> {
        @Override
        public LiveCatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiveCatalogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_catalog, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveCatalogViewHolder holder, int position) {
            final ResponseLiveCatalogBean.UnitListBean bean = mDatas.get(position);
            holder.title.setText(bean.unitName);
            holder.teacher.setText("讲师:" + bean.unitTeacherName);
            holder.time.setText(bean.unitTime);
            // A replay (status -1) is locked when it has no media id; any other status is locked
            // only when both unitOuturl and unitLiveId are empty, so a unit with just a live id is
            // open.
            boolean locked;
            if (bean.unitStatus == -1) {//回放
                holder.liveStatus.setImageResource(R.drawable.icon_live_catalog_livestatus_replay);
                holder.txtLiveStatus.setText("回放");
                locked = TextUtils.isEmpty(bean.unitMediaId);
            } else {
                // Only status 1 counts as live; every other value except -1, such as 0, shows as
                // not started.
                holder.liveStatus.setImageResource(bean.unitStatus == 1 ? R.drawable.icon_live_catalog_livestatus_living : R.drawable.icon_live_catalog_livestatus_nostart);
                holder.txtLiveStatus.setText(bean.unitStatus == 1 ? "直播中" : "未开始");
                locked = TextUtils.isEmpty(bean.unitOuturl) && TextUtils.isEmpty(bean.unitLiveId);
            }
            holder.viewFlag.setImageResource(locked ? R.drawable.icon_live_catalog_livestatus_lock : R.drawable.icon_arrow_right_chapter_opne);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A replay without a media id stops with a toast, status 1 goes on as live,
                    // and every other status only shows the not-started toast.
                    if (bean.unitStatus == -1) {//回放
                        if (TextUtils.isEmpty(bean.unitMediaId)) {
                            ToastUtils.ToastShort(mContext, "回放视频尚未关联");
                            return;
                        }
                        chekcWifi(bean, false);
                    } else if (bean.unitStatus == 1) {//直播中
                        chekcWifi(bean, true);
                    } else {
                        ToastUtils.ToastShort(mContext, "直播还未开始,敬请期待");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class LiveCatalogViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.live_status)
            ImageView liveStatus;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.teacher)
            TextView teacher;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.txt_live_status)
            TextView txtLiveStatus;
            @BindView(R.id.view_flag)
            ImageView viewFlag;

            public LiveCatalogViewHolder(View itemView) {
                super(itemView);
                // Binds this holder's annotated fields to views inside its own item layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * With no network, shows a toast and stops. With Wi-Fi, or with the stored SP_ALLOW_4G_PLAY
     * flag (default false), plays at once. Otherwise a dialog asks first, and only the positive
     * button plays; isLiving is passed through unchanged.
     */
    private void chekcWifi(final ResponseLiveCatalogBean.UnitListBean bean, final boolean isLiving) {
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
            return;
        }
        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false) || NetworkUtils.isWifiEnabled(mContext)) {
            play(bean, isLiving);
            return;
        }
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
                        // The dialog closes on any button; only POSITIVE continues to play.
                        dialog.dismiss();
                        if (which == DialogAction.POSITIVE) {
                            play(bean, isLiving);
                        }
                    }
                })
                .show();
    }

    /**
     * Three routes in order. A replay opens PlayFreeVideoActivity with the unit's media id and its
     * name passed twice. A live unit with an external URL opens it in WebLiveActivity. Otherwise
     * it logs in to the live room and opens GSLiveActivity on success.
     */
    private void play(ResponseLiveCatalogBean.UnitListBean bean, boolean isLiving) {
        if (!isLiving) {//回放
            PlayFreeVideoActivity.toThis(mContext, liveBean.classCourse, liveBean.classCourseName, bean.unitMediaId, bean.unitName, bean.unitName);
            return;
        }
        if (!TextUtils.isEmpty(bean.unitOuturl)) {//有外部链接 优先外部链接
            WebLiveActivity.toThis(mContext, bean.unitName, bean.unitOuturl);
            return;
        }
        String username = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        // Fallback nickname: "And" plus the last three digits of the current millis plus the last
        // three characters of the pseudo-unique id. Time ending 4821 and id ending a9f3 give
        // "And8219f3". The id must have at least three characters for substring.
        if (TextUtils.isEmpty(username)) {//默认昵称
            String time = String.valueOf(System.currentTimeMillis());
            String id = AgentLiveApplication.getUniquePsuedoID();
            username = "And" + time.substring(time.length() - 3) + id.substring(id.length() - 3);
        }
        // Logs in with the unit's user id, live room id and room command under the chosen
        // nickname.
        CCLiveUtils.login(new CCLoginBean(bean.unitUserId, bean.unitLiveId, username, bean.unitLiveCommond), new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The login result objects are not read; success only opens the room screen.
                startActivity(new Intent(mContext, GSLiveActivity.class));
            }

            @Override
            public void onException(final DWLiveException e) {
                // The error toast goes through runOnUiThread so it shows on the main thread
                // whatever thread reports the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.ToastShort(mContext, "加入房间失败" + e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * The key must match the one initView reads back.
     */
    public static void toThis(Context context, ResponseMyLiveBean.LiveResultBean bean) {
        Intent intent = new Intent(context, MyLiveDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        context.startActivity(intent);
    }
}
