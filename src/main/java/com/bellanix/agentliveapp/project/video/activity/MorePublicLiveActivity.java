/*
 * Lists the public live lessons for one course type and lets the user book, watch or replay each
 * one. initData reads the course type from app preferences and requests the list. A successful,
 * non-empty response refills mDatas and refreshes the adapter. The adapter draws each row from
 * unitStatus and, for bookable lessons, from whether a local greenDAO record exists for that
 * unitId. Row taps go through chekcWifi, which checks connectivity and the mobile-data preference
 * before calling gotoLive or gotoPlayBack. Booking taps either call orderPublicLive or delete the
 * local record.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import butterknife.OnClick;

import cn.zalnoza.dao.OrderPublicLiveDao;
import cn.zalnoza.entity.OrderPublicLive;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.WebLiveActivity;
import com.bellanix.agentliveapp.project.model.request.RequestMorePublicLiveBean;
import com.bellanix.agentliveapp.project.model.request.RequestOrderPublicLiveBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMorePublicBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.NetworkUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import zalnoza.com.cclivelib.CCLiveUtils;
import zalnoza.com.cclivelib.CCLoginBean;

/**
 * 直播公开课更多列表
 */

public class MorePublicLiveActivity extends BaseActivity {

    /**
     * Passed as the tag of both requests made on this screen.
     */
    public static final String cancelTag = MorePublicLiveActivity.class.getSimpleName();
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_tv_left)
    TextView titleTvLeft;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Backing list for the adapter, read by position in onBindViewHolder. It is replaced only on a
     * successful, non-empty response, and each change is followed by notifyDataSetChanged.
     */
    public List<ResponseMorePublicBean.PublicLiveBean> mDatas = new ArrayList<>();
    MorePublicLiveAdapter mAdapter;

    /**
     * Read from preferences in initData and reused unchanged by gotoPlayBack, so a replay opens
     * under the course type the list was loaded for.
     */
    int courseTypeId;
    String courseTypeName;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("直播公开课");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reads mDatas directly, so the list starts empty and fills once the request
        // succeeds.
        mAdapter = new MorePublicLiveAdapter();
        rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        courseTypeName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
        reqeustData(courseTypeId);
    }

    /**
     * Loads the lesson list for typeId, with a loading dialog shown from onStart until onFinish.
     */
    private void reqeustData(int typeId) {

        KalleHttpRequest.request(new RequestMorePublicLiveBean(typeId),
                cancelTag,
                new OnResponseListener() {
                    @Override
                    public void onStart() {

                        MorePublicLiveActivity.this.startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        // Clears any earlier error state before parsing, whether data or the empty
                        // state follows.
                        hideNetError();
                        ResponseMorePublicBean morePublicBean = GsonWrapper.instanceOf().parseJson(result, ResponseMorePublicBean.class);
                        // Only statusCode 200 with at least one item replaces the list. A null
                        // parse, any other code or an empty list shows the empty state and leaves
                        // mDatas as it was.
                        if (morePublicBean != null && morePublicBean.statusCode == 200 && morePublicBean.data.size() > 0) {
                            mDatas.clear();
                            mDatas.addAll(morePublicBean.data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showNotData();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The exception's message goes to the error view as is.
                        showNetError(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_more_publiclive;
    }

    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MorePublicLiveActivity.class));
    }

    /**
     * Adapter over the outer mDatas. As an inner class it also reaches the activity's context,
     * resources and the application's DAO session.
     */
    class MorePublicLiveAdapter extends RecyclerView.Adapter<MorePublicLiveAdapter.MorePublicLiveViewHolder> {

        @Override
        public MorePublicLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MorePublicLiveViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_public_class, parent, false));
        }

        @Override
        public void onBindViewHolder(MorePublicLiveViewHolder holder, int position) {
            // Every branch below sets the text, colour and icon, because holders are recycled and
            // a row must not keep the previous item's state.
            ResponseMorePublicBean.PublicLiveBean bean = mDatas.get(position);
            Glide.with((Activity) mContext)
                    .load(bean.unitTeacherPic)
                    .dontAnimate()
                    .placeholder(R.drawable.mine_temp_head)
                    .error(R.drawable.mine_temp_head)
                    .into(holder.ivTeacherHead);
            holder.title.setText(bean.unitName);
            holder.teacher.setText(bean.unitTeacherName);
            holder.time.setText(bean.unitTime);

            // unitStatus -1 shows as replay ("回放") and 1 as live now ("直播中"). Any other value
            // shows as bookable, with the label taken from local booking records.
            if (bean.unitStatus == -1) {
                holder.tvLiveStatus.setText("回放");
                holder.tvLiveStatus.setTextColor(Color.parseColor("#3296FA"));
                holder.ivLiveStatus.setImageResource(R.drawable.icon_home_publiclive_replay);
            } else if (bean.unitStatus == 1) {
                holder.tvLiveStatus.setText("直播中");
                holder.tvLiveStatus.setTextColor(Color.parseColor("#3296FA"));

                holder.ivLiveStatus.setImageResource(R.drawable.shape_white);
                // The animated live indicator is loaded fresh on each bind and started at once.
                AnimationDrawable ad = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_living);
                holder.ivLiveStatus.setImageDrawable(ad);
                ad.start();
            } else {
                // Counts locally saved bookings with this unitId. A count of 0 shows "预约" (book),
                // and any other count shows "已预约" (booked); for example, a unit saved earlier by
                // orderPublicLive has one record and reads as booked.
                Long count = ((AgentLiveApplication) getApplication()).getDaoSession().getOrderPublicLiveDao().queryBuilder()
                        .where(OrderPublicLiveDao.Properties.UintId.eq(bean.unitId))
                        .count();
                if (count == 0) {
                    holder.tvLiveStatus.setText("预约");
                    holder.tvLiveStatus.setTextColor(Color.parseColor("#444444"));
                    holder.ivLiveStatus.setImageResource(R.drawable.icon_home_no_order_public_lvie);
                } else {
                    holder.tvLiveStatus.setText("已预约");
                    holder.tvLiveStatus.setTextColor(Color.parseColor("#3296FA"));
                    holder.ivLiveStatus.setImageResource(R.drawable.icon_home_order_public_live);
                }
            }

            // The booking area handles three statuses: 0 toggles the booking, 1 opens the live
            // room and -1 opens the replay. Any other value does nothing on tap.
            holder.llOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.unitStatus == 0) {
                        // The count is checked again at tap time rather than reused from binding,
                        // since bookings can change after the row is drawn.
                        Long count = ((AgentLiveApplication) getApplication()).getDaoSession().getOrderPublicLiveDao().queryBuilder()
                                .where(OrderPublicLiveDao.Properties.UintId.eq(bean.unitId))
                                .count();
                        if (count == 0) {
                            // orderPublicLive is asynchronous, so the refresh just below still
                            // shows the row as unbooked. The row changes only when the request's
                            // success handler saves the record and refreshes again.
                            orderPublicLive(bean, view);
                        } else {
                            ((AgentLiveApplication) getApplication()).getDaoSession().getOrderPublicLiveDao()
                                    .delete(((AgentLiveApplication) getApplication()).getDaoSession().getOrderPublicLiveDao().queryBuilder()
                                            .where(OrderPublicLiveDao.Properties.UintId.eq(bean.unitId))
                                            .unique());
                        }
                        // Redraws all rows so the toggled label matches the DAO state.
                        MorePublicLiveAdapter.this.notifyDataSetChanged();
                    } else if (bean.unitStatus == 1) {
                        MorePublicLiveActivity.this.chekcWifi(bean, true);
                    } else if (bean.unitStatus == -1) {
                        MorePublicLiveActivity.this.chekcWifi(bean, false);
                    }
                }
            });

            // Tapping the rest of the row opens only a live lesson; replays and bookings need the
            // booking area.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.unitStatus == 1) {
                        MorePublicLiveActivity.this.chekcWifi(bean, true);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Holder for one item_public_class row. Its fields are filled by the binding class when
         * ButterKnife.bind runs in the constructor.
         */
        class MorePublicLiveViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_teacher_head)
            CircleImageView ivTeacherHead;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.teacher)
            TextView teacher;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.tv_live_status)
            TextView tvLiveStatus;
            @BindView(R.id.iv_live_status)
            ImageView ivLiveStatus;
            @BindView(R.id.ll_order)
            LinearLayout llOrder;

            public MorePublicLiveViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder here, not on every bind.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    //点击直播条目，检测wifi
    private void chekcWifi(ResponseMorePublicBean.PublicLiveBean bean, boolean isLiving) {

        // With no network the user is asked to turn it on, and nothing opens.
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
            return;
        }

        // A stored permission to play on mobile data (false when never set) skips the Wi-Fi check
        // altogether.
        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false)) {
            if (isLiving) {
                gotoLive(bean);
            } else {
                gotoPlayBack(bean);
            }
        } else {
            // Without that permission, playback starts directly only when
            // NetworkUtils.isWifiEnabled returns true; otherwise the user must confirm.
            if (NetworkUtils.isWifiEnabled(mContext)) {
                if (isLiving) {
                    gotoLive(bean);
                } else {
                    gotoPlayBack(bean);
                }
            } else {
                new MaterialDialog.Builder(mContext).title("温馨提示").content("您现在不处于wifi状态，是否直接观看？").positiveText("确认").positiveColorRes(R.color.main_color).negativeText("取消").negativeColorRes(R.color.txt_more_gray).onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Only the positive button goes on to play; any other action just closes
                        // the dialog.
                        if (which == DialogAction.POSITIVE) {
                            if (isLiving) {
                                MorePublicLiveActivity.this.gotoLive(bean);
                            } else {
                                MorePublicLiveActivity.this.gotoPlayBack(bean);
                            }
                        }
                    }
                }).show();
            }
        }

    }

    private void gotoPlayBack(ResponseMorePublicBean.PublicLiveBean bean) {
        // A replay needs a media id. An empty one shows "尚未关联本节视频" (no video linked to this lesson
        // yet).
        if (!TextUtils.isEmpty(bean.unitMediaId)) {
            // unitName is passed twice, filling both of the last two arguments.
            PlayFreeVideoActivity.toThis(mContext, courseTypeId, courseTypeName, bean.unitMediaId, bean.unitName, bean.unitName);
        } else {
            ToastUtils.ToastShort(mContext, "尚未关联本节视频");
        }
    }

    private void gotoLive(ResponseMorePublicBean.PublicLiveBean bean) {
        // An external URL takes priority: the lesson opens in WebLiveActivity and no room login
        // takes place.
        if (!TextUtils.isEmpty(bean.unitOuturl)) {
            WebLiveActivity.toThis(mContext, bean.unitName, bean.unitOuturl);
            return;
        }

        // The stored username, when present, becomes the viewer name in the live room; otherwise a
        // guest name is built below.
        String username = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        if (TextUtils.isEmpty(username)) {
            // 未登录时用时间戳和设备标识的末三位拼出游客名
            String time = String.valueOf(System.currentTimeMillis());
            String uniquePsuedoID = AgentLiveApplication.getUniquePsuedoID();
            // For example, a millisecond time ending in 4567 and a device ID ending in "x9z" give
            // "And567x9z". The device ID must be at least three characters long, or substring
            // throws.
            username = "And" + time.substring(time.length() - 3, time.length()) +
                    uniquePsuedoID.substring(uniquePsuedoID.length() - 3, uniquePsuedoID.length());
        }

        // Logs into the room with the lesson's unitUserId, unitLiveId and unitLiveCommond plus the
        // viewer name. GSLiveActivity opens only after onLogin reports success.
        CCLiveUtils.login(new CCLoginBean(bean.unitUserId, bean.unitLiveId, username, bean.unitLiveCommond),
                new DWLiveLoginListener() {

                    @Override
                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                        startActivity(new Intent(mContext, GSLiveActivity.class));
                    }

                    @Override
                    public void onException(DWLiveException e) {
                        // The failure toast is posted with runOnUiThread so that it is shown from
                        // the main thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtils.ToastShort(mContext, "加入房间失败" + e.getMessage());
                            }
                        });
                    }
                });
    }

    private void orderPublicLive(ResponseMorePublicBean.PublicLiveBean bean, View v) {
        // Booking needs a device token saved in app preferences. Without one, the booking fails at
        // once with a toast and no request is sent.
        String deviceToken = SPUtils.getInstance("SP_NAME_APP").getString("SP_UM_DEVICE_TOKEN");
        if (TextUtils.isEmpty(deviceToken)) {
            ToastUtils.ToastShort(mContext, "预约失败");
            return;
        }
        KalleHttpRequest.request(new RequestOrderPublicLiveBean(deviceToken, bean.unitId),
                cancelTag,
                new OnResponseListener() {
                    @Override
                    public void onStart() {

                        MorePublicLiveActivity.this.startMyDialog();
                        // The tapped view stays disabled while the request is in flight, so
                        // repeated taps cannot send duplicate bookings; onFinish enables it again.
                        v.setEnabled(false);
                        v.setClickable(false);
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        ResponseCodeAndMsgBean morePublicBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                        // The local record is written only after the server answers 200, so a row
                        // shows as booked only for a confirmed booking.
                        if (morePublicBean != null && 200 == morePublicBean.statusCode) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            long endTime = 0;
                            try {
                                // unitEndTime must match "yyyy-MM-dd HH:mm". If it does not parse,
                                // endTime stays 0 and the booking is still saved.
                                endTime = simpleDateFormat.parse(bean.unitEndTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            ((AgentLiveApplication) MorePublicLiveActivity.this.getApplication()).getDaoSession().getOrderPublicLiveDao().save(new OrderPublicLive(bean.unitId, endTime));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.ToastShort(mContext, "预约失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A network failure shows a generic retry message and saves nothing.
                        ToastUtils.ToastShort(mContext, "网络连接错误，请稍后重试");
                    }

                    @Override
                    public void onFinish() {

                        MorePublicLiveActivity.this.stopMyDialog();
                        v.setEnabled(true);
                        v.setClickable(true);
                    }
                });
    }
}
