/*
 * Shows a profile page: a RecyclerView below a title bar pushed down by the status bar height,
 * built from five vlayout sections: a user header, four menu rows, a plain gap, two menu rows and
 * a tinted gap. The header holder copies its name, login-record and avatar views into fragment
 * fields, and setUser fills them from the "SP_NAME_USER" preferences when the fragment resumes, is
 * shown again, binds the header or receives an EventBusSingleLoginBean. Taps on header views and
 * the settings icon all go through onClick, where the name label opens LoginActivity_V2.
 */
package com.bellanix.agentliveapp.project2;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSingleLoginBean;
import com.bellanix.agentliveapp.project2.person.activity.LoginActivity_V2;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment_V2 extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Not injected by the fragment's own binding; these three stay null until MineTopViewHolder is
     * constructed and copies its views here, which is why setUser checks each for null.
     */
    TextView tvUserName;
    TextView tvLoginRecord;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    ImageView ivHead;

    /**
     * Rows for the two MineItemAdapter sections; each bean carries an icon resource and a label,
     * and every entry passes null as its class.
     */
    ArrayList<MineItemBean> mItem1;
    ArrayList<MineItemBean> mItem2;

    /**
     * The lists are filled here and never changed in this class, so they exist before
     * initContentView hands them to the adapters and their sizes of 4 and 2 stay fixed.
     */
    public MineFragment_V2() {
        mItem1 = new ArrayList<>();
        mItem1.add(new MineItemBean(R.drawable.icon_mine_item_lookrecord_v2, "观看历史", null));
        mItem1.add(new MineItemBean(R.drawable.icon_mine_item_outlineexam_v2, "离线试卷", null));
        mItem1.add(new MineItemBean(R.drawable.icon_mine_item_download_v2, "下载管理", null));
        mItem1.add(new MineItemBean(R.drawable.icon_mine_item_myservice_v2, "我的客服", null));
        mItem2 = new ArrayList<>();
        mItem2.add(new MineItemBean(R.drawable.icon_mine_item_help_v2, "帮助中心", null));
        mItem2.add(new MineItemBean(R.drawable.icon_mine_item_aboutus_v2, "关于我们", null));
    }

    @Override
    public void initContentView(View inflate) {
        // The cast requires the title's parent to be a LinearLayout; a top margin equal to the
        // status bar height moves the title below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        title.setLayoutParams(layoutParams);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // Section order sets global positions: header at 0, mItem1 rows at 1 to 4, the untinted
        // gap at 5, mItem2 rows at 6 and 7, the "#D4E5F5" gap at 8.
        delegateAdapter.addAdapter(new MineTopAdapter());
        delegateAdapter.addAdapter(new MineItemAdapter(mItem1));
        delegateAdapter.addAdapter(new Gap10Adapter(null));
        delegateAdapter.addAdapter(new MineItemAdapter(mItem2));
        delegateAdapter.addAdapter(new Gap10Adapter("#D4E5F5"));
        rvContent.setAdapter(delegateAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_v2;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes 0 as the day count, so on every resume the login-record text shows zero days;
        // only the single-login event supplies a real count.
        setUser(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show/hide does not get onResume, so refreshing when it becomes
        // visible keeps the header in step with logins made elsewhere.
        if (!hidden)
            setUser(0);
    }

   //被顶号登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherLogin(EventBusSingleLoginBean eventBusSingleLoginBean) {
        // Delivered on the main thread, so setUser may touch views; the event's loginDay replaces
        // the zero used by the other callers.
        setUser(eventBusSingleLoginBean.loginDay);
    }

    class MineTopAdapter extends DelegateAdapter.Adapter<MineTopAdapter.MineTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public MineTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MineTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_top, parent, false));
        }

        @Override
        public void onBindViewHolder(MineTopViewHolder holder, int position) {
            //加载布局的时候去设置用户信息
            setUser(0);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class MineTopViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_userName)
            TextView tvUserName;
            @BindView(R.id.tv_login_record)
            TextView tvLoginRecord;
            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.rl_userInfo)
            RelativeLayout rlUserInfo;
            @BindView(R.id.tv_myClass)
            TextView tvMyClass;
            @BindView(R.id.tv_myCourse)
            TextView tvMyCourse;
            @BindView(R.id.tv_myLive)
            TextView tvMyLive;
            @BindView(R.id.tv_myOrder)
            TextView tvMyOrder;

            public MineTopViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The fragment keeps these references so setUser can reach them from outside the
                // adapter; if the header holder is recreated, the newest holder's views replace
                // the old ones.
                MineFragment_V2.this.tvUserName = tvUserName;
                MineFragment_V2.this.tvLoginRecord = tvLoginRecord;
                MineFragment_V2.this.ivHead = ivHead;
                // The fragment is the listener for all six views; onClick tells them apart by view
                // id.
                tvUserName.setOnClickListener(MineFragment_V2.this);
                rlUserInfo.setOnClickListener(MineFragment_V2.this);
                tvMyClass.setOnClickListener(MineFragment_V2.this);
                tvMyCourse.setOnClickListener(MineFragment_V2.this);
                tvMyLive.setOnClickListener(MineFragment_V2.this);
                tvMyOrder.setOnClickListener(MineFragment_V2.this);
            }
        }
    }

    class MineItemAdapter extends DelegateAdapter.Adapter<MineItemAdapter.MineItemViewHolder> {
        ArrayList<MineItemBean> datas;

        public MineItemAdapter(ArrayList<MineItemBean> datas) {
            this.datas = datas;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public MineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MineItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MineItemViewHolder holder, int position) {
            MineItemBean mineItemBean = datas.get(position);
            holder.ivFlag.setImageResource(mineItemBean.imgRes);
            holder.tvItemName.setText(mineItemBean.name);
            // Hides the divider only under the last row: with mItem1's four entries, positions 0
            // to 2 show it and position 3 hides it.
            holder.viewDecorate.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class MineItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_flag)
            ImageView ivFlag;
            @BindView(R.id.tv_item_name)
            TextView tvItemName;
            @BindView(R.id.view_decorate)
            View viewDecorate;

            public MineItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    class Gap10Adapter extends DelegateAdapter.Adapter<Gap10Adapter.Gap10ViewHolder> {
        /**
         * Stays 0 when no color string is given, and 0 then means the gap keeps its layout's own
         * background.
         */
        int color;

        public Gap10Adapter(String color) {
            // A non-empty string must be a valid color such as "#D4E5F5", otherwise
            // Color.parseColor throws IllegalArgumentException.
            if (!TextUtils.isEmpty(color))
                this.color = Color.parseColor(color);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public Gap10ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Gap10ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_gap_10, parent, false));
        }

        @Override
        public void onBindViewHolder(Gap10ViewHolder holder, int position) {
            if (color != 0) {
                holder.itemView.setBackgroundColor(color);
            }
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class Gap10ViewHolder extends RecyclerView.ViewHolder {
            public Gap10ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    class MineItemBean {
        public int imgRes;
        public String name;
        public Class clazz;

        public MineItemBean(int imgRes, String name, Class clazz) {
            this.imgRes = imgRes;
            this.name = name;
            this.clazz = clazz;
        }
    }


    private void setUser(int loginDay) {
        if (tvLoginRecord != null)
            tvLoginRecord.setText(Html.fromHtml("您已连续登录<font color=#333333>" + loginDay + "天</font>，继续加油"));
        // A stored id of -1, or no stored id at all, counts as logged out.
        int user = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        if (tvUserName != null) {
            if (user != -1) {
                String username = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
                tvUserName.setText(username);
                // While logged in the name label is disabled and unclickable, so its tap never
                // reaches onClick's login branch; the logged-out branch turns both back on.
                tvUserName.setEnabled(false);
                tvUserName.setClickable(false);
            } else {
                tvUserName.setText("登录/注册");
                tvUserName.setEnabled(true);
                tvUserName.setClickable(true);
            }
        }
        if (ivHead != null) {
            String headImg = SPUtils.getInstance("SP_NAME_USER").getString("SP_HEADIMG");
            // Loads the stored avatar without animation, showing mine_temp_head while loading and
            // on failure; Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this).load(headImg).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(ivHead);
        }
    }


    @Override
    public void initListener() {
        // Only the settings icon is registered here; the header's listeners are set when its
        // holder is built.
        ivSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_userName:
                LoginActivity_V2.toThis(mContext);
                break;
            case R.id.rl_userInfo:
                break;
            case R.id.tv_myClass:
                break;
            case R.id.tv_myCourse:
                break;
            case R.id.tv_myLive:
                break;
            case R.id.tv_myOrder:
                break;
            case R.id.iv_setting:
                break;
        }
    }
}
