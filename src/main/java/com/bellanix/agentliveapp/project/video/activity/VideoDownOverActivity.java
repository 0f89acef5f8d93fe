/*
 * Shows one course's downloaded chapters as an expandable list, where tapping a section plays it
 * and a manage mode lets the user select sections and delete them. toThis puts a
 * DownOverDatasEntity into the intent, and initData copies its chapters into mChapters and into
 * the flat mDatas list. The inner adapter draws mDatas, with chapters as view type 1 and VideoDown
 * sections as type 2, placed right after their expanded chapter. The title's right-hand text
 * switches manage mode, which shows checkboxes and the bottom bar. Selections collect in
 * mWillDeleteDatas, which checkAll fills or empties and deleteChecked uses to remove database
 * rows, files and list entries.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalnoza.entity.VideoDown;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.project.model.normal.DownOverDatasEntity;
import com.bellanix.agentliveapp.project.model.normal.EventBusDownOverEntity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VideoDownOverActivity extends BaseActivity {
    RecyclerView mRVContent;
    VideoDownOverAdapter mAdapter;
    /**
     * Mixed list of Chapter and VideoDown objects in display order. getItemViewType treats every
     * entry that is not a Chapter as a section, and binding casts it to VideoDown.
     */
    ArrayList mDatas = new ArrayList();
    public ArrayList<DownLoadManagerActivity.Course.Chapter> mChapters;
    /**
     * The chapter whose sections are currently in mDatas. Expanding another chapter first removes
     * this one's sections and clears its isExpand flag.
     */
    DownLoadManagerActivity.Course.Chapter mPreExpandChapter;

    TextView mTVManager;
    LinearLayout mLLBottomOperation;
    boolean mIsManager = false;
    /**
     * Sections ticked for deletion. It is cleared each time the title button toggles manage mode,
     * so a selection never carries over into a new session.
     */
    ArrayList<VideoDown> mWillDeleteDatas = new ArrayList<>();
    TextView mTVCheckAll;
    /**
     * Flips on every tap of the check-all text, so it records the last bulk action rather than
     * counting the actual ticks.
     */
    boolean mIsCheckAll = false;

    @Override
    protected void initView() {
        //修改颜色
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        mTVManager = findViewById(R.id.title_tv_right);
        mTVManager.setVisibility(View.VISIBLE);
        mTVManager.setText("管理");
        mRVContent = findViewById(R.id.rv_content);
        mRVContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VideoDownOverAdapter();
        mRVContent.setAdapter(mAdapter);

        mLLBottomOperation = findViewById(R.id.ll_bottom_operation);
        mLLBottomOperation.setVisibility(View.GONE);
        mTVCheckAll = findViewById(R.id.tv_check_all);
    }

    @Override
    protected void initData() {
        // The key must match the one written by toThis.
        DownOverDatasEntity entity = (DownOverDatasEntity) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        if (entity == null) {
            finish();
            ToastUtils.ToastShort(mContext, "未知错误");
            return;
        }
        // An entity with no chapters also closes the screen, which keeps the get(0) below from
        // failing on an empty list.
        if (entity.chapters.size() == 0) {
            finish();
            ToastUtils.ToastShort(mContext, "未知错误");
            return;
        }
        ((TextView) findViewById(R.id.title_txt)).setText(entity.chapters.get(0).courseTitle);
        mChapters = entity.chapters;
        mDatas.clear();
        // At first only chapters are listed; sections enter mDatas only when their chapter is
        // expanded.
        mDatas.addAll(mChapters);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        mTVManager.setOnClickListener(this);
        mTVCheckAll.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_tv_right:
                // Manage mode cannot be entered while the list is empty.
                if (mDatas == null || mDatas.size() == 0) {
                    return;
                }
                if (mIsManager) {
                    mTVManager.setText("管理");
                    mLLBottomOperation.setVisibility(View.GONE);
                } else {
                    mTVManager.setText("完成");
                    mLLBottomOperation.setVisibility(View.VISIBLE);
                }
                mIsManager = !mIsManager;
                // Rebinding is what shows or hides the checkboxes on section rows that are already
                // on screen.
                mAdapter.notifyDataSetChanged();
                //注意这里。重置清空掉待删除数据
                mWillDeleteDatas.clear();
                mTVCheckAll.setText("全选");
                mIsCheckAll = false;
                break;
            case R.id.tv_check_all:
                checkAll();
                break;
            case R.id.tv_delete:
                deleteChecked();
                break;
        }
    }

    private void deleteChecked() {
        // The delete button is disabled while the work runs so that a repeated tap cannot start a
        // second pass. Both exit paths enable it again.
        findViewById(R.id.tv_delete).setEnabled(false);
        findViewById(R.id.tv_delete).setClickable(false);
        if (mWillDeleteDatas.size() == 0) {
            ToastUtils.ToastShort(mContext, "请选择要删除的视频");
            findViewById(R.id.tv_delete).setEnabled(true);
            findViewById(R.id.tv_delete).setClickable(true);
            return;
        }
        //视频文件处理
        for (VideoDown delete : mWillDeleteDatas) {
            // Each selected section loses its DAO row first, and then its local file at
            // getLocationurl is deleted if it exists.
            app.getDaoSession().getVideoDownDao().delete(delete);
            L.Li("下载完成地址====" + delete.getLocationurl());
            File file = new File(delete.getLocationurl());
            if (file.exists()) {
                file.delete();
            }
        }
        //界面处理
        ArrayList<DownLoadManagerActivity.Course.Chapter> list = new ArrayList<>();
        list.addAll(mChapters);
        for (int i = 0; i < list.size(); i++) {
            DownLoadManagerActivity.Course.Chapter chapter = list.get(i);
            ArrayList<VideoDown> sections = new ArrayList<>();
            sections.addAll(chapter.sections);
            for (VideoDown section : sections) {
                if (mWillDeleteDatas.contains(section)) {
                    mChapters.get(i).sections.remove(section);
                    // This removal only changes mDatas for sections that are currently shown,
                    // which means those of the expanded chapter.
                    mDatas.remove(section);
                }
            }
        }
        //处理空部分
        for (int i = 0; i < list.size(); i++) {
            DownLoadManagerActivity.Course.Chapter chapter = list.get(i);
            if (chapter.sections.size() == 0) {
                mChapters.remove(chapter);
                mDatas.remove(chapter);
            }
        }

        mIsCheckAll = false;
        mIsManager = false;
        mTVCheckAll.setText("全选");
        mTVManager.setText("管理");
        mLLBottomOperation.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        // Subscribers on the default EventBus are told that downloads changed.
        EventBus.getDefault().post(new EventBusDownOverEntity(0));
        // mDatas still holds chapters, so it is empty only when every chapter has been removed;
        // the screen then closes.
        if (mDatas.size() == 0) {
            ToastUtils.ToastShort(mContext, "本课程您还没有下载的章节");
            finish();
        }
        findViewById(R.id.tv_delete).setEnabled(true);
        findViewById(R.id.tv_delete).setClickable(true);
    }

    private void checkAll() {
        // The flag is toggled first, then every section of every chapter is added or removed,
        // including sections of collapsed chapters. For example, with three sections and one
        // already ticked, selecting all leaves three entries with no duplicates.
        mIsCheckAll = !mIsCheckAll;
        for (DownLoadManagerActivity.Course.Chapter chapter : mChapters) {
            for (int i = 0; i < chapter.sections.size(); i++) {
                if (mIsCheckAll) {
                    if (!mWillDeleteDatas.contains(chapter.sections.get(i))) {
                        mWillDeleteDatas.add(chapter.sections.get(i));
                    }
                } else {
                    mWillDeleteDatas.remove(chapter.sections.get(i));
                }
            }
        }
        if (mIsCheckAll) {
            mTVCheckAll.setText("全不选");
        } else {
            mTVCheckAll.setText("全选");
        }
        mAdapter.notifyDataSetChanged();
    }

    class VideoDownOverAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 comes from getItemViewType for a Chapter; any other type is inflated as a
            // section row.
            if (viewType == 1) {
                return new VideoDownOverOutterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else {
                //2
                return new VideoDownOverInnerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_downover_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoDownOverOutterViewHolder) {
                VideoDownOverOutterViewHolder outterHolder = (VideoDownOverOutterViewHolder) holder;
                DownLoadManagerActivity.Course.Chapter chapter = (DownLoadManagerActivity.Course.Chapter) mDatas.get(position);
                outterHolder.tvTitle.setText(chapter.chapterName + "----" + chapter.resName);
                // An expanded chapter shows the right arrow and a collapsed one shows the down
                // arrow.
                if (chapter.isExpand) {
                    outterHolder.ivExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_right);
                } else {
                    outterHolder.ivExpandFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_arrow_down);
                }
                // The listener is set again on each bind, so it always refers to the chapter now
                // bound to this recycled holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<VideoDown> sections = chapter.sections;
                        // A chapter with no sections ignores taps and never becomes expanded.
                        if (sections == null || sections.size() == 0) {
                            return;
                        }
                        if (chapter.isExpand) {
                            // Collapsing removes the sections from mDatas by equality, so their
                            // positions do not matter.
                            for (VideoDown section : sections) {
                                mDatas.remove(section);
                            }
                            mPreExpandChapter = null;
                        } else {
                            // The sections are inserted just after the chapter's current adapter
                            // position. The previously expanded chapter's sections are removed
                            // only after that, by object, so the insert index is correct when it
                            // is used.
                            mDatas.addAll(holder.getAdapterPosition() + 1, sections);
                            VideoDownOverAdapter.this.notifyDataSetChanged();
                            if (mPreExpandChapter != null && mPreExpandChapter.sections.size() > 0) {
                                for (VideoDown section : mPreExpandChapter.sections) {
                                    mDatas.remove(section);
                                }
                                mPreExpandChapter.isExpand = false;
                            }
                            mPreExpandChapter = chapter;
                        }
                        chapter.isExpand = !chapter.isExpand;
                        VideoDownOverAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                //2
                final VideoDownOverInnerViewHolder sectionViewHolder = (VideoDownOverInnerViewHolder) holder;
                final VideoDown section = (VideoDown) mDatas.get(position);
                sectionViewHolder.tvSectionName.setText(section.getName());
                // The text before the teacher's name and the "M" size suffix are fixed strings in
                // this view.
                sectionViewHolder.tvTeacherName.setText("讲师：" + section.getTeacher());
                sectionViewHolder.tvTotalSize.setText(section.getTotalSize() + "M");

                if (mIsManager) {
                    sectionViewHolder.cbSelect.setVisibility(View.VISIBLE);
                    // Holders are recycled, so the tick is rebuilt from mWillDeleteDatas on every
                    // bind instead of being left over from a previous row.
                    sectionViewHolder.cbSelect.setChecked(mWillDeleteDatas.contains(section));

                } else {
                    sectionViewHolder.cbSelect.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsManager) {
                            // The row click flips the checkbox, and the new state decides whether
                            // the section joins or leaves mWillDeleteDatas. The list stays free of
                            // duplicates because a section is added only on a change from unticked
                            // to ticked.
                            sectionViewHolder.cbSelect.setChecked(!sectionViewHolder.cbSelect.isChecked());
                            if (sectionViewHolder.cbSelect.isChecked()) {
                                //此处和列表显示没关系,放入待移除列表即可。
                                mWillDeleteDatas.add(section);
                            } else {
                                mWillDeleteDatas.remove(section);
                            }
                        } else {
                            //播放本地视频
                            gotoPlay(section);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the class of the entry decides the row type.
            if (mDatas.get(position) instanceof DownLoadManagerActivity.Course.Chapter) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class VideoDownOverOutterViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivExpandFlag;

            public VideoDownOverOutterViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.chapter_title);
                ivExpandFlag = itemView.findViewById(R.id.chapter_expand_flag);
            }
        }

        class VideoDownOverInnerViewHolder extends RecyclerView.ViewHolder {
            CheckBox cbSelect;
            TextView tvSectionName;
            TextView tvTotalSize;
            TextView tvTeacherName;


            public VideoDownOverInnerViewHolder(View itemView) {
                super(itemView);
                cbSelect = itemView.findViewById(R.id.cb_select);
                // Clicks on the checkbox itself are turned off, so the row's listener is the only
                // path that changes a selection and keeps mWillDeleteDatas in step.
                cbSelect.setClickable(false);
                tvSectionName = itemView.findViewById(R.id.tv_section_name);
                tvTotalSize = itemView.findViewById(R.id.tv_total_size);
                tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            }
        }
    }

    /**
     * The chosen section is passed straight to PlayLocalActivity.toThis for local playback.
     */
    private void gotoPlay(VideoDown section) {
        PlayLocalActivity.toThis(mContext, section);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_video_down_over;
    }

    /**
     * This writes the entity under the same key that initData reads, then starts the screen from
     * the caller's context.
     */
    public static void toThis(Context mContext, DownOverDatasEntity entity) {
        Intent intent = new Intent(mContext, VideoDownOverActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", entity);
        mContext.startActivity(intent);
    }
}
