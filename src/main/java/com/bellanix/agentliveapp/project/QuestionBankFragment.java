/*
 * Drives the question-bank screen: it shows the selected course type, the latest saved practice
 * record and entry points to the practice and exam screens. On every resume it reloads the title
 * and the record from stored preferences and sends a request for the user's purchased course
 * types, whose result goes back into preferences rather than onto the screen. All button clicks go
 * through onViewClicked. Users with a non-empty getAudName() are let through or turned away per
 * feature, and everyone else must be logged in. mNearlyExam is shared state: onResume reloads it,
 * and the continue button uses it to choose between resuming a saved session and opening chapter
 * selection.
 */
package com.bellanix.agentliveapp.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.common.activity.SelectCourseTypeActivity;
import com.bellanix.agentliveapp.project.exam.activity.ChapterAndSectionActivity;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.ExamActivity;
import com.bellanix.agentliveapp.project.exam.activity.NoteErrorCollectActivity;
import com.bellanix.agentliveapp.project.exam.activity.OneDayTestActivity;
import com.bellanix.agentliveapp.project.model.normal.NearlyExamEntity;
import com.bellanix.agentliveapp.project.model.request.RequestGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseGetOverBuyCourseTypeBean;
import com.bellanix.agentliveapp.utils.SPOutlineUtils;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.UserUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 题库页面
 */
public class QuestionBankFragment extends BaseFragment {



    /**
     * Passed as the tag of the purchased-course-type request, so requests made from this fragment
     * can be found by it.
     */
    public static final String cancelTag = "QuestionBankFragment";


    @BindView(R.id.tv_nearly_done)
    TextView tvNearlyDone;
    @BindView(R.id.tv_nearly_title)
    TextView tvNearlyTitle;
    @BindView(R.id.tv_continue_do)
    TextView tvContinueDo;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_week_do_num)
    TextView tvWeekDoNum;
    //做题记录
    @BindView(R.id.ll_do_record)
    LinearLayout llDoRecord;
    /**
     * Null when nothing is stored under SP_NEARLY_DO. It is replaced on every onResume, so a
     * record saved by another screen shows up when the user returns here.
     */
    NearlyExamEntity mNearlyExam;//最近一次做题记录
    @BindView(R.id.title_tv_left)
    TextView titleTvLeft;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;

    @Override
    public int getContentView() {
        return R.layout.fragment_question_bank;
    }

    @Override
    public void initContentView(View rootView) {
        //设置Root下移
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        // Sets the title bar's top margin to the status bar height so the title sits below the
        // status bar instead of under it.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        titleRoot.setLayoutParams(layoutParams);
    }


    @Override
    public void onResume() {
        super.onResume();
        //设置选择大纲标题
        setCourseTypeName();
        //显示最近做题记录
        mNearlyExam = (NearlyExamEntity) SPOutlineUtils.readObject(mContext, "SP_NEARLY_DO", null);
        if (mNearlyExam != null) {
            // doNum is shown plus one, so a stored doNum of 4 with totalNum 20 displays "5/20".
            // The same raw doNum is later passed to DoExamActivity as the position to resume from.
            tvNearlyDone.setText("做题占比：" + (mNearlyExam.doNum + 1) + "/" + mNearlyExam.totalNum);
            // If configBean is null, the title keeps whatever text it already had, such as the
            // text from an earlier resume.
            if (mNearlyExam.configBean != null) {
                tvNearlyTitle.setText(mNearlyExam.configBean.chapterName + ">" + mNearlyExam.configBean.sectionName);
            }
            tvContinueDo.setText("继续做题");

        } else {
            // With no saved record, the counters are reset and the button reads "start" instead of
            // "continue".
            tvNearlyDone.setText("做题占比：0/0");
            tvNearlyTitle.setText("未做题");
            tvContinueDo.setText("开始做题");
        }

        //请求已购买的大纲
        requestOverBuyCourseType();


        // The record area depends only on login state and is checked on each resume, so logging in
        // or out elsewhere takes effect when the user returns.
        llDoRecord.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    private void setCourseTypeName() {
        String courseName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
        // A missing or empty stored name falls back to the "select major" prompt.
        titleTvLeft.setText(TextUtils.isEmpty(courseName) ? "选择专业" : courseName);

    }


    @OnClick({R.id.tv_continue_do, R.id.ll_oneday_test, R.id.tv_easy_error,
            R.id.tv_chapter_section_test, R.id.tv_collect, R.id.tv_note, R.id.tv_error, R.id.tv_simulate_exam, R.id.tv_real_exam,
            R.id.title_tv_left, R.id.tv_random_exam, R.id.ll_guess_exam})
    public void onViewClicked(View view) {
        // Most branches share one order: non-empty getAudName() is checked first and either opens
        // the screen or shows a toast, then the login check decides. Changing that order would
        // send those users into the login toast.
        switch (view.getId()) {
            case R.id.title_tv_left://选择专业
                SelectCourseTypeActivity.toThis(mContext, 1);
                break;
            case R.id.tv_continue_do://继续做题
                // With no saved record, the button opens chapter selection, with no login or
                // getAudName() check.
                if (mNearlyExam == null) {
                    Intent intent = new Intent(mContext, ChapterAndSectionActivity.class);
                    startActivity(intent);
                    return;
                }
                // A saved record whose question list is null or empty does nothing, and no message
                // is shown.
                if (mNearlyExam.questionDatas == null) {
                    return;
                }
                if (mNearlyExam.questionDatas.size() == 0) {
                    return;
                }
                // Posted as a sticky event because DoExamActivity is not running yet; a sticky
                // post stays cached for a subscriber that registers later.
                EventBus.getDefault().postSticky(mNearlyExam.questionDatas);
                DoExamActivity.toThis(mContext, 0, 0, mNearlyExam.configBean, mNearlyExam.doNum);
                break;
            case R.id.tv_chapter_section_test://章节测验
                // For these users, chapter selection opens without a login check.
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    startActivity(new Intent(mContext, ChapterAndSectionActivity.class));
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, ChapterAndSectionActivity.class));
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.tv_simulate_exam://模拟考试
                // This calls the same method that goToExam(1) calls; only the login check is
                // skipped.
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 1);
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    goToExam(1);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.tv_real_exam://历年真题
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 2);
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    goToExam(2);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;

            case R.id.tv_random_exam://随机考试
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 3);
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    goToExam(3);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.ll_guess_exam://押题考试
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ExamActivity.toThis(mContext, 4);
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    goToExam(4);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            // This branch and the collect, note and error branches turn these users away with a
            // toast. Only logged-in users get through.
            case R.id.ll_oneday_test:// 一日一测

                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持签到");
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    OneDayTestActivity.toThis(mContext);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.tv_collect:// 模块学习 收藏
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持查看收藏");
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    NoteErrorCollectActivity.toThis(mContext, 1);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.tv_note://         模块学习 笔记
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持查看笔记");
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    NoteErrorCollectActivity.toThis(mContext, 4);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.tv_error: //        模块学习 错题本
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    ToastUtils.ToastShort(mContext, "试听用户暂不支持查看错题");
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    NoteErrorCollectActivity.toThis(mContext, 3);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
            case R.id.tv_easy_error://         模块学习 易错题
                if (!TextUtils.isEmpty(((AgentLiveApplication) getActivity().getApplication()).getAudName())) {
                    // Both paths open type 5, so the only users stopped here are those with an
                    // empty getAudName() who are not logged in.
                    NoteErrorCollectActivity.toThis(mContext, 5);
                    return;
                }
                if (UserUtils.isLogin(mContext)) {
                    NoteErrorCollectActivity.toThis(mContext, 5);
                } else {
                    ToastUtils.ToastShort(mContext, "您还未登录请先登录");
                }
                break;
        }
    }

    /**
     *
     * @param examType 考试类型 1 模拟，2 真题，3 随机，4 押题
     */
    public void goToExam(int examType) {
        // Used by the logged-in paths. The getAudName() paths call ExamActivity.toThis directly
        // with the same codes.
        ExamActivity.toThis(mContext, examType);
    }

    /**
     * 请求已购买的大纲
     */
    private void requestOverBuyCourseType() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // A stored user id of 0 is treated as no user, so no request is made, for example before
        // login.
        if (userId == 0) {
            return;
        }
        RequestGetOverBuyCourseTypeBean getOverBuyCourseTypeRequest = new RequestGetOverBuyCourseTypeBean(userId);
        // The request runs asynchronously. Its callback only writes preferences and never touches
        // views, so it does not depend on the fragment still being on screen.
        KalleHttpRequest.request(getOverBuyCourseTypeRequest, cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseGetOverBuyCourseTypeBean responseGetOverBuyCourseTypeBean = GsonWrapper.instanceOf().parseJson(result, ResponseGetOverBuyCourseTypeBean.class);
                // Only status 200 with a non-empty list is stored. An error status, a parse
                // failure or an empty list leaves any earlier stored value in place.
                if (responseGetOverBuyCourseTypeBean != null && responseGetOverBuyCourseTypeBean.statusCode == 200
                        && responseGetOverBuyCourseTypeBean.data != null && responseGetOverBuyCourseTypeBean.data.size() > 0) {
                    // Joins the items with a trailing comma: data [3, 7] becomes "3,7,". Readers
                    // of SP_USER_OVERBUY_COURSETYPES must allow for that trailing comma.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < responseGetOverBuyCourseTypeBean.data.size(); i++) {
                        sb.append(responseGetOverBuyCourseTypeBean.data.get(i));
                        sb.append(",");
                    }
                    // Overwrites the whole stored value, so types that are no longer returned drop
                    // out after a successful refresh.
                    SPUtils.getInstance("SP_NAME_USER").put("SP_USER_OVERBUY_COURSETYPES", sb.toString());
                }
            }

            // Failures are ignored: nothing is shown and the stored value is left unchanged.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
