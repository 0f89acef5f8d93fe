/*
 * Shows one exam question inside a fragment and records the user's answer on the shared ExamBean
 * taken from the fragment arguments. initContentView reads the bean, rebuilds its list of correct
 * option indices and inflates one row per option. It then picks the row state, taps and result
 * panel from DoExamActivity's fromWhere and mIsDoOver flags together with the bean's isDone and
 * yourAnswers. Taps write yourAnswers, isDone and isDoneRight, post EventBus messages, and on the
 * fromWhere 0 path also call the activity's save methods. Text-size, theme and hand-in events
 * received over EventBus restyle or reveal the already built rows, so registration in
 * initContentView must be matched by unregistration in onDestroy.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusGoNextBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSelectedBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.TextViewContainImgWrapper;
import com.bellanix.agentliveapp.utils.ThemeManager;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟练习 --- 题目信息页面
 */

public class DoExamChildFragment extends BaseFragment {


    /**
     * Read from the arguments in initContentView and changed in place by option taps and by the
     * rightAnswers rebuild; every later display step reads yourAnswers, rightAnswers and isDone
     * from here.
     */
    ExamBean examBean;
    /**
     * Cast from getActivity(), so hosting this fragment in any other activity throws
     * ClassCastException; its fromWhere and mIsDoOver fields choose the display and tap behaviour.
     */
    DoExamActivity mActivity;

    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.current_position)
    TextView currentPosition;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.option_container)
    LinearLayout optionContainer;
    @BindView(R.id.config)
    LinearLayout config;
    @BindView(R.id.confirm_answer)
    TextView confirmAnswer;
    @BindView(R.id.thinking_title)
    TextView thinkingTitle;
    @BindView(R.id.thinking_content)
    TextView thinkingContent;
    @BindView(R.id.wv_thinking_content)
    WebView wvThinkingContent;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.right_answer)
    TextView rightAnswer;
    @BindView(R.id.youranswer_title)
    TextView youranswerTitle;
    @BindView(R.id.youranswer)
    TextView youranswer;
    @BindView(R.id.operation_content)
    TextView operationContent;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.view_decorate_2)
    View viewDecorate2;
    @BindView(R.id.view_decorate_3)
    View viewDecorate3;
    @BindView(R.id.ll_exam_hide)
    LinearLayout llExamHide;

    /**
     * Stores the bean under "BUNDLE_EXTRA_ENTITY", the key initContentView reads back; creating
     * the fragment without this factory leaves getArguments() null and fails at that read.
     */
    public static DoExamChildFragment getInstance(ExamBean examBean) {
        DoExamChildFragment fragment = new DoExamChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", examBean);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public int getContentView() {
        return R.layout.fragment_doexam;
    }


    @Override
    public void initContentView(View view) {

        // Registered before any view work so the subscribers below can receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mActivity = (DoExamActivity) getActivity();
        examBean = (ExamBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");

        questionType.setVisibility(View.INVISIBLE); // 暂时用不到
        // With currentSubNum 3 and totalSubNum 50 the header reads "3" and "/50".
        currentPosition.setText(String.valueOf(examBean.currentSubNum));
        totalNum.setText("/" + examBean.totalSubNum);

        llExamHide.setVisibility(View.GONE);

        if (examBean.examType == 9) { // 资料分析题 title不显示
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(examBean.examTitle);
        }



        // Rebuilt from optionList every time the view is built, so indices are not appended twice
        // when the same bean is shown again.
        examBean.rightAnswers.clear();

        // Options flagged [false, true, false, true] give rightAnswers [1, 3].
        for (int j = 0; j < examBean.optionList.size(); j++) {
            ResponseExamBean.SectionBean.ExamListBean.OptionListBean rightAnswerOptionListBean = examBean.optionList.get(j);

            if (rightAnswerOptionListBean.optionIsRight) {
                examBean.rightAnswers.add(j);
            }
        }


        for (int i = 0; i < examBean.optionList.size(); i++) {
            final ResponseExamBean.SectionBean.ExamListBean.OptionListBean optionListBean = examBean.optionList.get(i);

            // Final copy of the loop index so the click listener below can capture it.
            final int tempPosition = i;
            // Inflated without attaching and added at the end of the loop, so child i of
            // optionContainer is always option i; later getChildAt(index) lookups rely on that
            // order.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_exam_option, optionContainer, false);

            TextView optionContentTv = childView.findViewById(R.id.option_content);
            optionContentTv.setText(optionListBean.optionName);
            ((TextView) (childView.findViewById(R.id.option_flag))).setText(String.valueOf((char) (i + 65)));

            // For fromWhere 0 an answered question is locked: every correct option gets the right
            // icon and colour, and only the wrong options the user picked get the error icon.
            // Unpicked wrong options keep their letter.
            if (mActivity.fromWhere == 0) {
                if (examBean.isDone) {
                    // A disabled view does not run its click listener on touch, so the listener
                    // set below stays inactive for these rows.
                    childView.setEnabled(false);
                    childView.setClickable(false);
                    if (optionListBean.optionIsRight) {
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setText("");
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_right);
                        (((TextView) (childView.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        if (examBean.yourAnswers.contains(i)) {
                            (((TextView) (childView.findViewById(R.id.option_flag)))).setText("");
                            (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_error);
                            (((TextView) (childView.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.do_option_error));
                        }
                    }
                } else {
                    childView.setEnabled(true);
                    childView.setClickable(true);
                }
            }

            // For fromWhere 1, once mIsDoOver is set the rows show results the same way as above.
            // Before that, picked rows are only highlighted and correctness stays hidden.
            if (1 == mActivity.fromWhere) {
                if (mActivity.mIsDoOver) {
                    childView.setEnabled(false);
                    if (optionListBean.optionIsRight) {
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setText("");
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_right);
                        (((TextView) (childView.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        if (examBean.yourAnswers.contains(i)) {
                            (((TextView) (childView.findViewById(R.id.option_flag)))).setText("");
                            (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_error);
                            (((TextView) (childView.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.do_option_error));
                        }
                    }
                } else {
                    if (examBean.yourAnswers.contains(i)) {
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setTextColor(Color.WHITE);
                    }
                }
            }

            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any type other than 2 is answered with a single tap: the list is replaced by
                    // this one index and the question is marked done with the tapped option's
                    // correctness. Example: a tap on the third row gives yourAnswers [2] and the
                    // letter "C".
                    if (examBean.examType != 2) {
                        examBean.yourAnswers.clear();
                        examBean.yourAnswers.add(tempPosition);
                        youranswer.setText(String.valueOf((char) (tempPosition + 65)));
                        examBean.isDone = true;
                        examBean.isDoneRight = optionListBean.optionIsRight;
                    }

                    // Without the previous branch running first, isDoneRight would be stale when
                    // it is reported to the activity below.
                    if (mActivity.fromWhere == 0) { // 是顺序练习或者章节练习过来的

                        if (examBean.examType != 2) { // 非多选题
                            // On this path the answer and resolution panel opens at once.
                            config.setVisibility(View.VISIBLE);

                            if (optionListBean.optionIsRight) {

                                (((TextView) (v.findViewById(R.id.option_flag)))).setText("");
                                (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_right);
                                (((TextView) (v.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.main_color));

                            } else {
                                (((TextView) (v.findViewById(R.id.option_flag)))).setText("");
                                (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_error);
                                (((TextView) (v.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.do_option_error));

                                // Only the first correct index is highlighted when a wrong option
                                // is tapped; with rightAnswers [1, 3] just row 1 gets the right
                                // icon.
                                if (examBean.rightAnswers.size() > 0) {
                                    (((TextView) (optionContainer.getChildAt(examBean.rightAnswers.get(0)).findViewById(R.id.option_flag)))).setText("");
                                    (((TextView) (optionContainer.getChildAt(examBean.rightAnswers.get(0)).findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_right);
                                    (((TextView) (optionContainer.getChildAt(examBean.rightAnswers.get(0)).findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.main_color));
                                }
                            }

                            // Disables every row after one answer, so the choice cannot change and
                            // no second result is saved.
                            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                                View childView = optionContainer.getChildAt(i);

                                childView.setEnabled(false);
                            }

                            //点击选项，提交选项内容
                            EventBus.getDefault().post(new EventBusSelectedBean(examBean.parentId, tempPosition));
                            // Moves on only when the preference is on and the answer is right; a
                            // wrong answer leaves the page open with the resolution visible.
                            boolean behavior = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_NEXT", false); // 开启自动下一题且答对时进入下一题
                            if (behavior) {
                                if (optionListBean.optionIsRight) {
                                    EventBus.getDefault().post(new EventBusGoNextBean(examBean.parentId));
                                }
                            }

                            // Saves chapter statistics, then progress as 1 for right and 0 for
                            // wrong, then a zero-based record index; question 3 is saved as 2.
                            mActivity.saveChapterStatistics(examBean.isDoneRight, examBean.examId);
                            mActivity.submitDoExamProgress(examBean.examId, examBean.isDoneRight ? 1 : 0);
                            mActivity.saveDoneRecord(examBean.currentSubNum - 1);
                        } else { // 多选
                            // Multi-select taps only toggle the index in yourAnswers and the
                            // highlight; nothing is posted, saved or revealed here.
                            if (!(examBean.yourAnswers.contains(tempPosition))) {
                                examBean.yourAnswers.add(tempPosition);
                                (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                                (((TextView) (v.findViewById(R.id.option_flag)))).setTextColor(Color.WHITE);
                            } else {
                                examBean.yourAnswers.remove(Integer.valueOf(tempPosition));//  由于list 即可以 连续查找元素，也可以 根据元素下标 查询元素  所以此处做转换，防止歧义
                                (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_bg);
                                (((TextView) (v.findViewById(R.id.option_flag)))).setTextColor(getResources().getColor(R.color.Three3));
                                (((TextView) (v.findViewById(R.id.option_flag)))).setText(String.valueOf((char) (tempPosition + 65)));
                            }
                        }
                    } else {

                        // Other fromWhere values never reveal correctness on tap: the highlight
                        // moves to the tapped row, the selection is posted, and the next-question
                        // event follows without checking the auto-next preference.
                        if (examBean.examType != 2) { // 非多选题

                            // Clears the highlight on every row first, so only the newly tapped
                            // row looks selected.
                            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                                View childView = optionContainer.getChildAt(i);

                                (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_bg);
                                (((TextView) (childView.findViewById(R.id.option_flag)))).setTextColor(getResources().getColor(R.color.Three3));
                            }

                            (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                            (((TextView) (v.findViewById(R.id.option_flag)))).setTextColor(Color.WHITE);

                            EventBus.getDefault().post(new EventBusSelectedBean(examBean.parentId, tempPosition));
                            EventBus.getDefault().post(new EventBusGoNextBean(examBean.parentId));
                        } else { // 多选
                            // Same toggle as in the fromWhere 0 multi-select branch; no event is
                            // posted until something else submits the answer.
                            if (!(examBean.yourAnswers.contains(tempPosition))) {
                                examBean.yourAnswers.add(tempPosition);
                                (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                                (((TextView) (v.findViewById(R.id.option_flag)))).setTextColor(Color.WHITE);
                            } else {
                                examBean.yourAnswers.remove(Integer.valueOf(tempPosition));//  由于list 即可以 连续查找元素，也可以 根据元素下标 查询元素  所以此处做转换，防止歧义
                                (((TextView) (v.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_bg);
                                (((TextView) (v.findViewById(R.id.option_flag)))).setTextColor(getResources().getColor(R.color.Three3));
                                (((TextView) (v.findViewById(R.id.option_flag)))).setText(String.valueOf((char) (tempPosition + 65)));
                            }
                        }
                    }

                }
            });
            optionContainer.addView(childView);
        }


        /**
         * 设置正确答案
         */

        StringBuffer rightAnswers = new StringBuffer();
        // Converts indices to letters by adding 65 ('A'); rightAnswers [1, 3] gives "BD".
        for (int j = 0; j < examBean.rightAnswers.size(); j++) {
            int rightOption = examBean.rightAnswers.get(j);
            rightAnswers.append((char) (rightOption + 65));
        }
        rightAnswer.setText(rightAnswers.toString());

        // 设置解析，含表格的解析用 WebView 显示
        String examResolution = examBean.examResolution;
        // A null or empty resolution shows a fixed placeholder after the label instead.
        if (!TextUtils.isEmpty(examResolution)) {

            // Any resolution containing "<table" goes to the WebView; the null MIME type makes
            // WebView treat the data as text/html.
            if (examResolution.contains("<table")) {
                thinkingContent.setVisibility(View.GONE);
                wvThinkingContent.setVisibility(View.VISIBLE);

                String examResolution2 = "答案解析：" + examResolution;

                wvThinkingContent.loadDataWithBaseURL(null, examResolution2, null, "UTF-8", null);
            } else {
                // All other resolutions are parsed into the TextView with its inline images, using
                // the size arguments 200 and 100.
                TextViewContainImgWrapper
                        .instanceOf()
                        .from(getActivity())
                        .parseStringIntoText("答案解析：" + examResolution)
                        .into(thinkingContent, 200, 100);
            }
        } else {
            thinkingContent.setText("答案解析：略");
        }


        // Sets the final panel state once all rows exist. Answered questions hide the confirm
        // button and list the picked letters. Unanswered ones hide the panel and re-highlight
        // picks already stored, such as partial multi-select choices.
        if (mActivity.fromWhere == 0) { // 顺序、章节
            if (examBean.isDone) {
                confirmAnswer.setVisibility(View.GONE);
                config.setVisibility(View.VISIBLE);

                if (examBean.yourAnswers.size() > 0) {
                    StringBuffer yourAnswers = new StringBuffer();
                    // Sorting changes yourAnswers itself, so picks stored as [2, 0] print as "AC"
                    // and stay sorted on the bean.
                    Collections.sort(examBean.yourAnswers);
                    for (int j = 0; j < examBean.yourAnswers.size(); j++) {
                        int yourOption = examBean.yourAnswers.get(j);
                        yourAnswers.append((char) (yourOption + 65));
                    }
                    youranswer.setText(yourAnswers.toString());
                }
            } else {
                config.setVisibility(View.GONE);

                for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                    View childView = optionContainer.getChildAt(examBean.yourAnswers.get(i));
                    // Skips any stored index that has no matching row.
                    if (childView != null) {
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setTextColor(Color.WHITE);
                    }

                }
            }
        } else {

            // After mIsDoOver, an empty answer list shows the fixed "not done" text instead of
            // letters.
            if (mActivity.mIsDoOver) {

                if (examBean.yourAnswers.size() > 0) {
                    StringBuffer yourAnswers = new StringBuffer();
                    Collections.sort(examBean.yourAnswers);
                    for (int j = 0; j < examBean.yourAnswers.size(); j++) {
                        int yourOption = examBean.yourAnswers.get(j);
                        yourAnswers.append((char) (yourOption + 65));
                    }
                    youranswer.setText(yourAnswers.toString());
                } else {
                    youranswer.setText("未做");
                }

                config.setVisibility(View.VISIBLE);
                confirmAnswer.setVisibility(View.GONE);
            } else {
                // Before hand-in, answers stay hidden on this path; the hand-in event below
                // reveals them later.
                config.setVisibility(View.GONE);
            }
        }

        // Runs after the rows are inflated so the size loop reaches every option; a missing
        // preference gives type 1, which is 16.
        setTheme();
        int txtSizeType = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1);
        changeUITxtSize(txtSizeType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void txtSize(EventBusExamTxtSizeBean eventBusExamTxtSizeMessage) {
        // A txtSizeModel of -1 means no change, so it is ignored.
        if (eventBusExamTxtSizeMessage != null && eventBusExamTxtSizeMessage.txtSizeModel != -1) {
            changeUITxtSize(eventBusExamTxtSizeMessage.txtSizeModel);
        }
    }


    /**
     * Maps size types 0, 2, 3, 4 and 5 to 14, 18, 20, 22 and 24; type 1 and any unknown value keep
     * 16. The one-argument setTextSize reads the number in scaled pixels.
     */
    private void changeUITxtSize(int txtSize) {
        int temPx = 16;

        switch (txtSize) {
            case 0:
                temPx = 14;
                break;
            case 2:
                temPx = 18;
                break;
            case 3:
                temPx = 20;
                break;
            case 4:
                temPx = 22;
                break;
            case 5:
                temPx = 24;
                break;
            default:
                break;
        }

        // Every bound view is null-checked because events can arrive when the views are not bound.
        if (optionContainer != null) {
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                View childView = optionContainer.getChildAt(i);
                ((TextView) (childView.findViewById(R.id.option_flag))).setTextSize(temPx);
                ((TextView) (childView.findViewById(R.id.option_content))).setTextSize(temPx);
            }
        }

        if (title != null) {
            title.setTextSize(temPx);
        }

        if (confirmAnswer != null) {
            confirmAnswer.setTextSize(temPx);
        }

        if (thinkingTitle != null) {
            thinkingTitle.setTextSize(temPx);
        }

        if (rightTitle != null) {
            rightTitle.setTextSize(temPx);
        }

        if (rightAnswer != null) {
            rightAnswer.setTextSize(temPx);
        }

        if (youranswerTitle != null) {
            youranswerTitle.setTextSize(temPx);
        }

        if (youranswer != null) {
            youranswer.setTextSize(temPx);
        }

        if (thinkingContent != null) {
            thinkingContent.setTextSize(temPx);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theme(EventBusExamThemeBean eventBusExamThemeBean) {
        setTheme();
    }

    /**
     * Re-reads the current theme's colours each call, so the theme event only needs to call this
     * again.
     */
    private void setTheme() {

        if (llTop != null) {
            llTop.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        }

        // Looked up through viewContent from BaseFragment rather than through a bound field.
        View view1 = viewContent.findViewById(R.id.view_decorate_1);
        view1.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));

        if (viewDecorate2 != null) {
            viewDecorate2.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
        }

        if (viewDecorate3 != null) {
            viewDecorate3.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
        }
    }


    /**
     * Reveals the result on every registered page, since the event's fields are not checked. Rows
     * are locked and marked the same way as an answered question, and the answer text is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusUpdateHandExamBean event) {

        if (config != null) {
            config.setVisibility(View.VISIBLE);
        }

        confirmAnswer.setVisibility(View.GONE);

        if (optionContainer != null) {
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                View childView = optionContainer.getChildAt(i);
                childView.setEnabled(false);

                // optionList index i matches child i because the rows were added in option order.
                if (examBean.optionList.get(i).optionIsRight) {
                    (((TextView) (childView.findViewById(R.id.option_flag)))).setText("");
                    (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_right);
                    (((TextView) (childView.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    if (examBean.yourAnswers.contains(i)) {
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setText("");
                        (((TextView) (childView.findViewById(R.id.option_flag)))).setBackgroundResource(R.drawable.icon_do_result_error);
                        (((TextView) (childView.findViewById(R.id.option_content)))).setTextColor(getResources().getColor(R.color.do_option_error));
                    }
                }
            }
        }

        // Uses the same letter building as initContentView: sorted picks [3, 1] print "BD", and no
        // picks print the "not done" text.
        StringBuffer yourAnswers = new StringBuffer();

        if (examBean.yourAnswers.size() > 0) {
            Collections.sort(examBean.yourAnswers);
            for (int j = 0; j < examBean.yourAnswers.size(); j++) {
                int yourOption = examBean.yourAnswers.get(j);
                yourAnswers.append((char) (yourOption + 65));
            }
            youranswer.setText(yourAnswers.toString());
        } else {
            youranswer.setText("未做");
        }
    }

    @Override
    public void onDestroy() {
		// Unregistered before the superclass teardown so no event reaches this fragment after
		// destruction.
		EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
