/*
 * Shows a pre-exam screen for one section and lets the user choose practice mode or exam mode. The
 * section config arrives as a serializable extra written by toThis, and the user id comes from
 * shared preferences. Choosing a mode requests the section's questions, posts the converted list
 * as a sticky EventBus event, and opens DoExamActivity with the config updated to include the
 * score and question count. Every request carries cancelTag, so onDestroy can cancel any request
 * that is still running.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DoExamPreViewActivity extends BaseActivity {

    /**
     * Tag shared by every request from this screen; onDestroy cancels by this tag so that
     * callbacks stop once the activity is gone.
     */
    public static final String cancelTag = "DoExamPreViewActivity";

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.doexam_testmode)
    LinearLayout doexamTestmode;
    @BindView(R.id.doexam_exammode)
    LinearLayout doexamExammode;
    @BindView(R.id.doexam_year)
    TextView doexamYear;
    @BindView(R.id.doexam_takecompany)
    TextView doexamTakecompany;
    @BindView(R.id.test_intro)
    TextView testIntro;
    @BindView(R.id.exam_intro)
    TextView examIntro;

    ExamIntentConfigBean bean;
    int userId;

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(DoExamPreViewActivity.this, null);
        doexamTakecompany.setText("示例学堂");
        // The year shown is the device's current calendar year, read once when the view is built.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        doexamYear.setText(String.valueOf(year));

        // Html.fromHtml renders the font tags, so the label and its description get two different
        // colours in one TextView.
        testIntro.setText(Html.fromHtml("<font color='#3C4A55'>练习模式：</font>" +
                "<font color='#8C9098'>可随时查看答案，帮助理解知识点，做题结束查看错题。</font>"));

        examIntro.setText(Html.fromHtml("<font color='#3C4A55'>测试模式：</font>" +
                "<font color='#8C9098'>模拟真实考试状态，记录做题时间，完成选择后自动跳转道下一题，交卷后获得评分和排名。</font>"));

        // The key must match the one toThis writes; if the activity is started any other way, the
        // extra is missing and bean is null.
        bean = (ExamIntentConfigBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        // finish() only schedules the close; initView still returns normally afterward.
        if (bean == null) {
            finish();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_doexam_preview;
    }

    @OnClick({R.id.title_iv_left, R.id.doexam_testmode, R.id.doexam_exammode})
    public void onViewClicked(View view) {

        // Dispatch relies on the ids listed in @OnClick; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.doexam_testmode:
                // false selects practice mode and true selects exam mode; the flag only changes
                // the arguments passed to DoExamActivity.toThis.
                requestExam(false);
                break;
            case R.id.doexam_exammode:
                requestExam(true);
                break;
        }

    }

    private void requestExam(final boolean isExam) {

        // The request pairs the stored userId with the section id from bean and is tagged with
        // cancelTag.
        KalleHttpRequest.request(new RequestExamBean(userId, bean.sectionId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Both mode buttons are disabled while the request runs, so a second tap cannot
                // start a parallel request; onFinish enables them again.
                doexamExammode.setEnabled(false);
                doexamExammode.setClickable(false);
                doexamTestmode.setEnabled(false);
                doexamTestmode.setClickable(false);
            }

            @Override
            public void onSucess(String s) {

                L.Li(s);

                ResponseExamBean examBean
                        = GsonWrapper.instanceOf().parseJson(s, ResponseExamBean.class);

                // Every link in the chain must be present and the list must be non-empty. For
                // example, statusCode 200 with an empty examList still shows the error toast and
                // opens nothing.
                if (examBean != null && examBean.statusCode == 200 && examBean.section != null && examBean.section.examList != null && examBean.section.examList.size() > 0) {

                    ArrayList<ExamBean> examBeans = ExamConvertUtil.convert(examBean.section.examList);

                    // Because the event is sticky, a subscriber that registers after this call
                    // still receives the list.
                    EventBus.getDefault().postSticky(examBeans);


                    // bean is the same object that is then passed to toThis, so score and examNum
                    // must be set before that call.
                    bean.score = examBean.section.sectionExamScore;
                    bean.examNum = examBean.section.sectionExamNum;
                    if (isExam) {
                        // Exam mode passes 1, 1 as the two int arguments and practice mode passes
                        // 0, 0; their meaning is defined by DoExamActivity.
                        DoExamActivity.toThis(mContext, 1, 1, bean);
                    } else {
                        DoExamActivity.toThis(mContext, 0, 0, bean);
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "试题数据请求错误");
                }

            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                // Undoes what onStart did: it hides the dialog and enables both mode buttons
                // again.
                stopMyDialog();
                doexamExammode.setEnabled(true);
                doexamExammode.setClickable(true);
                doexamTestmode.setEnabled(true);
                doexamTestmode.setClickable(true);
            }
        });


    }

    /**
     * Callers must supply the config here; it is stored under the same key that initView reads.
     */
    public static void toThis(Context context, ExamIntentConfigBean bean) {
        Intent intent = new Intent(context, DoExamPreViewActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        KalleHttpRequest.cancle(cancelTag);
    }
}
