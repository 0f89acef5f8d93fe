/*
 * Lists exam papers saved for offline use as an expandable list of chapters with their sections,
 * and lets the user select and delete them. initData reads the rows from the local DownExamBeanDao
 * and groups them by chapter id into mMapDatas. It also puts one Chapter row per chapter into
 * mDatas, the flat list the adapter renders. Expanding a chapter splices its sections into mDatas
 * right after it, and only one chapter stays expanded at a time. In edit mode, taps fill
 * mWillDeleteDatas instead, and gotoDelete removes the selected rows from the list, the map and
 * the database; outside edit mode, tapping a section parses its stored content and opens
 * DoExamActivity with the converted questions.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalnoza.dao.DownExamBeanDao;
import cn.zalnoza.entity.DownExamBean;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseActivity;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.utils.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutLineExamActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom_operation)
    RelativeLayout rlBottomOperation;

    /**
     * Adapter over mDatas; it reads the activity's fields directly, so any change to mDatas must
     * be followed by a notify call.
     */
    OutlineExamAdapter mAdapter;
    /**
     * Rows as currently displayed: Chapter objects, each followed by its DownExamBean sections
     * only while that chapter is expanded.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    /**
     * Chapter id to that chapter's downloaded sections; the source of rows inserted on expand and
     * of the beans selected when a whole chapter is picked.
     */
    HashMap<Integer, ArrayList<DownExamBean>> mMapDatas = new HashMap<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_outline;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarBgDrawable(this, R.drawable.shape_title_bg);
        titleTxt.setText("离线试卷");
        titleTvRight.setText("编辑");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new OutlineExamAdapter());
    }

    @Override
    protected void initData() {
        // Only rows already saved in the local database are shown; nothing is fetched here.
        List<DownExamBean> beans = app.getDaoSession().getDownExamBeanDao().loadAll();
        if (beans.size() > 0) {
            for (DownExamBean bean : beans) {
                // The first bean seen for a chapter id creates both the map entry and the Chapter
                // row, so chapters appear in the order their first section was loaded and take
                // that bean's chapter name. Example: beans (c1,s1),(c2,s2),(c1,s3) give rows [c1,
                // c2] and map {c1:[s1,s3], c2:[s2]}.
                if (mMapDatas.get(bean.getChapterId()) == null) {
                    ArrayList<DownExamBean> sectionBeans = new ArrayList<>();
                    sectionBeans.add(bean);
                    mMapDatas.put(bean.getChapterId(), sectionBeans);
                    mDatas.add(new Chapter(bean.getChapterName(), bean.getChapterId()));
                } else {
                    ArrayList<DownExamBean> sectionBeans = mMapDatas.get(bean.getChapterId());
                    sectionBeans.add(bean);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // With no downloads the edit button is hidden, so edit mode cannot be entered on an
            // empty list.
            titleTvRight.setVisibility(View.GONE);
            showNotData("您还没有下载的试卷");
        }
    }


    @OnClick(R.id.title_iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * True while the list is in selection mode; binding then shows checkboxes, and row clicks
     * select instead of expanding or opening.
     */
    boolean mIsEdit = false;

    @OnClick({R.id.cb_all_select, R.id.title_tv_right, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv_right:
                // Entering or leaving edit mode always starts with an empty selection; the full
                // rebind refreshes every checkbox to match.
                mIsEdit = !mIsEdit;
                mWillDeleteDatas.clear();
                if (mIsEdit) {
                    titleTvRight.setText("完成");
                    rlBottomOperation.setVisibility(View.VISIBLE);

                } else {
                    titleTvRight.setText("编辑");
                    rlBottomOperation.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                gotoDelete();
                break;
            case R.id.cb_all_select:
                // With no rows there is nothing to select, so the click leaves the selection
                // untouched.
                if (mDatas.size() == 0) return;
                mWillDeleteDatas.clear();

                // The box has already toggled itself when this runs. Checked selects every chapter
                // plus all of its sections from mMapDatas, including sections of collapsed
                // chapters, while unchecked leaves the selection empty after the clear above.
                boolean checked = cbAllSelect.isChecked();
                if (checked) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        Object object = mDatas.get(i);
                        if (object instanceof Chapter) {
                            mWillDeleteDatas.add(object);
                            ArrayList<DownExamBean> arrayList = mMapDatas.get(((Chapter) object).chapterId);
                            mWillDeleteDatas.addAll(arrayList);
                        }

                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Rows picked for deletion, mixing Chapter and DownExamBean objects; contains and remove
     * compare with equals, which for Chapter is identity.
     */
    List<Object> mWillDeleteDatas = new ArrayList<>();

    private void gotoDelete() {
        // An empty selection only shows a toast, and edit mode stays on.
        if (mWillDeleteDatas.size() == 0) {
            ToastUtils.ToastShort(mContext, "请先选择要删除的试卷");
            return;
        }

        DownExamBeanDao downExamBeanDao = app.getDaoSession().getDownExamBeanDao();

        for (int i = 0; i < mWillDeleteDatas.size(); i++) {

            Object object = mWillDeleteDatas.get(i);
            // Every selected object is removed from the displayed rows, whether or not it is
            // currently shown; only DownExamBean entries touch the database and the map, so a
            // removed Chapter keeps its map entry.
            mDatas.remove(object);

            if (object instanceof DownExamBean) {
                DownExamBean bean = (DownExamBean) object;
                downExamBeanDao.delete(bean);

                ArrayList<DownExamBean> examBeans = mMapDatas.get(bean.getChapterId());
                if (examBeans != null) {
                    // Keeps the map in step with the database so a later expand does not reinsert
                    // the deleted section.
                    mMapDatas.get(bean.getChapterId()).remove(bean);
                }
            }
        }
        // A delete always ends edit mode and resets the select-all box and the title button.
        rlBottomOperation.setVisibility(View.GONE);
        mIsEdit = false;
        cbAllSelect.setChecked(false);
        titleTvRight.setText("编辑");
        // When no rows remain, the edit button is hidden and the empty state shown, matching
        // initData's empty case.
        if (mDatas.size() == 0) {
            titleTvRight.setVisibility(View.GONE);
            showNotData("您还没有下载的试卷");

        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Renders mDatas with two row types: view type 1 for Chapter rows with the header layout, and
     * 2 for DownExamBean section rows with the item layout.
     */
    class OutlineExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (1 == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.header_outline_exam, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_outline_exam, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ChapterViewHolder) {
                ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
                // getItemViewType returns 1 only for a Chapter, so the cast holds for this holder
                // type.
                Chapter chapter = (Chapter) mDatas.get(position);

                chapterViewHolder.tv_chapter_name.setText(chapter.chapterName);
                if (chapter.isExpand) {
                    chapterViewHolder.iv_chapter_flag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_flag_expand);
                } else {
                    chapterViewHolder.iv_chapter_flag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_flag_noexpand);
                }

                // Checkboxes appear only in edit mode, and their state is derived from
                // mWillDeleteDatas on every bind rather than kept in the holder.
                if (mIsEdit) {
                    chapterViewHolder.cb_select.setVisibility(View.VISIBLE);
                    chapterViewHolder.cb_select.setChecked(mWillDeleteDatas.contains(chapter));
                } else {
                    chapterViewHolder.cb_select.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 每个章节所拥有的节
                        final ArrayList<DownExamBean> examBeans = mMapDatas.get(chapter.chapterId);
                        if (mIsEdit) {
                            // The click lands on the whole row, so the checkbox is toggled by hand
                            // and its new state is then mirrored into the selection.
                            chapterViewHolder.cb_select.setChecked(!chapterViewHolder.cb_select.isChecked());
                            if (chapterViewHolder.cb_select.isChecked()) {
                                if (!mWillDeleteDatas.contains(chapter)) {
                                    mWillDeleteDatas.add(chapter);
                                }

                                // Removing the sections before adding them keeps each bean in the
                                // selection at most once when some were already picked one by one.
                                mWillDeleteDatas.removeAll(examBeans);
                                mWillDeleteDatas.addAll(examBeans);

                            } else {
                                mWillDeleteDatas.remove(chapter);
                                for (int i = 0; i < examBeans.size(); i++) {
                                    mWillDeleteDatas.remove(examBeans.get(i));
                                }
                            }

                            // The select-all box ends up checked only if every Chapter row in
                            // mDatas is selected; with chapters A and B and only A picked, it is
                            // cleared.
                            boolean allChecked = true;
                            for (int i = 0; i < mDatas.size(); i++) {
                                Object object = mDatas.get(i);
                                if (object instanceof Chapter) {
                                    if (!mWillDeleteDatas.contains(object)) {
                                        allChecked = false;
                                    }
                                }
                            }
                            cbAllSelect.setChecked(allChecked);
                            notifyDataSetChanged();
                            return;
                        }


                        // Collapsing removes this chapter's sections from the displayed rows by
                        // object.
                        if (chapter.isExpand) {
                            for (int i = 0; i < examBeans.size(); i++) {
                                mDatas.remove(examBeans.get(i));
                            }

                        } else {
                            // 收缩之前展开的item
                            mDatas.addAll(position + 1, examBeans);
                            // Insertion happens first, while position still indexes this chapter's
                            // row; the previously expanded chapter's sections are then removed by
                            // object wherever they sit. Example: rows [A, a1, a2, B], tapping B at
                            // position 3 inserts b1 at 4, then removes a1 and a2, giving [A, B,
                            // b1].
                            if (mCurrentExpandChapter != null && chapter.chapterId != mCurrentExpandChapter.chapterId) {
                                final ArrayList<DownExamBean> beans = mMapDatas.get(mCurrentExpandChapter.chapterId);
                                for (DownExamBean bean : beans) {
                                    mDatas.remove(bean);
                                }
                                mCurrentExpandChapter.isExpand = false;
                            }

                            // Remembered so the next expand can collapse it, and so section clicks
                            // in edit mode know which chapter owns the visible sections.
                            mCurrentExpandChapter = chapter;
                        }
                        notifyDataSetChanged();

                        // The flag flips after the list change but before the requested rebind
                        // runs, so the icon drawn next reflects the new state.
                        chapter.isExpand = !chapter.isExpand;
                    }
                });

            } else {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                final DownExamBean section = (DownExamBean) mDatas.get(position);

                sectionViewHolder.tvSectionName.setText(section.getSectionName());
                if (mIsEdit) {
                    sectionViewHolder.cb_select.setVisibility(View.VISIBLE);
                    sectionViewHolder.cb_select.setChecked(mWillDeleteDatas.contains(section));
                } else {
                    sectionViewHolder.cb_select.setVisibility(View.GONE);
                }

                // A section row is only ever inserted after its chapter row, so position - 1 is
                // never below zero here.
                Object upObject = mDatas.get(position - 1);


                // Comparing class names tells whether the neighbour is also a section; the upper
                // connector line shows only between consecutive sections, so the first section
                // under a chapter has none.
                if (upObject.getClass().getSimpleName().equals(section.getClass().getSimpleName())) {
                    sectionViewHolder.viewUp.setVisibility(View.VISIBLE);
                } else {
                    sectionViewHolder.viewUp.setVisibility(View.INVISIBLE);
                }

                // The last row in the list has no lower connector.
                if (position + 1 == mDatas.size()) {
                    sectionViewHolder.viewDown.setVisibility(View.INVISIBLE);
                } else {
                    Object downObject = mDatas.get(position + 1);
                    if ((downObject.getClass().getSimpleName().equals(section.getClass().getSimpleName()))) {
                        sectionViewHolder.viewDown.setVisibility(View.VISIBLE);
                    } else {
                        sectionViewHolder.viewDown.setVisibility(View.INVISIBLE);
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIsEdit) {
                            sectionViewHolder.cb_select.setChecked(!sectionViewHolder.cb_select.isChecked());
                            if (sectionViewHolder.cb_select.isChecked()) {

                                if (!mWillDeleteDatas.contains(section)) {
                                    mWillDeleteDatas.add(section);
                                }

                                //当前展开的章节
                                //每个章节所拥有的节
                                final ArrayList<DownExamBean> examBeans = mMapDatas.get(mCurrentExpandChapter.chapterId);
                                // Sections are visible only under mCurrentExpandChapter, so that
                                // chapter is selected too once all of its sections are;
                                // allSelected stays 1 only if every one of its beans is in the
                                // selection.
                                int allSelected = 1;
                                for (DownExamBean examBean : examBeans) {
                                    if (!mWillDeleteDatas.contains(examBean)) {
                                        allSelected = 0;
                                    }
                                }

                                if (allSelected != 0) {
                                    mWillDeleteDatas.add(mCurrentExpandChapter);
                                }

                            } else {
                                // Unpicking any section also unpicks its chapter, since the
                                // chapter no longer has every section selected.
                                mWillDeleteDatas.remove(section);
                                mWillDeleteDatas.remove(mCurrentExpandChapter);
                            }
                            boolean allChecked = true;

                            for (int i = 0; i < mDatas.size(); i++) {
                                Object object = mDatas.get(i);
                                if (object instanceof Chapter) {
                                    if (!mWillDeleteDatas.contains(object)) {
                                        allChecked = false;
                                    }
                                }
                            }

                            cbAllSelect.setChecked(allChecked);
                            notifyDataSetChanged();

                            return;
                        }


                        // The section's stored content is JSON for a ResponseExamBean; parsing it
                        // rebuilds the exam without a network request.
                        ResponseExamBean responseExamBean = GsonWrapper.instanceOf().parseJson(section.getContent(), ResponseExamBean.class);
                        if (responseExamBean != null) {
                            ArrayList<ExamBean> data = ExamConvertUtil.convert(responseExamBean.section.examList);
                            // The question list is handed over as a sticky event so DoExamActivity
                            // can still receive it after it starts.
                            EventBus.getDefault().postSticky(data);
                            DoExamActivity.toThis(mContext, 1, 1, null);
                        } else {
                            // A null parse result means the stored content could not be turned
                            // into an exam, so the user is asked to clear it.
                            ToastUtils.ToastShort(mContext, "本章下载数据为空，请及时清除");
                        }
                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Row type follows the object's class: 1 for Chapter, 2 for anything else.
            if (mDatas.get(position) instanceof Chapter) {
                return 1;
            } else {
                return 2;
            }
        }

        class ChapterViewHolder extends RecyclerView.ViewHolder {
            TextView tv_chapter_name;
            ImageView iv_chapter_flag;
            CheckBox cb_select;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                iv_chapter_flag = itemView.findViewById(R.id.iv_chapter_flag);
                tv_chapter_name = itemView.findViewById(R.id.tv_chapter_name);
                cb_select = itemView.findViewById(R.id.cb_select);
            }
        }

        class SectionViewHolder extends RecyclerView.ViewHolder {

            TextView tvSectionName;
            CheckBox cb_select;
            View viewDown;
            View viewUp;

            public SectionViewHolder(View itemView) {
                super(itemView);
                cb_select = itemView.findViewById(R.id.cb_select);
                tvSectionName = itemView.findViewById(R.id.tv_section_title);
                viewDown = itemView.findViewById(R.id.view_vertical_line_down);
                viewUp = itemView.findViewById(R.id.view_vertical_line_up);
            }
        }
    }


    /**
     * 当前展开的章节
     */
    Chapter mCurrentExpandChapter = null;

    /**
     * 标记章
     */
    class Chapter {
        int chapterId;
        String chapterName;
        boolean isExpand; // 是否展开

        /**
         * isExpand starts false, so every chapter is collapsed on load.
         */
        public Chapter(String chapterName, int chapterId) {
            this.chapterName = chapterName;
            this.chapterId = chapterId;
        }
    }


    /**
     * Starts this screen from any context; no extras are passed, since all data comes from the
     * local database.
     */
    public static void toThis(Context context) {
        Intent intent = new Intent(context, OutLineExamActivity.class);
        context.startActivity(intent);
    }
}
