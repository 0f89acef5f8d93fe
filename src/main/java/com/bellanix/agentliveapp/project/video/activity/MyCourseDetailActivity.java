/*
 * Shows the chapter list for one course resource. initView reads a class bean and a resource bean
 * from the intent extras that toThis writes. When the resource bean is present, it puts a
 * MyClassCatalogFragment for that resource's resourseId into the frame container. The right title
 * icon opens the download screen and the left icon closes the screen. startPlayActivity opens the
 * player for a chosen section: it goes straight there when the saved 4G setting allows it or
 * NetworkUtils.isWifiEnabled reports true, and otherwise only after the user confirms a dialog.
 */
package com.bellanix.agentliveapp.project.video.activity;

import bravizo.utils.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.fragment.MyClassCatalogFragment;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

/**
 * description：我的课程详情
 */
public class MyCourseDetailActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    /**
     * Both beans are set from the intent in initView and passed unchanged to the download and
     * player screens. Either one is null when its extra is missing from the intent.
     */
    ResponseMyClassBean.ClassListBean classBean;
    ResponseMyClassResBean.ResourseListBean resBean;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("章节列表");
        titleIvRight.setImageResource(R.drawable.icon_myclass_detail_down);

        // These keys must match the ones toThis writes, or the casts receive null.
        classBean = (ResponseMyClassBean.ClassListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        resBean = (ResponseMyClassResBean.ResourseListBean) getIntent().getSerializableExtra("INTENT_EXTRA_RES_ENTITY");

        // The catalog is added only when no fragment is in the container yet. After the activity
        // is recreated, the fragment manager restores the earlier fragment, and adding again would
        // stack a second catalog. With no resource bean, no catalog is shown.
        if (resBean!=null && getSupportFragmentManager().findFragmentById(R.id.framelayout)==null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, MyClassCatalogFragment.getInstance(resBean.resourseId)).commit();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_mycoursedetail;
    }

    @OnClick({R.id.title_iv_left, R.id.title_iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // Both beans go to the download screen exactly as received, including a null one.
            case R.id.title_iv_right:
                //下载，跳转到下载页面
                MyClassGoDownLoadActvity.toThis(mContext, classBean,resBean);
                break;
        }
    }

    //跳转播放界面
    public void startPlayActivity(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        // The setting defaults to false, so the Wi-Fi check applies until the app has stored true
        // under this key.
        boolean allow = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false);
        if (allow) {
            PlayOverBuyVideoActivity.toThis(mContext, classBean, resBean,  section);
        } else {
            if (NetworkUtils.isWifiEnabled(mContext)) {
                PlayOverBuyVideoActivity.toThis(mContext, classBean, resBean,  section);
            } else {
                // This is reached only when 4G play is not allowed and Wi-Fi is not reported.
                // onAny handles both buttons, so either choice dismisses the dialog.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("您现在不处于wifi状态，是否直接观看？")
                        .positiveText("确定")
                        .positiveColorRes(R.color.main_color)
                        .negativeText("取消")
                        .negativeColorRes(R.color.txt_more_gray)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Only the confirm button starts playback; cancel just closes the
                                // dialog.
                                if (which == DialogAction.POSITIVE) {
                                    PlayOverBuyVideoActivity.toThis(mContext, classBean, resBean,  section);
                                }
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Both beans go in as Serializable extras under the keys initView reads back. Null beans are
     * allowed and arrive as null.
     */
    public static final void toThis(Context context, ResponseMyClassBean.ClassListBean classBean, ResponseMyClassResBean.ResourseListBean resBean) {
        Intent intent = new Intent(context, MyCourseDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", classBean);
        intent.putExtra("INTENT_EXTRA_RES_ENTITY", resBean);
        context.startActivity(intent);
    }
}
