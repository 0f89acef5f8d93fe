/*
 * Shows one class's live sessions as a list and opens the chosen session. getInstance stores the
 * class in the arguments, initContentView reads it back and attaches the adapter, and initData
 * fetches the session list into mDatas, which the adapter renders. A row's tap goes through
 * chekcWifi for the network and mobile-data checks, then to gotoPlayback or gotoLive. gotoLive
 * opens an external page, or logs into the live room and starts GSLiveActivity.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.WebLiveActivity;
import com.bellanix.agentliveapp.project.model.request.RequestLiveCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCenterBean;
import com.bellanix.agentliveapp.project.video.activity.GSLiveActivity;
import com.bellanix.agentliveapp.project.video.activity.PlayFreeVideoActivity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.NetworkUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import zalnoza.com.cclivelib.CCLiveUtils;
import zalnoza.com.cclivelib.CCLoginBean;

public class LiveCatalogFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Set from the fragment arguments; classId selects the catalog to fetch, and classCourse and
     * classCourseName are passed on to playback.
     */
    ResponseLiveCenterBean.LiveResultBean liveBean;
    /**
     * Backs the adapter. It is replaced as a whole only after a successful non-empty response.
     */
    public List<ResponseLiveCatalogBean.UnitListBean> mDatas = new ArrayList<>();
    LiveCatalogAdapter mAdapter;
    /**
     * Passed to every catalog request as its tag.
     */
    public static final String cancelTag = LiveCatalogFragment.class.getSimpleName();

    /**
     * The fragment must be built here, because initContentView reads the class back from the
     * arguments under the same key and fails if they are absent.
     */
    public static LiveCatalogFragment getInstance(ResponseLiveCenterBean.LiveResultBean liveBean) {
        LiveCatalogFragment fragment = new LiveCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", liveBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    @Override
    public void initContentView(View mContentView) {
        // Must run before requestData, which reads liveBean.classId and notifies mAdapter.
        liveBean = (ResponseLiveCenterBean.LiveResultBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new LiveCatalogAdapter());
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        KalleHttpRequest.request(new RequestLiveCatalogBean(liveBean.classId, 0), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseLiveCatalogBean liveCatalogBean = GsonWrapper.instanceOf().parseJson(json, ResponseLiveCatalogBean.class);
                // Rows change only for status code 200 with at least one unit. Any other reply
                // shows the empty state and leaves the previous rows in place.
                if (liveCatalogBean != null && liveCatalogBean.statusCode == 200 && liveCatalogBean.unitList.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(liveCatalogBean.unitList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures only report the message. mDatas keeps its earlier contents.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in onStart.
                stopMyDialog();
            }
        });
    }

    /**
     * Draws each unit with a status icon and label, plus a flag that shows either a lock or an
     * arrow, and routes taps by unitStatus.
     */
    class LiveCatalogAdapter extends RecyclerView.Adapter<LiveCatalogAdapter.LiveCatalogViewHolder> {
        @Override
        public LiveCatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiveCatalogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_catalog, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveCatalogViewHolder holder, final int position) {
            final ResponseLiveCatalogBean.UnitListBean bean = mDatas.get(position);
            holder.title.setText(bean.unitName);
            holder.teacher.setText("讲师:" + bean.unitTeacherName);
            holder.time.setText(bean.unitTime);

            // Status -1 is a replay. It shows the lock when unitMediaId is empty, since playback
            // needs that ID.
            if (bean.unitStatus == -1) {//回放
                holder.liveStatus.setImageResource(R.drawable.icon_live_catalog_livestatus_replay);
                holder.txtLiveStatus.setText("回放");

                if (TextUtils.isEmpty(bean.unitMediaId))
                    holder.viewFlag.setImageResource(R.drawable.icon_live_catalog_livestatus_lock);
                else
                    holder.viewFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
            } else if (bean.unitStatus == 1) {//直播中
                holder.liveStatus.setImageResource(R.drawable.icon_live_catalog_livestatus_living);
                holder.txtLiveStatus.setText("直播中");
                if (TextUtils.isEmpty(bean.unitOuturl)) {
                    if (TextUtils.isEmpty(bean.unitLiveId))
                        holder.viewFlag.setImageResource(R.drawable.icon_live_catalog_livestatus_lock);
                    else
                        holder.viewFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.viewFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                }
            } else if (bean.unitStatus == 0) {
                holder.liveStatus.setImageResource(R.drawable.icon_live_catalog_livestatus_nostart);
                holder.txtLiveStatus.setText("未开始");
                if (TextUtils.isEmpty(bean.unitOuturl)) {
                    if (TextUtils.isEmpty(bean.unitLiveId))
                        holder.viewFlag.setImageResource(R.drawable.icon_live_catalog_livestatus_lock);
                    else
                        holder.viewFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.viewFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 0) return;

                    // Replays without a media ID stop at a toast here. Those with one skip the
                    // live path (isLiving false).
                    if (bean.unitStatus == -1) {//回放
                        if (TextUtils.isEmpty(bean.unitMediaId)) {
                            ToastUtils.ToastShort(mContext, "回放视频尚未关联");
                            return;
                        }
                        chekcWifi(bean, false);
                    } else if (bean.unitStatus == 1) {//直播中
                        chekcWifi(bean, true);
                    } else if (bean.unitStatus == 0) {
                        // Status 0 only shows a toast and never opens anything.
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

            /**
             * Each holder finds its views once, when it is created.
             */
            public LiveCatalogViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Opens a unit after three checks. With no network it only shows a toast. If the app
     * preference SP_ALLOW_4G_PLAY is true, or NetworkUtils.isWifiEnabled reports true, it opens
     * the unit right away. Otherwise it asks in a dialog first. isLiving picks gotoLive when true
     * and gotoPlayback when false.
     */
    private void chekcWifi(final ResponseLiveCatalogBean.UnitListBean bean, final boolean isLiving) {
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
            return;
        }

        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false)) {
            if (isLiving)
                gotoLive(bean);
            else
                gotoPlayback(bean);
        } else {
            if (NetworkUtils.isWifiEnabled(mContext)) {//如果是wifi 可以直接播放
                if (isLiving)
                    gotoLive(bean);
                else
                    gotoPlayback(bean);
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
                                    if (isLiving)
                                        gotoLive(bean);
                                    else
                                        gotoPlayback(bean);
                                }
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 播放回放
     */
    private void gotoPlayback(ResponseLiveCatalogBean.UnitListBean bean) {
        // Repeats the media ID check made in onClick, so other callers are covered too. unitName
        // is passed both as the title and as the last argument.
        if (!TextUtils.isEmpty(bean.unitMediaId))
            PlayFreeVideoActivity.toThis(mContext, liveBean.classCourse, liveBean.classCourseName, bean.unitMediaId, bean.unitName, bean.unitName);
        else
            ToastUtils.ToastShort(mContext, "尚未关联本节视频");
    }

    /**
     * 进直播间
     */
    private void gotoLive(ResponseLiveCatalogBean.UnitListBean bean) {
        // An external URL wins over the room login, even when unitLiveId is set.
        if (!TextUtils.isEmpty(bean.unitOuturl)) {//有外部链接 优先外部链接
            WebLiveActivity.toThis(mContext, bean.unitName, bean.unitOuturl);
            return;
        }

        String username = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        // With no stored username, a nickname is built: "And" plus the last three digits of the
        // current time in milliseconds, plus the last three characters of the device ID. For
        // example, a time ending in 456 and an ID ending in "xyz" give "And456xyz".
        if (TextUtils.isEmpty(username)) {//默认昵称
            String time = String.valueOf(System.currentTimeMillis());
            String UNumberInformation = AgentLiveApplication.getUniquePsuedoID();

            time = time.substring(time.length() - 3, time.length());
            UNumberInformation = UNumberInformation.substring(UNumberInformation.length() - 3, UNumberInformation.length());
            username = new StringBuffer().append("And").append(time).append(UNumberInformation).toString();
        }
        // Logs into the live room with the unit's user ID, room ID, nickname and password field.
        // GSLiveActivity is started only after onLogin.
        CCLiveUtils.login(new CCLoginBean(bean.unitUserId, bean.unitLiveId, username, bean.unitLiveCommond), new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                startActivity(new Intent(mContext, GSLiveActivity.class));
            }

            @Override
            public void onException(final DWLiveException e) {
                // The failure toast is posted to the UI thread, so it is safe whichever thread
                // calls onException. It reads getActivity, so it needs the fragment to still be
                // attached.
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
