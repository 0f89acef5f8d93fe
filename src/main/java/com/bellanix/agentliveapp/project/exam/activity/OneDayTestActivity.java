/*
 * Shows a month calendar of the user's daily sign-in test and starts that day's test. Each time
 * the screen resumes, it requests the sign-in dates for the user and course type read from
 * preferences in initData. It marks those dates on the calendar and enables the sign-in button
 * only if today's date is missing from the list. Clicking the button requests the day's questions,
 * posts them as a sticky EventBus event and opens DoExamActivity. Both requests carry cancelTag,
 * so onDestroy can cancel them together.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestGetExamSignInBean;
import com.bellanix.agentliveapp.project.model.request.RequestOneDayTestExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOneDayResultBean;
import com.bellanix.agentliveapp.project.model.response.ResponseOneDayTestSignInRecordBean;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日测试
 */
public class OneDayTestActivity extends BaseActivity {

    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.txt_ondaytest)
    TextView txtOndaytest;
    @BindView(R.id.ondaytest)
    RelativeLayout ondaytest;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.calendar_title)
    TextView calendarTitle;

    /**
     * Tag attached to both requests in this class so that onDestroy can cancel them as one group.
     */
    public static final String cancelTag = OneDayTestActivity.class.getSimpleName();
    /**
     * Read from preferences in initData and sent with the sign-in request.
     */
    int userId;
    /**
     * Read from preferences in initData and sent with both the sign-in request and the question
     * request.
     */
    int courseTypeId;
    /**
     * Matches every day and disables it, so the calendar only displays dates and never reacts to
     * taps; it is added whether the load succeeds or fails.
     */
    NoClickDayViewDecorator mNoClickDecorator;
    /**
     * Paints the sign-in background on days contained in mDates, so mDates must be filled before
     * this decorator is added again.
     */
    DayViewDecorator mSignInFlagDecorator;
    /**
     * Sign-in days parsed from the server response, appended on each successful load.
     */
    ArrayList<CalendarDay> mDates = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_onday_test;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        // Moves the title bar below the status bar, because the previous call makes the status bar
        // transparent and lets content draw under it.
        layoutParams.topMargin = (StatusBarUtil.getStatusBarHeight(mContext));
        titleRoot.setLayoutParams(layoutParams);

        // Calendar.MONTH is zero-based and the int addition runs before the string concatenation,
        // so in March 2 + 1 gives 3, which is then followed by the title text.
        calendarTitle.setText(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月签到日历");

        // 创建装饰器
        mNoClickDecorator = new NoClickDayViewDecorator();
        mSignInFlagDecorator = new DayViewDecorator() {

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return mDates.contains(day);
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_oneday_test_doover_cover));
            }
        };

        // 设置周日期的格式转化
        calendarView.setWeekDayFormatter(new ChineseWeekDayFormatter());
    }

    @Override
    protected void initData() {
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the marks and the button when the user comes back
        // from DoExamActivity.
        requestSignInData();
    }

    private void requestSignInData() {
        KalleHttpRequest.request(
                new RequestGetExamSignInBean(courseTypeId, userId), cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String response) {
                        L.Li(response);
                        ResponseOneDayTestSignInRecordBean signInRecordBean = GsonWrapper.instanceOf().parseJson(response, ResponseOneDayTestSignInRecordBean.class);
                        // Only a 200 status with at least one date updates the button and the
                        // marks; otherwise the button keeps its current state and only the
                        // disabling decorator is added.
                        if (signInRecordBean != null && signInRecordBean.statusCode == 200 && signInRecordBean.data != null && signInRecordBean.data.size()>0) {
                            isOverSignIn(signInRecordBean.data);
                            //加载签到日期
                            try {
                                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                                for (int i = 0; i < signInRecordBean.data.size(); i++) {
                                    // The returned Date is discarded: the loop relies on parse
                                    // leaving the parsed date in the formatter's own Calendar,
                                    // which getCalendar then returns.
                                    sf.parse(signInRecordBean.data.get(i));

                                    CalendarDay calendarDay = CalendarDay.from(sf.getCalendar());
                                    mDates.add(calendarDay);
                                }
                                // Removing before adding keeps repeated resumes from stacking
                                // decorators, and makes the calendar test shouldDecorate again
                                // against the updated mDates.
                                calendarView.removeDecorator(mSignInFlagDecorator);
                                calendarView.removeDecorator(mNoClickDecorator);
                                calendarView.addDecorators(mSignInFlagDecorator, mNoClickDecorator);
                            } catch (Exception e) {
                            }
                        } else {
                            calendarView.addDecorator(mNoClickDecorator);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        calendarView.addDecorator(mNoClickDecorator);
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });
    }

    /**
     * Formats today as yyyy-MM-dd and looks for that exact string among the raw server strings, so
     * it matches only if the server uses the same zero-padded pattern. A match disables the button
     * and shows the finished text; otherwise the button is enabled with the test text.
     */
    private void isOverSignIn(List<String> data) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String now = f.format(new Date());
        if (data.contains(now)){
            ondaytest.setEnabled(false);
            txtOndaytest.setText("签到完成");
        }else {
            ondaytest.setEnabled(true);
            txtOndaytest.setText("签到测试");
        }
    }

    @Override
    protected void initListener() {
        // 设置日历翻页监听器
        calendarView.setMouthPageChangerListener(new MaterialCalendarView.MouthPageChangerListener() {
            @Override
            public void change(CalendarDay calendarDay) {
                // Keeps the title in step with the page now shown, adding 1 to the month the same
                // way initView does so that both labels agree.
                calendarTitle.setText(calendarDay.getMonth() + 1 + "月签到日历");
            }
        });
    }

    @OnClick({R.id.title_iv_left, R.id.calendar_next, R.id.calendar_pre, R.id.ondaytest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.calendar_next:
                calendarView.goFuture();
                break;
            case R.id.calendar_pre:
                calendarView.goPast();
                break;
            case R.id.ondaytest:
                // Reachable only while ondaytest is enabled, which isOverSignIn turns off once
                // today's date is in the sign-in list.
                requestExamDatas();
                break;
        }
    }

    private void requestExamDatas() {
        KalleHttpRequest.request(
                new RequestOneDayTestExamBean(courseTypeId), cancelTag, new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String response) {
                        L.Li(response);
                        ResponseOneDayResultBean oneDayTestResultBean = GsonWrapper.instanceOf().parseJson(response, ResponseOneDayResultBean.class);
                        // Needs a 200 status and at least one question; anything else shows a
                        // failure toast and the user stays on this screen.
                        if (oneDayTestResultBean != null && oneDayTestResultBean.statusCode == 200 && oneDayTestResultBean.data != null && oneDayTestResultBean.data.size() > 0) {
                            //每日测试
                            ArrayList<ExamBean> examBeans = ExamConvertUtil.convert(oneDayTestResultBean.data);
                            // Posted sticky and before the activity starts, so the receiver can
                            // still pick up the list when it registers later; a plain post would
                            // reach no subscriber.
                            EventBus.getDefault().postSticky(examBeans);
                            DoExamActivity.toThis(mContext, 1, 2, null);
                        } else {
                            ToastUtils.ToastShort(mContext,"试题请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Uses the exception's message directly as the toast text.
                        ToastUtils.ToastShort(mContext,e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the shared tag both requests this screen may have started.
        KalleHttpRequest.cancle(cancelTag);
    }

    public static void toThis(Context context) {
        context.startActivity(new Intent(context, OneDayTestActivity.class));
    }

    /**
     * shouldDecorate returns true for every day, so all days are disabled and the calendar is
     * read-only.
     */
    class NoClickDayViewDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade facade) {
            facade.setDaysDisabled(true);
        }
    }

    /**
     * Maps dayOfWeek in java.util.Calendar numbering, where 1 is Sunday and 7 is Saturday, to one
     * Chinese weekday character for the header; any other value gives an empty label.
     */
    class ChineseWeekDayFormatter implements WeekDayFormatter {
        @Override
        public CharSequence format(int dayOfWeek) {
            String str = "";
            switch (dayOfWeek) {
                case 1:
                    str = "日";
                    break;
                case 2:
                    str = "一";
                    break;
                case 3:
                    str = "二";
                    break;
                case 4:
                    str = "三";
                    break;
                case 5:
                    str = "四";
                    break;
                case 6:
                    str = "五";
                    break;
                case 7:
                    str = "六";
                    break;
            }
            return str;
        }
    }
}
