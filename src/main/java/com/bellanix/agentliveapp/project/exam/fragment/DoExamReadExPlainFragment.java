/*
 * Shows one reading-comprehension question: the parent passage is rendered as HTML at the top, and
 * its sub-questions page through a ViewPager inside a draggable panel whose top margin follows the
 * user's touch. The ExamBean comes from the fragment arguments in initContentView, and initData
 * and the pager adapter then read it. The fragment registers with EventBus in initContentView and
 * unregisters in onDestroy. While registered, it re-applies theme colors, handles text-size
 * events, and advances the pager when a go-next event names its exam id. Tapping an image in the
 * passage opens a bottom dialog that pages through zoomable images.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.exam.config.PartLayout;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusGoNextBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.utils.DensityUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ThemeManager;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnImgClickListener;

public class DoExamReadExPlainFragment extends BaseFragment {

    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_position)
    TextView currentPosition;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_parent_title)
    HtmlTextView tvParentTitle;
    @BindView(R.id.vp_child)
    ViewPager vpChild;

    @BindView(R.id.liner)
    PartLayout partLayout;

    ExamBean examBean;

    /**
     * Builds the fragment with the exam stored under the same bundle key that initContentView
     * reads back, so the two keys must stay identical.
     */
    public static DoExamReadExPlainFragment getInstance(ExamBean examBean) {
        DoExamReadExPlainFragment fragment = new DoExamReadExPlainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", examBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_doexam_readplain;
    }

    @Override
    public void initContentView(View view) {
        EventBus.getDefault().register(this);
        examBean = (ExamBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        if (examBean == null) return;
        questionType.setText("阅读理解");
        // currentNum is zero-based, so the display adds one; for example currentNum 0 with
        // totalNum 10 shows "1" and "/10".
        currentPosition.setText(String.valueOf((examBean.currentNum + 1)));
        totalNum.setText("/" + examBean.totalNum);


        init();
        // Uses the child fragment manager so the sub-question fragments are nested in this
        // fragment and follow its lifecycle.
        vpChild.setAdapter(new DoPaperFragmentAdapter(getChildFragmentManager()));
        setTheme();
        // Applies the stored text-size model at start-up, falling back to 1 when nothing has been
        // saved.
        changeUITxtSize( SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE",1));


    }

    private void init(){
        // 可拖动的子题面板，初始距顶部300px，拖动时跟随调整顶部边距
        int screenwidth = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenwidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin =  300;
        partLayout.setLayoutParams(layoutParams);

        partLayout.setTouchListener(new PartLayout.TouchListener() {
            @Override
            public void backTouchState(int j, int m,int k,int l) {
                // Each drag callback builds fresh params and uses only the second argument as the
                // new top margin; the width stays the screen width and the other three arguments
                // are ignored.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenwidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = m;
                partLayout.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void initListener() {
        // A tap on the panel only shows a short toast hinting that the panel can be dragged.
        partLayout.setOnClickHanderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.ToastShort(getActivity(),"拖动试试(^_^)");
            }
        });
    }

    @Override
    public void initData() {
        // The image getter loads images referenced in the passage HTML into this view; tapping one
        // goes through onImgClickListener below.
        tvParentTitle.setHtml(examBean.examTitle, new HtmlHttpImageGetter(tvParentTitle, true));
        tvParentTitle.setOnImgClickListener(onImgClickListener);
    }

    /**
     * Receives the passage's image URL list and the tapped index and hands both to showImgDialog.
     */
    OnImgClickListener onImgClickListener = new OnImgClickListener() {
        @Override
        public void onClick(ArrayList<String> configs, int position) {
            showImgDialog(configs, position);
        }
    };

    /**
     * 改变字体大小事件总线监听
     *
     * @param eventBusTxtSizeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void txtSize(EventBusExamTxtSizeBean eventBusTxtSizeBean) {
        if (eventBusTxtSizeBean == null) return;
        // -1 means no size model was given, so the event is dropped.
        if (eventBusTxtSizeBean.txtSizeModel == -1) return;
        changeUITxtSize(eventBusTxtSizeBean.txtSizeModel);
    }


    /**
     * 更换主题事件总线监听
     *
     * @param eventBusThemeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theme(EventBusExamThemeBean eventBusThemeBean) {
        // The event carries no data; setTheme re-reads the current theme from ThemeManager.
        setTheme();
    }

    private void setTheme() {
        // Views are checked for null because unbind clears them, and an event may still arrive
        // after that.
        if (llTop != null)
            llTop.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        if (vpChild != null)
            vpChild.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
    }

    /**
     * 跳转下一题事件总线监听
     *
     * @param eventBusReplyScoreBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusGoNex(EventBusGoNextBean eventBusReplyScoreBean) {
        if (eventBusReplyScoreBean == null) return;
        if (examBean == null) return;
        // Only acts when the event's id matches this fragment's exam, so go-next events for other
        // exams are ignored.
        if (eventBusReplyScoreBean.examId == examBean.examId) {
            if (vpChild == null) return;
            goNext();
        }
    }

    private void goNext() {
        if (vpChild == null) return;
        // Advances only while a later page exists; with 3 sub-questions and current item 1, 2 <= 2
        // moves to item 2, but at item 2, 3 <= 2 fails and a toast appears instead.
        if ((vpChild.getCurrentItem() + 1) <= examBean.subList.size() - 1) {
            vpChild.setCurrentItem(vpChild.getCurrentItem() + 1);
        } else {
            ToastUtils.ToastShort(mContext, "当前已经是最后一题");
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initContentView; without it EventBus keeps a reference
        // and keeps delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A state-saving adapter with one page per sub-question; each page builds a
     * DoExamChildFragment from the entry at that position.
     */
    class DoPaperFragmentAdapter extends FragmentStatePagerAdapter {

        public DoPaperFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return DoExamChildFragment.getInstance(examBean.subList.get(position));
        }

        @Override
        public int getCount() {
            return examBean.subList.size();
        }
    }

    /**
     * Pages through the given image URLs in a bottom sheet dialog, starting at the tapped index;
     * back or a touch outside closes it.
     */
    private void showImgDialog(final ArrayList<String> configs, int position) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_img, null);
        ViewPager vpImg = dialogView.findViewById(R.id.vp_img);
        vpImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return configs.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new PhotoView loaded by Glide tied to this fragment;
                // instantiateItem returns the view itself, so isViewFromObject compares by
                // identity and destroyItem removes that same view.
                PhotoView photoview = new PhotoView(mContext);

                L.Li(configs.get(position));
                Glide.with(DoExamReadExPlainFragment.this).load(configs.get(position)).dontAnimate().into(photoview);
                container.addView(photoview);
                return photoview;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // Set after the adapter is attached so the tapped image is the first one shown.
        vpImg.setCurrentItem(position);
        Dialog dialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Full width and 300 dp tall, converted to pixels for the window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 300));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void changeUITxtSize(int model) {
        switch (model) {
            default:
                break;
        }
    }

}
