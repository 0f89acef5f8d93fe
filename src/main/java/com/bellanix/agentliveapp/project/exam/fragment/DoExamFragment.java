/*
 * Shows one exam question from the ExamBean passed in the fragment arguments: its type, stem, one
 * tappable row per option, answer letters, resolution, knowledge-point chips, note and wrong-rate
 * stats. Taps and the confirm button write picks and grading results into the bean's yourAnswers,
 * rightAnswers, isDone and isDoneRight fields. They then call back into the host DoExamActivity to
 * submit, save, record statistics or move to the next question. How taps behave depends on
 * mActivity.fromWhere (0 or not) and mActivity.mIsDoOver. initContentView must run before
 * initData, since it reads the bean and activity that initData uses. EventBus events for hand-in,
 * notes, text size and theme update the already built views between registration in
 * initContentView and unregistration in onDestroy.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.flexbox.FlexboxLayout;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.SubmitExamErrorActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusNoteBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.utils.DensityUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ThemeManager;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.view.CircleProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter2;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnImgClickListener;

public class DoExamFragment extends BaseFragment {
    @BindView(R.id.llCollectNum)
    LinearLayout llCollectNum;
    @BindView(R.id.view_decorate_2)
    View viewDecorate2;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.current_position)
    TextView currentPosition;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.ll_exam_hide)
    LinearLayout llExamHide;
    @BindView(R.id.option_container)
    LinearLayout optionContainer;
    @BindView(R.id.right_answer)
    TextView rightAnswer;
    @BindView(R.id.youranswer)
    TextView youranswer;
    @BindView(R.id.thinking_content)
    HtmlTextView thinkingContent;
    @BindView(R.id.wv_thinking_content)
    WebView wvThinkingContent;
    @BindView(R.id.mynote_content)
    TextView mynoteContent;
    @BindView(R.id.title)
    HtmlTextView title;
    @BindView(R.id.operation_content)
    TextView operationContent;
    @BindView(R.id.mynote_title)
    TextView mynoteTitle;
    @BindView(R.id.thinking_title)
    TextView thinkingTitle;
    @BindView(R.id.confirm_answer)
    TextView confirmAnswer;
    @BindView(R.id.view_decorate_3)
    View viewDecorate3;
    @BindView(R.id.config)
    LinearLayout config;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.youranswer_title)
    TextView youranswerTitle;
    @BindView(R.id.circleView)
    CircleProgressView circleView;
    @BindView(R.id.txtProgress)
    TextView txtProgress;
    @BindView(R.id.tv_donum)
    TextView tvDonum;
    @BindView(R.id.tv_total_rate)
    TextView tvTotalRate;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_konwledge_point_title)
    TextView tvKonwledgePointTitle;
    @BindView(R.id.flex_konwledge_point)
    FlexboxLayout flexKonwledgePoint;
    @BindView(R.id.wv_title)
    WebView wvTitle;
    /**
     * Parallel to knowledgePointTextColors: initData draws one random index from 0 to 2 and uses
     * it in both arrays, so both need three entries in matching order.
     */
    int[] knowledgePointBgs = {
            R.drawable.shape_exam_knowledge_bg_1,
            R.drawable.shape_exam_knowledge_bg_2,
            R.drawable.shape_exam_knowledge_bg_3,
    };
    String[] knowledgePointTextColors = {"#DA8B64", "#90ABC8", "#65C196"};
    /**
     * This fragment writes the user's picks and grading results into this bean's fields, and
     * passes the bean itself to several activity calls.
     */
    ExamBean examBean;
    DoExamActivity mActivity;
    /**
     * Shared by the stem, every option and the resolution HtmlTextView: it receives the URLs of
     * all images in the tapped text plus the tapped index, and opens the zoom dialog on that
     * image.
     */
    OnImgClickListener onImgClickListener = new OnImgClickListener() {
        @Override
        public void onClick(ArrayList<String> getImgUrlList, int position) {
            showImgDialog(getImgUrlList, position);
        }
    };

    public DoExamFragment() {
    }

    /**
     * Stores the bean in the arguments under "BUNDLE_EXTRA_ENTITY"; initContentView reads it back
     * with the same key, so the two strings must stay equal.
     */
    public static DoExamFragment getInstance(ExamBean examBean) {
        DoExamFragment simpleCardFragment = new DoExamFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", examBean);
        simpleCardFragment.setArguments(bundle);
        return simpleCardFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_doexam;
    }

    @Override
    public void initContentView(View view) {
        // Registration lets the @Subscribe methods below receive events on the main thread;
        // onDestroy removes it.
        EventBus.getDefault().register(this);

        // The cast to DoExamActivity fails if the fragment is hosted elsewhere, and later code
        // calls many DoExamActivity members through mActivity.
        examBean = (ExamBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        mActivity = (DoExamActivity) getActivity();

        // When fromWhere is 1 the collect-count row is hidden; every other value leaves it as laid
        // out.
        if (1 == mActivity.fromWhere) {
            llCollectNum.setVisibility(View.GONE);
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Without a bean nothing is filled in, and the views keep their layout defaults.
        if (examBean == null) {
            return;
        }
        //设置题目类型
        if (examBean.examType == 1) {
            questionType.setText("题型：单选题");
        } else if (examBean.examType == 2) {
            questionType.setText("题型：多选题");
            confirmAnswer.setVisibility(View.VISIBLE);
        } else if (examBean.examType == 3) {
            questionType.setText(getString("题型：公用题干 ", examBean.currentSubNum
                    , "/", examBean.totalSubNum, "     ", examBean.isSingle == 0 ? "多选" : "单选"));
            confirmAnswer.setVisibility(examBean.isSingle == 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (examBean.examType == 4) {
            questionType.setText(getString("题型：公用选项 ", examBean.currentSubNum
                    , "/", examBean.totalSubNum, "     ", examBean.isSingle == 0 ? "多选" : "单选"));
            confirmAnswer.setVisibility(examBean.isSingle == 0 ? View.VISIBLE : View.INVISIBLE);
        }


        // currentNum is zero-based, so currentNum 0 with totalNum 20 reads "1" and "/20".
        currentPosition.setText(String.valueOf(examBean.currentNum + 1));
        totalNum.setText("/" + examBean.totalNum);

        //设置题干
        if (examBean.examTitle.contains("<table")) {
            wvTitle.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            wvTitle.loadDataWithBaseURL(null, examBean.examTitle, null, "UTF-8", null);
        } else {
            title.setHtml(examBean.examTitle, new HtmlHttpImageGetter(title, true));
            title.setOnImgClickListener(onImgClickListener);
        }


        //设置正确答案
        examBean.rightAnswers.clear();
        if (examBean.optionList == null) {
            examBean.optionList = new ArrayList<>();
        }
        // Each row is inflated unattached and only added at the end of its iteration. That makes
        // child index i of optionContainer the row for option i, which the click handler, the
        // confirm grading and onMessageEvent all rely on through getChildAt.
        for (int i = 0; i < examBean.optionList.size(); i++) {
            ResponseExamBean.SectionBean.ExamListBean.OptionListBean optionListBean = examBean.optionList.get(i);
            if (optionListBean.optionIsRight) {
                examBean.rightAnswers.add(i);
            }
            //上色
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_exam_option, optionContainer, false);
            HtmlTextView option_content = view.findViewById(R.id.option_content);
            HtmlHttpImageGetter2 httpImageGetter1 = new HtmlHttpImageGetter2(option_content, "", false);
            option_content.setHtml(optionListBean.optionName, httpImageGetter1);
            option_content.setOnImgClickListener(onImgClickListener);

            ((TextView) view.findViewById(R.id.option_flag)).setText(String.valueOf((char) (i + 65)));
            // Final copy of the loop index for the anonymous click listener below.
            final int tempPosition = i;

            //做过之后,集合,接口再次进来需处理这个页面
            if (mActivity.fromWhere == 0) {
                // 我的做题(做过了), 则不能选项, 只显示 正确, 错误
                if (examBean.isDone) {
                    view.setEnabled(false);
                    view.setClickable(false);
                    if (optionListBean.optionIsRight) {
                        //设置正确
                        ((TextView) view.findViewById(R.id.option_flag)).setText("");
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_right);
                        ((TextView) view.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.main_color));
                    } else if (examBean.yourAnswers.contains(i)) {
                        //设置错误
                        ((TextView) view.findViewById(R.id.option_flag)).setText("");
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_error);
                        ((TextView) view.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.do_option_error));
                    }
                } else {
                    view.setEnabled(true);
                    view.setClickable(true);
                }
            }

            //做错题, 做收藏(如果做过), 不能选择选项, 只是显示
            if (1 == mActivity.fromWhere) {
                if (mActivity.mIsDoOver) {
                    //已经做完的题目不能再选择
                    view.setEnabled(false);
                    if (optionListBean.optionIsRight) {
                        //设置正确
                        ((TextView) view.findViewById(R.id.option_flag)).setText("");
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_right);
                        ((TextView) view.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.main_color));
                    } else if (examBean.yourAnswers.contains(i)) {
                        //设置错误
                        ((TextView) view.findViewById(R.id.option_flag)).setText("");
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_error);
                        ((TextView) view.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.do_option_error));
                    }
                } else {
                    if (examBean.yourAnswers.contains(i)) {
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                        ((TextView) view.findViewById(R.id.option_flag)).setTextColor(Color.WHITE);
                    }
                }
            }

            //选项点击事件
            final ResponseExamBean.SectionBean.ExamListBean.OptionListBean finalOptionListBean = optionListBean;
            // Each tap first updates the answer data (single-answer case only), then updates the
            // UI according to mode and answer style.
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    //数据处理
                    //题型不为2,则为单选题,一次只能选一个
                    if (examBean.examType != 2 && examBean.isSingle == 1) {
                        examBean.yourAnswers.removeAll(examBean.yourAnswers);
                        examBean.yourAnswers.add(tempPosition);

                        //我的答案标红
                        youranswer.setText(String.valueOf((char) (tempPosition + 65)));

                        examBean.isDone = true;
                        examBean.isDoneRight = finalOptionListBean.optionIsRight;//是否做题正确处理结果
                    }

                    //UI处理
                    //做新题,选中/取消选中就改变对应UI
                    if (mActivity.fromWhere == 0) {
                        if (examBean.examType != 2 && examBean.isSingle == 1) {
                            //显示知识点容器
                            config.setVisibility(View.VISIBLE);

                            if (finalOptionListBean.optionIsRight) {

                                ((TextView) v.findViewById(R.id.option_flag)).setText("");
                                ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_right);
                                ((TextView) v.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.main_color));

                            } else {

                                //设置错误
                                ((TextView) v.findViewById(R.id.option_flag)).setText("");
                                ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_error);
                                ((TextView) v.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.do_option_error));

                                //设置正确
                                if (examBean.rightAnswers.size()>0){
                                    ((TextView) optionContainer.getChildAt(examBean.rightAnswers.get(0)).findViewById(R.id.option_flag)).setText("");
                                    ((TextView) optionContainer.getChildAt(examBean.rightAnswers.get(0)).findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_right);
                                    ((TextView) optionContainer.getChildAt(examBean.rightAnswers.get(0)).findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.main_color));
                                }
                            }

                            //限制只能选择一次
                            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                                optionContainer.getChildAt(i).setEnabled(false);
                            }

                            //选对则自动进入下一个
                            if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_NEXT", false)) {
                                if (finalOptionListBean.optionIsRight) {
                                    mActivity.goNext();
                                }
                            }

                            //章节练习,保存章节统计
                            mActivity.saveChapterStatistics(examBean.isDoneRight, examBean.examId);

                            //单选选择后直接上传服务器
                            if ((examBean.examType == 3 || examBean.examType == 4)) {
                                //公用
                                mActivity.dealGroupExamDoExamProgress(examBean);
                            } else {
                                //普通单选
                                mActivity.submitDoExamProgress(examBean.examId, examBean.isDoneRight ? 1 : 0);
                            }

                            mActivity.saveDoneRecord();
                        } else {
                            // Mode 0 with multiple answers toggles: an unpicked index is added and
                            // its flag gets the checked style; a picked one is removed and its
                            // flag gets back the plain style, grey color and letter. Since each
                            // tap checks contains first, yourAnswers never holds the same index
                            // twice, which the confirm grading relies on.
                            if (!examBean.yourAnswers.contains(tempPosition)) {
                                examBean.yourAnswers.add(tempPosition);
                                ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                                ((TextView) v.findViewById(R.id.option_flag)).setTextColor(Color.WHITE);
                            } else {
                                // The (Integer) cast makes this remove(Object), deleting the value
                                // tempPosition. With a bare int it would remove by position, so
                                // tapping B (index 1) with picks [1] would throw instead of
                                // emptying the list.
                                examBean.yourAnswers.remove((Integer) tempPosition);
                                ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_bg);
                                ((TextView) v.findViewById(R.id.option_flag)).setTextColor(getResources().getColor(R.color.Three3));
                                ((TextView) v.findViewById(R.id.option_flag)).setText(    String.valueOf((char) (tempPosition + 65))  );
                            }
                        }
                    } else {
                        //仅显示未提交
                        //更改选中样式
                        if (examBean.examType == 2 || examBean.isSingle != 1) {
                            if (!examBean.yourAnswers.contains(tempPosition)) {
                                examBean.yourAnswers.add(tempPosition);
                                ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                                ((TextView) v.findViewById(R.id.option_flag)).setTextColor(Color.WHITE);
                            } else {
                                examBean.yourAnswers.remove((Integer) tempPosition);
                                ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_bg);
                                ((TextView) v.findViewById(R.id.option_flag)).setTextColor(getResources().getColor(R.color.Three3));
                                ((TextView) v.findViewById(R.id.option_flag)).setText(   String.valueOf((char) (tempPosition + 65))  );
                            }
                        } else {
                            //重置所有选项状态
                            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                                View view = optionContainer.getChildAt(i);
                                view.findViewById(R.id.option_flag).setBackgroundResource(R.drawable.shape_exam_option_bg);
                                ((TextView) view.findViewById(R.id.option_flag)).setTextColor(getResources().getColor(R.color.Three3));
                            }

                            ((TextView) v.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                            ((TextView) v.findViewById(R.id.option_flag)).setTextColor(Color.WHITE);

                            mActivity.goNext();
                        }
                    }
                }
            });

            // Added last so that the child index equals the option index.
            optionContainer.addView(view);
        }


        //设置正确答案样式
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < examBean.rightAnswers.size(); i++) {
            stringBuffer.append((char) (examBean.rightAnswers.get(i) + 65));
        }
        rightAnswer.setText(stringBuffer.toString());

        //题目解析
        if (!TextUtils.isEmpty(examBean.examResolution)) {
            if (examBean.examResolution.contains("<table")) {
                thinkingContent.setVisibility(View.GONE);
                wvThinkingContent.setVisibility(View.VISIBLE);
                String thinkContent = "答案解析：" + examBean.examResolution;
                wvThinkingContent.loadDataWithBaseURL(null, thinkContent, null, "UTF-8", null);
                setWebViewDisplay(wvThinkingContent);
            } else {
                thinkingContent.setHtml("答案解析：" + examBean.examResolution, new HtmlHttpImageGetter(thinkingContent, true));
                thinkingContent.setOnImgClickListener(onImgClickListener);
            }
        } else {
            thinkingContent.setText("答案解析：略");
        }

        //知识点
        if (!TextUtils.isEmpty(examBean.examPoint)) {
            // Old chips are removed first, so a second run does not stack them.
            flexKonwledgePoint.removeAllViews();
            // Split on commas, skipping empty pieces: "a,,b" gives chips "a" and "b". All chips
            // share one LayoutParams object, whose margins and the padding are raw pixels, while
            // setTextSize(13) is in sp.
            final String[] konwledgePoints = examBean.examPoint.split(",");
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 30;
            layoutParams.bottomMargin = 20;
            layoutParams.rightMargin = 18;
            Random random = new Random();
            for (int i = 0; i < konwledgePoints.length; i++) {
                final String konwledgePoint = konwledgePoints[i];
                if (TextUtils.isEmpty(konwledgePoint)) {
                    continue;
                }
                TextView textView = new TextView(mContext);
                textView.setText(konwledgePoint);
                textView.setTag(konwledgePoint);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(30, 11, 30, 11);
                textView.setTextSize(13);
                textView.setClickable(true);
                textView.setLayoutParams(layoutParams);
                // nextInt(3) yields 0, 1 or 2, which indexes both style arrays, so a chip's
                // background and text color always match.
                int index = random.nextInt(3);
                textView.setBackgroundResource(knowledgePointBgs[index]);
                textView.setTextColor(Color.parseColor(knowledgePointTextColors[index]));
                flexKonwledgePoint.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            // With no knowledge points the title and the chip area are both hidden.
            tvKonwledgePointTitle.setVisibility(View.GONE);
            flexKonwledgePoint.setVisibility(View.GONE);
        }

        //笔记
        if (!TextUtils.isEmpty(examBean.examNote)) {
            mynoteContent.setText(examBean.examNote);
        } else {
            mynoteContent.setText("暂无笔记，快点去操作里面添加笔记吧");
        }

        //错误率
        txtProgress.setText(examBean.examWrongRate + "%");
        circleView.setProgress((int) examBean.examWrongRate);
        tvDonum.setText(String.valueOf(examBean.totalAnswerNum));
        tvTotalRate.setText(examBean.examWrongRate + "%");
        tvCollectNum.setText(String.valueOf(examBean.examCollectNum));

        //曾经做过,设置你的答案
        if (mActivity.fromWhere == 0) {
            if (examBean.isDone) {
                confirmAnswer.setVisibility(View.GONE);
                //显示知识点容器
                config.setVisibility(View.VISIBLE);
                //我的答案标红
                if (examBean.yourAnswers.size() > 0) {
                    StringBuffer sbAnswer = new StringBuffer();
                    //排序
                    Collections.sort(examBean.yourAnswers);
                    for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                        sbAnswer.append((char) (examBean.yourAnswers.get(i) + 65));
                    }
                    youranswer.setText(sbAnswer.toString());
                }
            } else {
                config.setVisibility(View.GONE);
                //默认选中已选的答案
                for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                    View view = optionContainer.getChildAt(examBean.yourAnswers.get(i));
                    if (view != null) {
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.shape_exam_option_ckeck_bg);
                        ((TextView) view.findViewById(R.id.option_flag)).setTextColor(Color.WHITE);
                    }

                }
            }
        } else {
            //非做新题,我的答案进来直接显示
            if (mActivity.mIsDoOver) {
                if (examBean.yourAnswers.size() > 0) {
                    StringBuffer sbAnswer = new StringBuffer();
                    //排序
                    Collections.sort(examBean.yourAnswers);
                    for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                        sbAnswer.append((char) (examBean.yourAnswers.get(i) + 65));
                    }
                    youranswer.setText(sbAnswer.toString());
                } else {
                    youranswer.setText("未做");
                }
                config.setVisibility(View.VISIBLE);
                confirmAnswer.setVisibility(View.GONE);
            } else {
                config.setVisibility(View.GONE);
            }
        }


        //动态设置主题
        setTheme();

        //动态设置文字大小
        changeUITxtSize(SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1));
    }

    /**
     * One handler for five views, chosen by view id.
     */
    @OnClick({R.id.operation_content, R.id.confirm_answer, R.id.tv_reerror, R.id.tv_add_note_new, R.id.tv_add_error_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //多选的确定
            case R.id.confirm_answer:
                if (examBean == null) {
                    return;
                }

                examBean.isDone = true;
                //我的答案标红
                StringBuffer sbAnswer = new StringBuffer();
                if (examBean.yourAnswers.size() > 0) {
                    //排序(不要乱选项)
                    Collections.sort(examBean.yourAnswers);
                    for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                        sbAnswer.append((char) (examBean.yourAnswers.get(i) + 65));
                    }
                    youranswer.setText(sbAnswer.toString());
                }
                //正确性判断,数量对的情况下选择的答案都在正确答案中
                if (examBean.yourAnswers.size() != examBean.rightAnswers.size()) {
                    examBean.isDoneRight = false;
                } else {
                    boolean isRight = true;
                    for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                        if (!examBean.rightAnswers.contains(examBean.yourAnswers.get(i))) {
                            isRight = false;
                        }
                    }
                    examBean.isDoneRight = isRight;
                }

                // Mode 0 submits with submitDoExamProgress for every examType, saves the record
                // locally, hides confirm, shows config and then locks and grades each row. Other
                // modes only move to the next question, with no grading shown.
                if (mActivity.fromWhere == 0) {
                    //提交做题记录
                    mActivity.submitDoExamProgress(examBean.examId, examBean.isDoneRight ? 1 : 0);
                    //本地缓存一份
                    mActivity.saveDoneRecord();
                    //更改UI
                    confirmAnswer.setVisibility(View.GONE);
                    //显示知识点容器
                    config.setVisibility(View.VISIBLE);

                    // Walks optionList and reaches rows by the same index. Wrong picks get the
                    // error style, and every right option gets the tick whether picked or not.
                    for (int i = 0; i < examBean.optionList.size(); i++) {
                        ResponseExamBean.SectionBean.ExamListBean.OptionListBean optionListBean = examBean.optionList.get(i);

                        //限制只能选择一次
                        optionContainer.getChildAt(i).setEnabled(false);
                        if (examBean.yourAnswers.contains(i) && !optionListBean.optionIsRight) {
                            //设置错误
                            ((TextView) optionContainer.getChildAt(i).findViewById(R.id.option_flag)).setText("");
                            ((TextView) optionContainer.getChildAt(i).findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_error);
                            ((TextView) optionContainer.getChildAt(i).findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.do_option_error));
                        } else {
                            if (optionListBean.optionIsRight) {
                                //设置正确
                                ((TextView) optionContainer.getChildAt(i).findViewById(R.id.option_flag)).setText("");
                                ((TextView) optionContainer.getChildAt(i).findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_right);
                                ((TextView) optionContainer.getChildAt(i).findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.main_color));
                            }
                        }
                    }

                    //章节练习,保存章节统计
                    mActivity.saveChapterStatistics(examBean.isDoneRight, examBean.examId);
                } else {
                    mActivity.goNext();
                }
                break;
            case R.id.operation_content:
                //操作
                mActivity.showOperationContentDialog(examBean);
                break;

            case R.id.tv_reerror:
                // For types 3 and 4 the error report is filed against parentId rather than the
                // sub-question's examId.
                int realRightErrorId = (examBean.examType == 3 || examBean.examType == 4) ? examBean.parentId : examBean.examId;
                SubmitExamErrorActivity.toThis(mContext, realRightErrorId);
                break;
            case R.id.tv_add_note_new:
                mActivity.showAddNoteDialog(examBean);
                break;
            case R.id.tv_add_error_new:
                // When examIsCorr is set only a toast appears; otherwise the bean goes to
                // dealError.
                if (examBean.examIsCorr) {
                    ToastUtils.ToastShort(mContext, "该题目已在您的错题列表中");
                } else {
                    mActivity.dealError(examBean);
                }
                break;
        }
    }

    //假如多选题目已经做过之后,默认显示我的答案和知识点
    //消息通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusUpdateHandExamBean eventBusUpdateHandExamBean) {
        if (config != null) {
            config.setVisibility(View.VISIBLE);
        }
        confirmAnswer.setVisibility(View.GONE);

        if (optionContainer != null) {
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                View view = optionContainer.getChildAt(i);
                //限制只能选择一次
                view.setEnabled(false);
                ResponseExamBean.SectionBean.ExamListBean.OptionListBean optionListBean = examBean.optionList.get(i);
                if (optionListBean.optionIsRight) {
                    //设置正确
                    ((TextView) view.findViewById(R.id.option_flag)).setText("");
                    ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_right);
                    ((TextView) view.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    if (examBean.yourAnswers.contains(i)) {
                        //设置错误
                        ((TextView) view.findViewById(R.id.option_flag)).setText("");
                        ((TextView) view.findViewById(R.id.option_flag)).setBackgroundResource(R.drawable.icon_do_result_error);
                        ((TextView) view.findViewById(R.id.option_content)).setTextColor(getResources().getColor(R.color.do_option_error));
                    }
                }
            }
        }

        //我的答案标红
        StringBuffer sbAnswer = new StringBuffer();
        if (examBean.yourAnswers.size() > 0) {
            //排序(不要乱选项)
            Collections.sort(examBean.yourAnswers);
            for (int i = 0; i < examBean.yourAnswers.size(); i++) {
                sbAnswer.append((char) (examBean.yourAnswers.get(i) + 65));
            }
            youranswer.setText(sbAnswer.toString());
        } else {
            youranswer.setText("未做");
        }
    }

    //消息通知笔记
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void note(EventBusNoteBean eventBusNoteBean) {
        // Ignored when the event, bean or note view is missing. For types 3 and 4 the note is
        // matched against parentId, for other types against examId. An event for another question
        // leaves the text as it is.
        if (eventBusNoteBean != null) {
            if (examBean != null) {
                if (mynoteContent != null) {
                    if (examBean.examType == 3 || examBean.examType == 4) {
                        if (examBean.parentId == eventBusNoteBean.examId) {
                            mynoteContent.setText(eventBusNoteBean.content);
                        }
                    } else if (examBean.examId == eventBusNoteBean.examId) {
                        mynoteContent.setText(eventBusNoteBean.content);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void txtSize(EventBusExamTxtSizeBean eventBusExamTxtSizeBean) {
        // A txtSizeModel of -1 is treated as no change.
        if (null != eventBusExamTxtSizeBean && eventBusExamTxtSizeBean.txtSizeModel != -1) {
            changeUITxtSize(eventBusExamTxtSizeBean.txtSizeModel);
        }
    }


    /**
     * 动态改变文字大小
     */
    private void changeUITxtSize(int txtSize) {
        // Setting 0 to 5 maps to 14 to 24sp in steps of 2; any other value keeps the 16sp default.
        int sp = 16;
        switch (txtSize) {
            case 0:
                sp = 14;
                break;
            case 1:
                sp = 16;
                break;
            case 2:
                sp = 18;
                break;
            case 3:
                sp = 20;
                break;
            case 4:
                sp = 22;
                break;
            case 5:
                sp = 24;
                break;
        }

        //动态设置文字大小
        if (title != null) {
            title.setTextSize(sp);
        }

        if (optionContainer != null) {
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                View view = optionContainer.getChildAt(i);
                ((TextView) view.findViewById(R.id.option_flag)).setTextSize(sp);
                ((TextView) view.findViewById(R.id.option_content)).setTextSize(sp);
            }
        }

        if (confirmAnswer != null) {
            confirmAnswer.setTextSize(sp);
        }

        if (thinkingTitle != null) {
            thinkingTitle.setTextSize(sp);
        }

        if (rightTitle != null) {
            rightTitle.setTextSize(sp);
        }

        if (rightAnswer != null) {
            rightAnswer.setTextSize(sp);
        }

        if (youranswerTitle != null) {
            youranswerTitle.setTextSize(sp);
        }

        if (youranswer != null) {
            youranswer.setTextSize(sp);
        }

        if (thinkingContent != null) {
            thinkingContent.setTextSize(sp);
        }

        if (mynoteTitle != null) {
            mynoteTitle.setTextSize(sp);
        }

        if (mynoteContent != null) {
            mynoteContent.setTextSize(sp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void theme(EventBusExamThemeBean eventBusExamThemeBean) {
        // A theme change event simply reapplies the current theme colors.
        setTheme();
    }

    /**
     * 动态设置主题
     */
    private void setTheme() {
        // Colors are looked up through ThemeManager.getCurrentThemeRes, which takes a base color
        // resource and returns the one for the current theme.
        if (llTop != null) {
            //动态设置主题 背景色 ui_bg
            llTop.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        }
        // view_decorate_1 is found through viewContent with no null check, so setTheme must only
        // run once viewContent holds the inflated layout.
        viewContent.findViewById(R.id.view_decorate_1).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
        //分割线
        if (viewDecorate2 != null) {
            viewDecorate2.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
        }
        if (viewDecorate3 != null) {
            viewDecorate3.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
        }

        if (circleView != null) {
            // The progress stroke color follows the theme mode: DAY, NIGHT and EYESHIELD each get
            // their own hex color, and any other mode leaves the color unchanged.
            switch (ThemeManager.getThemeMode()) {
                case DAY:
                    //正常模式
                    circleView.setProgressStrokeColorRes("#f8f8f8");
                    break;
                case NIGHT:
                    //夜间模式
                    circleView.setProgressStrokeColorRes("#202633");
                    break;
                case EYESHIELD:
                    //护眼模式
                    circleView.setProgressStrokeColorRes("#dde9ed");
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initContentView; without it the default bus keeps a
        // reference and keeps delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 把所有参数依次拼接成一个String
     */
    private String getString(Object... objects) {
        if (objects == null) {
            return "";
        }
        if (objects.length == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < objects.length; i++) {
            stringBuffer.append(objects[i]);
        }
        return stringBuffer.toString();
    }

    /**
     * Opens a bottom sheet with one zoomable page per image URL, starting at the tapped one.
     */
    private void showImgDialog(final ArrayList<String> configs, int position) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_img, null);
        ViewPager viewPager = inflate.findViewById(R.id.vp_img);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return configs.size();
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built lazily. Glide.with(this fragment) ties each load to the
                // fragment's lifecycle, and the returned PhotoView is both the page key and the
                // view, which is why isViewFromObject compares identity.
                PhotoView photoView = new PhotoView(mActivity);
                L.Li(configs.get(position));
                Glide.with(DoExamFragment.this).load(configs.get(position)).
                        dontAnimate().
                        into(photoView);
                container.addView(photoView);

                return photoView;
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
        // Called after setAdapter so the adapter knows the page count when the start position is
        // applied.
        viewPager.setCurrentItem(position);
        Dialog dialog = new Dialog(mActivity, R.style.MaterialDialogSheet);
        //设置布局
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width, 300dp tall converted to pixels by DensityUtil, pinned to the bottom, and
        // closed by back or an outside tap.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mActivity, 300));
        window.setGravity(Gravity.BOTTOM);//底部出现
        dialog.show();
    }


    @SuppressLint("JavascriptInterface")
    private void setWebViewDisplay(WebView wvContent) {
    }
}
