/*
 * Lets the user pick a course type from two panes: a left list of parent categories and a right
 * grid of child types, each group under a title row. initView sets up both RecyclerViews and reads
 * the stored selection, then initData requests the category list. On success, parseData rebuilds
 * the parent list with a leading "all" row and creates a title adapter and a two-column grid
 * adapter for each parent inside one DelegateAdapter. Tapping a parent swaps which child adapters
 * are shown. Tapping a child saves it through SPUtils, then either opens MainActivity or posts an
 * event, depending on the launch extra, and closes the screen.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.MainActivity;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.config.UMengUtil;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSelectCourseTypeBean;
import com.bellanix.agentliveapp.project.model.request.RequestCourseTypeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCourseTypeBean;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCourseTypeActivity extends BaseActivity {

    /**
     * Tag that the course-type request is sent under and that onDestroy cancels by.
     */
    public static final String cancleTag = "SelectCourseTypeActivity";

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    /**
     * Index into mParentDatas of the highlighted parent row; 0 is the placeholder "all" row that
     * parseData inserts.
     */
    int parentCheckedPosition = 0;
    /**
     * Parent rows for the left pane: index 0 is the placeholder built in parseData, followed by
     * the server's course list in order, so row n maps to courseList.get(n - 1).
     */
    List<ResponseCourseTypeBean.CourseListBean> mParentDatas = new ArrayList<>();
    ParentAdapter mParentAdapter;
    /**
     * Single adapter behind rvChild that chains the per-parent title and grid adapters; the
     * sub-adapters it currently holds decide what the right pane shows.
     */
    DelegateAdapter mAdapter;
    // index 0 holds every child adapter ("all"), index n holds the adapters of parent n
    ArrayList<ArrayList<DelegateAdapter.Adapter>> mAdapterStore = new ArrayList<>();
    /**
     * Id of the stored child course type, or -1 when none has been saved; ChildItemAdapter
     * highlights the cell whose id equals it.
     */
    int courseTypeId;
    /**
     * Launch mode taken from the intent extra, defaulting to 0: 0 opens MainActivity after a
     * choice, and any other value posts an EventBusSelectCourseTypeBean instead.
     */
    int fromWhere;

    @Override
    protected int getContentResId() {
        return R.layout.activity_select_coursetype;
    }

    @Override
    protected void initView() {
        // Clears the first-launch flag as soon as this screen opens, whether or not a type is then
        // chosen.
        SPUtils.getInstance("SP_NAME_APP").put("SP_ISFIRST", false);
        StatusBarUtil.setTranslucent(this);
        titleTxt.setText("选择专业");
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 0);
        courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID", -1);
        // Both adapters must exist before the request started in initData returns, because
        // parseData calls into mParentAdapter and mAdapter directly.
        setParent();
        // VirtualLayoutManager lets each sub-adapter of the DelegateAdapter use its own
        // LayoutHelper: a single row for titles and a two-column grid for items.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvChild.setLayoutManager(layoutManager);
        mAdapter = new DelegateAdapter(layoutManager);
        rvChild.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        requestCourseType();
    }

    /**
     * Sends RequestCourseTypeBean under cancleTag; onStart opens the progress dialog and onFinish
     * closes it.
     */
    private void requestCourseType() {
        KalleHttpRequest.request(new RequestCourseTypeBean(), cancleTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                ResponseCourseTypeBean responseCourseTypeBean = GsonWrapper.instanceOf().parseJson(json, ResponseCourseTypeBean.class);
                // A null parse, a status other than 200, or an empty course list shows the
                // empty-data view with a message and leaves the current lists as they were.
                if (responseCourseTypeBean == null || 200 != responseCourseTypeBean.statusCode || responseCourseTypeBean.courseList.size() <= 0) {
                    showNotData("请求数据为空");
                    return;
                }
                hideNetError();
                parseData(responseCourseTypeBean.courseList);
            }

            @Override
            public void onFailure(Exception e) {
                // Failures show the exception message in the same empty-data view; a tap on
                // rl_net_error, handled in onClick, sends the request again.
                showNotData(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Rebuilds both panes from scratch so a repeated request does not duplicate rows. With parents
     * A and B, mParentDatas becomes [all, A, B] and mAdapter holds [titleA, itemsA, titleB,
     * itemsB]. mAdapterStore[0] holds those same four adapters, while [1] and [2] hold [titleA,
     * itemsA] and [titleB, itemsB].
     */
    private void parseData(List<ResponseCourseTypeBean.CourseListBean> courseList) {
        mParentDatas.clear();
        mAdapterStore.clear();
        mAdapter.clear();
        ResponseCourseTypeBean.CourseListBean parentAll = new ResponseCourseTypeBean.CourseListBean();
        parentAll.courseName = "全部专业";
        mParentDatas.add(parentAll);
        mParentDatas.addAll(courseList);

        mParentAdapter.notifyDataSetChanged();

        // Slot 0 is added before the loop and filled inside it, which keeps store slot n aligned
        // with parent row n.
        ArrayList<DelegateAdapter.Adapter> childAdapters0 = new ArrayList<>();
        mAdapterStore.add(childAdapters0);

        for (int i = 0; i < courseList.size(); i++) {
            ResponseCourseTypeBean.CourseListBean parentBean = courseList.get(i);
            ArrayList<DelegateAdapter.Adapter> childAdapters = new ArrayList<>();
            // Each parent adds a one-row title adapter followed by its grid adapter, both to the
            // live mAdapter and to slot 0, so at first the right pane shows every parent.
            ChildTitleAdapter childTitleAdapter = new ChildTitleAdapter(parentBean.courseName);
            mAdapter.addAdapter(childTitleAdapter);
            childAdapters.add(childTitleAdapter);
            childAdapters0.add(childTitleAdapter);

            ChildItemAdapter childItemAdapter = new ChildItemAdapter(parentBean);
            mAdapter.addAdapter(childItemAdapter);
            childAdapters.add(childItemAdapter);
            childAdapters0.add(childItemAdapter);
            mAdapterStore.add(childAdapters);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void setParent() {
        rvParent.setLayoutManager(new LinearLayoutManager(mContext));
        mParentAdapter = new ParentAdapter();
        rvParent.setAdapter(mParentAdapter);
    }

    /**
     * Retry handler: a tap on the network-error view resends the request, and other views are
     * ignored here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_net_error) {
            requestCourseType();
        }
    }

    /**
     * The back arrow in the title bar closes the screen; its click reaches this method through the
     * listener set in SelectCourseTypeActivity_ViewBinding.
     */
    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KalleHttpRequest.cancle(cancleTag);
    }

    /**
     * Left-hand list of parent categories; it reads mParentDatas and parentCheckedPosition from
     * the activity and changes the latter on tap.
     */
    class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ParentViewHolder> {

        @Override
        public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ParentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coursetype_parent,parent,false));
        }

        @Override
        public void onBindViewHolder(ParentViewHolder holder, int position) {
            ResponseCourseTypeBean.CourseListBean parentBean = mParentDatas.get(position);
            holder.tvParentName.setText(parentBean.courseName);

            // The selected row gets a white background, a visible marker and the main colour,
            // while every other row is reset, because recycled holders keep their old styling.
            if (position == parentCheckedPosition) {
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.flag.setVisibility(View.VISIBLE);
                holder.tvParentName.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.flag.setVisibility(View.INVISIBLE);
                holder.tvParentName.setTextColor(getResources().getColor(R.color.Three6));
            }

            // A new listener is set on each bind, and it uses the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected row does nothing. Otherwise the whole list is
                    // rebound to move the highlight, the slot-0 adapters are removed from
                    // mAdapter, and the tapped row's slot is added. For example, tapping row 2
                    // leaves only [titleB, itemsB] in the right pane.
                    if (position != parentCheckedPosition) {
                        parentCheckedPosition = position;
                        notifyDataSetChanged();
                        mAdapter.removeAdapters(mAdapterStore.get(0));
                        mAdapter.addAdapters(mAdapterStore.get(position));
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mParentDatas.size();
        }

        class ParentViewHolder extends RecyclerView.ViewHolder {
            TextView tvParentName;
            View flag;

            public ParentViewHolder(View itemView) {
                super(itemView);
                flag = itemView.findViewById(R.id.view_flag);
                tvParentName = itemView.findViewById(R.id.parentName);
            }
        }
    }

    /**
     * Single-row adapter that inflates item_image and binds nothing to it.
     */
    class ImageAapter extends DelegateAdapter.Adapter<ImageAapter.ImageViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image,parent,false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * One-row header that shows a parent's name above its grid in the right pane.
     */
    class ChildTitleAdapter extends DelegateAdapter.Adapter<ChildTitleAdapter.ChildTitleViewHolder> {

        String parentName;

        public ChildTitleAdapter(String parentName) {
            this.parentName = parentName;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public ChildTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChildTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_coursetype_child_title,parent,false));
        }

        @Override
        public void onBindViewHolder(ChildTitleViewHolder holder, int position) {
            holder.tvParentName.setText(parentName);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class ChildTitleViewHolder extends RecyclerView.ViewHolder {
            TextView tvParentName;
            public ChildTitleViewHolder(View itemView) {
                super(itemView);
                tvParentName = itemView.findViewById(R.id.coursetypeParentName);
            }
        }

    }

    /**
     * Two-column grid of one parent's child course types, with one cell per entry of
     * parentBean.courseDatas.
     */
    class ChildItemAdapter extends DelegateAdapter.Adapter<ChildItemAdapter.ChildItemViewHolder> {

        ResponseCourseTypeBean.CourseListBean parentBean;

        public ChildItemAdapter(ResponseCourseTypeBean.CourseListBean bean) {
            this.parentBean = bean;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // With auto-expand off, a lone last cell keeps single-column width instead of
            // stretching across the row; the bottom margin of 10 separates this grid from the next
            // title.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setMargin(0, 0, 0, 10);
            return gridLayoutHelper;
        }

        @Override
        public ChildItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChildItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coursetype_child,parent,false));
        }

        @Override
        public void onBindViewHolder(ChildItemViewHolder holder, int position) {
            ResponseCourseTypeBean.CourseListBean.CourseDatasBean bean = parentBean.courseDatas.get(position);
            holder.tvChild.setText(bean.courseName);

            // courseTypeId is read only once, in initView, and the screen finishes on selection,
            // so the highlight marks the choice stored before this screen opened.
            if (courseTypeId == bean.id) {
                holder.itemView.setBackgroundResource(R.drawable.shape_coursetype_child_focus_bg);
                holder.tvChild.setTextColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_coursetype_child_bg);
                holder.tvChild.setTextColor(Color.parseColor("#343841"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the child's id and alias, and its parent's name and id, before
                    // navigating or posting the event.
                    SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEID", bean.id);
                    SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPENAME", bean.courseAlias);
                    SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEPARENTNAME", parentBean.courseName);
                    SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEPARENTID", parentBean.id);
                    // fromWhere 0, which is also the default when no extra was passed, opens
                    // MainActivity with 0; any other value posts the event instead. In both cases
                    // the child id is then passed to UMengUtil.addSingleTag and this screen
                    // finishes.
                    if (fromWhere == 0) {
                        MainActivity.toThis(mContext, 0);
                    } else {
                        EventBus.getDefault().post(new EventBusSelectCourseTypeBean());
                    }

                    UMengUtil.addSingleTag(String.valueOf(bean.id), app);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return parentBean.courseDatas.size();
        }

        class ChildItemViewHolder extends RecyclerView.ViewHolder {
            TextView tvChild;

            public ChildItemViewHolder(View itemView) {
                super(itemView);
                tvChild = itemView.findViewById(R.id.coursetypeChildName);
            }
        }
    }

    /**
     * Starts this screen with fromWhere stored under INTENT_EXTRA_FROMWHERE, which initView reads;
     * pass 0 to go on to MainActivity after a selection.
     */
    public static void toThis(Context context, int fromWhere) {
        Intent intent = new Intent(context, SelectCourseTypeActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        context.startActivity(intent);
    }
}
