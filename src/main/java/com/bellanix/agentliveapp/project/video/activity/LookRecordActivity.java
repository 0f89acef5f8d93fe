/*
 * Shows the watch history stored on the device as one tab page per year. initData loads every
 * PlayTimeVedio row, deletes rows whose course id is 0 or -1, and groups the remaining rows by
 * year in mYearDataStore. It then creates one LookRecordFragment per year and passes it a position
 * index, which maps back through getPositionData. The right text in the title bar runs the current
 * page's setUi, and its label follows that page's mIsEdit, including after page changes.
 * Separately, initView fetches the user's purchased course types and saves them. If the list comes
 * back empty, it shows a dialog that exits the page and can also wipe the stored history.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zalnoza.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.adapter.DefultTablayoutAdapter;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.project.video.fragment.LookRecordFragment;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 观看过的视频 以年份划分
 */
public class LookRecordActivity extends BaseActivity {
    /**
     * The same tag is passed to the course-type request and to the cancel call in onDestroy.
     */
    String cancelTag = LookRecordActivity.class.getSimpleName();
    TabLayout mTLIndicator;
    /**
     * Stays null until initData builds the tabs. getPositionData treats null as having no data.
     */
    public String[] mTabIndicator = null;
    ViewPager mVPContent;
    ArrayList<Fragment> mFragmentList = new ArrayList<>();  //fragment列表
    /**
     * The keys are the same year strings held in mTabIndicator, so a tab index can be resolved to
     * its list.
     */
    HashMap<String, ArrayList<PlayTimeVedio>> mYearDataStore = new HashMap<>();//通过年份区分的历史记录数据
    TextView mTVRightOperation;
    /**
     * Starts at 0 and changes only in onPageSelected. onClick uses it to pick the fragment.
     */
    int mCurrentPagePosition = 0;//当前选择的页面

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, LookRecordActivity.class));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_look_record;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        TextView mTVCenterTitle = findViewById(R.id.title_txt);
        mTVCenterTitle.setText("观看历史");
        mTVRightOperation = findViewById(R.id.title_tv_right);
        mTVRightOperation.setVisibility(View.VISIBLE);
        mTVRightOperation.setText("编辑");
        mTLIndicator = findViewById(R.id.tabLayout);
        mVPContent = findViewById(R.id.viewpager);
        //请求用户开通了哪些课程
        requestOverBuyCourseType();
    }


    @Override
    protected void initData() {
        ArrayList<String> mTabYearList = new ArrayList<>();//视频年份
        // initData uses mTVRightOperation, so it relies on initView having already run.
        List<PlayTimeVedio> vedioList = app.getDaoSession().getPlayTimeVedioDao().loadAll();
        if (vedioList == null || vedioList.size() == 0) {//未观看视频
            showWarningWithMsgAndImgRes("您还没有观看过视频", R.drawable.icon_warning_empty);
            mTVRightOperation.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < vedioList.size(); i++) {
            PlayTimeVedio vedio = vedioList.get(i);
            if (vedio.getCourseId().intValue() == 0 || vedio.getCourseId().intValue() == -1) {//没有课程id的清理掉
                app.getDaoSession().getPlayTimeVedioDao().delete(vedio);
                continue;
            }
            // Rows with no year are grouped under a fallback label. That label becomes both a map
            // key and its own tab.
            if (TextUtils.isEmpty(vedio.getYear())) {
                vedio.setYear("其他年份");
            }
            // Tabs follow the order in which years first appear in the DAO results. For example,
            // rows dated 2019, 2018, 2019 give the tabs [2019, 2018], with two rows stored under
            // 2019 and one under 2018.
            if (!mTabYearList.contains(vedio.getYear())) {
                mTabYearList.add(vedio.getYear());
            }
            //这里也在初始化数据
            ArrayList<PlayTimeVedio> mVedioList = mYearDataStore.get(vedio.getYear());
            if (mVedioList == null) {
                mVedioList = new ArrayList<>();
                mVedioList.add(vedio);
                mYearDataStore.put(vedio.getYear(), mVedioList);
            } else {
                mVedioList.add(vedio);
            }
        }
        // This covers the case where every row had course id 0 or -1 and was deleted.
        if (mTabYearList.size() == 0) {//清理后没有可显示的记录
            showWarningWithMsgAndImgRes("您还没有观看过视频", R.drawable.icon_warning_empty);
            mTVRightOperation.setVisibility(View.GONE);
            return;
        }
        //下面是初始化tablayout
        mTabIndicator = new String[mTabYearList.size()];
        for (int i = 0; i < mTabYearList.size(); i++) {
            mTabIndicator[i] = mTabYearList.get(i);
            LookRecordFragment mfragment = new LookRecordFragment();
            Bundle mBundle = new Bundle();
            // Fragment i pairs with mTabIndicator[i], so its position argument selects its year
            // through getPositionData.
            mBundle.putInt("position", i);
            mfragment.setArguments(mBundle);
            mFragmentList.add(mfragment);
        }
        DefultTablayoutAdapter mAdapter = new DefultTablayoutAdapter(getSupportFragmentManager(), mFragmentList, mTabIndicator);
        mVPContent.setAdapter(mAdapter);
        // With a single year, the tab strip is hidden but the pager still shows that one page.
        if (mTabYearList.size() == 1) {
            mTLIndicator.setVisibility(View.GONE);
        } else {
            mTLIndicator.setupWithViewPager(mVPContent);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        mTVRightOperation.setOnClickListener(this);
        mVPContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPagePosition = i;
                //这里因为选择了不同的页面后，UI跟着改变
                LookRecordFragment fragment = (LookRecordFragment) mFragmentList.get(i);
                boolean mIsEdit = fragment.mIsEdit;
                if (mIsEdit) {
                    mTVRightOperation.setText("完成");
                } else {
                    mTVRightOperation.setText("编辑");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_tv_right:
                // The list is empty when initData returned early, so there is no page to act on.
                if (mFragmentList.size() == 0) {
                    return;
                }
                LookRecordFragment fragment = (LookRecordFragment) mFragmentList.get(mCurrentPagePosition);
                // The label is chosen from mIsEdit as read after setUi returns.
                fragment.setUi();
                if (fragment != null) {
                    setRightOperationUI(fragment.mIsEdit);
                    if (fragment.mIsEdit) {
                        mTVRightOperation.setText("完成");
                    } else {
                        mTVRightOperation.setText("编辑");
                    }
                }
                break;
        }
    }

    /**
     * true shows the done label and false shows the edit label.
     */
    public void setRightOperationUI(boolean isEdit) {
        if (isEdit) {
            mTVRightOperation.setText("完成");
        } else {
            mTVRightOperation.setText("编辑");
        }
    }

    /**
     * A null tab array, an index past the end, or a year with no stored list each produce a new
     * empty list. For example, with tabs [2019, 2018], position 1 returns the list stored under
     * 2018 and position 2 returns an empty list. The stored list itself is returned, so a caller's
     * changes alter mYearDataStore.
     */
    public ArrayList<PlayTimeVedio> getPositionData(int position) {
        if (mTabIndicator == null || position >= mTabIndicator.length) {
            return new ArrayList<>();
        }
        return mYearDataStore.get(mTabIndicator[position]) == null ? new ArrayList<PlayTimeVedio>() : mYearDataStore.get(mTabIndicator[position]);
    }

    /**
     * 请求用户已开通的课程类型，没有时提示并关闭页面
     */
    private void requestOverBuyCourseType() {
        SPUtils spUtils = SPUtils.getInstance("SP_NAME_USER");
        int userId = spUtils.getInt("SP_USERID");
        // With userId 0 no request is made, so the course types are not saved and the dialog never
        // appears.
        if (userId == 0) {
            return;
        }
        KalleHttpRequest.request(new RequestGetOverBuyCourseTypeBean(userId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseGetOverBuyCourseTypeBean courseTypeBean = GsonWrapper.instanceOf().parseJson(result, ResponseGetOverBuyCourseTypeBean.class);
                // Any other status, or a null parse result, is ignored.
                if (courseTypeBean != null && courseTypeBean.statusCode == 200) {
                    //课程类型以逗号拼接后保存
                    if (courseTypeBean.data.size() > 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < courseTypeBean.data.size(); i++) {
                            // Each entry is followed by a comma, including the last one. For
                            // example, the data [1, 3] is saved as "1,3,".
                            buffer.append(courseTypeBean.data.get(i));
                            buffer.append(",");
                        }
                        spUtils.put("SP_USER_OVERBUY_COURSETYPES", buffer.toString());
                    } else {
                        //提示后关闭这个页面
                        showCloseDialog();
                    }
                }
            }

            // A failed request is ignored and the page stays open.
            @Override
            public void onFailure(Exception error) {
            }
        });
    }

    private void showCloseDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("您还未购买班级/课程 或者您购买的班级/课程已关闭")
                .positiveText("直接退出")
                .positiveColorRes(R.color.main_color)
                .negativeText("清理缓存并退出")
                .negativeColorRes(R.color.txt_more_gray)
                .cancelable(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Both buttons finish the page, but only the negative button deletes every
                        // watch-history row first.
                        if (which == DialogAction.NEGATIVE) {
                            app.getDaoSession().getPlayTimeVedioDao().deleteAll();
                        }
                        //退出页面
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // This cancels the request tagged in requestOverBuyCourseType before the activity is
        // destroyed.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }
}
