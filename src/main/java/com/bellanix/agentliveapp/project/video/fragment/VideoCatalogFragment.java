/*
 * Shows a class's course catalogue as a three-level expandable list of categories, their chapters
 * and each chapter's sections. initData reads the class id and requests the catalogue. On success
 * the response tree is annotated with parent ids and names, and only the categories are put into
 * mDatas, one flat list of mixed item types. The adapter picks a row type from each item's runtime
 * class, and it expands or collapses rows by inserting or removing children in mDatas.
 * expandCategory and expandChapter keep at most one category and one chapter open. Tapping a
 * playable section posts mDatas as a sticky event and opens the player.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.request.RequestAuditionCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.activity.PlayAuditionVideoActivity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 试听中课程目录
 */
public class VideoCatalogFragment extends BaseFragment {

    /**
     * Tag given to the catalogue request so that onDestroy can cancel it by the same value.
     */
    public static final String cancelTag = "VideoCatalogFragment";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Display order of rows, holding category, chapter and section beans mixed together. After an
     * expansion, a parent's children sit directly below it.
     */
    ArrayList<Object> mDatas = new ArrayList<>();
    int classId;

    VideoCatalogAdapter mAdapter;

    /**
     * The id is stored under "BUNDLE_EXTRA_ID", which initData reads back from getArguments(). The
     * fragment therefore needs these arguments set before initData runs.
     */
    public static VideoCatalogFragment getInstace(int classId) {
        VideoCatalogFragment fragment = new VideoCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID", classId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    @Override
    public void initContentView(View view) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reads mDatas directly, so later data changes only need notifyDataSetChanged
        // and no new adapter.
        rvContent.setAdapter(mAdapter = new VideoCatalogAdapter());
    }

    @Override
    public void initData() {
        classId = getArguments().getInt("BUNDLE_EXTRA_ID");

        // requestData sends classId, so classId must be read before the request is made.
        requestData();
    }

    private void requestData() {
        KalleHttpRequest.request(new RequestAuditionCatalogBean(classId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponsePartChapterAndSectionBean bean = GsonWrapper.instanceOf().parseJson(response, ResponsePartChapterAndSectionBean.class);
                // Only status 200 with at least one category counts as data. A null bean, any
                // other status or an empty list all show the "not yet updated" empty state
                // instead.
                if (bean != null && bean.statusCode == 200 && bean.courseCategoryList != null && bean.courseCategoryList.size() > 0) {
                    //处理数据
                    for (int i = 0; i < bean.courseCategoryList.size(); i++) {
                        ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryBean = bean.courseCategoryList.get(i);
                        if (categoryBean.chapterList != null && categoryBean.chapterList.size() > 0) {
                            for (int j = 0; j < categoryBean.chapterList.size(); j++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = categoryBean.chapterList.get(j);
                                // Copying category and chapter details down to each child lets a
                                // single row know its parents without a back reference. A section
                                // handed to the player carries chapterId, chapterName and
                                // categoryId this way.
                                chapterBean.categoryName = categoryBean.categoryName;
                                chapterBean.categoryId = categoryBean.id;
                                if (chapterBean.sectionList != null && chapterBean.sectionList.size() > 0) {
                                    for (int k = 0; k < chapterBean.sectionList.size(); k++) {
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(k);
                                        sectionBean.chapterId = chapterBean.chapterId;
                                        sectionBean.chapterName = chapterBean.chapterName;
                                        sectionBean.categoryId = categoryBean.id;
                                    }
                                }
                            }
                        }
                    }

                    //数据处理完毕
                    mDatas.clear();
                    // Only categories are added, so the list always starts collapsed. Clearing
                    // first means a retry replaces the rows instead of appending a second copy.
                    mDatas.addAll(bean.courseCategoryList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("还未更新");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // The error view shown here is what onClick listens to, so tapping it repeats the
                // same request.
                showNetError(exception.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    /**
     * 展开的分类
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean expandCategory;
    /**
     * 展开的章节
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean expandChapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under cancelTag when the fragment goes away.
        KalleHttpRequest.cancle(cancelTag);
    }

    /**
     * The row type comes from getItemViewType, which looks at each item's class. onBindViewHolder
     * then branches on the holder class, which always matches that item class.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int CATEGORY = 0;
        public static final int CHAPTER = 1;
        public static final int SECTION = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Categories and chapters share the item_class_chapter layout. They differ only in
            // holder class and in the data bound to them.
            if (viewType == CATEGORY) {
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else if (CHAPTER == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CategoryViewHolder) {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryBean = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                ((CategoryViewHolder) holder).chapterTitle.setText(categoryBean.categoryName);

                // isExpand decides the look: an open row gets the ui_bg background and the open
                // arrow, and a closed row gets white and the closed arrow.
                if (categoryBean.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    ((CategoryViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    ((CategoryViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }

                // A new listener is made on every bind and captures this category bean. It reads
                // the position at click time because inserts and removals shift rows after
                // binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        // Collapsing removes each of the category's chapters and all their
                        // sections from mDatas by object identity. Sections that were not shown
                        // are simply not found, and each chapter is marked closed so it reopens
                        // closed later.
                        if (categoryBean.isExpand) {
                            //收起所有章节以及小节
                            for (int i = 0; categoryBean.chapterList != null && i < categoryBean.chapterList.size(); i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = categoryBean.chapterList.get(i);
                                chapterBean.isExpand = false;
                                mDatas.remove(chapterBean);
                                for (int j = 0; chapterBean.sectionList != null && j < chapterBean.sectionList.size(); j++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(j);
                                    mDatas.remove(sectionBean);
                                }
                            }
                            expandChapter = null;
                            expandCategory = null;
                        } else {
                            //展开所有的章节
                            if (categoryBean.chapterList != null) mDatas.addAll(adapterPosition + 1, categoryBean.chapterList);

                            if (expandCategory != null) {
                                //收起其他章节及小节
                                expandCategory.isExpand = false;
                                for (int i = 0; expandCategory.chapterList != null && i < expandCategory.chapterList.size(); i++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = expandCategory.chapterList.get(i);
                                    chapterBean.isExpand = false;
                                    mDatas.remove(chapterBean);
                                    for (int j = 0; chapterBean.sectionList != null && j < chapterBean.sectionList.size(); j++) {
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(j);
                                        mDatas.remove(sectionBean);
                                    }
                                }
                            }

                            //记录当前展开的分类
                            expandCategory = categoryBean;
                        }
                        // This one toggle serves both branches: collapsing sets the flag false and
                        // expanding sets it true. notifyDataSetChanged redraws every row, because
                        // both an insert and a removal may have happened.
                        categoryBean.isExpand = !categoryBean.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof ChapterViewHolder) {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                ((ChapterViewHolder) holder).chapterTitle.setText(chapter.chapterName);

                if (chapter.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    ((ChapterViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);

                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    ((ChapterViewHolder) holder).chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        // Collapsing a chapter removes only its own sections. The chapter row and
                        // its siblings stay in place.
                        if (chapter.isExpand) {
                            //收起该小节
                            for (int i = 0; chapter.sectionList != null && i < chapter.sectionList.size(); i++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapter.sectionList.get(i);
                                mDatas.remove(sectionBean);
                            }
                            expandChapter = null;
                        } else {
                            //展开该小节
                            if (chapter.sectionList != null) mDatas.addAll(adapterPosition + 1, chapter.sectionList);

                            if (null != expandChapter) {
                                //收起其他章节
                                expandChapter.isExpand = false;
                                for (int i = 0; expandChapter.sectionList != null && i < expandChapter.sectionList.size(); i++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = expandChapter.sectionList.get(i);
                                    mDatas.remove(sectionBean);
                                }
                            }

                            //记录当前展开的章节
                            expandChapter = chapter;
                        }
                        chapter.isExpand = !chapter.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else {
                final ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                ((SectionViewHolder) holder).sectionTitle.setText(section.sectionName);
                // dealerId decides which URL fields make a section playable. For 1561077 it needs
                // sectionVideoUrl1, for 5060545 it needs sectionVideoUrl2 or sectionVideoUrl3, and
                // for any other id it needs sectionVideoUrl2. TextUtils.isEmpty treats null as
                // empty, so a missing URL shows the lock icon.
                if (BuildConfig.dealerId == 1561077) {
                    if (TextUtils.isEmpty(section.sectionVideoUrl1)) {
                        //还未购买
                        ((SectionViewHolder) holder).sectionFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_lock);

                    } else {
                        ((SectionViewHolder) holder).sectionFlag.setImageResource(R.drawable.icon_audition_play);

                    }
                } else if (BuildConfig.dealerId == 5060545) {
                    if (TextUtils.isEmpty(section.sectionVideoUrl2) && TextUtils.isEmpty(section.sectionVideoUrl3)) {
                        //还未购买
                        ((SectionViewHolder) holder).sectionFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_lock);
                    } else {
                        ((SectionViewHolder) holder).sectionFlag.setImageResource(R.drawable.icon_audition_play);
                    }
                } else {
                    if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        //还未购买
                        ((SectionViewHolder) holder).sectionFlag.setImageResource(R.drawable.icon_chapter_setion_test_chapter_lock);
                    } else {
                        ((SectionViewHolder) holder).sectionFlag.setImageResource(R.drawable.icon_audition_play);
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This repeats the same dealerId and URL rule used for the icon, so a
                        // locked icon always means a toast here; the two checks must change
                        // together. A locked section shows the toast and returns before anything
                        // is posted or started.
                        if (BuildConfig.dealerId == 1561077) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl1)) {
                                //还未购买
                                ToastUtils.ToastShort(mContext,"您还未购买本班级，请先购买");
                                return;
                            }
                        } else if (BuildConfig.dealerId == 5060545) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2) && TextUtils.isEmpty(section.sectionVideoUrl3)) {
                                //还未购买
                                ToastUtils.ToastShort(mContext,"您还未购买本班级，请先购买");
                                return;
                            }
                        } else {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                                //还未购买
                                ToastUtils.ToastShort(mContext,"您还未购买本班级，请先购买");
                                return;
                            }
                        }
                        //开始播放
                        EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mDatas));
                        PlayAuditionVideoActivity.toThis(mContext, section);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts visible rows only; collapsed chapters and sections are not in mDatas.
            return mDatas.size();
        }


        @Override
        public int getItemViewType(int position) {
            // The item's class decides the row type. Any object that is not one of the three bean
            // types is given CATEGORY.
            Object item = mDatas.get(position);
            if (item instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                return CATEGORY;
            } else if (item instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                return CHAPTER;
            } else {
                if (item instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) {
                    return SECTION;
                } else {
                    return CATEGORY;
                }
            }
        }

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


        /**
         * Has the same fields and ids as CategoryViewHolder, but it is a separate class so that
         * onBindViewHolder's instanceof checks can tell chapters from categories.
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
         * Bound to item_class_section rows. onBindViewHolder sets only sectionTitle and
         * sectionFlag.
         */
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
    }


}
