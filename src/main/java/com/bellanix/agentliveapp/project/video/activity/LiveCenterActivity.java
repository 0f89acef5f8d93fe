/*
 * Shows a list of live classes for the stored user, narrowed by course type and by the item's type
 * flag (all, unpurchased, purchased). initView registers for EventBusIsOverBuyEntity events and
 * attaches the adapter. initData reads the user id and the saved course type, then requests course
 * types for the picker and the live list. A successful list response fills one full list and
 * splits it into two subsets, and the filter dialog copies one of these three into mDatas, which
 * the adapter reads. Choosing a course type, an event, or the network-error retry each re-run
 * requestData, and onDestroy cancels tagged requests and unregisters.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusIsOverBuyEntity;
import com.bellanix.agentliveapp.project.model.request.RequestCourseTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestLiveCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLiveCenterBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyLiveBean;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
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

public class LiveCenterActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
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

    /**
     * Read from preferences in initData, with -1 when nothing is stored, and sent with each
     * live-list request.
     */
    int userId;
    LiveCenterAdapter mAdapter;
    public List<ResponseLiveCenterBean.LiveResultBean> mDatas = new ArrayList<>(); // 列表展示数据源
    public List<ResponseLiveCenterBean.LiveResultBean> mAllDatas = new ArrayList<>(); //全部数据源
    public List<ResponseLiveCenterBean.LiveResultBean> mOverBuyDatas = new ArrayList<>();//已购数据源
    public List<ResponseLiveCenterBean.LiveResultBean> mNoBuyDatas = new ArrayList<>();//未购数据源

    /**
     * Null until requestCourseType succeeds with a non-empty list. The course-type picker opens
     * only once it is set.
     */
    public List<ResponseCourseTypeBean.CourseListBean> courseTypeList;
    /**
     * Course type sent with the live-list request. It starts from the saved preference and is
     * replaced when a picker item is chosen.
     */
    int courseTypeId;
    int courseTypeParentId;
    /**
     * Active filter: 0 shows all items, 1 type 0 items, 2 type 1 items. It is reset to 0 on every
     * reload so that it matches mDatas, which parseData fills with the full list.
     */
    int filterType = 0;
    /**
     * Tag on each request made here, so onDestroy can cancel those still running.
     */
    public static final String cancelTag = LiveCenterActivity.class.getSimpleName();

    @Override
    protected int getContentResId() {
        return R.layout.activity_livecenter;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. While registered, onMessageEvent reloads the
        // list.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("直播中心");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(manager);
        // requestData and parseData both notify this adapter, so it has to be attached before
        // either runs.
        rvContent.setAdapter(mAdapter = new LiveCenterAdapter());
    }

    @Override
    protected void initData() {
        // A missing user id becomes -1.
        userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID", -1);
        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        courseTypeParentId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEPARENTID");
        String courseTypeName = SPUtils.getInstance("SP_NAME_APP").getString("SP_COURSETYPENAME");
        filterCoursetypeName.setText(courseTypeName);
        // Both requests run under the same tag. Each one shows the loading dialog on start and
        // hides it on finish.
        requestCourseType();
        requestData();
    }

    /**
     * 获取分类
     */
    private void requestCourseType() {
        RequestCourseTypeBean bean = new RequestCourseTypeBean();
        KalleHttpRequest.request(bean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCourseTypeBean parseJson = GsonWrapper.instanceOf().parseJson(result, ResponseCourseTypeBean.class);
                // A failed or empty response leaves courseTypeList as it was. While the list is
                // still null, the next tap on the picker re-sends this request.
                if (parseJson != null && 200 == parseJson.statusCode) {
                    if (parseJson.courseList.size() > 0) {
                        courseTypeList = parseJson.courseList;
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void requestData() {
        // The shown list is emptied and the adapter told at once, so the RecyclerView never reads
        // stale positions while the request is in flight.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        mAllDatas.clear();
        mNoBuyDatas.clear();
        mOverBuyDatas.clear();
        // A reload always returns to the "all" filter, because parseData puts every item into
        // mDatas.
        filterType = 0;
        RequestLiveCenterBean requestCoursesBean = new RequestLiveCenterBean(courseTypeId, userId);
        KalleHttpRequest.request(requestCoursesBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                // Any reply first hides the error view. A non-200 status, an unparsable body or an
                // empty liveResult then shows the no-data view instead.
                hideNetError();
                ResponseLiveCenterBean parseJson = GsonWrapper.instanceOf().parseJson(result, ResponseLiveCenterBean.class);
                if (parseJson != null && 200 == parseJson.statusCode) {
                    if (parseJson.liveResult.size() > 0) {
                        parseData(parseJson);
                    } else {
                        showNotData();
                    }
                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only a request failure shows the retry view. A tap on rl_net_error reaches
                // onClick, which calls requestData again.
                showNetError();
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Fills mDatas with the full result for display, then rebuilds the three filter sources from
     * it. For example, types [0, 1, 0] put two items in mNoBuyDatas and one in mOverBuyDatas. An
     * item whose type is neither 0 nor 1 appears under "all" but under neither subset.
     */
    private void parseData(ResponseLiveCenterBean parseJson) {
        mDatas.clear();

        mDatas.addAll(parseJson.liveResult);
        mAdapter.notifyDataSetChanged();

        // Clearing again here means the three lists hold exactly this response, even if two
        // replies arrive back to back.
        mAllDatas.clear();
        mNoBuyDatas.clear();
        mOverBuyDatas.clear();

        mAllDatas.addAll(parseJson.liveResult);

        for (int i = 0; i < mAllDatas.size(); i++) {
            ResponseLiveCenterBean.LiveResultBean item = mAllDatas.get(i);
            if (item.type == 0) {   //0未购买，1购买
                mNoBuyDatas.add(item);
            } else if (1 == item.type) {
                mOverBuyDatas.add(item);
            }
        }
    }

    @OnClick({R.id.filter_container, R.id.title_iv_left, R.id.filter_coursetype_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.filter_container:
                showFilterDialog(view);
                break;
            case R.id.filter_coursetype_container:
                // Until the course types load, a tap re-sends that request instead of opening the
                // picker, so the user has to tap again.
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
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    /**
     * Runs on the main thread, so requestData can touch the adapter directly. It refetches with
     * the current course type and resets the filter to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在UI主线程中执行
    public void onMessageEvent(EventBusIsOverBuyEntity event) {
        requestData();
    }

    /**
     * Highlights the filter label while the dialog is open and restores it on dismiss. The dialog
     * starts at the current filterType. Choosing the same value does nothing; any other value
     * refills mDatas from the matching source list without a network call.
     */
    private void showFilterDialog(View view) {

        filterTvFlag.setTextColor(getResources().getColor(R.color.main_color));
        filterIvFlag.setImageResource(R.drawable.icon_filter_focus);

        LiveCenterFilterDialogBuilder builder = new LiveCenterFilterDialogBuilder(filterType);
        builder.builder(mContext).setLocation(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        filterTvFlag.setTextColor(getResources().getColor(R.color.Three5));
                        filterIvFlag.setImageResource(R.drawable.icon_filter_normal);
                    }
                })
                .setClickListener(new LiveCenterFilterDialogBuilder.OnFilterClickListener() {
                    @Override
                    public void onFilter(int t) {
                        if (filterType == t) return;
                        filterType = t;

                        mDatas.clear();
                        if (t == 0) {
                            mDatas.addAll(mAllDatas);
                        } else if (t == 1) {
                            mDatas.addAll(mNoBuyDatas);
                        } else if (t == 2) {
                            mDatas.addAll(mOverBuyDatas);
                        }
                        // An empty subset shows the no-data view. Otherwise hideNetError is
                        // called, as on a successful reload.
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

    /**
     * The picker opens with the current parent and child ids. Choosing an item stores both ids and
     * the label, then reloads the list for that type. The choice is kept only in fields and is not
     * written back to preferences.
     */
    private void showSelectCourseTypeDialog(View view) {

        filterCoursetypeName.setTextColor(getResources().getColor(R.color.main_color));
        filterCoursetypeFlag.setImageResource(R.drawable.icon_select_arrow_up);
        SelectCourseTypeDialogBuilder builder = new SelectCourseTypeDialogBuilder(courseTypeParentId, courseTypeId);
        builder.builder(mContext, courseTypeList).setLocation(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        filterCoursetypeName.setTextColor(getResources().getColor(R.color.Three5));
                        filterCoursetypeFlag.setImageResource(R.drawable.icon_select_arrow_down);
                    }
                })
                .setClickListener(new SelectCourseTypeDialogBuilder.onSelectCourseTypeChildClickListener() {
                    @Override
                    public void onClick(int parentId, int resultId, String itemName) {
                        courseTypeParentId = parentId;
                        courseTypeId = resultId;
                        filterCoursetypeName.setText(itemName);

                        requestData();
                    }

                    @Override
                    public void onSubClick(int childId, int parentId, String childName, int resultId, String itemName) {

                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under cancelTag, including the course-type and list
        // requests.
        KalleHttpRequest.cancle(cancelTag);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts this screen from any context. No extras are passed, so all state comes from
     * preferences and requests.
     */
    public static final void toThis(Context context) {
        Intent intent = new Intent(context, LiveCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds rows straight from mDatas, so every change to that list has to be followed by a notify
     * call.
     */
    class LiveCenterAdapter extends RecyclerView.Adapter<LiveCenterAdapter.LiveCenterViewHolder> {

        @Override
        public LiveCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiveCenterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_center, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveCenterViewHolder holder, int position) {
            final ResponseLiveCenterBean.LiveResultBean bean = mDatas.get(position);
            // The cover is center-cropped, then rounded by GlideRoundTransform with 6. The
            // placeholder drawable is also shown when loading fails.
            Glide.with((Activity) mContext).load(bean.classPic).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.shape_img_loading_placeholder).error(R.drawable.shape_img_loading_placeholder).into(holder.cover);
            holder.title.setText(bean.classCourseName + "-" + bean.className);
            holder.teacher.setText("讲师:" + bean.classTeacherName);
            holder.time.setText("直播时间:" + bean.classBeginTime);
            // The bar gets an integer percentage: overCount 3 and classUnitCount 8 give 300 / 8 =
            // 37. A zero unit count would divide by zero, so it shows 0 instead.
            if (bean.classUnitCount != 0) {
                holder.progressBar.setProgress(bean.overCount * 100 / bean.classUnitCount);
            } else {
                holder.progressBar.setProgress(0);
            }
            holder.buyNum.setText(bean.classStudentNum + "人报名");
            holder.unitNum.setText(bean.classUnitCount + "节课");
            holder.txtProgress.setText("进度" + bean.classProgress);
            // A zero campPrice falls back to the class discount price. For example, campPrice 0
            // with classDiscountPrice 99 shows ￥99, while campPrice 199 shows ￥199.
            if (bean.campPrice == 0) {
                holder.price.setText("￥" + bean.classDiscountPrice);
            } else {
                holder.price.setText("￥" + bean.campPrice);
            }
            holder.tvCampName.setText(bean.campName);

            // Type 0 rows show the price, and show the camp box only when campPrice is non-zero.
            // Type 1 rows hide both and show only the buy flag.
            if (bean.type == 0) {
                holder.price.setVisibility(View.VISIBLE);
                holder.buyFlag.setVisibility(View.GONE);

                if (bean.campPrice == 0) {
                    holder.flCamp.setVisibility(View.GONE);
                } else {
                    holder.flCamp.setVisibility(View.VISIBLE);
                }

            } else if (bean.type == 1) {
                holder.price.setVisibility(View.GONE);
                holder.buyFlag.setVisibility(View.VISIBLE);
                holder.flCamp.setVisibility(View.GONE);
            }
            // bean is final, so the listener opens the item bound at this position. Each rebind
            // replaces the previous listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 passes the whole bean to LiveDetailActivity. Type 1 copies only the
                    // course, course name, class id and picture into a ResponseMyLiveBean item,
                    // which is all MyLiveDetailActivity receives.
                    if (bean.type == 0) {
                        LiveDetailActivity.toThis(mContext, bean);
                    } else if (bean.type == 1) {
                        ResponseMyLiveBean.LiveResultBean item = new ResponseMyLiveBean.LiveResultBean();
                        item.classCourse = bean.classCourse;
                        item.classCourseName = bean.classCourseName;
                        item.classId = bean.classId;
                        item.classPic = bean.classPic;
                        MyLiveDetailActivity.toThis(mContext, item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor, from the row inflated out
         * of item_live_center.
         */
        class LiveCenterViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.buyNum)
            TextView buyNum;
            @BindView(R.id.unitNum)
            TextView unitNum;
            @BindView(R.id.txtProgress)
            TextView txtProgress;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.buy_flag)
            TextView buyFlag;
            @BindView(R.id.fl_camp)
            FrameLayout flCamp;
            @BindView(R.id.tv_campName)
            TextView tvCampName;

            public LiveCenterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
