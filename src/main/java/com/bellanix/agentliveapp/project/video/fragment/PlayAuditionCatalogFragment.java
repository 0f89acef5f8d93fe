/*
 * Shows a course catalog in one RecyclerView whose backing list, mDatas, mixes category, chapter
 * and section beans in display order; expanding or collapsing a level inserts or removes rows in
 * that list. The catalog arrives as a sticky EventBus event that onCatalog copies into mDatas
 * while noting which category and chapter are already open. The section passed to getInstance
 * marks the current row, which is highlighted along with its chapter and category. Tapping a
 * category or chapter opens it and closes the one recorded as open at that level. Tapping a
 * section whose build-specific video URL is present makes it current and posts its URL and id on
 * EventBus; otherwise a toast asks the user to buy the class.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusUrlEntity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试听目录：分类、章节、小节三级折叠列表，点击小节播放
 */
public class PlayAuditionCatalogFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    VideoCatalogAdapter mAdapter;

    /**
     * Flat visible list: each category, then its chapters if it is open, each chapter followed by
     * its sections if that chapter is open. The adapter reads positions straight from here.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    /**
     * Category whose chapters are currently in mDatas, or null; an expand click uses it to find
     * the rows to remove.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean expandCategory;
    /**
     * Chapter whose sections are currently in mDatas, or null; used the same way one level down.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean expandChapter;
    /**
     * Section being played; it starts from the fragment arguments, changes on section taps and
     * decides which rows get main_color text.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean currentSection;


    /**
     * Stores the section in the arguments Bundle under the key that initContentView reads back, so
     * the fragment must be built here for that read to find it.
     */
    public static PlayAuditionCatalogFragment getInstance(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean currentSection) {
        PlayAuditionCatalogFragment f = new PlayAuditionCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", currentSection);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initContentView(View view) {
        // Registering delivers any sticky catalog event at once; on the main thread this happens
        // before mAdapter is assigned below, which is why onCatalog null-checks it.
        EventBus.getDefault().register(this);
        currentSection = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new VideoCatalogAdapter());
    }


    /**
     * sticky = true hands over the last posted catalog even if it was posted before this fragment
     * registered. MAIN keeps list changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCatalog(EventBusVideoCatalogWrapper eventBusVideoCatalogWrapper) {
        // A null or empty catalog leaves the current list and expansion state untouched.
        if (eventBusVideoCatalogWrapper != null && eventBusVideoCatalogWrapper.datas.size() > 0) {
            // If several beans carry isExpand, the last one of each type in the list is the one
            // recorded.
            for (int i = 0; i < eventBusVideoCatalogWrapper.datas.size(); i++) {
                Object value = eventBusVideoCatalogWrapper.datas.get(i);
                if (value instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                    if (((ResponsePartChapterAndSectionBean.CourseCategoryListBean) value).isExpand) {
                        expandCategory = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) value;
                    }
                }
                if (value instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                    if (((ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) value).isExpand) {
                        expandChapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) value;
                    }
                }
            }
            // Only references are copied, so isExpand changes made here affect the same bean
            // objects the event carries.
            mDatas.clear();
            mDatas.addAll(eventBusVideoCatalogWrapper.datas);
            // When delivery happens during register(), the adapter attached just afterwards shows
            // the filled mDatas.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initContentView so the bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    /**
     * Works directly on the enclosing fragment's mDatas, expandCategory, expandChapter and
     * currentSection; the three constants are the view types that getItemViewType returns.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final static int CATEGORY = 0;
        public final static int CHAPTER = 1;
        public final static int SECTION = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Category and chapter rows inflate the same item_class_chapter layout; every other
            // type gets the section layout.
            if (viewType == CATEGORY) {
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else if (CHAPTER == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder class follows getItemViewType for this position, so each cast below
            // matches the bean stored at that position.
            if (holder instanceof CategoryViewHolder) {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean category = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.chapterTitle.setText(category.categoryName);
                // An open row gets the ui_bg background and the open arrow; a closed row gets
                // white and the closed arrow.
                if (category.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }

                // The category that contains the playing section is drawn in main_color.
                if (currentSection != null && currentSection.categoryId == category.id) {
                    categoryViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    categoryViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.Three4));
                }
                // The listener is set again on every bind, capturing this row's bean and holder,
                // so a reused holder never acts on an older bean.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing removes every chapter row and every section row under them,
                        // and clears the chapters' isExpand so they reopen closed.
                        if (category.isExpand) {
                            for (int i = 0; category.chapterList != null && i < category.chapterList.size(); i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = category.chapterList.get(i);
                                chapter.isExpand = false;
                                mDatas.remove(chapter);
                                for (int j = 0; chapter.sectionList != null && j < chapter.sectionList.size(); j++) {
                                    mDatas.remove(chapter.sectionList.get(j));
                                }
                            }
                            expandChapter = null;
                            expandCategory = null;
                        } else {
                            // Insertion comes before removing the other category's rows because
                            // getAdapterPosition still matches mDatas at that point. Example: [A,
                            // a1, a2, B, C] with A open; tapping C at 4 inserts c1 at 5, giving
                            // [A, a1, a2, B, C, c1], then removing a1 and a2 gives [A, B, C, c1].
                            if (category.chapterList != null) mDatas.addAll(holder.getAdapterPosition() + 1, category.chapterList);
                            if (expandCategory != null) {
                                expandCategory.isExpand = false;
                                for (int i = 0; expandCategory.chapterList != null && i < expandCategory.chapterList.size(); i++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = expandCategory.chapterList.get(i);
                                    chapter.isExpand = false;
                                    mDatas.remove(chapter);
                                    for (int j = 0; chapter.sectionList != null && j < chapter.sectionList.size(); j++) {
                                        mDatas.remove(chapter.sectionList.get(j));
                                    }
                                }
                            }
                            // Only the newly opened category is recorded; the old one was marked
                            // closed just above.
                            expandCategory = category;
                        }
                        // The flag flips after both branches, so each branch tested the state from
                        // before the tap.
                        category.isExpand = !category.isExpand;
                        // A full refresh redraws every arrow, background and shifted position
                        // after rows were added or removed.
                        notifyDataSetChanged();
                    }
                });

            } else if (holder instanceof ChapterViewHolder) {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
                chapterViewHolder.chapterTitle.setText(chapter.chapterName);
                if (chapter.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    chapterViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    chapterViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }

                // The chapter holding the playing section is highlighted by comparing chapterId
                // values.
                if (currentSection != null && currentSection.chapterId == chapter.chapterId) {
                    chapterViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    chapterViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.Three4));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing a chapter removes only its section rows; the chapter row
                        // stays in the list.
                        if (chapter.isExpand) {
                            for (int i = 0; chapter.sectionList != null && i < chapter.sectionList.size(); i++) {
                                mDatas.remove(chapter.sectionList.get(i));
                            }
                            expandChapter = null;
                        } else {
                            // As for categories, the sections are inserted at the tapped row's
                            // current position first, then the previously open chapter's sections
                            // are removed.
                            if (chapter.sectionList != null) mDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);
                            // The previous chapter is marked closed so its arrow and background
                            // change on the refresh.
                            if (expandChapter != null) {
                                expandChapter.isExpand = false;
                                for (int i = 0; expandChapter.sectionList != null && i < expandChapter.sectionList.size(); i++) {
                                    mDatas.remove(expandChapter.sectionList.get(i));
                                }
                            }
                            expandChapter = chapter;
                        }
                        // Toggled last, after the branch chosen by the old value.
                        chapter.isExpand = !chapter.isExpand;
                        notifyDataSetChanged();
                    }
                });

            } else {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.sectionTitle.setText(section.sectionName);
                // dealerId from the build selects which URL fields decide if a section is
                // playable. For 1561077 it needs sectionVideoUrl1, for 5060545 either
                // sectionVideoUrl2 or sectionVideoUrl3, and any other build sectionVideoUrl2. An
                // empty field shows the lock icon.
                if (BuildConfig.dealerId == 1561077) {
                    if (TextUtils.isEmpty(section.sectionVideoUrl1)) {
                        sectionViewHolder.sectionFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_lock);
                    } else {
                        sectionViewHolder.sectionFlag.setImageResource(R.drawable.icon_audition_play);
                    }
                } else if (BuildConfig.dealerId == 5060545) {
                    if (TextUtils.isEmpty(section.sectionVideoUrl2) && TextUtils.isEmpty(section.sectionVideoUrl3)) {
                        sectionViewHolder.sectionFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_lock);
                    } else {
                        sectionViewHolder.sectionFlag.setImageResource(R.drawable.icon_audition_play);
                    }
                } else {
                    //其他
                    if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        sectionViewHolder.sectionFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_lock);
                    } else {
                        sectionViewHolder.sectionFlag.setImageResource(R.drawable.icon_audition_play);
                    }
                }
                // The playing section's title is drawn in main_color; others use Three6.
                if (currentSection != null && currentSection.sectionId == section.sectionId) {
                    sectionViewHolder.sectionTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    sectionViewHolder.sectionTitle.setTextColor(getResources().getColor(R.color.Three6));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same URL test as the icon above runs again; a locked section shows
                        // the purchase toast and returns before any state changes.
                        if (BuildConfig.dealerId == 1561077) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl1)) {
                                ToastUtils.ToastShort(mContext, "您还未购买本班级，请先购买");
                                return;
                            }
                        } else if (BuildConfig.dealerId == 5060545) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2) && TextUtils.isEmpty(section.sectionVideoUrl3)) {
                                ToastUtils.ToastShort(mContext, "您还未购买本班级，请先购买");
                                return;
                            }
                        } else {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                                ToastUtils.ToastShort(mContext, "您还未购买本班级，请先购买");
                                return;
                            }
                        }
                        // currentSection is set before the refresh so the new section, its chapter
                        // and its category are highlighted in the redraw.
                        currentSection = section;
                        notifyDataSetChanged();
                        // The URL posted is sectionVideoUrl1 for 1561077 and sectionVideoUrl2 for
                        // every other build, always sent together with the section bean.
                        if (BuildConfig.dealerId == 1561077) {
                            EventBus.getDefault().post(new EventBusUrlEntity(section.sectionVideoUrl1, section));
                        } else if (BuildConfig.dealerId == 5060545) {
                            EventBus.getDefault().post(new EventBusUrlEntity(section.sectionVideoUrl2, section));
                        } else {
                            EventBus.getDefault().post(new EventBusUrlEntity(section.sectionVideoUrl2, section));
                        }
                        // The section id goes out as a separate event after the URL event.
                        EventBus.getDefault().post(new EventBusId(section.sectionId));
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * The type is taken from the bean's class, so the row type depends only on what mDatas
         * holds at that position.
         */
        @Override
        public int getItemViewType(int position) {
            Object obj = mDatas.get(position);
            if (obj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                return CATEGORY;
            }
            if (obj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                return CHAPTER;
            }
            if (obj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) {
                return SECTION;
            }
            // Any other object falls back to CATEGORY, and onBindViewHolder then treats it as a
            // category bean.
            return CATEGORY;
        }

        class SectionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.section_title)
            TextView sectionTitle;
            @BindView(R.id.section_txt_flag)
            TextView sectionTxtFlag;
            @BindView(R.id.section_flag)
            ImageView sectionFlag;

            public SectionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        /**
         * It has the same fields and layout as CategoryViewHolder; the separate class is what lets
         * onBindViewHolder tell chapter rows from category rows with instanceof.
         */
        class ChapterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Category rows reuse the chapter layout ids for the title and arrow.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }
}
