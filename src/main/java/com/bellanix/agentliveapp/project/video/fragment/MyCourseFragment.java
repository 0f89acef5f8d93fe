/*
 * Lists the signed-in user's individually bought course resources and opens a detail screen on
 * tap. initContentView creates the adapter that the network callback later notifies, so it must
 * run before a response arrives. initData reads the user id from SP_NAME_USER and requests the
 * list. A 200 status with a non-empty data array replaces mDatas, while any other parsed result
 * shows the no-course message. A failed request shows the network error view, and tapping that
 * view reruns the request.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestMyCourseBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyCourseBean;
import com.bellanix.agentliveapp.project.video.activity.MyCourseDetailActivity;
import com.bellanix.agentliveapp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的课程（单独购买的资料）
 */
public class MyCourseFragment extends BaseFragment {
    RecyclerView.Adapter mAdapter;
    /**
     * The adapter's only backing store: getItemCount and onBindViewHolder read it directly, so
     * every change must be followed by a notify call.
     */
    List<ResponseMyCourseBean.DataBean> mDatas = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.fragment_rv_norefresh;
    }

    @Override
    public void initContentView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is the inflated item_my_res view itself, and onBindViewHolder casts
                // itemView to TextView, so that layout's root must be a TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_res, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ResponseMyCourseBean.DataBean bean = mDatas.get(position);
                ((TextView) holder.itemView).setText(bean.courseName + "-" + bean.resourseName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen takes a class bean and a resource bean, so both are
                        // built from this one row; the course id doubles as class id, and the
                        // course name fills className and classCourseName.
                        ResponseMyClassBean.ClassListBean classBean = new ResponseMyClassBean.ClassListBean();
                        classBean.classId = bean.courseId;
                        classBean.className = bean.courseName;
                        classBean.classCourseName = bean.courseName;
                        classBean.classBelongYear = bean.resourseYear;
                        ResponseMyClassResBean.ResourseListBean resBean = new ResponseMyClassResBean.ResourseListBean();
                        resBean.resourseId = bean.resourseId;
                        resBean.courseId = bean.courseId;
                        resBean.resourseName = bean.resourseName;
                        MyCourseDetailActivity.toThis(mContext, classBean, resBean);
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
    public void initData() {
        // The user id is read from preferences on every call, so a retry after a network error
        // uses the current value.
        KalleHttpRequest.request(new RequestMyCourseBean(SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID")), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseMyCourseBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseMyCourseBean.class);
                // An empty list takes the else branch just like a null or non-200 response, and in
                // that branch mDatas keeps whatever it held before.
                if (responseBean != null && 200 == responseBean.statusCode && responseBean.data != null
                        && responseBean.data.size() > 0) {
                    hideNetError();
                    // Clearing before addAll makes each successful load replace the list rather
                    // than append to it.
                    mDatas.clear();
                    mDatas.addAll(responseBean.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("您还没有课程");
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
        // Only the network error view triggers a retry, and it reruns initData in full, including
        // the loading dialog.
        if (v.getId() == R.id.rl_net_error) {
            initData();
        }
    }
}
