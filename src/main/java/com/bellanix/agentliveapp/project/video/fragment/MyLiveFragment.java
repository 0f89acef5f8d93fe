/*
 * Lists the user's live courses with cover, lecturer, next session time and progress, and opens a
 * detail screen on tap. initData reads the user id from preferences into a field, then requestData
 * sends it. A non-empty liveResult replaces mDatas and refreshes the adapter; an empty reply shows
 * a no-data message and a failed one shows a network error. A click on the network-error view
 * reruns requestData with the same stored id. onDestroy cancels pending requests by cancelTag.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestMyLiveBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyLiveBean;
import com.bellanix.agentliveapp.project.video.activity.MyLiveDetailActivity;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程-》我的直播课程
 */

public class MyLiveFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    MyLiveAdapter mAdapter;
    public List<ResponseMyLiveBean.LiveResultBean> mDatas = new ArrayList<>();
    /**
     * Set once in initData and reused by every retry, so a retry does not re-read preferences.
     */
    int userId;

    @Override
    public int getContentView() {
        return R.layout.fragment_rv_norefresh;
    }

    /**
     * Shared tag for this fragment's requests; onDestroy cancels by it before the base class's
     * teardown runs.
     */
    public static final String cancelTag = MyLiveFragment.class.getSimpleName();

    @Override
    public void initContentView(View view) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before a reply arrives, because the success handler calls
        // mAdapter.notifyDataSetChanged.
        rvContent.setAdapter(mAdapter = new MyLiveAdapter());
    }

    @Override
    public void initData() {
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        requestData();
    }

    private void requestData() {
        KalleHttpRequest.request(new RequestMyLiveBean(userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                // Hides a network-error state left by an earlier failed attempt, before the reply
                // is even parsed.
                hideNetError();
                ResponseMyLiveBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseMyLiveBean.class);
                // A null parse, a non-200 status, or a null or empty liveResult all lead to the
                // no-data message, and in that case mDatas keeps its old rows.
                if (responseBean != null && 200 == responseBean.statusCode && responseBean.liveResult != null
                        && responseBean.liveResult.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(responseBean.liveResult);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The message reads: you have no live courses yet.
                    showNotData("您还没有直播课程");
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
        // Only rl_net_error is handled and other ids have no effect; the retry uses the userId
        // stored by initData.
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }

    class MyLiveAdapter extends RecyclerView.Adapter<MyLiveAdapter.MyLiveViewHolder> {

        @Override
        public MyLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyLiveViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_live, parent, false));
        }

        @Override
        public void onBindViewHolder(MyLiveViewHolder holder, int position) {
            final ResponseMyLiveBean.LiveResultBean bean = mDatas.get(position);
            // The cover is center-cropped first and then passed through GlideRoundTransform with 6
            // as its argument.
            Glide.with(MyLiveFragment.this)
                    .load(bean.classPic)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.shape_img_loading_placeholder)
                    .error(R.drawable.shape_img_loading_placeholder)
                    .into(holder.cover);
            holder.title.setText(bean.className);
            holder.teacher.setText("讲师:" + bean.classTeacherName);
            // classBeginTime is shown as received after the label 下节直播: (next live session), with
            // no formatting.
            holder.time.setText("下节直播:" + bean.classBeginTime);
            // The percent done is overCount*100/classUnitCount in integer math: 3 of 8 units gives
            // 300/8 = 37. The zero check avoids dividing by zero and shows an empty bar instead.
            if (bean.classUnitCount != 0) {
                holder.progressBar.setProgress(bean.overCount * 100 / bean.classUnitCount);
            } else {
                holder.progressBar.setProgress(0);
            }
            // Unit count followed by 节课 (lessons). The progress text below comes from
            // classProgress, not from the bar's computed value.
            holder.unitNum.setText(bean.classUnitCount + "节课");
            holder.txtProgress.setText("进度" + bean.classProgress);
            // Set on every bind, so a recycled row opens the bean at its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLiveDetailActivity.toThis(mContext, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these seven fields through the generated
         * MyLiveViewHolder binding.
         */
        class MyLiveViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cover)
            ImageView cover;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.teacher)
            TextView teacher;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.progressBar)
            ProgressBar progressBar;
            @BindView(R.id.unitNum)
            TextView unitNum;
            @BindView(R.id.txtProgress)
            TextView txtProgress;

            public MyLiveViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
