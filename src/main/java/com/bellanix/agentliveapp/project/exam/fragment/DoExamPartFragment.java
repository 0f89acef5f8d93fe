/*
 * Shows one cloze question. The passage is drawn into tvTitle by SpanController, and a ViewPager
 * holds one DoExamChildFragment per entry in examBean.subList. Each blank in the passage gets an
 * overlaid TextView marker in rlRoot. addTextView builds these markers lazily, through mHandler
 * after onResume, and retries every 300 ms until each ReplaceSpan has a BGLocation. Marker i and
 * page i share an index through mOptionTV and currentIndex, so tapping a marker turns the page and
 * turning the page moves the focus. EventBus events record an answer, advance the page, re-theme
 * the views or reveal every answer on hand-in.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.exam.config.PartLayout;
import com.bellanix.agentliveapp.project.exam.config.ReplaceSpan;
import com.bellanix.agentliveapp.project.exam.config.SpanController;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusGoNextBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSelectedBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ThemeManager;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类功能描述：试卷完型填空Fragment
 */
public class DoExamPartFragment extends BaseFragment{

    /**
     * View fields are filled by DoExamPartFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_position)
    TextView currentPosition;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.vp_child)
    ViewPager vpChild;
    /**
     * init sizes this panel and moves it down to the offset that each drag reports.
     */
    @BindView(R.id.liner)
    PartLayout partLayout;

    /**
     * The parent question, read back from the arguments. Entry i of subList is blank i, page i and
     * marker i.
     */
    ExamBean examBean;
    /**
     * getSpanAll yields one ReplaceSpan per blank, in the order the markers are created.
     */
    SpanController spanController;
    /**
     * Markers created so far. Its size is also where addTextView resumes, so a marker is never
     * created twice.
     */
    ArrayList<TextView> mOptionTV = new ArrayList<>();
    /**
     * Focused page and marker, kept in step with the ViewPager by setOptionTVUIStatus. It starts
     * at 0, which is why marker 0 is created with the focus drawable.
     */
    int currentIndex = 0;
    DoExamActivity mActivity;

    /**
     * The message code is never checked, so any message runs addTextView. onDestroy removes
     * pending messages.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            addTextView();
        }
    };


    /**
     * Stores examBean under the same key that initContentView reads back, so the question is
     * restored from the arguments when the fragment is recreated.
     */
    public static DoExamPartFragment getInstance(ExamBean examBean) {

        DoExamPartFragment leftFragment = new DoExamPartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", examBean);
        leftFragment.setArguments(bundle);

        return leftFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_doexam_part;
    }

    /**
     * Registers on EventBus before the null check, so onDestroy's unregister always pairs with it.
     * spanController must exist before addTextView runs, and the delayed post from onResume allows
     * for this.
     */
    @Override
    public void initContentView(View view) {
        EventBus.getDefault().register(this);
        mActivity = (DoExamActivity) getActivity();
        examBean = (ExamBean)getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");

        if (examBean == null){
            return;
        }

        questionType.setText("完型填空");
        // currentNum is zero-based, so currentNum 4 with totalNum 20 shows "5" and "/20".
        currentPosition.setText(String.valueOf(examBean.currentNum + 1));
        totalNum.setText("/"+examBean.totalNum);

        init();

        spanController = new SpanController();
        spanController.makeData(getActivity(), tvTitle, examBean.examParentTitle);

        // Uses the child FragmentManager so the page fragments belong to this fragment, not to the
        // activity.
        vpChild.setAdapter(new DoPaperFragmentAdapter(getChildFragmentManager()));
        vpChild.setCurrentItem(currentIndex, false);

        setTheme();

        // Reads the saved text-size mode. The default is 1.
        changeUITxtSize(SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1));
    }


    /**
     * FragmentStatePagerAdapter can destroy off-screen page fragments and keep only their saved
     * state. Page count equals subList size.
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
     * Makes the panel full screen width with height -1 (MATCH_PARENT) and a starting top margin of
     * 300 px. Each drag callback swaps in new params whose top margin is the reported height.
     */
    private void init(){

        //获取屏幕的宽，单位:px
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, -1);
        layoutParams.topMargin = 300;
        partLayout.setLayoutParams(layoutParams);

        partLayout.setTouchListener(new PartLayout.TouchListener() {
            @Override
            public void backTouchState(int flag, int height, int width, int initHeight) {
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, -1);
                layoutParams1.topMargin = height;
                partLayout.setLayoutParams(layoutParams1);
            }
        });
    }

    @Override
    public void initListener() {

        // A click on the panel's handle only shows a hint toast.
        partLayout.setOnClickHanderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.ToastShort(getActivity(), "拖动试试(^_^)");
            }
        });

        vpChild.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Swipes, marker taps and goNext all change the page and arrive here, so focus
                // handling lives in one place.
                setOptionTVUIStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay lets tvTitle lay out before the spans are read. Every resume posts again, but
        // addTextView skips markers that already exist.
        mHandler.sendEmptyMessageDelayed(11111, 300);
    }

    private void addTextView(){

        if (examBean == null){
            return;
        }

        // Resumes from the number of markers already made and stops at the first span without a
        // location, then reschedules. Example: with 3 markers and span 3 unlaid, it retries in 300
        // ms starting at 3.
        for (int i = mOptionTV.size(); i < spanController.getSpanAll().size(); i++) {
            ReplaceSpan replaceSpan = (ReplaceSpan) spanController.getSpanAll().get(i);
            ReplaceSpan.BGLocation mBGLocation = replaceSpan.mBGLocation;
            if (mBGLocation == null) {
                // 空位尚未完成布局，稍后重试
                mHandler.sendEmptyMessageDelayed(11111, 300);
                break;
            } else {
                TextView textView = new TextView(getContext());
                mOptionTV.add(textView);

                // A span with no matching sub-question still gets a positioned marker, but with no
                // text or styling.
                if (i < examBean.subList.size()){
                    ExamBean bean = examBean.subList.get(i);
                    // fromWhere 0 shows answered blanks as right or wrong. With mIsDoOver,
                    // unanswered blanks reveal the correct option. Otherwise answered blanks use
                    // the neutral "right" drawable with no grading.
                    if (mActivity.fromWhere == 0){

                        if (bean.isDone){
                            //反显做的小题状态
                            if (bean.isDoneRight){
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                            }else {
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_error);
                            }
                            textView.setTextColor(Color.parseColor("#3a4c55"));

                            String text = "";
                            if (bean.yourAnswers != null && bean.yourAnswers.size() > 0){
                                // The first element of yourAnswers indexes optionList. An index
                                // out of range leaves the text empty.
                                int id = bean.yourAnswers.get(0);
                                if (bean.optionList != null && id < bean.optionList.size()){
                                    text = bean.optionList.get(id).optionName;
                                }
                            }
                            // Evaluated left to right, so i + 1 is summed before the
                            // concatenation. For i = 2 the text is "3" followed by five spaces and
                            // the option name.
                            textView.setText(i + 1 + "     " + text);
                        }else {
                            //未做
                            textView.setTextColor(-1);
                            textView.setText(String.valueOf(i + 1));
                            textView.setMaxLines(1);
                            // Only marker 0 starts focused, matching the initial currentIndex of
                            // 0.
                            if (i == 0){
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_focus);
                            }else {
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag);
                            }
                        }
                    }else if (mActivity.mIsDoOver){

                        if (!bean.isDone){

                            //强制做完
                            textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                            textView.setTextColor(Color.parseColor("#3a4c55"));
                            String text = "";
                            // Takes the first option flagged right. If none is flagged, only the
                            // number is shown.
                            for (int j = 0; j < bean.optionList.size(); j++) {
                                ResponseExamBean.SectionBean.ExamListBean.OptionListBean bean1 = bean.optionList.get(j);
                                if (bean1.optionIsRight){
                                    text = "未做：" + bean1.optionName;
                                    break;
                                }
                            }
                            // Unlike the other texts, no spaces are placed between the number and
                            // the label.
                            textView.setText(i + 1 + text);
                        }else {
                            //反显做的小题状态
                            if (bean.isDoneRight){
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                            }else {
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_error);
                            }
                            textView.setTextColor(Color.parseColor("#3a4c55"));

                            String text = "";
                            if (bean.yourAnswers != null && bean.yourAnswers.size() > 0){
                                int id = bean.yourAnswers.get(0);
                                if (bean.optionList != null && id < bean.optionList.size()){
                                    text = bean.optionList.get(id).optionName;
                                }
                            }
                            textView.setText(i + 1 + "     " + text);
                        }

                    }else {
                        if (bean.isDone){
                            //反显做的小题状态
                            textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                            textView.setTextColor(Color.parseColor("#3a4c55"));
                            String text = "";
                            if (bean.yourAnswers != null && bean.yourAnswers.size() > 0){
                                int id = bean.yourAnswers.get(0);
                                if (bean.optionList != null && id < bean.optionList.size()){
                                    text = bean.optionList.get(id).optionName;
                                }
                            }
                            textView.setText(i + 1 + "     " + text);
                        }else {
                            //未做
                            textView.setTextColor(-1);
                            textView.setText(String.valueOf(i + 1));
                            textView.setMaxLines(1);
                            if (i == 0){
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_focus);
                            }else {
                                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag);
                            }
                        }
                    }
                }
                // Places the marker over the blank's box: same left edge, 10 px lower, same width
                // and 40 px taller. A box of left 100, right 180, top 50, bottom 90 gives
                // leftMargin 100, topMargin 60, width 80 and height 80.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) mBGLocation.left;
                layoutParams.topMargin = (int) (mBGLocation.top + 10);
                layoutParams.width = (int) (mBGLocation.right - mBGLocation.left);
                layoutParams.height = (int) (mBGLocation.bottom - mBGLocation.top + 40);

                rlRoot.addView(textView, layoutParams);

                // One shared listener serves every marker and finds the index by identity in
                // mOptionTV.
                textView.setOnClickListener(tvOnClickListener);

                // 设置文字居中
                textView.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Tapping the current marker does nothing. Any other marker turns the pager, and
     * onPageSelected then moves the focus.
     */
    View.OnClickListener tvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = mOptionTV.indexOf(v);
            if (index == -1) return;

            if (index == currentIndex) return;
            vpChild.setCurrentItem(index);
        }
    };

    /**
     * Returns early when either index has no marker yet or the index has not changed. In that case
     * currentIndex keeps its old value. Only unanswered blanks swap drawables, so answered ones
     * keep their right or wrong look. Example: moving from 1 (answered) to 3 focuses marker 3,
     * leaves marker 1 as it is, and sets currentIndex to 3.
     */
    public void setOptionTVUIStatus(int currentItem){

        if (currentItem >= mOptionTV.size() ||
                currentIndex >= mOptionTV.size() || currentItem == currentIndex) return;

        if (currentItem >= examBean.subList.size() || !examBean.subList.get(currentItem).isDone){
            //当前页选中的小题状态显示为focus
            TextView textView = mOptionTV.get(currentItem);
            textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_focus);
        }
        if (currentIndex >= examBean.subList.size() || !examBean.subList.get(currentIndex).isDone){
            //前一页的小题状态显示为 普通状态
            TextView textView1 = mOptionTV.get(currentIndex);
            textView1.setBackgroundResource(R.drawable.shape_doexam_part_option_flag);
        }

        currentIndex = currentItem;
    }


    /**
     * Has no threadMode, so it runs on the posting thread. It ignores events whose parentId is not
     * this examId. It updates the marker at currentIndex, and SelectedIndex indexes that
     * sub-question's optionList.
     */
    @Subscribe
    public void EventChildDone(EventBusSelectedBean bean){

        if (bean == null || examBean == null || mOptionTV == null){
            return;
        }

        if (examBean.examId != bean.parentId) {
            return;
        }

        if (currentIndex >= examBean.subList.size() || currentIndex >= mOptionTV.size()) return;

        ExamBean currentSb = examBean.subList.get(currentIndex);
        TextView textView = mOptionTV.get(currentIndex);

        if (currentSb.optionList != null && bean.SelectedIndex < currentSb.optionList.size()){
            ResponseExamBean.SectionBean.ExamListBean.OptionListBean bean1 = currentSb.optionList.get(bean.SelectedIndex);
            textView.setText(currentIndex + 1 + "     " + bean1.optionName);
            // In fromWhere 0 the marker is graded right or wrong. Otherwise it only shows the
            // answered state.
            if (mActivity.fromWhere == 0){
                if (bean1.optionIsRight){
                    //做对了
                    textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                    textView.setTextColor(Color.parseColor("#3a4c55"));
                }else {
                    //做错了
                    textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_error);
                    textView.setTextColor(Color.parseColor("#3a4c55"));
                }
            }else {
                //做过的状态
                textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                textView.setTextColor(Color.parseColor("#3a4c55"));
            }
        }
    }

    /**
     * A txtSizeModel of -1 means the size is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void txtSize(EventBusExamTxtSizeBean bean){
        if (bean != null && bean.txtSizeModel != -1){
            //切换字体大小
            changeUITxtSize(bean.txtSizeModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theme(EventBusExamThemeBean bean){
        setTheme();
    }

    /**
     * The null checks let a theme event arriving after unbind do nothing.
     */
    private void setTheme(){
        if (llTop != null){
            llTop.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        }
        if (vpChild != null){
            vpChild.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        }
    }

    /**
     * Only a next-page request carrying this question's examId moves the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventbusGoNex(EventBusGoNextBean bean){
        if (bean != null && examBean != null && bean.examId == examBean.examId && vpChild != null){
            goNext();
        }
    }

    private void goNext(){
        if (vpChild == null) return;
        // With 5 sub-questions, page 3 moves to page 4. On page 4, 5 <= 4 fails, so the
        // last-question toast is shown.
        if (vpChild.getCurrentItem() + 1 <= examBean.subList.size() - 1){
            int index = vpChild.getCurrentItem();
            vpChild.setCurrentItem(++index);
        }else {
            ToastUtils.ToastShort(mContext, "当前已经是最后一题");
        }
    }

    /**
     * On hand-in, re-renders every existing marker the same way as the mIsDoOver branch of
     * addTextView. The event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusUpdateHandExamBean event) {

        if (mOptionTV != null && mOptionTV.size() > 0){

            for (int i = 0; i < mOptionTV.size(); i++) {
                TextView textView = mOptionTV.get(i);
                if (i < examBean.subList.size()){
                    ExamBean bean = examBean.subList.get(i);
                    if (!bean.isDone){
                        //强制做完
                        textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                        textView.setTextColor(Color.parseColor("#3a4c55"));
                        String text = "";
                        for (int j = 0; j < bean.optionList.size(); j++) {
                            ResponseExamBean.SectionBean.ExamListBean.OptionListBean bean1 = bean.optionList.get(j);
                            if (bean1.optionIsRight){
                                text = "未做：" + bean1.optionName;
                                break;
                            }
                        }
                        textView.setText(i + 1 + text);
                    }else {
                        //反显做的小题状态
                        if (bean.isDoneRight){
                            textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_right);
                        }else {
                            textView.setBackgroundResource(R.drawable.shape_doexam_part_option_flag_error);
                        }
                        textView.setTextColor(Color.parseColor("#3a4c55"));

                        String text = "";
                        if (bean.yourAnswers != null && bean.yourAnswers.size() > 0){
                            int id = bean.yourAnswers.get(0);
                            if (bean.optionList != null && id < bean.optionList.size()){
                                text = bean.optionList.get(id).optionName;
                            }
                        }
                        textView.setText(i + 1 + "     " + text);
                    }
                }
            }
        }
    }

    /**
     * The state is saved with page 0 selected, and the previously shown page is then restored
     * without animation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        int item = vpChild != null ? vpChild.getCurrentItem() : 0;
        if (vpChild != null){
            vpChild.setCurrentItem(0, false);
        }
        super.onSaveInstanceState(outState);
        if (vpChild != null){
            vpChild.setCurrentItem(item, false);
        }
    }

    /**
     * Removing pending messages stops a retry of addTextView after destroy.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void changeUITxtSize(int model){
        switch (model){
            case 0:
                break;
            case 1:
                break;
        }
    }
}
