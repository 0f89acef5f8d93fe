/*
 * Drives the profile tab: it shows the current user's name and avatar, adapts a few entries to the
 * build and mode, and sends taps on menu entries to their screens. Login state is read from the
 * SP_NAME_USER preferences into userId on every resume and whenever an EventBusSingleLoginBean
 * arrives. After each read, setUser redraws the header. A non-empty audition name from the
 * application switches both the header and the click routing into a restricted mode. The EventBus
 * registration made in initContentView is undone in onDestroy.
 */
package com.bellanix.agentliveapp.project;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.common.activity.HtmlActivity;
import com.bellanix.agentliveapp.project.exam.activity.OutLineExamActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSingleLoginBean;
import com.bellanix.agentliveapp.project.person.activity.LoginActivity;
import com.bellanix.agentliveapp.project.person.activity.MyAccountActivity;
import com.bellanix.agentliveapp.project.person.activity.MyOrderActivity;
import com.bellanix.agentliveapp.project.person.activity.SettingActivity;
import com.bellanix.agentliveapp.project.person.activity.UserInfoActivity;
import com.bellanix.agentliveapp.project.statistical.activity.LookRecordStatisicalActivity;
import com.bellanix.agentliveapp.project.video.activity.DownLoadManagerActivity;
import com.bellanix.agentliveapp.project.video.activity.MyClassActivity;
import com.bellanix.agentliveapp.project.video.activity.MyCollectActivity;
import com.bellanix.agentliveapp.project.video.activity.MyCourseActivity;
import com.bellanix.agentliveapp.project.video.activity.MyLiveActivity;
import com.bellanix.agentliveapp.project.video.activity.MyShopCartActivity;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_my_video)
    TextView tvMyVideo;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_learnbi)
    TextView tvLearnbi;
    @BindView(R.id.tv_shopcart)
    TextView tvShopcart;
    @BindView(R.id.tv_down_manager)
    TextView tvDownManager;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tv_myaccount)
    TextView tvMyAccount;
    @BindView(R.id.tv_online_service)
    TextView tvOnlineService;


    /**
     * userId is -1 when no id is stored, and every login-gated click treats -1 as logged out. It
     * is refreshed only in onResume and otherLogin.
     */
    int userId;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initContentView(View contentView) {
        // Registering here is what lets otherLogin receive login events.
        EventBus.getDefault().register(this);
        // The cast requires the setting icon's parent to be a RelativeLayout. Setting its top
        // margin to the status bar height keeps the icon below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSetting.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        ivSetting.setLayoutParams(layoutParams);
        // For the build whose dealerId matches this value, the download manager entry and its
        // decorative view are hidden.
        if(BuildConfig.dealerId==1561077){
            tvDownManager.setVisibility(View.GONE);
            contentView.findViewById(R.id.view_decorate).setVisibility(View.GONE);
        }
        tvMyOrder.setVisibility(View.VISIBLE);
        tvMyAccount.setVisibility(View.VISIBLE);
        // The online service entry shows only if the chat address string is non-empty, and the
        // same string is opened when the entry is tapped.
        tvOnlineService.setVisibility(TextUtils.isEmpty("http://kefu.service.example/vclient/chat/?websiteid=WEBSITE_ID&wc=WC_ID&hidetitle=1")?View.GONE:View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up a login or logout done on another screen before the
        // header is redrawn.
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        setUser();
    }

    /**
     * Delivered on the main thread, so setUser can touch views directly. It performs the same
     * refresh as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherLogin(EventBusSingleLoginBean bean) {
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        setUser();
    }


    private void setUser() {
        // Audition mode wins over login. With an audition name, the header shows that name and the
        // class entry reads as a trial class. The method then returns before the avatar load,
        // leaving the avatar as it was.
        if(!TextUtils.isEmpty(((AgentLiveApplication)getActivity().getApplication()).getAudName())){
            tvName.setText(((AgentLiveApplication)getActivity().getApplication()).getAudName());
            tvName.setEnabled(false);
            tvName.setClickable(false);
            tvMyVideo.setText("试听班级");
            return;
        }
        tvMyVideo.setText("我的班级");
        // Disabling the name when logged in stops tv_name from opening the login screen. Only the
        // logged-out "log in / register" prompt is clickable.
        if (userId != -1) {
            String userName = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
            tvName.setText(userName);
            tvName.setEnabled(false);
            tvName.setClickable(false);
        } else {
            tvName.setText("登录/注册");
            tvName.setEnabled(true);
            tvName.setClickable(true);
        }
        String headImg = SPUtils.getInstance("SP_NAME_USER").getString("SP_HEADIMG");
        // Glide shows the default head image while loading and when the stored image fails to
        // load, and dontAnimate skips the transition into the view.
        Glide.with(this).load(headImg).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(ivHead);
    }

    @OnClick({R.id.tv_online_service,R.id.tv_look_history,R.id.tv_name, R.id.tv_myaccount, R.id.tv_complete_info, R.id.tv_my_video, R.id.tv_down_manager, R.id.tv_my_order, R.id.tv_outline_exam, R.id.iv_setting, R.id.iv_head, R.id.ll_collect, R.id.ll_shopcart, R.id.tv_my_live,R.id.tv_my_course})
    public void onViewClicked(View view) {
        // In audition mode only the setting, class and online service taps act, and the class
        // screen opens with no login check. Every other tap is ignored.
        if(!TextUtils.isEmpty(((AgentLiveApplication)getActivity().getApplication()).getAudName())){
            switch (view.getId()) {
                case R.id.iv_setting:
                    SettingActivity.toThis(mContext);//设置页面
                    break;
                case R.id.tv_my_video://我的班级
                    MyClassActivity.toThis(mContext);
                    break;
                case R.id.tv_online_service:
                    HtmlActivity.toThis(mContext,"http://kefu.service.example/vclient/chat/?websiteid=WEBSITE_ID&wc=WC_ID&hidetitle=1",3);
                    break;
            }
            return;
        }
        // In normal mode, the name, history, online service, setting, shop cart and offline exam
        // entries open whatever the login state. The other entries open their screen only when
        // userId is not -1, and otherwise show a toast asking the user to log in.
        switch (view.getId()) {
            case R.id.tv_name:
                LoginActivity.toThis(mContext);
                break;
            case R.id.tv_look_history:
                LookRecordStatisicalActivity.toThis(mContext);
                break;
            case R.id.tv_online_service:
                HtmlActivity.toThis(mContext,"http://kefu.service.example/vclient/chat/?websiteid=WEBSITE_ID&wc=WC_ID&hidetitle=1",3);
                break;
            case R.id.tv_myaccount:
                // Each gated case breaks in both branches, so no case falls through to the next.
                if (userId != -1) {
                    MyAccountActivity.toThis(mContext);//我的账户
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }
            case R.id.iv_setting:
                SettingActivity.toThis(mContext);//设置页面
                break;
            case R.id.tv_complete_info:
                if (userId != -1) {
                    UserInfoActivity.toThis(mContext);//完善个人资料
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }
            // Tapping the avatar opens the same profile screen as the complete-info entry.
            case R.id.iv_head://头像 点击 个人信息界面
                if (userId != -1) {
                    UserInfoActivity.toThis(mContext);//完善个人资料
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }

            case R.id.ll_collect://我的收藏
                if (userId != -1) {
                    MyCollectActivity.toThis(mContext);
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }

            case R.id.ll_shopcart://购物车
                MyShopCartActivity.toThis(mContext);
                break;

            case R.id.tv_my_video://我的班级
                if (userId != -1) {
                    MyClassActivity.toThis(mContext);
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }

            case R.id.tv_my_live://我的直播列表
                if (userId != -1) {
                    MyLiveActivity.toThis(mContext);
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }
            case R.id.tv_my_course://我的公开课列表
                if (userId != -1) {
                    MyCourseActivity.toThis(mContext);
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }

            case R.id.tv_down_manager://下载管理
                if (userId != -1) {
                    DownLoadManagerActivity.toThis(mContext);
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }


            case R.id.tv_outline_exam://线下考试
                OutLineExamActivity.toThis(mContext);
                break;
            case R.id.tv_my_order://我的订单
                if (userId != -1) {
                    MyOrderActivity.toThis(mContext);
                    break;
                } else {
                    ToastUtils.ToastShort(mContext, "你还没有登录，请先登录。");
                    break;
                }

        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy balances the registration in initContentView, so
        // the bus keeps no reference to this destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
