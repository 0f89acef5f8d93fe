/*
 * Lets the user report an error in an exam question. It loads the error categories from the
 * server, shows them as a two-column grid of check boxes, and posts the ticked category ids
 * together with a typed description. The category list in mDatas and the selected ids in
 * mSelectIds are shared between the activity and its inner adapter: the adapter reads the first
 * and edits the second on each tap. Both requests carry the same cancel tag, so leaving the screen
 * cancels whichever is still pending. The question id must arrive through the intent extra that
 * toThis sets.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestErrorExamTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestSubmitExamCorrectionBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamErrorTypeBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SubmitExamErrorActivity extends BaseActivity {
    /**
     * Tag passed with both requests from this screen and used in onDestroy to cancel them
     * together.
     */
    public static final String cancelTag = SubmitExamErrorActivity.class.getSimpleName();

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Categories returned by the server. A successful load replaces the whole list, and the
     * adapter reads it by position.
     */
    List<ResponseExamErrorTypeBean.DataBean> mDatas = new ArrayList<>();
    ErrorAdapter mAdapter;
    /**
     * Category ids currently ticked, in tap order. The adapter's click handler keeps this in step
     * with the check boxes, and submitError joins it into the submission.
     */
    ArrayList<Integer> mSelectIds = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_submitexam_error;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvContent.setAdapter(mAdapter = new ErrorAdapter());
    }

    @Override
    protected void initData() {
        // The grid stays empty until this request succeeds.
        requestErrorType();
    }

    private void requestErrorType() {
        KalleHttpRequest.request(new RequestErrorExamTypeBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseExamErrorTypeBean errorTypeBean = GsonWrapper.instanceOf().parseJson(result, ResponseExamErrorTypeBean.class);
                // A response is used only if it parsed, has status 200 and holds at least one
                // category. Anything else closes the screen, since the user would have nothing to
                // choose from.
                if (errorTypeBean != null && errorTypeBean.statusCode == 200 && errorTypeBean.data != null && errorTypeBean.data.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(errorTypeBean.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.ToastShort(mContext, "未知错误");
                    SubmitExamErrorActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.ToastShort(mContext, e.getMessage());
                // A failed load also closes the screen rather than leaving an empty grid.
                SubmitExamErrorActivity.this.finish();
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @OnClick({R.id.submit, R.id.title_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.submit:
                submitError();
                break;
        }
    }

    private void submitError() {
        // Both checks run before any request is sent. At least one category must be ticked and the
        // trimmed description must not be empty; otherwise a toast asks for the missing part.
        if(mSelectIds.size()==0){
            ToastUtils.ToastShort(mContext, "请选择纠错类型");
            return;
        }
        String detail = content.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.ToastShort(mContext, "请填写纠错详情");
            return;
        }
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Defaults to 0 when the activity was started without the extra that toThis sets.
        int qId = getIntent().getIntExtra("INTENT_EXTRA_ID", 0);
        StringBuffer sbBuffer = new StringBuffer();
        // Joins the ids with commas and no trailing comma. For example, selections [3, 7] become
        // "3,7" and a single selection [5] becomes "5".
        for(int i=0;i<mSelectIds.size();i++){
            sbBuffer.append(mSelectIds.get(i));
            if(i!=mSelectIds.size()-1){
                sbBuffer.append(",");
            }
        }
        KalleHttpRequest.request(new RequestSubmitExamCorrectionBean(userId, qId, sbBuffer.toString(), detail), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseCodeAndMsgBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                // Only a parsed response with status 200 closes the screen. A parsed error status
                // or an unparsable body leaves the form filled in so the user can try again.
                if (responseBean != null) {
                    if (responseBean.statusCode == 200) {
                        ToastUtils.ToastShort(mContext,"提交成功，谢谢您的反馈");
                        SubmitExamErrorActivity.this.finish();
                    }else {
                        ToastUtils.ToastShort(mContext,"提交失败，请稍后重试");
                    }
                }else {
                    ToastUtils.ToastShort(mContext,"未知错误，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Unlike the category load, a failed submit keeps the screen open.
                ToastUtils.ToastShort(mContext, e.getMessage());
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
        // Cancels any request still pending under this screen's tag, whether it is the category
        // load or a submission.
        KalleHttpRequest.cancle(cancelTag);
    }

    /**
     * Starts the screen for the question whose id is passed; submitError later reads that id back
     * from the intent.
     */
    public static void toThis(Context context, int id) {
        Intent intent = new Intent(context, SubmitExamErrorActivity.class);
        intent.putExtra("INTENT_EXTRA_ID", id);
        context.startActivity(intent);
    }

    /**
     * Binds each category to a check box. The checked state comes from mSelectIds rather than from
     * the view, so recycled rows show the right state.
     */
    class ErrorAdapter extends RecyclerView.Adapter<ErrorAdapter.ErrorViewHolder> {

        @Override
        public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ErrorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_error, parent, false));
        }

        @Override
        public void onBindViewHolder(final ErrorViewHolder holder, final int position) {
            final ResponseExamErrorTypeBean.DataBean bean = mDatas.get(position);
            holder.checkBox.setText(bean.categoryName);
            // The cast makes contains look up the boxed category id.
            holder.checkBox.setChecked(mSelectIds.contains((Integer) bean.categoryId));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the box first and then reads its new state. A tap on a ticked row
                    // therefore removes its id, and a tap on an unticked row adds it.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    if (holder.checkBox.isChecked()) {
                        mSelectIds.add(bean.categoryId);
                    } else {
                        // Casting to Integer selects List.remove(Object), which removes the id
                        // value. Without the cast, remove(int) would treat the id as a list index.
                        mSelectIds.remove((Integer) bean.categoryId);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ErrorViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;

            public ErrorViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkbox);
            }
        }
    }
}
