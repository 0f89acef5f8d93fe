/*
 * Shows a note preview screen as one RecyclerView built from a vlayout DelegateAdapter that stacks
 * two sub-adapters. The first adds a single header item, and the second adds a vertical list of
 * ten recommended-note rows. Both inner adapters inflate layouts through the activity's mContext
 * and bind no data, so every row shows only its layout's static content. The title bar's back icon
 * closes the screen; the right text button is bound but does nothing.
 */
package com.bellanix.agentliveapp.project.note.activity;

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

public class NoteReadPreActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    protected int getContentResId() {
        return R.layout.activity_noteread_pre;
    }

    @Override
    protected void initView() {
        // Gives the status bar the same drawable as the title bar, so the two look like one strip.
        StatusBarUtil.setStatusBarBgDrawable(NoteReadPreActivity.this, R.drawable.shape_title_bg);

        // VirtualLayoutManager must be set on the RecyclerView and also passed to the
        // DelegateAdapter, because the adapter asks each sub-adapter for a LayoutHelper and hands
        // them to this manager.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // Sub-adapters are laid out in the order they are added, so the header appears above the
        // recommended list.
        delegateAdapter.addAdapter(new NotePreTopAdapter());
        delegateAdapter.addAdapter(new RecommendNoteAdapter());
        rvContent.setAdapter(delegateAdapter);


    }


    @OnClick({R.id.title_iv_left, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            // The right-side title button is wired up, but its case does nothing.
            case R.id.title_tv_right:
                break;
        }
    }


    /**
     * An inner, non-static class, so it can use the activity's mContext and holds a reference to
     * the activity.
     */
    class NotePreTopAdapter extends DelegateAdapter.Adapter<NotePreTopAdapter.NotePreTopViewHolder> {


        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // SingleLayoutHelper lays out exactly one item, which matches the count of 1 below.
            return new SingleLayoutHelper();
        }

        @Override
        public NotePreTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotePreTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_note_read_pre_top, parent, false));
        }

        /**
         * Binds nothing, so the header shows only what its layout defines.
         */
        @Override
        public void onBindViewHolder(NotePreTopViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }


        class NotePreTopViewHolder extends RecyclerView.ViewHolder {
            public NotePreTopViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    class RecommendNoteAdapter extends DelegateAdapter.Adapter<RecommendNoteAdapter.RecommendNoteViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // LinearLayoutHelper stacks this adapter's items one per row in a vertical list.
            return new LinearLayoutHelper();
        }

        @Override
        public RecommendNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecommendNoteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_note, parent, false));
        }

        @Override
        public void onBindViewHolder(RecommendNoteViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A fixed count: the list always shows ten rows, none of them tied to data.
            return 10;
        }


        class RecommendNoteViewHolder extends RecyclerView.ViewHolder {
            public RecommendNoteViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
