/*
 * Builds a page whose top strip is resized to the status bar height and whose content is a
 * RecyclerView driven by a VirtualLayoutManager with two stacked sections: one header item, then a
 * white-backed vertical list of five rows. getContentView supplies the layout and
 * LiveFragment_V2_ViewBinding injects the views, so initContentView relies on those fields already
 * being bound when it wires the layout manager and adapters. Tapping the select-type label opens
 * SelectCourseTypeActivity_V2.
 */
package com.bellanix.agentliveapp.project2;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project2.common.activity.SelectCourseTypeActivity_V2;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class LiveFragment_V2 extends BaseFragment {
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    @Override
    public void initContentView(View inflate) {
        // The cast assumes the strip's parent is a LinearLayout; with any other parent this throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        rlStatusBar.setLayoutParams(layoutParams);
        // Turns off the bottom load-more gesture of the surrounding SwipeToLoadLayout; pull-down
        // refreshing is not changed here.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        // DelegateAdapter must share the RecyclerView's VirtualLayoutManager, and sections take
        // positions in the order added: the header at 0, then the class rows at 1 to 5.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        adapter.addAdapter(new LiveTopAdapter());
        adapter.addAdapter(new LiveClassAdapter());
        rvContent.setAdapter(adapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_live_v2;
    }

    @OnClick(R.id.tv_select_type)
    public void onViewClicked() {
        SelectCourseTypeActivity_V2.toThis(mContext);
    }

    /**
     * A SingleLayoutHelper with a count fixed at 1 gives exactly one full-width item inflated from
     * layout_live_top_v2.
     */
    class LiveTopAdapter extends DelegateAdapter.Adapter<LiveTopAdapter.LiveTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public LiveTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; passing
            // parent still lets the root's layout params apply.
            return new LiveTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_live_top_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveTopViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class LiveTopViewHolder extends RecyclerView.ViewHolder {
            public LiveTopViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * A LinearLayoutHelper stacks the rows vertically and paints white behind the whole block;
     * getItemCount always returns 5, so the section spans five item_live_class_v2 rows.
     */
    class LiveClassAdapter extends DelegateAdapter.Adapter<LiveClassAdapter.LiveClassViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(Color.WHITE);
            return linearLayoutHelper;
        }

        @Override
        public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiveClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_class_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(LiveClassViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 5;
        }

        class LiveClassViewHolder extends RecyclerView.ViewHolder {
            public LiveClassViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
