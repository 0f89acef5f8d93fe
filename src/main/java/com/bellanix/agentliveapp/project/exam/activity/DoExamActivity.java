/*
 * Runs one question-answering session: a ViewPager shows one fragment per ExamBean, and the list
 * arrives as a sticky EventBus event. A bottom bar acts on the current question. The launch extras
 * fromWhere and type pick the mode. With fromWhere 0 the bar collects a question, or removes it
 * from the collect, error or note lists. Any other fromWhere starts a countdown and turns the bar
 * into a submit button. Collect, error and note requests go through KalleHttpRequest and update
 * the shared mDatas in place; after a removal, dealDel rebuilds the pager. Submitting, by tap or
 * by timer, runs doOverResult, which shows a score dialog or a daily-test result page, while theme
 * and text size are saved in SPUtils and posted to the pages over EventBus.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalnoza.dao.ChapterStatisticsBeanDao;
import cn.zalnoza.entity.ChapterStatisticsBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.exam.fragment.DoExamEditFragment;
import com.bellanix.agentliveapp.project.exam.fragment.DoExamFragment;
import com.bellanix.agentliveapp.project.exam.fragment.DoExamPartFragment;
import com.bellanix.agentliveapp.project.exam.fragment.DoExamReadExPlainFragment;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamDelBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamThemeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusExamTxtSizeBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusNoteBean;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUpdateHandExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.normal.NearlyExamEntity;
import com.bellanix.agentliveapp.project.model.normal.OneDayTestResultEntity;
import com.bellanix.agentliveapp.project.model.request.RequestCollectSwitchBean;
import com.bellanix.agentliveapp.project.model.request.RequestDealErrorBean;
import com.bellanix.agentliveapp.project.model.request.RequestDealNoteBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamRecordBean;
import com.bellanix.agentliveapp.project.model.request.RequestOneDayTestSignInBean;
import com.bellanix.agentliveapp.project.model.request.RequestSubmitDoExamProgressBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.person.activity.UpdateUserInfoActivity;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.KeyboardUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPOutlineUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ThemeManager;
import com.bellanix.agentliveapp.utils.TimeUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 做题功能中的答题页面
 */
public class DoExamActivity extends BaseActivity implements ThemeManager.OnThemeChangeListener {
    //取消网络请求标签
    public static final String cancelTag = "DoExamActivity";
    //视频配套资料的type
    public static final int type_video_exam = 11;
    //答题的内容
    public int type;
    //使用来源
    public int fromWhere;
    @BindView(R.id.title_iv_left)
    ImageView titleIvLeft;
    /**
     * In timed mode the countdown writes the remaining time here on every tick, and it ends at
     * 00:00 when time runs out.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_iv_right)
    ImageView titleIvRight;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * ivCollect and tvCollect show what the bottom action does at the moment: the collect state,
     * 移除 for list types 3 to 5, 交卷 in timed mode, and 已交卷 after submission.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_key_panel)
    LinearLayout llKeyPanel;
    @BindView(R.id.view_decorate_bottomm)
    View viewDecorate;
    /**
     * Made visible only when fromWhere is 0 and type is type_video_exam; tapping it opens the
     * result dialog with isSubmit true.
     */
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Disabled by doOverResult, so a submitted paper cannot be submitted again; it is also
     * disabled while a collect request is in flight.
     */
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;


    //集合的数据
    ArrayList<ExamBean> mDatas = new ArrayList<ExamBean>();
    //当前题目的下标
    int mCurrentPostion = 0;
    //倒计时
    CountDownTimer mCountDownTimer;

    /**
     * Replaced, not updated, whenever mDatas changes shape (initial load, removals, filtering
     * after a result), so the pager rebuilds its pages from the current list. Elapsed time is
     * always computed as mTotalTime * 60 * 1000 minus mLeftTime, because mTotalTime is in minutes
     * and mLeftTime is in milliseconds.
     */
    DoPaperFragmentAdapter mAdapter;

    //倒计时剩余的时间
    long mLeftTime;

    //背景模式 日间模式0  夜间模式 1 护眼模式 2
    int mShowModel = 0;
    //显示的字体大小
    int mTxtSizeModel = 1;

    //总共的考试时间 总共分钟数
    int mTotalTime = 0;
    //是否已经提交了考试
    public boolean mIsDoOver = false;

    @Override
    protected int getContentResId() {
        return R.layout.activity_do_exam;
    }

    /**
     * Registers for EventBus before anything else so the sticky question list can be delivered to
     * onExamListEvent. It then reads the launch mode and applies the saved theme. mShowModel maps
     * 0, 1 and 2 to DAY, NIGHT and EYESHIELD; any other stored value leaves the theme mode as it
     * is.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleIvRight.setImageResource(R.drawable.icon_do_paper_setting);
        //上一个界面携带的数据
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 0);
        type = getIntent().getIntExtra("INTENT_EXTRA_TYPE", 0);
        // fromWhere 0 is the untimed mode. Types 3, 4 and 5 are the lists where the bottom button
        // removes the question, and type_video_exam also shows the submit panel. Any other
        // fromWhere value starts the timed chapter mode.
        if (fromWhere == 0) {
            if (type == 3 || type == 4 || type == 5) {
                ivCollect.setImageResource(R.drawable.icon_question_del);
                tvCollect.setText("移除");
            }
            if (type == type_video_exam) {
                llSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            doChapterSectionExamModel();
        }

        // Registered here and removed in onDestroy; both stored settings below are written by the
        // settings sheet in showOperationDialog, and text size defaults to step 1 of 0 to 5.
        ThemeManager.registerThemeChangeListener(this);
        mShowModel = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_MODEL", 0);
        mTxtSizeModel = SPUtils.getInstance("SP_NAME_APP").getInt("DO_PAPER_TXT_SIZE", 1);
        switch (mShowModel) {
            case 0:
                ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
                break;
            case 1:
                ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
                break;
            case 2:
                ThemeManager.setThemeMode(ThemeManager.ThemeMode.EYESHIELD);
                break;
            default:
                break;
        }
        initTheme();
    }


    /**
     * 设置主题
     */
    private void initTheme() {
        // Resolves each base resource through ThemeManager to its variant for the current mode,
        // then repaints the status bar, title bar, page background and bottom divider.
        StatusBarUtil.setStatusBarBgDrawable(this, ThemeManager.getCurrentThemeRes(mContext, R.drawable.shape_title_bg));
        findViewById(R.id.title_root).setBackgroundResource(ThemeManager.getCurrentThemeRes(mContext, R.drawable.shape_title_bg));
        findViewById(R.id.rootView).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.theme_bg)));
        viewDecorate.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
    }

    /**
     * Invoked through the listener registered in initView. It repaints this activity's own views
     * and posts EventBusExamThemeBean so the question pages can follow.
     */
    @Override
    public void onThemeChanged() {
        initTheme();
        //修改不同的题型的主题
        EventBus.getDefault().post(new EventBusExamThemeBean());
    }

    @Override
    protected void initListener() {
        // Keeps mCurrentPostion in step with the visible page, because collect, remove, note, the
        // key panel and saveDoneRecord all read it. It also refreshes the collect button for the
        // new question and closes any soft keyboard.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPostion = position;

                //设置收藏状态
                setCollectUIState(mDatas.get(position).examIsColl);
                //隐藏键盘
                KeyboardUtils.hideKeyboard(DoExamActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * A CountDownTimer cannot continue after cancel, so the timer is rebuilt from mLeftTime, which
     * onTick keeps current. If no tick has happened yet, mLeftTime is 0 and the full length is
     * used; for example, 20 minutes gives 1,200,000 ms. The timer exists only in timed mode and is
     * not restarted once mIsDoOver is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCountDownTimer != null && !mIsDoOver) {
            mCountDownTimer.cancel();
            if (mLeftTime == 0) {
                mLeftTime = mTotalTime * 60 * 1000;
            }
            mCountDownTimer = new CountDownTimer(mLeftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mLeftTime = millisUntilFinished;
                    titleTxt.setText(TimeUtils.getTimeFromMS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    //倒计时用完直接提交试卷
                    mLeftTime = 0;
                    titleTxt.setText("00:00");
                    doOverResult();
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Stops the countdown while the page is not in front, so time spent away is not counted;
     * mLeftTime keeps the value from the last tick for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The ll_collect slot has three meanings. It toggles collect for type 0 and video material,
     * removes the question for the collect, error and note lists (types 3, 4, 5), and submits the
     * paper in timed mode.
     */
    @OnClick({R.id.title_iv_left, R.id.iv_next_question, R.id.iv_last_question, R.id.title_iv_right,
            R.id.ll_collect, R.id.ll_key_panel, R.id.ll_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                //关闭 或者显示警告
                doCloseOperation();
                break;
            case R.id.iv_next_question://下一题
                goNext();
                break;
            case R.id.iv_last_question://上一题
                goLast();
                break;
            case R.id.title_iv_right:
                showOperationDialog();
                break;
            case R.id.ll_collect:
                // Returns early when no questions have loaded, because every branch below works on
                // mDatas.
                if (mDatas == null || mDatas.size() == 0)
                    return;
                if (fromWhere == 0) {

                    if (type == 0 || type == type_video_exam) {
                        //收藏 针对不同的题型
                        dealCollect();
                    } else if (type == 3 || type == 4 || type == 5) {
                        showDelDialog();
                    }

                } else {
                    //交卷
                    showSubmitDialog();
                }
                break;
            case R.id.ll_key_panel:
                // The answer card reads mDatas.get(mCurrentPostion), so it is not offered on an
                // empty list.
                if (mDatas.size() > 0) {
                    showKeyPanelDialog();
                }
                break;
            case R.id.ll_submit:
                //显示做题结果
                showResultDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * 显示删除提示
     */
    private void showDelDialog() {

        // On confirm, type 3 calls dealCollect, type 4 calls dealError and type 5 calls dealNote
        // with an empty string. In those list types each success handler removes the question from
        // mDatas and calls dealDel.
        new MaterialDialog.Builder(mContext)
                .title("移除")
                .content("确定移除？")
                .positiveText("确认")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            if (3 == type) {
                                dealCollect();
                            } else if (4 == type) {
                                dealError(mDatas.get(mCurrentPostion));
                            } else if (5 == type) {
                                dealNote("", mDatas.get(mCurrentPostion));
                            }
                        }

                    }

                })
                .show();
    }


    /**
     * 如果没有交卷 显示是否确定交卷
     */
    private void showSubmitDialog() {
        // No submit prompt is offered before the questions have loaded.
        if (mDatas == null) {
            return;
        }

        if (mDatas.size() == 0) {
            return;
        }

        new MaterialDialog.Builder(mContext)
                .title("提交试卷")
                .content("确认提交试卷结果?")
                .positiveText("确认")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (which == DialogAction.NEGATIVE) {
                            dialog.dismiss();
                        } else if (which == DialogAction.POSITIVE) {
                            // Cancelled first so the timer cannot later reach onFinish and run
                            // doOverResult a second time.
                            mCountDownTimer.cancel();
                            doOverResult();
                        }

                    }

                })
                .show();
    }

    /**
     * Sets mIsDoOver, which stops onResume from restarting the timer and switches the answer card
     * to right/wrong colours. It then posts EventBusUpdateHandExamBean and locks the bottom
     * button. Type 1 shows the score dialog with isSubmit false, so the reward area stays hidden.
     * Type 2 passes per-question results and the used time to OneDayTestResultActivity and reports
     * a sign-in.
     */
    private void doOverResult() {
        mIsDoOver = true;
        //通知已交卷
        EventBusUpdateHandExamBean updateHandExamBean=new EventBusUpdateHandExamBean();
        EventBus.getDefault().post(updateHandExamBean);
        tvCollect.setText("已交卷");
        llCollect.setEnabled(false);
        if (type == 1) {
            showResultDialog(false);
        } else if (type == 2) {
            // For example, a 10-minute test finished with 4 min 30 s left gives 600000 - 270000 =
            // 330000 ms used.
            Long usedTime = mTotalTime * 60 * 1000 - mLeftTime;
            //做题详情
            ArrayList<Boolean> isRights = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                isRights.add(mDatas.get(i).isDoneRight);
            }
            OneDayTestResultEntity entity = new OneDayTestResultEntity(isRights, usedTime);
            OneDayTestResultActivity.toThis(mContext, entity);
            //上报签到
            submitSignIn();
        }

    }

    /**
     * 提交签到
     */
    private void submitSignIn() {
        // Fire-and-forget: no listener is passed, so the outcome is neither checked nor shown. The
        // user and course ids come from the same SPUtils keys used elsewhere on this screen.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        //请求上报签到
        KalleHttpRequest.request(new RequestOneDayTestSignInBean(courseId, userId));
    }

    /**
     * 显示做题的结果 是否已提交
     */
    private void showResultDialog(boolean isSubmit) {
        //统计结果
        if (isDestroyed() || isFinishing()) {
            // A dialog cannot be shown on a finishing or destroyed activity, so the counting and
            // the score upload are skipped as well.
            return;
        }

        // Time used for display. For example, 30 minutes with 754000 ms left gives 1046000 ms,
        // formatted by TimeUtils. For type_video_exam no timer runs, and the time row is hidden
        // further down.
        String usedtime = TimeUtils.getTimeFromMS(mTotalTime * 60 * 1000 - mLeftTime);

        // Counts right, wrong and unanswered questions. Pages of type 9 and 10 are scored per
        // entry of subList and every other page counts as one question, so a type 10 page with 5
        // sub-questions adds 5 to the totals.
        int rightNum = 0;
        int haventDone = 0;
        int errorNum = 0;
        //做题结果统计
        for (int i = 0; i < mDatas.size(); i++) {
            ExamBean examBean = mDatas.get(i);
            if (examBean.examType != 9 && examBean.examType != 10) {
                if (examBean.isDone) {
                    if (examBean.isDoneRight) {
                        rightNum++;
                    } else {
                        errorNum++;
                    }
                } else {
                    haventDone++;
                }
            } else {
                for (int h = 0; h < examBean.subList.size(); h++) {
                    ExamBean subExamBean = examBean.subList.get(h);
                    if (subExamBean.isDone) {
                        if (subExamBean.isDoneRight) {
                            rightNum++;
                        } else {
                            errorNum++;
                        }
                    } else {
                        haventDone++;
                    }
                }
            }
        }


        // The score record is uploaded only when the launch config has isExam set. Minutes use
        // integer division, so 1046000 ms is reported as 17. The response is only logged.
        ExamIntentConfigBean examIntentConfigBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (examIntentConfigBean != null && examIntentConfigBean.isExam) {
            int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
            RequestExamRecordBean requestExamRecordBean = new RequestExamRecordBean(userId, rightNum, (int) ((mTotalTime * 60 * 1000 - mLeftTime) / 60 / 1000), examIntentConfigBean.chapterId, examIntentConfigBean.sectionId);
            KalleHttpRequest.request(requestExamRecordBean, new OnResponseListener() {
                @Override
                public void onSucess(String result) {
                    L.Li("===================" + result);
                }

                @Override
                public void onFailure(Exception e) {
                    L.Li("===================" + e.getMessage());
                }
            });
        }


        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_answer_result, null);

        //创建Dialog   去除Dialog的灰色边框
        final Dialog resultDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_update_userInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UpdateUserInfoActivity.class));
                resultDialog.dismiss();
            }
        });
        //交卷全部正确时才显示领取奖励内容
        if (!isSubmit || errorNum != 0 || haventDone != 0) {
            // The reward area (fl_btn) remains only for a real submission with every question
            // answered and correct. Otherwise it is hidden and ll_dont_do takes the bottom-corner
            // background instead.
            view.findViewById(R.id.fl_btn).setVisibility(View.GONE);
            (view.findViewById(R.id.ll_dont_do)).setBackgroundResource(R.drawable.shape_dialog_exam_result_bottom_bg);
        }

        //隐藏时间
        if (type == type_video_exam) {
            view.findViewById(R.id.ll_usetime).setVisibility(View.INVISIBLE);
        }

        ((TextView) view.findViewById(R.id.score)).setText(String.valueOf(rightNum));
        ((TextView) view.findViewById(R.id.time)).setText(String.valueOf(usedtime));
        ((TextView) view.findViewById(R.id.error_num)).setText(String.valueOf(errorNum));
        ((TextView) view.findViewById(R.id.dont_do_num)).setText(String.valueOf(haventDone));

        resultDialog.setContentView(view);
        resultDialog.setCancelable(true);
        resultDialog.setCanceledOnTouchOutside(true);
        // Width is five sevenths of the screen, for example 771 px on a 1080 px screen; the height
        // wraps the content.
        resultDialog.getWindow().setLayout((DevicesUtils.getScreenWidth(mContext) * 5) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultDialog.getWindow().setGravity(Gravity.CENTER);//这里可以设置dialog显示的位置
        resultDialog.show();

    }


    /**
     * Back is consumed and routed through doCloseOperation, so it behaves like the title bar's
     * close icon, including saving progress and the exit confirmation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doCloseOperation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 做关闭时的操作
     */
    private void doCloseOperation() {
        // In practice mode (fromWhere 0, type 0) the current position, the count and the whole
        // question list with its answered state are saved under SP_NEARLY_DO before the page
        // closes. In timed mode an unsubmitted paper asks for confirmation before leaving; a
        // submitted one just closes.
        if (fromWhere == 0) {
            //最近做题中
            if (0 == type && mDatas != null) {
                NearlyExamEntity nearlyExamEntity = new NearlyExamEntity();
                ExamIntentConfigBean examIntentConfigBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
                if (examIntentConfigBean != null) {
                    nearlyExamEntity.configBean = examIntentConfigBean;
                }
                nearlyExamEntity.doNum = mCurrentPostion;
                nearlyExamEntity.totalNum = mDatas.size();
                nearlyExamEntity.questionDatas = mDatas;
                SPOutlineUtils.saveObject(mContext, "SP_NEARLY_DO", nearlyExamEntity);
            }
            finish();
        } else if (1 == fromWhere) {
            if (!mIsDoOver) {
                //提示退出
                showExitDialaog();
            } else {
                finish();
            }


        }
    }


    /**
     * 未完成交卷时退出的提示
     */
    private void showExitDialaog() {
        // Leaving from here only finishes the page; no result or score record is sent for the
        // unsubmitted paper.
        new MaterialDialog.Builder(mContext)
                .title("退出")
                .content("您还未做完是否退出测试？")
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                           @Override
                           public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                               if (which == DialogAction.NEGATIVE) {
                                   dialog.dismiss();
                               } else if (which == DialogAction.POSITIVE) {
                                   finish();
                               }


                           }
                       }
                )
                .show();
    }


    /**
     * 处理收藏逻辑
     */
    private void dealCollect() {

        // Acts on the current page. A user id of 0 is the trial account and is refused with a
        // toast. For types 3 and 4 the request carries parentId instead of examId, so the whole
        // group is collected as one.
        if (mCurrentPostion < mDatas.size()) {
            int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", 0);
            if (userId == 0) {
                ToastUtils.ToastShort(mContext, "试听账户无法操作收藏");
                return;
            }
            final ExamBean collectExam = mDatas.get(mCurrentPostion);
            RequestCollectSwitchBean requestCollect = new RequestCollectSwitchBean(userId, collectExam.examType != 3 && collectExam.examType != 4 ? collectExam.examId : collectExam.parentId);
            KalleHttpRequest.request(requestCollect, cancelTag, new OnResponseListener() {
                @Override
                public void onStart() {
                    // The button stays disabled from onStart until onFinish, so a second tap
                    // cannot send another toggle while the first is pending.
                    llCollect.setEnabled(false);
                    llCollect.setClickable(false);
                    startMyDialog();
                }

                @Override
                public void onSucess(String result) {
                    ResponseCodeAndMsgBean base = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                    if (base != null) {
                        if (base.statusCode == 200) {
                            //成功
                            if (collectExam.examType == 3 || collectExam.examType == 4) {
                                // Each group member is its own ExamBean in mDatas: currentNum is
                                // its list index and currentSubNum its 1-based place in the group.
                                // The loop stops at i = currentSubNum - 1, so leftNum is the
                                // group's first index. For example, currentNum 7, currentSubNum 3
                                // and totalSubNum 4 give leftNum 5 and rightNum 9. If
                                // currentSubNum is never matched, the whole list is scanned.
                                int leftNum = 0;
                                int rightNum = mDatas.size();
                                outer:
                                for (int i = 0; i < collectExam.totalSubNum; i++) {
                                    int position = i + 1;
                                    if (position == collectExam.currentSubNum) {
                                        leftNum = collectExam.currentNum - i;
                                        rightNum = leftNum + collectExam.totalSubNum;
                                        break outer;
                                    }
                                }
                                // Iterates over a copy, so removing from mDatas on the collect
                                // list does not shift the indices still to visit. The scan
                                // includes rightNum, and the parentId check skips neighbours
                                // outside the group.
                                final ArrayList<ExamBean> examBeanArrayList = new ArrayList<>();
                                examBeanArrayList.addAll(mDatas);
                                for (int i = leftNum; i < rightNum + 1; i++) {
                                    if (i < examBeanArrayList.size()) {
                                        ExamBean df = examBeanArrayList.get(i);
                                        if (df.parentId == collectExam.parentId) {
                                            df.examIsColl = !df.examIsColl;
                                            if (type == 3) {
                                                mDatas.remove(df);
                                                mCurrentPostion = leftNum;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A single question just has its local flag flipped on success;
                                // the new state is not read from the response.
                                collectExam.examIsColl = !collectExam.examIsColl;
                                if (type == 3) {
                                    mDatas.remove(collectExam);
                                }
                            }
                            // On the collect list the removed questions leave the pager through
                            // dealDel; elsewhere the button shows the new state.
                            if (type == 3) {
                                dealDel();
                            } else {
                                setCollectUIState(collectExam.examIsColl);
                            }
                        }
                        // The server's message is shown on any parsed response, whether or not
                        // statusCode is 200.
                        ToastUtils.ToastShort(mContext, base.message);
                    } else {
                        ToastUtils.ToastShort(mContext, "未知错误，请稍后重试");
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtils.ToastShort(mContext, e.getMessage());
                }

                @Override
                public void onFinish() {
                    llCollect.setEnabled(true);
                    llCollect.setClickable(true);
                    stopMyDialog();
                }
            });
        }
    }


    /**
     * 设置收藏状态显示
     */
    private void setCollectUIState(boolean isCollect) {
        // Only type 0 shows the collect state here; the list and timed modes keep the label set in
        // initView or doChapterSectionExamModel.
        if (type == 0) {
            if (isCollect) {
                tvCollect.setText("已收藏");
                ivCollect.setImageResource(R.drawable.icon_do_paper_collect_focus);
            } else {
                tvCollect.setText("收藏");
                ivCollect.setImageResource(R.drawable.icon_do_paper_collect_normal);
            }
        }
    }

    //点击上一题
    public void goLast() {
        // Moves one page back, and the page listener then updates mCurrentPostion; on the first
        // page only a toast is shown.
        if (vpContent == null || mAdapter == null) {
            return;
        }

        if (mCurrentPostion - 1 >= 0) {
            vpContent.setCurrentItem(mCurrentPostion - 1);
        } else {
            ToastUtils.ToastShort(mContext, "当前已经是第一题");
        }
    }


    //点击下一题
    public void goNext() {

        if (vpContent == null || mAdapter == null) {
            return;
        }

        // Uses the pager's own current item; with 10 pages, item 9 is the last and shows the
        // toast.
        if (vpContent.getCurrentItem() + 1 <= mAdapter.getCount() - 1) {
            vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
        } else {
            ToastUtils.ToastShort(mContext, "当前已经是最后一题");
        }
    }

    class DoPaperFragmentAdapter extends FragmentStatePagerAdapter {

        public DoPaperFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Picks the page class by examType. Types 10 and 9 each get their own fragment; 5 to 8 and
         * 11 to 13 get DoExamEditFragment; every other type, including 1 to 4, gets
         * DoExamFragment. totalNum is refreshed from the current list size whenever a page is
         * created.
         */
        @Override
        public Fragment getItem(int position) {
            ExamBean examBean = mDatas.get(position);
            examBean.totalNum = mDatas.size();
            if (examBean.examType == 10) {
                return DoExamReadExPlainFragment.getInstance(examBean);
            }

            if (examBean.examType == 9) {
                return DoExamPartFragment.getInstance(examBean);
            }

            if (examBean.examType == 5 || examBean.examType == 6 || examBean.examType == 7 || examBean.examType == 8
                    || examBean.examType == 11 || examBean.examType == 12 || examBean.examType == 13) {
                return DoExamEditFragment.getInstance(examBean);
            }

            return DoExamFragment.getInstance(examBean);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }
    }


    /**
     * Sticky, so a list posted before this activity registered in initView is still delivered. A
     * null or empty list, or an unbound pager, closes the page with a toast. In fromWhere 0 mode
     * the start page comes from INTENT_EXTRA_DONE_POSITION; timed mode leaves the pager on its
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onExamListEvent(ArrayList<ExamBean> list) {
        if (list == null || list.size() <= 0 || vpContent == null) {
            ToastUtils.ToastShort(mContext, "未知错误，请稍后重试");
            finish();
            return;
        }
        mDatas.addAll(list);
        mAdapter = new DoPaperFragmentAdapter(getSupportFragmentManager());
        vpContent.setAdapter(mAdapter);
        //列表
        if (fromWhere == 0) {
            int currentPosition = getIntent().getIntExtra("INTENT_EXTRA_DONE_POSITION", 0);
            mCurrentPostion = currentPosition;
            vpContent.setCurrentItem(currentPosition);
            setCollectUIState(mDatas.get(vpContent.getCurrentItem()).examIsColl);
        }
    }


    /**
     * Handles request and result code 1001 carrying INTENT_EXTRA_BOOLEAN, and mCurrentPostion is
     * reset to 0 either way. If the flag is true, every correctly answered question is dropped and
     * the pager is rebuilt; if false, the pager returns to the first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            boolean isRemoveDone = data.getBooleanExtra("INTENT_EXTRA_BOOLEAN", false);
            mCurrentPostion = 0;
            if (isRemoveDone) {
                List<ExamBean> olds = new ArrayList<>();
                olds.addAll(mDatas);
                for (int i = 0; i < olds.size(); i++) {
                    ExamBean exa = olds.get(i);
                    if (exa.isDoneRight) {
                        mDatas.remove(exa);
                    }
                }
                // currentNum must match the list index, because the group range in dealCollect,
                // dealError, dealNote and dealGroupExamDoExamProgress starts from it.
                for (int j = 0; j < mDatas.size(); j++) {
                    mDatas.get(j).currentNum = j;
                }
                mAdapter = new DoPaperFragmentAdapter(getSupportFragmentManager());
                vpContent.setAdapter(mAdapter);
            } else {
                vpContent.setCurrentItem(0);
            }
        }
    }

    /**
     * 章节顺序或者章节课后题
     */
    private void doChapterSectionExamModel() {
        // Timed mode. Minutes come from the config's time, else its score, else one minute per
        // question currently in mDatas; for example, time 0 and score 45 gives 45 minutes, or
        // 2,700,000 ms. The timer starts immediately, and each onResume replaces it with one built
        // from mLeftTime.
        tvCollect.setText("交卷");
        ivCollect.setImageResource(R.drawable.icon_questionbank_submit_exam);
        ExamIntentConfigBean examIntentConfigBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (examIntentConfigBean != null) {
            if (examIntentConfigBean.time == 0) {
                if (examIntentConfigBean.score == 0) {
                    mTotalTime = mDatas.size();
                } else {
                    mTotalTime = examIntentConfigBean.score;
                }
            } else {
                mTotalTime = examIntentConfigBean.time;
            }
        } else {
            mTotalTime = mDatas.size();
        }

        mCountDownTimer = new CountDownTimer(mTotalTime * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftTime = millisUntilFinished;
                titleTxt.setText(TimeUtils.getTimeFromMS(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mLeftTime = 0;
                titleTxt.setText("00:00");
                doOverResult();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 显示长按操作框 纠错、添加笔记和加入错题
     */
    public void showOperationContentDialog(final ExamBean examBean) {

        //创建Dialog   去除Dialog的灰色边框
        final Dialog operationDialog = new Dialog(mContext, R.style.MaterialDialogSheet);

        // Long-press sheet for the given question, offering correction, note and add-to-error. On
        // the error list (type 4) the add-error entry is hidden. The sheet is full width and 35
        // percent of the screen height, for example 700 px on a 2000 px screen.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_do_paper_content_operation, null);
        if (type == 4) {
            view.findViewById(R.id.tv_add_error).setVisibility(View.GONE);//移除掉错题按钮
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_correct_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                operationDialog.dismiss();
                //纠错 进入纠错页面
                int examId = examBean.examType != 3 && examBean.examType != 4 ? examBean.examId : examBean.parentId;
                SubmitExamErrorActivity.toThis(mContext, examId);
            }
        });

        view.findViewById(R.id.tv_add_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                operationDialog.dismiss();
                //添加笔记
                showAddNoteDialog(examBean);
            }
        });


        view.findViewById(R.id.tv_add_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first. examIsCorr true means the question is already in the
                // error list, so only a toast is shown and no request is sent.
                operationDialog.dismiss();
                //加入错题
                if (!examBean.examIsCorr) {
                    dealError(examBean);
                } else {
                    ToastUtils.ToastShort(mContext, "该题目已在您的错题列表中");
                }
            }
        });


        operationDialog.setContentView(view);
        operationDialog.setCancelable(true);
        operationDialog.setCanceledOnTouchOutside(true);
        operationDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                DevicesUtils.getScreenHight(mContext) * 35 / 100);
        operationDialog.getWindow().setGravity(Gravity.BOTTOM);//这里可以设置dialog显示的位置
        operationDialog.show();


    }

    /**
     * 添加错题
     *
     * @param examBean
     */
    public void dealError(final ExamBean examBean) {
        // Sends RequestDealErrorBean with parentId for types 3 and 4. On success, type 0 flips
        // examIsCorr on the question or on every group member. Type 4 removes them from mDatas and
        // rebuilds the pager via dealDel. Other types change no local state.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", 0);
        if (userId == 0) {
            ToastUtils.ToastShort(mContext, "试听账户无法加入错题");
            return;
        }

        int examId = examBean.examType != 3 && examBean.examType != 4 ? examBean.examId : examBean.parentId;
        KalleHttpRequest.request(new RequestDealErrorBean(userId, examId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean base = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (base != null) {
                    if (base.statusCode == 200) {
                        // Same group range as dealCollect: leftNum is the group's first index, and
                        // the scan runs over a copy up to and including rightNum.
                        if (examBean.examType == 3 || examBean.examType == 4) {
                            int leftNum = 0;
                            int rightNum = mDatas.size();
                            outer:
                            for (int i = 0; i < examBean.totalSubNum; i++) {
                                int position = i + 1;
                                if (position == examBean.currentSubNum) {
                                    leftNum = examBean.currentNum - i;
                                    rightNum = leftNum + examBean.totalSubNum;
                                    break outer;
                                }
                            }
                            final ArrayList<ExamBean> examBeanArrayList = new ArrayList<>();
                            examBeanArrayList.addAll(mDatas);
                            for (int i = leftNum; i < rightNum + 1; i++) {
                                if (i < examBeanArrayList.size()) {
                                    ExamBean df = examBeanArrayList.get(i);
                                    if (df.parentId == examBean.parentId) {
                                        if (type == 0) {
                                            df.examIsCorr = !df.examIsCorr;
                                        } else if (type == 4) {
                                            mDatas.remove(df);
                                            mCurrentPostion = leftNum;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (type == 0) {
                                examBean.examIsCorr = !examBean.examIsCorr;
                            } else if (type == 4) {
                                mDatas.remove(examBean);
                            }
                        }

                        if (type == 4) {
                            dealDel();
                        }
                    }
                    ToastUtils.ToastShort(mContext, base.message);
                } else {
                    ToastUtils.ToastShort(mContext, "未知错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });

    }

    /**
     * 删除后的处理
     */
    private void dealDel() {
        // Runs after a list type removes questions. An empty list posts EventBusExamDelBean and
        // closes the page. Otherwise currentNum is renumbered, a new adapter drops the stale
        // pages, and the position is clamped; for example, 4 items left with mCurrentPostion 4
        // moves to index 3.
        if (mDatas.size() == 0) {
            EventBus.getDefault().post(new EventBusExamDelBean());
            finish();
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).currentNum = i;
            }
            mAdapter = new DoPaperFragmentAdapter(getSupportFragmentManager());
            vpContent.setAdapter(mAdapter);
            if (mCurrentPostion >= mDatas.size()) {
                mCurrentPostion = mDatas.size() - 1;
            }
            vpContent.setCurrentItem(mCurrentPostion);
        }
    }


    /**
     * 处理组合型做题进度
     *
     * @param examBean
     */
    public void dealGroupExamDoExamProgress(ExamBean examBean) {
        // Reports a group's result only once every member is answered. If a member is unanswered,
        // lies past the list end, or has another parentId, the method stops without sending. Here
        // rightNum is excluded, so currentNum 7, currentSubNum 3 and totalSubNum 4 check indices 5
        // to 8. One wrong member reports 0; otherwise 1 is sent.
        int leftNum = 0;
        int rightNum = mDatas.size();
        outer:
        for (int i = 0; i < examBean.totalSubNum; i++) {
            int position = i + 1;
            if (position == examBean.currentSubNum) {
                leftNum = examBean.currentNum - i;
                rightNum = leftNum + examBean.totalSubNum;
                break outer;
            }
        }
        final ArrayList<ExamBean> examBeanArrayList = new ArrayList<>();
        examBeanArrayList.addAll(mDatas);
        boolean isRight = true;
        for (int i = leftNum; i < rightNum; i++) {
            if (i >= examBeanArrayList.size()) {
                return;
            }
            ExamBean df = examBeanArrayList.get(i);
            if (df.parentId != examBean.parentId) {
                return;
            }
            if (!df.isDone) {
                return;
            }
            if (!df.isDoneRight) {
                isRight = false;
            }
        }
        submitDoExamProgress(examBean.parentId, isRight ? 1 : 0);

    }


    /**
     * 提交做题进度
     *
     * @param isRight
     */
    public void submitDoExamProgress(int parentId, int isRight) {
        // Sent only in practice mode (type 0) and for a signed-in user; the response is only
        // logged.
        if (type != 0) {
            return;
        }
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", 0);
        if (userId == 0) {
            return;
        }

        KalleHttpRequest.request(new RequestSubmitDoExamProgressBean(parentId, isRight, userId), new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                L.Li("上报做题：" + result);
            }

            @Override
            public void onFailure(Exception e) {
                L.Li(e.getMessage());
            }
        });

    }

    /**
     * 保存已经做过的记录
     */
    public void saveDoneRecord(int childIndex) {
        //刷题模式才缓存消息
        if (type != 0) {
            return;
        }
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        if (mCurrentPostion >= mDatas.size()) {
            return;
        }
        // The record key is built from the config's sectionId, for example section 12 uses 12DONE,
        // so without a config nothing is saved.
        ExamIntentConfigBean examIntentConfigBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (examIntentConfigBean == null) {
            return;
        }

        String ids = SPUtils.getInstance("SP_NAME_USER").getString(examIntentConfigBean.sectionId + "DONE");
        String suffix = "";//后缀
        ExamBean examBean = mDatas.get(mCurrentPostion);
        // childIndex -1 records the page's own examId. Any other value picks a sub-question of a
        // type 9 or 10 page; for any other type, or an index out of range, suffix stays empty and
        // nothing is saved.
        if (childIndex != -1) {
            if ((examBean.examType == 9 || examBean.examType == 10)) {
                if (childIndex < examBean.subList.size()) {
                    suffix = String.valueOf(examBean.subList.get(childIndex).examId);
                }
            }
        } else {
            suffix = String.valueOf(examBean.examId);
        }
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        // Each stored id is followed by a comma, so adding one comma in front makes the check
        // match whole ids only. With "12,5," saved, id 2 is tested as ",2," against ",12,5,", is
        // not found, and the value becomes "12,5,2,".
        if (!("," + ids).contains("," + suffix + ",")) {
            StringBuffer stringBuffer = new StringBuffer(ids);
            stringBuffer.append(suffix).append(",");
            SPUtils.getInstance("SP_NAME_USER").put(examIntentConfigBean.sectionId + "DONE", stringBuffer.toString());
        }
    }

    /**
     * Overload for ordinary pages: records the current page's own examId.
     */
    public void saveDoneRecord() {
        saveDoneRecord(-1);
    }

    /**
     * 跳转到本页面
     *
     * @param context
     * @param fromWhere
     */
    public static void toThis(Context context, int fromWhere, int type, ExamIntentConfigBean examIntentConfigBean) {
        // fromWhere and type select the mode read in initView. The config is optional; without it
        // the done-record, score upload and chapter statistics are skipped, and the timer falls
        // back to one minute per question.
        Intent intent = new Intent(context, DoExamActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_TYPE", type);
        if (examIntentConfigBean != null) {
            intent.putExtra("INTENT_EXTRA_ENTITY", examIntentConfigBean);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到本页面
     *
     * @param context
     * @param fromWhere
     */
    public static void toThis(Context context, int fromWhere, int type, ExamIntentConfigBean examIntentConfigBean, int currentPostion) {
        // Same as above, plus the page to open first, which onExamListEvent reads only when
        // fromWhere is 0.
        Intent intent = new Intent(context, DoExamActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_TYPE", type);
        intent.putExtra("INTENT_EXTRA_DONE_POSITION", currentPostion);
        if (examIntentConfigBean != null) {
            intent.putExtra("INTENT_EXTRA_ENTITY", examIntentConfigBean);
        }
        context.startActivity(intent);
    }

    /**
     * 显示添加小笔记对话框
     */
    public void showAddNoteDialog(final ExamBean examBean) {
        // Pre-fills any existing note. An empty or blank entry is refused with a toast and keeps
        // the dialog open, so this path always reaches dealNote with text; only showDelDialog
        // passes an empty string.
        View noteView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_note, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(noteView, false)
                .show();

        final EditText et_content = (EditText) noteView.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(examBean.examNote)) {
            et_content.setText(examBean.examNote);
        }
        noteView.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        noteView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //提交笔记
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.ToastShort(mContext, "您的笔记为空，请填写您的笔记。");
                    return;
                }
                dialog.dismiss();

                dealNote(content, examBean);
            }
        });

        // The keyboard opens when the dialog appears and is hidden on every dismissal, whether by
        // submit or cancel.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtils.showSoftInput(et_content);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                KeyboardUtils.hideKeyboard(mContext);
            }
        });
    }


    /**
     * 处理笔记
     *
     * @param note 笔记内容
     */
    private void dealNote(final String note, final ExamBean examBean) {
        // An empty note means delete: on success the question, or its whole group for types 3 and
        // 4, is removed and the pager rebuilt via dealDel, whatever the list type. A non-empty
        // note is stored on every group member and posted as EventBusNoteBean with the id that was
        // sent.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", 0);
        if (userId == 0) {
            ToastUtils.ToastShort(mContext, "试听账户无法操作笔记");
            return;
        }
        // Final because the success callback posts this id in EventBusNoteBean, so the pages
        // receive the parentId for types 3 and 4.
        final int examId = examBean.examType != 3 && examBean.examType != 4 ? examBean.examId : examBean.parentId;
        KalleHttpRequest.request(new RequestDealNoteBean(userId, examId, note), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean base = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (base != null) {
                    if (200 == base.statusCode) {
                        if (examBean.examType == 3 || examBean.examType == 4) {
                            int leftNum = 0;
                            int rightNum = mDatas.size();
                            outer:
                            for (int i = 0; i < examBean.totalSubNum; i++) {
                                int position = i + 1;
                                if (position == examBean.currentSubNum) {
                                    leftNum = examBean.currentNum - i;
                                    rightNum = leftNum + examBean.totalSubNum;
                                    break outer;
                                }
                            }
                            final ArrayList<ExamBean> examBeanArrayList = new ArrayList<>();
                            examBeanArrayList.addAll(mDatas);
                            for (int i = leftNum; i < rightNum + 1; i++) {
                                if (i < examBeanArrayList.size()) {
                                    ExamBean df = examBeanArrayList.get(i);
                                    if (df.parentId == examBean.parentId) {
                                        if (TextUtils.isEmpty(note)) {
                                            mDatas.remove(df);
                                            mCurrentPostion = leftNum;
                                        } else {
                                            df.examNote = note;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(note)) {
                                mDatas.remove(examBean);
                            } else {
                                examBean.examNote = note;
                            }
                        }

                        if (TextUtils.isEmpty(note)) {
                            dealDel();
                        } else {
                            EventBus.getDefault().post(new EventBusNoteBean(examId, note));
                        }
                    }

                    ToastUtils.ToastShort(mContext, base.message);
                } else {
                    ToastUtils.ToastShort(mContext, "未知错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    /**
     * 显示底部操作框
     */
    private void showOperationDialog() {
        //创建Dialog   去除Dialog的灰色边框
        final Dialog operationDialog = new Dialog(mContext, R.style.MaterialDialogSheet);

        // Bottom settings sheet, 2/5 of the screen height, painted in the current theme. It holds
        // the auto-next switch, the three theme buttons and the text size slider.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_do_paper_operation, null);
        view.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.theme_bg)));
        view.findViewById(R.id.view_operation_top_line).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.line_color)));
        if (fromWhere == 0) {
            // Auto-next is offered only in practice mode. It is saved under SP_IS_AUTO_NEXT on
            // each tap, not when the sheet closes.
            boolean isAutoNext = SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_IS_AUTO_NEXT", false);
            view.findViewById(R.id.ll_auto_next).setVisibility(View.VISIBLE);
            final Switch switchAutoNext = ((Switch) view.findViewById(R.id.switch_auto_next));
            switchAutoNext.setChecked(isAutoNext);

            switchAutoNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.getInstance("SP_NAME_APP").put("SP_IS_AUTO_NEXT", switchAutoNext.isChecked());
                }
            });
        } else if (1 == fromWhere) {
            view.findViewById(R.id.ll_auto_next).setVisibility(View.INVISIBLE);
        }


        LinearLayout ll_eyeshield_model = view.findViewById(R.id.ll_eyeshield_model);
        LinearLayout ll_night_model = view.findViewById(R.id.ll_night_model);
        LinearLayout ll_day_model = view.findViewById(R.id.ll_day_model);

        ImageView iv_eyeshield = view.findViewById(R.id.iv_eyeshield);
        ImageView iv_night = view.findViewById(R.id.iv_night);
        ImageView iv_day = view.findViewById(R.id.iv_day);
        // The list order day, night, eye-shield matches the mode numbers 0, 1 and 2 that
        // setModelUI indexes with.
        final ArrayList<ImageView> modelIcons = new ArrayList<>();
        modelIcons.add(iv_day);
        modelIcons.add(iv_night);
        modelIcons.add(iv_eyeshield);

        setModelUI(mShowModel, modelIcons);

        // Each theme button switches ThemeManager, updates the icons, and saves the mode to
        // DO_PAPER_MODEL and mShowModel. If that mode is already on, it only shows a toast; the
        // sheet closes in both cases.
        ll_day_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowModel != 0) {
                    ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
                    setModelUI(0, modelIcons);
                    SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_MODEL", 0);
                    mShowModel = 0;
                } else {
                    ToastUtils.ToastShort(mContext, "当前已是日间模式，请勿重复切换");
                }
                operationDialog.dismiss();
            }
        });


        ll_night_model.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (mShowModel != 1) {
                    ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
                    setModelUI(1, modelIcons);
                    SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_MODEL", 1);
                    mShowModel = 1;
                } else {
                    ToastUtils.ToastShort(mContext, "当前已是夜间模式，请勿重复切换");
                }
                operationDialog.dismiss();
            }
        });


        ll_eyeshield_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowModel != 2) {
                    ThemeManager.setThemeMode(ThemeManager.ThemeMode.EYESHIELD);
                    setModelUI(2, modelIcons);
                    SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_MODEL", 2);
                    mShowModel = 2;

                } else {
                    ToastUtils.ToastShort(mContext, "当前已是护眼模式，请勿重复切换");
                }
                operationDialog.dismiss();
            }
        });

        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        // The six text size steps sit at progress 0, 20, 40, 60, 80 and 100, so step n is drawn at
        // n * 20.
        seekBar.setMax(100);
        switch (mTxtSizeModel) {
            case 0:
                seekBar.setProgress(0);
                break;
            case 1:
                seekBar.setProgress(20);
                break;
            case 2:
                seekBar.setProgress(40);
                break;
            case 3:
                seekBar.setProgress(60);
                break;
            case 4:
                seekBar.setProgress(80);
                break;
            case 5:
                seekBar.setProgress(100);
                break;
            default:
                break;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("mwm", "onProgressChanged: " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i("mwm", "onStartTrackingTouch: ");
            }

            // On release the thumb snaps to the nearest step, with boundaries going down: 47 and
            // 50 become 40 (step 2), and 51 becomes 60 (step 3). The step is saved and posted as
            // EventBusExamTxtSizeBean so the pages can resize their text.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                Log.i("mwm", progress + "=========onStopTrackingTouch");
                if (progress >= 0 && progress <= 10) {
                    seekBar.setProgress(0);
                    mTxtSizeModel = 0;
                } else if (10 < progress && progress <= 30) {
                    seekBar.setProgress(20);
                    mTxtSizeModel = 1;
                } else if (30 < progress && progress <= 50) {
                    seekBar.setProgress(40);
                    mTxtSizeModel = 2;
                } else if (50 < progress && progress <= 70) {
                    seekBar.setProgress(60);
                    mTxtSizeModel = 3;
                } else if (70 < progress && progress <= 90) {
                    seekBar.setProgress(80);
                    mTxtSizeModel = 4;
                } else if (90 < progress && progress <= 100) {
                    seekBar.setProgress(100);
                    mTxtSizeModel = 5;
                }
                SPUtils.getInstance("SP_NAME_APP").put("DO_PAPER_TXT_SIZE", mTxtSizeModel);
                EventBus.getDefault().post(new EventBusExamTxtSizeBean(mTxtSizeModel));
            }
        });
        operationDialog.setContentView(view);
        operationDialog.setCancelable(true);
        operationDialog.setCanceledOnTouchOutside(true);
        operationDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                DevicesUtils.getScreenHight(mContext) * 2 / 5);
        operationDialog.getWindow().setGravity(Gravity.BOTTOM);//这里可以设置dialog显示的位置
        operationDialog.show();
    }


    /**
     * Highlights exactly one of the three icons, so the list must be in day, night, eye-shield
     * order; a model outside 0 to 2 leaves the icons unchanged.
     */
    public void setModelUI(int model, ArrayList<ImageView> imageViews) {
        switch (model) {
            case 0:
                imageViews.get(0).setImageResource(R.drawable.icon_do_paper_day_focus);
                imageViews.get(1).setImageResource(R.drawable.icon_do_paper_night_normal);
                imageViews.get(2).setImageResource(R.drawable.icon_do_paper_eyeshield_normal);
                break;
            case 1:
                imageViews.get(0).setImageResource(R.drawable.icon_do_paper_day_normal);
                imageViews.get(1).setImageResource(R.drawable.icon_do_paper_night_focus);
                imageViews.get(2).setImageResource(R.drawable.icon_do_paper_eyeshield_normal);
                break;
            case 2:
                imageViews.get(0).setImageResource(R.drawable.icon_do_paper_day_normal);
                imageViews.get(1).setImageResource(R.drawable.icon_do_paper_night_normal);
                imageViews.get(2).setImageResource(R.drawable.icon_do_paper_eyeshield_focus);
                break;
            default:
                break;
        }
    }

    /**
     * The EventBus registration made in initView ends here, when the page stops being visible.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Cancels the requests sent with cancelTag, which are the collect, error and note requests;
     * the score, progress and sign-in requests carry no tag. Also drops the theme listener and the
     * timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KalleHttpRequest.cancle(cancelTag);
        ThemeManager.unregisterThemeChangeListener(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 保存章节统计
     *
     * @param isRight
     * @param examId
     */
    public void saveChapterStatistics(boolean isRight, int examId) {
        // Keeps per-chapter lists of right and wrong question ids in the local database, each id
        // followed by '$'. An answer removes the id from the opposite list and adds it to its own
        // if missing. For example, with errorIds "3$7$" and a right answer for 7, errorIds becomes
        // "3$" and "7$" is appended to rightIds.
        ExamIntentConfigBean examIntentConfigBean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (examIntentConfigBean == null) {
            return;
        }
        // Looks up rows by chapterId and uses only the first; when none exists, a new row is
        // filled with the chapter and the course id from SPUtils, and it is saved at the end.
        List<ChapterStatisticsBean> chapterStatisticsBeans = app.getDaoSession().getChapterStatisticsBeanDao().queryBuilder()
                .where(ChapterStatisticsBeanDao.Properties.ChapterId.eq(examIntentConfigBean.chapterId))
                .list();
        ChapterStatisticsBean chapterStatisticsBean = null;
        if (chapterStatisticsBeans == null || chapterStatisticsBeans.size() == 0) {
            chapterStatisticsBean = new ChapterStatisticsBean();
            chapterStatisticsBean.setChapterId(examIntentConfigBean.chapterId);
            chapterStatisticsBean.setCourseId(SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID"));
        } else {
            chapterStatisticsBean = chapterStatisticsBeans.get(0);
        }
        if (isRight) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(chapterStatisticsBean.getErrorIds())) {
                String[] olds = chapterStatisticsBean.getErrorIds().split("\\$");
                for (int i = 0; i < olds.length; i++) {
                    if (!olds[i].equals(String.valueOf(examId))) {
                        stringBuffer.append(olds[i]).append("$");
                    }
                }
            }
            chapterStatisticsBean.setErrorIds(stringBuffer.toString());
            //判断正确的是否包含 如果包含就无须在增加记录
            if (!TextUtils.isEmpty(chapterStatisticsBean.getRightIds())) {
                // The '$' in front makes the match whole-id, so id 7 is not found inside "17$".
                if (!("$" + chapterStatisticsBean.getRightIds()).contains("$" + examId + "$")) {
                    chapterStatisticsBean.setRightIds(chapterStatisticsBean.getRightIds() + examId + "$");
                }
            } else {
                chapterStatisticsBean.setRightIds(examId + "$");
            }
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(chapterStatisticsBean.getRightIds())) {
                String[] olds = chapterStatisticsBean.getRightIds().split("\\$");
                for (int i = 0; i < olds.length; i++) {
                    if (!olds[i].equals(String.valueOf(examId))) {
                        stringBuffer.append(olds[i]).append("$");
                    }
                }
            }
            chapterStatisticsBean.setRightIds(stringBuffer.toString());
            //判断错误的是否包含 如果包含就无须在增加记录
            if (!TextUtils.isEmpty(chapterStatisticsBean.getErrorIds())) {
                if (!("$" + chapterStatisticsBean.getErrorIds()).contains("$" + examId + "$")) {
                    chapterStatisticsBean.setErrorIds(chapterStatisticsBean.getErrorIds() + examId + "$");
                }
            } else {
                chapterStatisticsBean.setErrorIds(examId + "$");
            }
        }

        app.getDaoSession().getChapterStatisticsBeanDao().save(chapterStatisticsBean);
    }

    /**
     * Kept as a field because cells in KeyPanelOptionAdapter dismiss it after jumping to their
     * page.
     */
    Dialog mKeyPanelDialog;

    /**
     * Positions past the list are ignored; the page listener then updates mCurrentPostion.
     */
    private void goVpPosition(int position) {
        if (vpContent == null || mAdapter == null) {
            return;
        }
        if (position < mDatas.size()) {
            vpContent.setCurrentItem(position);
        }

    }

    //显示答题卡
    private void showKeyPanelDialog() {
        //创建Dialog   去除Dialog的灰色边框
        mKeyPanelDialog = new Dialog(mContext, R.style.MaterialDialogSheet);

        // Answer-card sheet, 4/5 of the screen height. It shows the current number out of the
        // total, the collect or submit state, and one numbered grid per question type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_do_paper_key_panel, null);
        view.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.theme_bg)));
        TextView tvPosition = view.findViewById(R.id.tv_dialog_current_position);
        tvPosition.setText(String.valueOf(mCurrentPostion + 1));

        TextView tvTotal = view.findViewById(R.id.tv_dialog_total);
        tvTotal.setText("/" + mDatas.size());


        ImageView ivCollect = view.findViewById(R.id.iv_dialog_collect);
        TextView tvCollect = view.findViewById(R.id.tv_dialog_collect);

        // Practice mode shows the current question's collect state in fixed colours; timed mode
        // always shows the submit icon.
        if (fromWhere == 0) {
            //如果是普通的那么就判断是否是收藏
            if (mDatas.get(mCurrentPostion).examIsColl) {
                ivCollect.setImageResource(R.drawable.icon_do_paper_collect_focus);
                tvCollect.setText("已收藏");
                tvCollect.setTextColor(Color.parseColor("#ff632a"));
            } else {
                ivCollect.setImageResource(R.drawable.icon_do_paper_collect_normal);
                tvCollect.setText("收藏");
                tvCollect.setTextColor(Color.parseColor("#3a4c55"));
            }
        } else if (1 == fromWhere) { //顺序或者课后题显示交卷按钮
            ivCollect.setImageResource(R.drawable.icon_questionbank_submit_exam);
            tvCollect.setText("交卷");
            tvCollect.setTextColor(Color.parseColor("#3a4c55"));
        }


        // Groups the questions by examType 1 to 13; a type outside that range appears in no
        // section.
        ArrayList<ExamBean> singSelectBean = new ArrayList<>();
        ArrayList<ExamBean> multiSelectBean = new ArrayList<>();

        ArrayList<ExamBean> sharedStemBean = new ArrayList<>();
        ArrayList<ExamBean> sharedOptionBean = new ArrayList<>();

        ArrayList<ExamBean> fillBlankBean = new ArrayList<>();
        ArrayList<ExamBean> wordExplaination = new ArrayList<>();

        ArrayList<ExamBean> quesAndAnsBeen = new ArrayList<>();

        ArrayList<ExamBean> freeExplation = new ArrayList<>();


        ArrayList<ExamBean> complieBlankBeans = new ArrayList<>();
        ArrayList<ExamBean> readingCompreBeen = new ArrayList<>();

        ArrayList<ExamBean> translationZh2EnBean = new ArrayList<>();
        ArrayList<ExamBean> translationEn2ZhBean = new ArrayList<>();

        ArrayList<ExamBean> correctionBeen = new ArrayList<>();


        for (ExamBean examBean : mDatas) {
            switch (examBean.examType) {
                case 1:
                    singSelectBean.add(examBean);
                    break;
                case 2:
                    multiSelectBean.add(examBean);
                    break;

                case 3:
                    sharedStemBean.add(examBean);
                    break;
                case 4:
                    sharedOptionBean.add(examBean);
                    break;

                case 5:
                    fillBlankBean.add(examBean);
                    break;
                case 6:
                    wordExplaination.add(examBean);
                    break;

                case 7:
                    quesAndAnsBeen.add(examBean);
                    break;
                case 8:
                    freeExplation.add(examBean);
                    break;
                case 9:
                    complieBlankBeans.add(examBean);
                    break;
                case 10:
                    readingCompreBeen.add(examBean);
                    break;

                case 11:
                    translationZh2EnBean.add(examBean);
                    break;
                case 12:
                    translationEn2ZhBean.add(examBean);
                    break;
                case 13:
                    correctionBeen.add(examBean);
                    break;
                default:
                    break;
            }
        }


        RecyclerView recyclerView = view.findViewById(R.id.rv_dialog_content);

        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        // Each section gets a title row and a grid whose start offset is the count of all earlier
        // sections. A cell therefore shows offset + 1 + position, and a tap opens page offset +
        // position. For example, 12 single-choice and 8 multi-choice questions start the
        // shared-stem grid at 20, numbered from 21. These numbers match the pager only when mDatas
        // is already ordered by these types.
        if (singSelectBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("单选题"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(0, singSelectBean));
        }

        if (multiSelectBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("多选题"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size(), multiSelectBean));
        }

        if (sharedStemBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("共用题干"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size(), sharedStemBean));
        }


        if (sharedOptionBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("共用选项"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size(), sharedOptionBean));
        }


        if (fillBlankBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("填空题"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size(), fillBlankBean));
        }


        if (wordExplaination.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("名词解释"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size(), wordExplaination));
        }

        if (quesAndAnsBeen.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("问答题"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size(), quesAndAnsBeen));
        }

        if (freeExplation.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("论述题"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size() + quesAndAnsBeen.size(), freeExplation));
        }


        if (complieBlankBeans.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("完形填空"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size() + quesAndAnsBeen.size() + freeExplation.size(), complieBlankBeans));
        }

        if (readingCompreBeen.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("阅读理解"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size() + quesAndAnsBeen.size() + freeExplation.size() + complieBlankBeans.size(), readingCompreBeen));
        }

        if (translationZh2EnBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("汉译英"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size() + quesAndAnsBeen.size() + freeExplation.size() + complieBlankBeans.size() + readingCompreBeen.size(), translationZh2EnBean));
        }

        if (translationEn2ZhBean.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("英译汉"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size() + quesAndAnsBeen.size() + freeExplation.size() + complieBlankBeans.size() + readingCompreBeen.size()
                    + translationZh2EnBean.size(), translationEn2ZhBean));
        }

        if (correctionBeen.size() > 0) {
            delegateAdapter.addAdapter(new KeyPanelTitleAdapter("纠错题"));
            delegateAdapter.addAdapter(new KeyPanelOptionAdapter(singSelectBean.size() + multiSelectBean.size() + sharedStemBean.size() + sharedOptionBean.size()
                    + fillBlankBean.size() + wordExplaination.size() + quesAndAnsBeen.size() + freeExplation.size() + complieBlankBeans.size() + readingCompreBeen.size()
                    + translationZh2EnBean.size() + translationEn2ZhBean.size(), correctionBeen));
        }


        recyclerView.setAdapter(delegateAdapter);
        view.findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyPanelDialog.dismiss();
            }
        });
        mKeyPanelDialog.setContentView(view);
        mKeyPanelDialog.setCancelable(true);
        mKeyPanelDialog.setCanceledOnTouchOutside(true);
        mKeyPanelDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                DevicesUtils.getScreenHight(mContext) * 4 / 5);
        mKeyPanelDialog.getWindow().setGravity(Gravity.BOTTOM);//这里可以设置dialog显示的位置
        mKeyPanelDialog.show();


    }


    //标题
    class KeyPanelTitleAdapter extends DelegateAdapter.Adapter<KeyPanelTitleAdapter.KeyPanelTitleViewHolder> {
        /**
         * One-row section header drawn with SingleLayoutHelper; its background follows the current
         * theme's ui_bg.
         */
        String iTitle;

        public KeyPanelTitleAdapter(String iTitle) {
            this.iTitle = iTitle;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public KeyPanelTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KeyPanelTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.questionbank_keypanel_title, parent, false));
        }

        @Override
        public void onBindViewHolder(KeyPanelTitleViewHolder holder, int position) {

            holder.tvKeypanelTitle.setText("题型：" + iTitle);
        }

        @Override
        public int getItemCount() {
            return 1;
        }


        class KeyPanelTitleViewHolder extends RecyclerView.ViewHolder {
            TextView tvKeypanelTitle;

            public KeyPanelTitleViewHolder(View itemView) {
                super(itemView);
                tvKeypanelTitle = itemView.findViewById(R.id.tv_keypanel_title);
                tvKeypanelTitle.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(mContext, R.color.ui_bg)));
            }
        }
    }


    //选项
    class KeyPanelOptionAdapter extends DelegateAdapter.Adapter<KeyPanelOptionAdapter.KeyPanelOptionViewHolder> {
        /**
         * iStartPostiont is the mDatas index of this section's first question, and iDatas holds
         * only this section's questions.
         */
        int iStartPostiont;

        ArrayList<ExamBean> iDatas;

        public KeyPanelOptionAdapter(int iStartPostiont, ArrayList<ExamBean> iDatas) {
            this.iStartPostiont = iStartPostiont;
            this.iDatas = iDatas;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(6);
            gridLayoutHelper.setAutoExpand(false);
            return gridLayoutHelper;
        }

        @Override
        public KeyPanelOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KeyPanelOptionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_questionbank_keypanel_option, parent, false));
        }

        @Override
        public void onBindViewHolder(KeyPanelOptionViewHolder holder, final int position) {
            // Unanswered cells are neutral, with the current page highlighted. In practice mode,
            // types 1 to 4 show green or red by correctness, while other answered types are always
            // green. In timed mode, answered cells stay green until mIsDoOver, so correctness is
            // shown only after submission.
            holder.tvOption.setText(String.valueOf(iStartPostiont + 1 + position));
            ExamBean examBean = iDatas.get(position);
            if (examBean.isDone) {
                //判断是否正确
                if (fromWhere == 0) {
                    //正常做题模式
                    if (examBean.examType == 1 || examBean.examType == 2 || examBean.examType == 3
                            || examBean.examType == 4) {

                        if (examBean.isDoneRight) {
                            holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                            holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                        } else {
                            holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_error);
                            holder.tvOption.setTextColor(Color.parseColor("#ff7272"));
                        }
                    } else {
                        L.Li("=========================onBindViewHolder===========================");
                        holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                        holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                    }
                }
                if (1 == fromWhere) {
                    //顺序或者章节模式
                    if (mIsDoOver) {
                        if (examBean.isDoneRight) {
                            holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                            holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                        } else {
                            holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_error);
                            holder.tvOption.setTextColor(Color.parseColor("#ff7272"));
                        }
                    } else {
                        holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_right);
                        holder.tvOption.setTextColor(Color.parseColor("#47e097"));
                    }
                }
            } else {
                holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg);
                holder.tvOption.setTextColor(Color.parseColor("#3a4c55"));
                // The current page is matched on the global index iStartPostiont + position, not
                // the position within the section.
                if (mCurrentPostion == iStartPostiont + position) {
                    holder.tvOption.setBackgroundResource(R.drawable.shape_exam_key_panel_option_bg_current);
                    holder.tvOption.setTextColor(Color.WHITE);
                }
            }
            // The tap opens the global page for this cell, then closes the answer card held in
            // mKeyPanelDialog.
            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goVpPosition(position + iStartPostiont);
                    mKeyPanelDialog.dismiss();
                }
            });

        }

        @Override
        public int getItemCount() {
            return iDatas.size();
        }


        class KeyPanelOptionViewHolder extends RecyclerView.ViewHolder {
            TextView tvOption;

            public KeyPanelOptionViewHolder(View itemView) {
                super(itemView);
                tvOption = itemView.findViewById(R.id.tv_dialog_option);
            }
        }
    }
}
