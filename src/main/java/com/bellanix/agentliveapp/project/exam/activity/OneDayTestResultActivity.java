/*
 * Shows the outcome of a finished daily test from the OneDayTestResultEntity passed in the intent.
 * It fills a numbered cell per question, marked right or wrong, and shows the right-answer count,
 * total and average time, a star rating and a message chosen by score. Callers open it through
 * toThis with startActivityForResult. The error and all buttons finish with resultCode and a
 * boolean extra, true for error and false for all.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.model.normal.OneDayTestResultEntity;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.HalfCircleProgressView;

/**
 * 每日测试完成后的结果页
 */
public class OneDayTestResultActivity extends BaseActivity {

    /**
     * Both constants are 1001; the caller starts this screen with requestCode, and the screen
     * replies with resultCode.
     */
    public static final int resultCode = 1001;
    public static final int requestCode = 1001;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.circleView)
    HalfCircleProgressView circleView;
    @BindView(R.id.right_num)
    TextView rightNum;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.average_time)
    TextView averageTime;
    @BindView(R.id.option_container)
    LinearLayout optionContainer;
    @BindView(R.id.txt_level)
    TextView txtLevel;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @Override
    protected int getContentResId() {
        return R.layout.activity_onday_test_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
        layoutParams.topMargin = (StatusBarUtil.getStatusBarHeight(mContext));
        titleRoot.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        OneDayTestResultEntity resultEntity = (OneDayTestResultEntity) intent.getSerializableExtra("INTENT_EXTRA_ENTITY");
        // Without an entity, or without the option container, the screen keeps its layout defaults
        // and shows no counts.
        if (resultEntity == null) {
            return;
        }

        if (optionContainer == null) {
            return;
        }
        int rightTotal = 0;

        // The container holds two rows of FrameLayout cells, each wrapping a TextView; row one
        // takes the first five questions and row two the rest.
        LinearLayout childAt = (LinearLayout) optionContainer.getChildAt(0);
        // i is declared outside the loop so that the second loop carries on from where the first
        // stopped.
        int maxRow1=5;int i=0;
        for (; i < maxRow1; i++) {
            if (i >= resultEntity.result.size()) {
                break;
            }
            boolean isRight = resultEntity.result.get(i);
            TextView textView = (TextView) ((FrameLayout) childAt.getChildAt(i)).getChildAt(0);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(i + 1));
            if (isRight) {
                rightTotal++;
                // A right answer enables the cell with white text and a wrong one disables it with
                // grey text, so the cell's enabled state carries the result.
                textView.setEnabled(true);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }


        childAt = (LinearLayout) optionContainer.getChildAt(1);
        for (; i < resultEntity.result.size(); i++) {
            if (i >= resultEntity.result.size()) {
                return;
            }
            boolean isRight = resultEntity.result.get(i);
            // Row two is indexed from zero, so question i uses cell i-5: with 7 answers, questions
            // 6 and 7 fill cells 0 and 1. Row two must have at least size minus 5 cells.
            TextView textView = (TextView) ((FrameLayout) childAt.getChildAt(i-maxRow1)).getChildAt(0);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(i + 1));
            if (isRight) {
                rightTotal++;
                textView.setEnabled(true);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }


        rightNum.setText(String.valueOf(rightTotal));

        totalNum.setText("/" + resultEntity.result.size() + "题");

        // Skipping this block when there are no answers avoids dividing by zero in the average and
        // in the rating.
        if (resultEntity.result.size() > 0) {
            circleView.setProgress(rightTotal);
            // Both divisions are integer divisions: 65000 ms over 10 questions gives 6500, then 6
            // seconds, dropping the remainder.
            averageTime.setText("平均用时：" + resultEntity.totalTimeMS/resultEntity.result.size()/1000 + "秒/题");
            ratingBar.setMax(resultEntity.result.size());
            // Scales right answers to the bar's star count: 7 right out of 10 with 5 stars gives
            // 3.5.
            ratingBar.setRating((float) rightTotal * ratingBar.getNumStars() / resultEntity.result.size());
        }
        // Shown in whole seconds and truncated: 65999 ms shows as 65s.
        time.setText("总用时:" + resultEntity.totalTimeMS/1000 + "s");
        // size/2 is integer division, so with 9 questions the threshold is 4, and 4 right already
        // gets the encouraging message; fewer right answers get the study-harder one.
        if (rightTotal < resultEntity.result.size()/2){
            txtLevel.setText("小日子过的太安逸了？抓紧学习吧！");
        }else{
            txtLevel.setText("哎呦不错哦，明天继续来签到测试吧");
        }
    }

    @OnClick({R.id.title_iv_left, R.id.error, R.id.all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error:
                // The back arrow finishes without calling setResult, so only the error and all
                // buttons return the boolean extra.
                Intent intent = new Intent();
                intent.putExtra("INTENT_EXTRA_BOOLEAN", true);
                setResult(resultCode, intent);
                finish();
                break;
            case R.id.all:
                intent = new Intent();
                intent.putExtra("INTENT_EXTRA_BOOLEAN", false);
                setResult(resultCode, intent);
                finish();
                break;
            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    /**
     * Started for a result so that the boolean extra from the buttons reaches the calling
     * activity's onActivityResult along with requestCode.
     */
    public static void toThis(Activity activity, OneDayTestResultEntity resultEntity) {
        Intent intent = new Intent(activity, OneDayTestResultActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", resultEntity);
        activity.startActivityForResult(intent, requestCode);
    }

}
