/*
 * Shows the signed-in user's classes as a vertical list and opens a class screen when a row is
 * tapped. initData picks one of two requests, depending on whether the application holds an
 * auditor name. Both requests parse the JSON reply, and on a non-empty class list they replace
 * mDatas and refresh the adapter, which reads mDatas for every row. The requests share cancelTag,
 * so onDestroy can cancel whichever one is pending. initContentView must run before a reply
 * arrives, because the success handlers call mAdapter.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestAudClassBean;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseAudClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.video.activity.MyClassResActivity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.view.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class MyClassFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Created in initContentView; null until then.
     */
    MyClassAdapter mAdapter;
    /**
     * Backing list shared by both request handlers and the adapter. The handlers clear and refill
     * it in place, so the adapter keeps reading the same list object.
     */
    public List<ResponseMyClassBean.ClassListBean> mDatas = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.fragment_rv_norefresh;
    }

    /**
     * Tag attached to every request this fragment sends, so onDestroy can cancel them together;
     * the simple class name keeps it apart from MyLiveFragment's tag.
     */
    public static final String cancelTag = MyClassFragment.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        KalleHttpRequest.cancle(cancelTag);
    }

    @Override
    public void initContentView(View view) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new MyClassAdapter());
    }

    @Override
    public void initData() {
        // A non-empty auditor name on the application selects the auditor request; a null or empty
        // name falls back to the user's own class list.
        String auditorName = ((AgentLiveApplication)getActivity().getApplication()).getAudName();
        if(TextUtils.isEmpty(auditorName)){
            requestData();
        }else{
            requestAudData();
        }
    }

    private void requestAudData(){
        // RequestAudClassBean is built with no user id, unlike the request in requestData.
        KalleHttpRequest.request(new RequestAudClassBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseAudClassBean responseBean = GsonWrapper.instanceOf().parseJson(result,
                        ResponseAudClassBean.class);
                // The checks run in order, so a reply missing data or classList lands in the
                // no-data branch instead of throwing; an empty list also counts as no data.
                if(responseBean!=null && responseBean.statusCode==200 && responseBean.data!=null
                        && responseBean.data.classList!=null && responseBean.data.classList.size()>0){
                    // clear followed by addAll replaces the whole list with this reply. The
                    // reply's elements go into a list of ResponseMyClassBean.ClassListBean, so
                    // both replies feed the adapter the same row type.
                    mDatas.clear();
                    mDatas.addAll(responseBean.data.classList);
                    mAdapter.notifyDataSetChanged();
                }else{
                    // When there is no data, mDatas keeps its previous rows and the adapter is not
                    // notified.
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog that onStart opened.
                stopMyDialog();
            }
        });
    }

    private void requestData(){
        // The user id is read from the SP_NAME_USER preferences on every call rather than kept in
        // a field.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestMyClassBean(userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                // Logs the raw reply before parsing, so a reply that fails to parse still appears
                // in the log.
                L.Li(result);
                ResponseMyClassBean responseBean = GsonWrapper.instanceOf().parseJson(result,
                        ResponseMyClassBean.class);
                // In this reply classList sits at the top level, not under data as in the auditor
                // reply.
                if(responseBean!=null && 200==responseBean.statusCode && responseBean.classList!=null
                        && responseBean.classList.size()>0){
                    mDatas.clear();
                    mDatas.addAll(responseBean.classList);
                    mAdapter.notifyDataSetChanged();
                }else{
                    showNotData();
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
    /**
     * Reads rows straight from mDatas; the list it shows changes only after a handler refills
     * mDatas and calls notifyDataSetChanged.
     */
    class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.MyClassViewHolder>{

        @Override
        public MyClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but with attachToRoot false gives the row layout params
            // from the RecyclerView, while leaving the attaching to RecyclerView itself.
            return new MyClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_class,parent,false));
        }

        @Override
        public void onBindViewHolder(MyClassViewHolder holder, int position) {

            final ResponseMyClassBean.ClassListBean bean = mDatas.get(position);
            // Loads the cover only while the host activity exists and is not destroyed; when the
            // load is skipped, a recycled holder keeps its previous image.
            if(getActivity()!=null && !getActivity().isDestroyed()){
                Glide.with(MyClassFragment.this)
                        .load(bean.classPic)
                        .placeholder(R.drawable.shape_img_loading_placeholder)
                        .error(R.drawable.shape_img_loading_placeholder)
                        .into(holder.cover);
            }
            // Joins course name and class name with a hyphen, e.g. "Math-Class 1"; a null part
            // shows as the text "null".
            holder.title.setText(bean.classCourseName+"-"+bean.className);
            // Prefixes the lecturer name with the label 讲师: (lecturer).
            holder.teacher.setText("讲师:"+bean.classTeacherName);

            // clamp the study progress to 0..100
            int process = 0;
            // Example: 130 gives 100, -5 gives 0, and 42 stays 42. The percentage text and the
            // circle always show the same clamped value.
            if(bean.classStudyProcess<=100){
                if(bean.classStudyProcess<0){
                    process = 0;
                }else{
                    process = bean.classStudyProcess;
                }
            }else{
                process = 100;
            }
            holder.txtProgress.setText(process+"%");
            holder.progressView.setProgress(process);
            // A new listener is set on every bind, so a recycled row opens the bean now at this
            // position, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyClassResActivity.toThis(mContext,bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Its fields are filled by the generated MyClassViewHolder binding when the constructor
         * calls ButterKnife.bind.
         */
        class MyClassViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.cover)
            ImageView cover;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.teacher)
            TextView teacher;
            @BindView(R.id.progressView)
            CircleProgressView progressView;
            @BindView(R.id.txtProgress)
            TextView txtProgress;
            public MyClassViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
