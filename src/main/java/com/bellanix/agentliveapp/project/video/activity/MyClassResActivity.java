/*
 * Lists the resources of one class. toThis stores the class entity in the Intent. initView reads
 * it, sets the title, and installs an inline adapter over mDatas. initData requests that class's
 * resources and either fills mDatas or shows an empty message. Tapping a row opens
 * MyCourseDetailActivity with the class and that resource, tapping rl_net_error retries the load,
 * and onDestroy cancels requests made under cancelTag.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：班级资料列表
 */
public class MyClassResActivity extends BaseActivity {
    /**
     * One tag for request and cancel, so onDestroy can stop the calls this screen started.
     */
    public static final String cancelTag = MyClassResActivity.class.getSimpleName();
    /**
     * Read from the Intent in initView and used in initView, initData and row clicks, so toThis
     * must have supplied it.
     */
    ResponseMyClassBean.ClassListBean classBean;
    /**
     * Backing list of the adapter, replaced wholesale by each successful load.
     */
    List<ResponseMyClassResBean.ResourseListBean> mDatas = new ArrayList<>();
    RecyclerView.Adapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_class_res;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        // The key must match the one toThis writes.
        classBean = (ResponseMyClassBean.ClassListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        ((TextView) findViewById(R.id.title_txt)).setText(classBean.className);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Empty anonymous holder; onBindViewHolder casts the inflated root of item_my_res
                // to TextView directly.
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_res, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // bean is final so each row's click listener keeps the resource bound at that
                // position.
                final ResponseMyClassResBean.ResourseListBean bean = mDatas.get(position);
                ((TextView) holder.itemView).setText(bean.resourseName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCourseDetailActivity.toThis(mContext, classBean, bean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mDatas.size();
            }
        });
    }

    @Override
    protected void initData() {
        RequestMyClassResBean requestBean = new RequestMyClassResBean(classBean.classId);
        // Only when getAudName is empty does the request also carry the user id stored in
        // preferences; otherwise studentId keeps the constructor's value.
        if (TextUtils.isEmpty(app.getAudName())) {
            requestBean.studentId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        }
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseMyClassResBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseMyClassResBean.class);
                // A failed parse, a status other than 200, a null list or an empty list all show
                // the no-course message; only a non-empty list replaces mDatas.
                if (responseBean != null && 200 == responseBean.statusCode && responseBean.resourseList != null
                        && responseBean.resourseList.size() > 0) {
                    hideNetError();
                    mDatas.clear();
                    mDatas.addAll(responseBean.resourseList);
                    // Full refresh, since the whole list was replaced.
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("该班级还没有课程");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // Tapping the network-error view reruns the same request.
            case R.id.rl_net_error:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged for this screen before the base teardown runs.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    public static void toThis(Context context, ResponseMyClassBean.ClassListBean classBean) {
        Intent intent = new Intent(context, MyClassResActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", classBean);
        context.startActivity(intent);
    }
}
