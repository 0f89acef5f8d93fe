/*
 * Lists free course videos in a two-column grid, filtered by one course type. initData reads the
 * stored course type id, parent id and name from the SP_NAME_APP preferences, then starts two
 * requests: the course-type list used by the filter dialog, and the videos of the current type.
 * Choosing a type in the dialog updates those three fields and reloads the videos. Tapping a video
 * opens PlayFreeVideoActivity with a video reference picked by build configuration. mDatas is
 * shared: the request callback replaces its contents and FreeVideoAdapter reads it.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestCourseTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestFreeVideoBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseFreeVideoBean;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.SelectCourseTypeDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class FreeVidoActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.filter_coursetype_name)
    TextView filterCoursetypeName;
    @BindView(R.id.filter_coursetype_flag)
    ImageView filterCoursetypeFlag;
    /**
     * Backing list for FreeVideoAdapter; it is refilled in place with clear and addAll, so the
     * adapter keeps reading the same list object.
     */
    List<ResponseFreeVideoBean.AudInfoDatasBean> mDatas = new ArrayList<>();
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    FreeVideoAdapter mAdapter;
    /**
     * Stays null until requestCourseType succeeds with a non-empty list; the filter click checks
     * it to choose between opening the dialog and retrying the request.
     */
    public List<ResponseCourseTypeBean.CourseListBean> courseTypeList;
    /**
     * The current filter: courseTypeId is the key sent in RequestFreeVideoBean, while the parent
     * id and name go to the dialog for preselection and to the label and player.
     */
    int courseTypeId, courseTypeParentId;
    String courseTypeName;


    @Override
    protected int getContentResId() {
        return R.layout.activity_free_video;
    }

    @Override
    protected void initData() {

        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        courseTypeParentId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEPARENTID");
        courseTypeName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
        // Shows the stored name at once, before either request has answered.
        filterCoursetypeName.setText(courseTypeName);
        // Both requests start back to back, and each shows and hides the progress dialog through
        // its own onStart and onFinish; the video callback uses mAdapter, so initView must already
        // have run.
        requestCourseType();
        requestData();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("免费好课");
        // Two columns: positions 0 and 1 fill the first row, 2 and 3 the second, and so on.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new FreeVideoAdapter();
        rvContent.setAdapter(mAdapter);
    }

    private void requestCourseType() {
        KalleHttpRequest.request(new RequestCourseTypeBean(), new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String t) {
                ResponseCourseTypeBean responseCourseTypeBean = GsonWrapper.instanceOf().parseJson(t, ResponseCourseTypeBean.class);
                // A null parse result, a non-200 status or an empty list leaves courseTypeList
                // unchanged, null on first load, so the next filter tap calls this method again.
                if (responseCourseTypeBean != null && 200 == responseCourseTypeBean.statusCode && responseCourseTypeBean.courseList.size() > 0) {
                    courseTypeList = responseCourseTypeBean.courseList;
                } else {
                    showNotData("请求数据为空");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNotData(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void requestData() {
        KalleHttpRequest.request(new RequestFreeVideoBean(courseTypeId), new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String t) {
                L.Li(t);
                // Hides any network-error view left by an earlier failure before the new result is
                // handled.
                hideNetError();
                ResponseFreeVideoBean bean = GsonWrapper.instanceOf().parseJson(t, ResponseFreeVideoBean.class);
                // Only a 200 status with at least one video replaces the list; otherwise the
                // previous videos stay in mDatas and a no-data message is shown.
                if (bean != null && 200 == bean.statusCode && bean.audInfoDatas.size() > 0) {
                    // Clearing before addAll replaces instead of appending, so switching course
                    // type never mixes old and new videos.
                    mDatas.clear();
                    mDatas.addAll(bean.audInfoDatas);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("本专业没有免费好课视频");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNotData(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @OnClick({R.id.title_iv_left, R.id.filter_coursetype_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // If the course types have not loaded yet, the tap retries the request instead of
            // opening the dialog, and the user must tap again once it succeeds.
            case R.id.filter_coursetype_container:
                if (courseTypeList != null) {
                    showSelectCourseTypeDialog(view);
                } else {
                    requestCourseType();
                }
                break;
        }
    }


    private void showSelectCourseTypeDialog(View view) {
        // Highlights the filter label and turns the arrow up while the dialog is open; the dismiss
        // listener restores both.
        filterCoursetypeName.setTextColor(getResources().getColor(R.color.main_color));
        filterCoursetypeFlag.setImageResource(R.drawable.icon_select_arrow_up);
        // The current parent and child ids are passed so the dialog can mark the active selection.
        SelectCourseTypeDialogBuilder builder = new SelectCourseTypeDialogBuilder(courseTypeParentId, courseTypeId)
                .builder(mContext, courseTypeList);
        // Anchors the dialog to the tapped filter container.
        builder.setLocation(view);
        builder
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        filterCoursetypeName.setTextColor(getResources().getColor(R.color.Three5));
                        filterCoursetypeFlag.setImageResource(R.drawable.icon_select_arrow_down);
                    }
                })
                .setClickListener(new SelectCourseTypeDialogBuilder.onSelectCourseTypeChildClickListener() {
                    @Override
                    public void onClick(int courseTypeParentId, int courseTypeId, String courseTypeName) {
                        // Qualified with FreeVidoActivity.this because the callback parameters
                        // shadow the activity fields of the same names.
                        FreeVidoActivity.this.courseTypeParentId = courseTypeParentId;
                        FreeVidoActivity.this.courseTypeId = courseTypeId;
                        FreeVidoActivity.this.courseTypeName = courseTypeName;
                        filterCoursetypeName.setText(courseTypeName);
                        // Reloads the list for the newly chosen type; the stored preference values
                        // are not updated here.
                        requestData();
                    }

                    @Override
                    public void onSubClick(int courseTypeParentId, int courseTypeId, String courseTypeName, int courseTypeSubId, String courseTypeSubName) {

                    }
                })
                .show();
    }

    class FreeVideoAdapter extends RecyclerView.Adapter<FreeVideoAdapter.FreeVideoViewHolder> {

        @Override
        public FreeVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FreeVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_free_video, parent, false));
        }

        @Override
        public void onBindViewHolder(FreeVideoViewHolder holder, int position) {
            // Declared final so the click listener below can capture this row's bean.
            final ResponseFreeVideoBean.AudInfoDatasBean bean = mDatas.get(position);
            // The cover is center-cropped first and then given rounded corners, with 6 passed to
            // GlideRoundTransform; the same placeholder shows while loading and on error.
            Glide.with(((Activity) mContext)).load(bean.audPic).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).
                    placeholder(R.drawable.shape_img_loading_placeholder).error(R.drawable.shape_img_loading_placeholder)
                    .into(holder.cover);
            // For example, audClick 120 shows "120" followed by the watched-count suffix.
            holder.freevideoVisitnum.setText(bean.audClick + "人已观看");
            holder.title.setText(bean.audName);
            // A new listener is set on every bind, so a recycled row always opens the video it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When BuildConfig.dealerId equals 1561077 the player receives qiNiuVideoUrl,
                    // otherwise aliVideoId; in both branches an empty reference shows a toast
                    // instead of opening the player.
                    if (BuildConfig.dealerId.intValue() == 1561077) {
                        if (!TextUtils.isEmpty(bean.qiNiuVideoUrl)) {
                            // Passes the current filter's courseTypeId and courseTypeName along
                            // with the video's id, description and name.
                            PlayFreeVideoActivity.toThis(mContext, bean.id, courseTypeId,
                                    courseTypeName, bean.qiNiuVideoUrl, bean.audDescribe, bean.audName);
                        } else {
                            ToastUtils.ToastShort(mContext, "尚未关联播放视频");
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.aliVideoId)) {
                            PlayFreeVideoActivity.toThis(mContext, bean.id, courseTypeId,
                                    courseTypeName, bean.aliVideoId, bean.audDescribe, bean.audName);
                        } else {
                            ToastUtils.ToastShort(mContext, "尚未关联播放视频");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class FreeVideoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cover)
            ImageView cover;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.freevideo_visitnum)
            TextView freevideoVisitnum;

            public FreeVideoViewHolder(View itemView) {
                super(itemView);
                // Fills cover, title and freevideoVisitnum from this row through
                // FreeVidoActivity$FreeVideoAdapter$FreeVideoViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // rl_net_error is the retry target after a network failure; only the video list is
        // reloaded here, not the course types.
        if (view.getId() == R.id.rl_net_error) {
            requestData();
        }
    }

    /**
     * Takes no extras, because the screen reads its filter from stored preferences in initData.
     */
    public static final void toThis(Context mContext) {
        Intent intent = new Intent(mContext, FreeVidoActivity.class);
        mContext.startActivity(intent);
    }
}
