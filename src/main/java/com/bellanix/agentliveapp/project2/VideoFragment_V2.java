/*
 * Builds the video screen as one vertical list of four stacked sections: a single header, a
 * two-column grid of five class cards, a single banner and a two-column grid of five free-video
 * cards. Each section is its own sub-adapter with a fixed item count and a layout helper that
 * arranges its rows, and the fragment joins them in order into one adapter on the list. No section
 * binds data per position; the only behaviour is a tap on the header's teacher area, which opens
 * the teacher screen.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project2.video.TeacherActivity;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class VideoFragment_V2 extends BaseFragment {

    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    @Override
    public void initContentView(View contentView) {
        // Requires the placeholder's parent to be a LinearLayout; its height becomes the status
        // bar height so the list starts below the system bar.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlStatusBar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(mContext);
        rlStatusBar.setLayoutParams(lp);
        // Paging is switched off, leaving only the pull-down gesture.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);

        // Sections appear in the order added: header at position 0, class cards at 1 to 5, banner
        // at 6, free cards at 7 to 11.
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        adapter.addAdapter(new VideoTopAdapter());
        adapter.addAdapter(new VideoClassAdapter());
        adapter.addAdapter(new VideoCenterBannerAdapter());
        adapter.addAdapter(new VideoFreeAdapter());
        rvContent.setAdapter(adapter);

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_video_v2;
    }

    @OnClick(R.id.tv_select_type)
    public void onViewClicked() {

    }

    /**
     * One full-width header row.
     */
    class VideoTopAdapter extends DelegateAdapter.Adapter<VideoTopAdapter.VideoTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            return layoutHelper;
        }

        @Override
        public VideoTopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_video_top_v2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VideoTopViewHolder videoTopViewHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class VideoTopViewHolder extends RecyclerView.ViewHolder {

            public VideoTopViewHolder(View view) {
                super(view);
                // The listener is set once when the holder is created, not on each bind, so a
                // recycled header row keeps it without any binding work.
                view.findViewById(R.id.ll_teacher).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeacherActivity.toThis(mContext);
                    }
                });
            }
        }
    }

    /**
     * Five class cards in two columns on a white background.
     */
    class VideoClassAdapter extends DelegateAdapter.Adapter<VideoClassAdapter.VideoClassViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setBgColor(Color.WHITE);
            // With auto expand off, the fifth card, alone in the last row, keeps single-column
            // width instead of stretching across both columns.
            layoutHelper.setAutoExpand(false);
            return layoutHelper;
        }

        @Override
        public VideoClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_class_v2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VideoClassViewHolder videoClassViewHolder, int i) {

        }

        @Override
        public int getItemCount() {
            // A fixed count of five gives rows of 2, 2 and 1.
            return 5;
        }

        class VideoClassViewHolder extends RecyclerView.ViewHolder {

            public VideoClassViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One full-width banner row between the two grids.
     */
    class VideoCenterBannerAdapter extends DelegateAdapter.Adapter<VideoCenterBannerAdapter.VideoCenterBannerViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            return layoutHelper;
        }

        @Override
        public VideoCenterBannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoCenterBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_video_center_banner_v2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VideoCenterBannerViewHolder videoCenterBannerViewHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        class VideoCenterBannerViewHolder extends RecyclerView.ViewHolder {

            public VideoCenterBannerViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Same grid setup as the class section: two columns, white background, no auto expand and five
     * cards.
     */
    class VideoFreeAdapter extends DelegateAdapter.Adapter<VideoFreeAdapter.VideoFreeViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setBgColor(Color.WHITE);
            layoutHelper.setAutoExpand(false);
            return layoutHelper;
        }

        @Override
        public VideoFreeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoFreeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_free_v2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VideoFreeViewHolder videoFreeViewHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return 5;
        }

        class VideoFreeViewHolder extends RecyclerView.ViewHolder {

            public VideoFreeViewHolder(View view) {
                super(view);
            }
        }
    }


}
