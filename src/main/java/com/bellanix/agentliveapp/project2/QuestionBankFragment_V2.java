/*
 * Builds a scrollable question bank screen from two stacked sections: a single header card with a
 * progress arc, then a list of expandable chapters. The constructor fills a shared list, mDatas,
 * with three chapter records, and the second adapter reads that list for both its row count and
 * its row types. Tapping a chapter row splices that chapter's section strings into mDatas right
 * after it, or removes them, then flips the chapter's flag and refreshes the adapter. Section rows
 * pick their background from the entry that follows them, so every change to mDatas must be
 * followed by a full rebind.
 */
package com.bellanix.agentliveapp.project2;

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
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.agentliveapp.view.ArcView;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import java.util.ArrayList;

public class QuestionBankFragment_V2 extends BaseFragment {

    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Holds Outter chapter records and plain String section entries mixed together in display
     * order; a String is present only while its chapter is expanded.
     */
    ArrayList mDatas = new ArrayList<>();

    /**
     * Seeds three collapsed chapters with three sections each, e.g. chapter 1 gets "1inner0",
     * "1inner1", "1inner2", so every section string is unique across the whole list.
     */
    public QuestionBankFragment_V2() {
        for (int i = 0; i < 3; i++) {
            Outter outter = new Outter();
            for (int j = 0; j < 3; j++) {
                outter.mInners.add(i + "inner" + j);
            }
            mDatas.add(outter);
        }
    }

    @Override
    public void initContentView(View contentView) {
        // The cast requires the status bar placeholder's parent to be a LinearLayout; its height
        // is then set to the device status bar height so content starts below it.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        rlStatusBar.setLayoutParams(layoutParams);
        // Paging is off, so only the pull-down gesture remains.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);

        // Adapter order sets screen order: the header takes the first position, then each entry of
        // mDatas follows.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        adapter.addAdapter(new QuestionBankTopAdapter());
        adapter.addAdapter(new QuestionbankRecommendCsAdapter());
        rvContent.setAdapter(adapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_question_bank_v2;
    }

    @OnClick(R.id.tv_select_type)
    public void onViewClicked() {

    }

    /**
     * Supplies exactly one header row, laid out on its own full-width line.
     */
    class QuestionBankTopAdapter extends DelegateAdapter.Adapter<QuestionBankTopAdapter.QuestionBankTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            return layoutHelper;
        }

        @Override
        public QuestionBankTopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new QuestionBankTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_questionbank_top_v2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(QuestionBankTopViewHolder questionBankTopViewHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /**
         * The arc gets fixed arguments once, when the holder is created, so binding has nothing to
         * update.
         */
        class QuestionBankTopViewHolder extends RecyclerView.ViewHolder {

            public QuestionBankTopViewHolder(View view) {
                super(view);
                ArcView arcView = (ArcView) view.findViewById(R.id.arcView);
                arcView.setValues(0,100,80,"做题总数");
            }
        }
    }

    /**
     * Renders mDatas as chapter rows (view type 1) and section rows (view type 2), inset 9 on the
     * left and right with no top or bottom margin.
     */
    class QuestionbankRecommendCsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setMargin(9, 0, 9, 0);
            return layoutHelper;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == 1) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_chapter, viewGroup, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_section, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof ChapterViewHolder) {
                final Outter outter = (Outter) mDatas.get(position);
                if (outter.isExpand) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.icon_home_chapter_expand);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.drawable.icon_home_chapter_noexpand);
                }
                // The listener captures this bind's position; it stays correct because each toggle
                // ends in notifyDataSetChanged, which rebinds rows and replaces the listener.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (outter.isExpand) {
                            // Collapsing removes each section string by equality; since the seeded
                            // strings are unique, this deletes exactly the rows inserted on
                            // expand.
                            for (int i = 0; i < outter.mInners.size(); i++) {
                                mDatas.remove(outter.mInners.get(i));
                            }
                        } else {
                            // Expanding inserts the sections directly after the chapter, e.g.
                            // expanding chapter 0 at position 0 turns [C0, C1, C2] into [C0,
                            // "0inner0", "0inner1", "0inner2", C1, C2].
                            mDatas.addAll(position + 1, outter.mInners);
                        }
                        outter.isExpand = !outter.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else {
                // A section is drawn as the last of its group when the next entry is a chapter or
                // the list ends; in the example above, positions 1 and 2 get the center background
                // and position 3 the bottom one.
                int nextPosition = position + 1;
                if (nextPosition < mDatas.size()) {
                    if (mDatas.get(nextPosition) instanceof Outter) {
                        viewHolder.itemView.setBackgroundResource(R.drawable.icon_home_section_bottom);
                    } else {
                        viewHolder.itemView.setBackgroundResource(R.drawable.icon_home_section_center);
                    }
                } else {
                    viewHolder.itemView.setBackgroundResource(R.drawable.icon_home_section_bottom);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object object = mDatas.get(position);
            if (object instanceof Outter) {
                return 1;
            }
            return 2;
        }

        class ChapterViewHolder extends RecyclerView.ViewHolder {

            public ChapterViewHolder(View view) {
                super(view);
            }
        }

        class SectionViewHolder extends RecyclerView.ViewHolder {

            public SectionViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * A chapter entry; isExpand records whether its mInners currently sit in mDatas right after
     * it.
     */
    class Outter {
        public boolean isExpand;
        public String name;
        public ArrayList<String> mInners = new ArrayList<>();
    }

}
