/*
 * Shows a screen built from three stacked vlayout sections inside one RecyclerView: a single top
 * block, a single year block, and a linear list of content rows. initView creates a
 * VirtualLayoutManager, hands it to a DelegateAdapter and registers the section adapters in order.
 * The DelegateAdapter maps each position in the list to the section that owns it. The back button
 * closes the activity.
 */
package com.bellanix.agentliveapp.project.video.activity;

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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

public class DownManagerActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        // The same manager goes to both the RecyclerView and the DelegateAdapter, because the
        // adapter collects each section's LayoutHelper and the manager lays the sections out with
        // them.
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        // The order of addAdapter calls is the display order: with counts 1, 1 and 2, position 0
        // is the top block, 1 the year block, and 2 and 3 the content rows.
        delegateAdapter.addAdapter(new DownManagerTopAdapter());
        delegateAdapter.addAdapter(new DownManagerYearAdapter());
        delegateAdapter.addAdapter(new DownManagerContentAdapter());
        rvContent.setAdapter(delegateAdapter);

    }


    /**
     * Wired to title_iv_left by DownManagerActivity_ViewBinding; finishing removes this screen and
     * returns to the previous one.
     */
    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_down_manager;
    }

    /**
     * Section that renders layout_downmanager_top exactly once; SingleLayoutHelper lays out one
     * item spanning the list width.
     */
    class DownManagerTopAdapter extends DelegateAdapter.Adapter<DownManagerTopAdapter.DownManagerViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public DownManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent;
            // parent is still passed so the layout params from the XML apply.
            return new DownManagerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_downmanager_top, parent, false));
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public void onBindViewHolder(DownManagerViewHolder holder, int position) {

        }

        class DownManagerViewHolder extends RecyclerView.ViewHolder {


            public DownManagerViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Same shape as the top section but inflates layout_downmanager_year, placing it directly
     * under the top block.
     */
    class DownManagerYearAdapter extends DelegateAdapter.Adapter<DownManagerYearAdapter.DownManagerYearViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public DownManagerYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownManagerYearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_downmanager_year, parent, false));
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public void onBindViewHolder(DownManagerYearViewHolder holder, int position) {

        }

        class DownManagerYearViewHolder extends RecyclerView.ViewHolder {


            public DownManagerYearViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * LinearLayoutHelper stacks this section's items vertically as a plain list, unlike the two
     * single-item sections above.
     */
    class DownManagerContentAdapter extends DelegateAdapter.Adapter<DownManagerContentAdapter.DownManagerContentViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public DownManagerContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownManagerContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_downmanage, parent, false));
        }

        @Override
        public int getItemCount() {
            // Fixed count, so this section always contributes two rows of item_downmanage.
            return 2;
        }

        @Override
        public void onBindViewHolder(DownManagerContentViewHolder holder, int position) {

        }

        class DownManagerContentViewHolder extends RecyclerView.ViewHolder {


            public DownManagerContentViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
