/*
 * Lists the classes of one course type fetched from the server, and lets the user narrow them by
 * purchase state or switch the course type. initData reads the user id and the saved course type
 * from SPUtils, then sends two requests: one for the course-type tree used by the picker dialog
 * and one for the classes. parseData copies the result into mDatas, the list the adapter draws,
 * and splits it into all, unpurchased and purchased lists. The filter dialog then swaps mDatas
 * between these lists without a new request. Changing the course type, a retry tap or a purchase
 * event posted on EventBus reloads from the server and resets the filter to all.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusIsOverBuyEntity;
import com.bellanix.agentliveapp.project.model.request.RequestCourseTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestVideoCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseVideoCenterBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.LiveCenterFilterDialogBuilder;
import com.bellanix.agentliveapp.view.SelectCourseTypeDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCenterActivity extends BaseActivity {

    /**
     * Tag attached to every request this screen sends, so onDestroy can cancel them together.
     */
    public static final String cancelTag = VideoCenterActivity.class.getSimpleName();
    @BindView(R.id.filter_coursetype_name)
    TextView filterCoursetypeName;
    @BindView(R.id.filter_coursetype_flag)
    ImageView filterCoursetypeFlag;
    @BindView(R.id.filter_tv_flag)
    TextView filterTvFlag;
    @BindView(R.id.filter_iv_flag)
    ImageView filterIvFlag;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    int courseTypeParentId;
    int courseTypeId;
    String courseTypeName;
    int userId;
    String subTypeName;
    /**
     * Stays null until requestCourseType succeeds with a non-empty list. The course-type click
     * checks it to choose between opening the picker and asking again.
     */
    public List<ResponseCourseTypeBean.CourseListBean> courseTypeList;

    SelectCourseTypeDialogBuilder selectCourseTypeDialogBuilder;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    VideoCenterAdapter mAdapter;
    public List<ResponseVideoCenterBean.ClassDatasBean> mDatas = new ArrayList<>();//总数据列表
    public List<ResponseVideoCenterBean.ClassDatasBean> mAllDatas = new ArrayList<>();//全部列表数据
    public List<ResponseVideoCenterBean.ClassDatasBean> mOverBuyDatas = new ArrayList<>();//已购列表数据
    public List<ResponseVideoCenterBean.ClassDatasBean> mNoBuyDatas = new ArrayList<>();//未购列表数据

    /**
     * -1 means no sub type is chosen, and requestData then queries by courseTypeId. Picking a
     * parent type resets it to -1; picking a child sets it.
     */
    int subTypeId = -1;
    /**
     * Index of the purchase filter: 0 shows mAllDatas, 1 shows mNoBuyDatas, 2 shows mOverBuyDatas.
     * Every reload sets it back to 0, which matches parseData putting the full list into mDatas.
     */
    int filterType = 0;

    @Override
    protected void initView() {
        //注册EvenBus
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("网课中心");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        // The adapter reads mDatas directly, so every change to that list must be followed by a
        // notify call on mAdapter.
        mAdapter = new VideoCenterAdapter();
        rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        SPUtils spUtils = SPUtils.getInstance("SP_NAME_USER");
        // -1 is used when no user id is stored, and it is sent as is with the class request.
        userId = spUtils.getInt("SP_USERID", -1);

        SPUtils spUtils1 = SPUtils.getInstance("SP_NAME_APP");
        courseTypeId = spUtils1.getInt("SP_COURSETYPEID");
        courseTypeParentId = spUtils1.getInt("SP_COURSETYPEPARENTID");
        courseTypeName = spUtils1.getString("SP_COURSETYPENAME");
        filterCoursetypeName.setText(courseTypeName);

        //查询课程类型
        requestCourseType();
        //查询数据
        requestData();
    }

    /**
     * 查询课程类型
     */
    private void requestCourseType() {
        KalleHttpRequest.request(new RequestCourseTypeBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                ResponseCourseTypeBean responseCourseTypeBean = GsonWrapper.instanceOf().parseJson(json, ResponseCourseTypeBean.class);

                // An empty or failed reply leaves courseTypeList as it was, so the next
                // course-type tap sends this request again instead of opening the picker.
                if (responseCourseTypeBean != null && 200 == responseCourseTypeBean.statusCode && responseCourseTypeBean.courseList != null && responseCourseTypeBean.courseList.size() > 0) {
                    courseTypeList = responseCourseTypeBean.courseList;
                } else if (mDatas.isEmpty()) {
                    showNotData("请求数据为空");
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mDatas.isEmpty()) {
                    showNotData(e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * 查询类别下的班级详情
     */
    private void requestData() {
        // The filter, mDatas and the three split lists are reset before the request, so after a
        // failure or an empty reply the adapter draws no rows.
        filterType = 0;
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        mAllDatas.clear();
        mNoBuyDatas.clear();
        mOverBuyDatas.clear();

        int urlTypeid;
        // Example: courseTypeId 12 with subTypeId -1 queries type 12; after a child pick that sets
        // subTypeId to 30, it queries 30.
        if (subTypeId == -1) {
            urlTypeid = courseTypeId;
        } else {
            urlTypeid = subTypeId;
        }
        KalleHttpRequest.request(new RequestVideoCenterBean(urlTypeid, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                // Any reply clears the network-error view before the body is checked. Only a
                // parsed body with status 200 and at least one class reaches parseData.
                hideNetError();
                ResponseVideoCenterBean responseVideoCenterBean = GsonWrapper.instanceOf().parseJson(json, ResponseVideoCenterBean.class);

                if (responseVideoCenterBean != null && 200 == responseVideoCenterBean.statusCode && responseVideoCenterBean.classDatas != null && responseVideoCenterBean.classDatas.size() > 0) {
                    parseData(responseVideoCenterBean.classDatas);
                } else {
                    showNotData("还未更新数据");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure shows the retry view. Tapping rl_net_error calls requestData
                // again through onClick.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * 解析数据--生成所有信息列表、未购列表、已购列表
     */
    private void parseData(List<ResponseVideoCenterBean.ClassDatasBean> data) {
        // mDatas is refilled first, so the list shows every class, which is the view that
        // filterType 0 stands for.
        mDatas.clear();
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();

        mAllDatas.clear();
        mNoBuyDatas.clear();
        mOverBuyDatas.clear();

        mAllDatas.addAll(data);
        // Classes are split by status: 0 goes to the unpurchased list and 1 to the purchased list.
        // Any other value appears only under all.
        for (int i = 0; i < mAllDatas.size(); i++) {
            ResponseVideoCenterBean.ClassDatasBean classDatasBean = mAllDatas.get(i);
            if (classDatasBean.status == 0) {//未购
                mNoBuyDatas.add(classDatasBean);
            } else if (classDatasBean.status == 1) {//已购
                mOverBuyDatas.add(classDatasBean);
            }
        }
    }

    @OnClick({R.id.title_iv_left, R.id.filter_container, R.id.filter_coursetype_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.filter_container:
                showFilterDialog(view);
                break;
            case R.id.filter_coursetype_container:
                // The picker needs the course-type tree. If the tree has not loaded yet, the tap
                // only sends the request again, and the user must tap once more.
                if (courseTypeList != null) {
                    showSelectCourseTypeDialog(view);
                } else {
                    requestCourseType();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_net_error) {
            requestData();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_livecenter;
    }

    //定义处理接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusIsOverBuyEntity eventBusIsOverBuyEntity) {
        // Runs on the main thread, as the subscription asks. Any purchase event reloads the list
        // from the server, which also resets the filter to all. The subscription lasts from
        // initView until onDestroy.
        requestData();
    }

    private void showFilterDialog(View view) {
        // Highlights the filter label while the dialog is open. The dismiss listener restores the
        // normal color and icon.
        filterTvFlag.setTextColor(getResources().getColor(R.color.main_color));
        filterIvFlag.setImageResource(R.drawable.icon_filter_focus);
        LiveCenterFilterDialogBuilder liveCenterFilterDialogBuilder = new LiveCenterFilterDialogBuilder(filterType);

        liveCenterFilterDialogBuilder.builder(mContext)
                .setLocation(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        filterTvFlag.setTextColor(getResources().getColor(R.color.Three5));
                        filterIvFlag.setImageResource(R.drawable.icon_filter_normal);
                    }
                })
                .setClickListener(new LiveCenterFilterDialogBuilder.OnFilterClickListener() {
                    @Override
                    public void onFilter(int type) {
                        // Picking the filter already shown does nothing. Otherwise mDatas is
                        // rebuilt from the stored split lists without a network call.
                        if (type != filterType) {
                            filterType = type;
                        } else {
                            return;
                        }

                        mDatas.clear();
                        if (type == 0) {
                            mDatas.addAll(mAllDatas);
                        } else if (type == 1) {
                            mDatas.addAll(mNoBuyDatas);
                        } else if (type == 2) {
                            mDatas.addAll(mOverBuyDatas);
                        }

                        // An empty result, such as no purchased classes under filter 2, shows the
                        // no-data view; a non-empty one hides the error view.
                        if (mDatas.size() > 0) {
                            hideNetError();
                        } else {
                            showNotData();
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    private void showSelectCourseTypeDialog(View view) {
        // Highlights the course-type label and flips the arrow up while the picker is open; the
        // dismiss listener puts both back.
        filterCoursetypeName.setTextColor(getResources().getColor(R.color.main_color));
        filterCoursetypeFlag.setImageResource(R.drawable.icon_select_arrow_up);
        selectCourseTypeDialogBuilder = new SelectCourseTypeDialogBuilder(courseTypeParentId, courseTypeId, subTypeId);
        selectCourseTypeDialogBuilder.builder(mContext, courseTypeList)
                .setLocation(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        filterCoursetypeName.setTextColor(getResources().getColor(R.color.Three5));
                        filterCoursetypeFlag.setImageResource(R.drawable.icon_select_arrow_down);
                    }
                })
                .setClickListener(new SelectCourseTypeDialogBuilder.onSelectCourseTypeChildClickListener() {
                    @Override
                    public void onClick(int courseTypeParentId, int courseTypeId, String courseTypeName) {
                        // Choosing a parent-level type drops any sub type, so requestData queries
                        // by the new courseTypeId.
                        subTypeId = -1;
                        VideoCenterActivity.this.courseTypeParentId = courseTypeParentId;
                        VideoCenterActivity.this.courseTypeId = courseTypeId;
                        VideoCenterActivity.this.courseTypeName = courseTypeName;
                        filterCoursetypeName.setText(courseTypeName);

                        requestData();
                    }

                    @Override
                    public void onSubClick(int courseTypeParentId, int courseTypeId, String courseTypeName, int subTypeId, String subTypeName) {
                        VideoCenterActivity.this.courseTypeParentId = courseTypeParentId;
                        VideoCenterActivity.this.courseTypeId = courseTypeId;

                        // A child choice queries by subTypeId and shows the child's name on the
                        // label. Row titles still use courseTypeName.
                        VideoCenterActivity.this.subTypeId = subTypeId;
                        VideoCenterActivity.this.subTypeName = subTypeName;
                        VideoCenterActivity.this.courseTypeName = courseTypeName;
                        filterCoursetypeName.setText(VideoCenterActivity.this.subTypeName);

                        requestData();

                    }

                }).show();
    }

    /**
     * Draws mDatas row by row, and routes item clicks by purchase state.
     */
    class VideoCenterAdapter extends RecyclerView.Adapter<VideoCenterAdapter.VideoCenterViewHolder> {

        @Override
        public VideoCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_center, parent, false);
            VideoCenterViewHolder videoCenterViewHolder = new VideoCenterViewHolder(view);
            return videoCenterViewHolder;
        }

        @Override
        public void onBindViewHolder(VideoCenterViewHolder holder, int position) {
            final ResponseVideoCenterBean.ClassDatasBean bean = mDatas.get(position);
            Glide.with((Activity) mContext).load(bean.classPic).placeholder(R.drawable.shape_img_loading_placeholder).error(R.drawable.shape_img_loading_placeholder).into(holder.cover);
            holder.buyNum.setText(bean.number + "人已购买");
            // The title starts with the activity's current courseTypeName, so rows bound after a
            // type change carry the new name.
            holder.title.setText(courseTypeName + "-" + bean.className);
            holder.teacher.setText("讲师:" + bean.classTeacherName);
            // Shown price: a campPrice of 0 falls back to classDiscountPrice. For example,
            // campPrice 0 with discount 199 shows ￥199, while campPrice 99 shows ￥99.
            if(bean.campPrice==0){
                holder.discountPrice.setText("￥" + bean.classDiscountPrice);
            }else {
                holder.discountPrice.setText("￥" + bean.campPrice);
            }

            holder.tvCampName.setText(bean.campName);

            holder.price.setText("￥" + bean.classPrice);
            // setFlags replaces all paint flags, so anti-aliasing is listed again next to the
            // strike-through on the original price.
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Every visibility is set in both branches because recycled holders keep the state of
            // the row they showed before.
            if (bean.status == 0) {
                holder.buylag.setVisibility(View.GONE);
                holder.price.setVisibility(View.VISIBLE);
                holder.discountPrice.setVisibility(View.VISIBLE);
                if(bean.campPrice==0){
                    holder.flCamp.setVisibility(View.GONE);
                }else {
                    holder.flCamp.setVisibility(View.VISIBLE);
                }
            } else {
                holder.buylag.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.GONE);
                holder.discountPrice.setVisibility(View.GONE);
                holder.flCamp.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unpurchased classes open the detail page. Purchased ones are copied into a
                    // ClassListBean, with id becoming classId and the screen's courseTypeName as
                    // the course name, and open the class resources page.
                    if (bean.status == 0) {
                        VideoDetailActivity.toThis(mContext, bean);
                    } else {
                        ResponseMyClassBean.ClassListBean classListBean = new ResponseMyClassBean.ClassListBean();
                        classListBean.classBelongYear = bean.classBelongYear;
                        classListBean.classPic = bean.classPic;
                        classListBean.classId = bean.id;
                        classListBean.className = bean.className;
                        classListBean.classCourseName = courseTypeName;
                        classListBean.classTeacherName = bean.classTeacherName;

                        MyClassResActivity.toThis(mContext, classListBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class VideoCenterViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.cover)
            ImageView cover;
            @BindView(R.id.buyNum)
            TextView buyNum;
            @BindView(R.id.title)
            TextView title;
             @BindView(R.id.discountPrice)
            TextView discountPrice;
            @BindView(R.id.teacher)
            TextView teacher;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.buy_flag)
            TextView buylag;

             @BindView(R.id.tv_campName)
            TextView tvCampName;
            @BindView(R.id.fl_camp)
            FrameLayout flCamp;

            public VideoCenterViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView. The lookup fails at once if a listed
                // id is missing from item_class_center.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public static final void toThis(Context context) {
        Intent intent = new Intent(context, VideoCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still running under cancelTag. The unregister call below pairs
        // with the register call in initView.
        KalleHttpRequest.cancle(cancelTag);
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
