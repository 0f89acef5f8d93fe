/*
 * Shows a course catalog as one flat, expandable list of categories, chapters and sections, and
 * lets the user pick the section to play, step to the next one, ask a question about it or open
 * its exercises. The catalog arrives as a sticky EventBus event and is copied into mDatas, which
 * is the only data source for the adapter. Expanding or collapsing a row inserts or removes that
 * row's children right after it in mDatas. expandCategory and expandChapter remember the one open
 * item at each level. currentSection drives highlighting, playNext, question submission and the
 * events posted to other screens. The arguments must come from getInstance before initContentView
 * reads them, and the adapter must exist before registration, because a held sticky catalog may be
 * delivered at once.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusId;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusSectionEntity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestSubmitQEntity;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.activity.MyQAActivity;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;
import com.bellanix.agentliveapp.view.dialog.AddQADialogBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Catalog list fragment. A row tap or playNext changes the selection, and each selection change is
 * announced as an EventBusSectionEntity followed by an EventBusId.
 */
public class PlayOverBuyCatalogFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.llBottomQA)
    LinearLayout llBottomQA;
    VideoCatalogAdapter mAdapter;

    /**
     * Holds mixed bean types, and their order encodes the tree. An open category is followed by
     * its chapters, and an open chapter is followed by its sections. getItemViewType picks the row
     * layout from the class of each entry.
     */
    ArrayList<Object> mDatas = new ArrayList<>();//类、章和小节的列表

    ResponseMyClassBean.ClassListBean mCourseBean;
    ResponseMyClassResBean.ResourseListBean mResBean;
    /**
     * Holds the single open category at this level so that opening another one can close it first.
     * It is null when no category is open.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean expandCategory;//展开的类
    /**
     * Holds the single open chapter, tracked the same way as expandCategory. It is cleared
     * together with it when the owning category collapses.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean expandChapter;//展开的章
    /**
     * Holds the section treated as playing. Its categoryId, chapterId and sectionId pick the
     * highlighted row at each level. It is also the starting point of playNext and the subject of
     * submitQ. It may be null, and every user of it checks for that.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean currentSection;


    /**
     * Packs the three beans as Serializable extras. initContentView reads them back under the same
     * three keys, so the keys must stay in step.
     */
    public static PlayOverBuyCatalogFragment getInstance(ResponseMyClassBean.ClassListBean mCourse, ResponseMyClassResBean.ResourseListBean mRes,
                                                         ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean currentSection) {
        PlayOverBuyCatalogFragment fragment = new PlayOverBuyCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_COURSE_ENTITY", mCourse);
        bundle.putSerializable("BUNDLE_EXTRA_RES_ENTITY", mRes);
        bundle.putSerializable("BUNDLE_EXTRA_SECTION_ENTITY", currentSection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_play_overbuy_catalog;
    }

    @Override
    public void initContentView(View mView) {
        // Reads back the values stored by getInstance. currentSection is null here if a null
        // section was passed in.
        mCourseBean = (ResponseMyClassBean.ClassListBean) getArguments().getSerializable("BUNDLE_EXTRA_COURSE_ENTITY");
        mResBean = (ResponseMyClassResBean.ResourseListBean) getArguments().getSerializable("BUNDLE_EXTRA_RES_ENTITY");
        currentSection = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) getArguments().getSerializable("BUNDLE_EXTRA_SECTION_ENTITY");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is assigned before EventBus registration, because onCatalog calls
        // mAdapter.notifyDataSetChanged and a sticky catalog can be delivered during register.
        rvContent.setAdapter(mAdapter = new VideoCatalogAdapter());
        // Registering a sticky subscriber makes EventBus hand over the latest held
        // EventBusVideoCatalogWrapper, so the list can fill immediately. onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
        // The bottom question bar exists only for the build whose dealerId is 5060545. There it
        // hides while the list scrolls with positive dy and reappears for dy of zero or less.
        // Every other build keeps the bar gone and adds no scroll listener.
        if (BuildConfig.dealerId == 5060545) {
            llBottomQA.setVisibility(View.VISIBLE);
            rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        //向上
                        llBottomQA.setVisibility(View.GONE);
                    } else {
                        //向下
                        llBottomQA.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            llBottomQA.setVisibility(View.GONE);
        }
    }


    /**
     * Receives the catalog on the main thread, including one posted before this fragment
     * registered. A null wrapper or an empty list is ignored, and the current rows stay. Otherwise
     * the method records which category and chapter are flagged open and replaces the rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCatalog(EventBusVideoCatalogWrapper mWrapper) {
        if (mWrapper != null && mWrapper.datas.size() > 0) {
            for (int i = 0; i < mWrapper.datas.size(); i++) {
                Object mData = mWrapper.datas.get(i);
                if (mData instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean mCategory = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mData;
                    // If several categories carry isExpand, the last one in list order wins. The
                    // same holds for chapters below.
                    if (mCategory.isExpand) {
                        expandCategory = mCategory;
                    }
                }
                if (mData instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean mChapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mData;
                    if (mChapter.isExpand) {
                        expandChapter = mChapter;
                    }
                }
            }
            // The list holds the same bean objects as the event. Toggling isExpand later therefore
            // also changes the beans held by the sticky event.
            mDatas.clear();
            mDatas.addAll(mWrapper.datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Advances to the following section within the same chapter only, and never crosses into the
     * next chapter. Only chapters currently present in mDatas are searched, so the current
     * section's chapter must be in the list. For example, with sections ids [7, 8, 9] and current
     * id 8, the match is at index 1 and id 9 becomes current. With current id 9, the index 2
     * equals size minus 1, so a last-section toast is shown.
     */
    public void playNext() {
        if(currentSection==null){
            return;
        }
        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean mC1 = null;
        int i2 = -1;
        // The labeled break leaves both loops at the first chapter whose sections contain the
        // current id.
        OUT:
        for (int a = 0; a < mDatas.size(); a++) {
            Object mObj = mDatas.get(a);
            if (mObj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean mC = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mObj;
                for (int b = 0; mC.sectionList != null && b < mC.sectionList.size(); b++) {
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean mS = mC.sectionList.get(b);
                    // Matching is by sectionId, not by object, so a section bean that came from
                    // the fragment arguments still finds its place in the catalog.
                    if (currentSection.sectionId == mS.sectionId) {
                        mC1 = mC;
                        i2 = b;
                        break OUT;
                    }
                }
            }
        }
        // The method stops silently when the current section is not found in any chapter listed in
        // mDatas.
        if (i2 == -1 || mC1 == null) {
            return;
        }
        if (i2 == (mC1.sectionList.size() - 1)) {
            ToastUtils.ToastShort(mContext, "已经是本章的最后一节");
            return;
        }
        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean mNextS = mC1.sectionList.get(i2 + 1);
        if (mNextS == null) {
            return;
        }
        // currentSection is updated before the refresh so that the highlight moves to the new row.
        // The two posts use the same pair and order as a section row tap.
        currentSection = mNextS;
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventBusSectionEntity(mNextS));
        EventBus.getDefault().post(new EventBusId(mNextS.sectionId));
    }

    /**
     * Handles the two targets in the bottom question bar. One opens a dialog whose submitted text
     * goes to submitQ, and the other opens the question list screen.
     */
    @OnClick({R.id.viewAddQ, R.id.viewQList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewAddQ:
                new AddQADialogBuilder(getActivity())
                        .setListener(new AddQADialogBuilder.OnSubmitListener() {
                            @Override
                            public void submit(String msg) {
                                submitQ(msg);
                            }
                        })
                        .build().show();
                break;
            case R.id.viewQList:
                MyQAActivity.toThis(getContext());
                break;
        }
    }

    /**
     * Sends the question text for the current section. Nothing is sent when no section is selected
     * or when the stored user id is 0. The request shares cancelTag with goExam, so goExam's
     * cancel also drops a pending submission.
     */
    private void submitQ(String msg) {
        if(currentSection==null){
            return;
        }
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        if(userId==0){
            return;
        }
        RequestSubmitQEntity requestSubmitQEntity = new RequestSubmitQEntity(userId,currentSection.sectionId,msg);
        KalleHttpRequest.request(requestSubmitQEntity, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in onFinish.
                startMyDialog();
            }

            @Override
            public void onSucess(String data) {
                ResponseCodeAndMsgBean responseCodeAndMsg = GsonWrapper.instanceOf().parseJson(data, ResponseCodeAndMsgBean.class);
                // A body that does not parse, or any statusCode other than 200, counts as a failed
                // submission.
                if (responseCodeAndMsg != null && responseCodeAndMsg.statusCode == 200) {
                    ToastUtils.ToastShort(getContext(), "提交成功");
                } else {
                    ToastUtils.ToastShort(getContext(), "提交失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure shows the exception's own message as the toast text.
                ToastUtils.ToastShort(getContext(), e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initContentView, so no more catalog events reach this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Turns mDatas into rows. Every expand or collapse edits mDatas in place and then calls
     * notifyDataSetChanged, so all rows are rebound with fresh highlighting.
     */
    class VideoCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int CATEGORY = 0;
        public static final int CHAPTER = 1;
        public static final int SECTION = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (CATEGORY == viewType) {
                // Category and chapter rows share one layout and have identical holder fields.
                // Only the bound bean and the click handling differ.
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else if (CHAPTER == viewType) {
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter, parent, false));
            } else {
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_section, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder class matches the view type that getItemViewType chose for this position,
            // so the cast on mDatas is in step with it.
            if (holder instanceof CategoryViewHolder) {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean category = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.chapterTitle.setText(category.categoryName);
                // Open rows get the ui_bg background and an open arrow, and closed rows are reset
                // to white. Both branches set both views because holders are reused.
                if (category.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }
                //当前正在播放的用主题色显示
                if (currentSection != null && currentSection.categoryId == category.id) {
                    categoryViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    categoryViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.Three4));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing removes each chapter and all its sections from mDatas by
                        // object, and entries that are absent are simply skipped. It also clears
                        // every chapter's isExpand flag, so reopening the category shows its
                        // chapters closed. Both trackers are reset, since an open chapter can only
                        // sit under this category.
                        if (category.isExpand) {
                            for (int a = 0; category.chapterList != null && a < category.chapterList.size(); a++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean mChapter = category.chapterList.get(a);
                                mChapter.isExpand = false;
                                mDatas.remove(mChapter);
                                for (int b = 0; mChapter.sectionList != null && b < mChapter.sectionList.size(); b++) {
                                    mDatas.remove(mChapter.sectionList.get(b));
                                }
                            }
                            expandChapter = null;
                            expandCategory = null;
                        } else {
                            // The chapters are inserted at the row's current adapter position
                            // before the previously open category is cleared, while that position
                            // still matches mDatas. For example, with [C1, a, b, C2] and C1 open,
                            // tapping C2 at position 3 inserts C2's chapter c at 4. The removal of
                            // a and b then leaves [C1, C2, c].
                            if (category.chapterList != null) mDatas.addAll(holder.getAdapterPosition() + 1, category.chapterList);
                            if (expandCategory != null) {
                                expandCategory.isExpand = false;
                                for (int a = 0; expandCategory.chapterList != null && a < expandCategory.chapterList.size(); a++) {
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean mChapter = expandCategory.chapterList.get(a);
                                    mChapter.isExpand = false;
                                    mDatas.remove(mChapter);
                                    for (int b = 0; mChapter.sectionList != null && b < mChapter.sectionList.size(); b++) {
                                        mDatas.remove(mChapter.sectionList.get(b));
                                    }
                                }
                            }
                            expandCategory = category;
                        }
                        // Flipping the flag after either branch marks a collapsed category as
                        // closed and an expanded one as open.
                        category.isExpand = !category.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof ChapterViewHolder) {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
                chapterViewHolder.chapterTitle.setText(chapter.chapterName);
                if (chapter.isExpand) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    chapterViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    chapterViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }
                //当前正在播放的用主题色显示
                if (currentSection != null && currentSection.chapterId == chapter.chapterId) {
                    chapterViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    chapterViewHolder.chapterTitle.setTextColor(getResources().getColor(R.color.Three4));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the same scheme one level down. Collapsing removes this
                        // chapter's sections. Expanding inserts them after the row first and then
                        // removes the previously open chapter's sections, which may sit under the
                        // same category.
                        if (chapter.isExpand) {
                            for (int a = 0; chapter.sectionList != null && a < chapter.sectionList.size(); a++) {
                                mDatas.remove(chapter.sectionList.get(a));
                            }
                            expandChapter = null;
                        } else {
                            if (chapter.sectionList != null) mDatas.addAll(holder.getAdapterPosition() + 1, chapter.sectionList);
                            if (expandChapter != null) {
                                expandChapter.isExpand = false;
                                for (int a = 0; expandChapter.sectionList != null && a < expandChapter.sectionList.size(); a++) {
                                    mDatas.remove(expandChapter.sectionList.get(a));
                                }
                            }
                            expandChapter = chapter;
                        }
                        chapter.isExpand = !chapter.isExpand;
                        notifyDataSetChanged();
                    }
                });
            } else {
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.sectionTitle.setText(section.sectionName);
                //考试or做题
                if(section.examAble==0){
                    sectionViewHolder.tvGoExam.setText("做题");
                }else{
                    sectionViewHolder.tvGoExam.setText("考试");
                }
                //按经销商区分小节的显示方式
                if (BuildConfig.dealerId == 1561077) {
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(section.sectionVideoUrl1)) {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                    } else {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                    }
                } else if (BuildConfig.dealerId == 1050635) {
                    //link1用于考试
                    if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        //没有视频2  2种情况 没有link就显示暂未更新，反之显示考试按钮
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.tvVideo.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(section.sectionLink1)) {
                            sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                            sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                            sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                        } else {
                            sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                            sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //有视频2
                        if (TextUtils.isEmpty(section.sectionLink1)) {
                            //只有一个视频 显示播放图标
                            sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                            sectionViewHolder.tvVideo.setVisibility(View.GONE);
                            sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                        } else {
                            //显示考试按钮
                            sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                            sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                            sectionViewHolder.tvVideo.setVisibility(View.VISIBLE);
                        }
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                    }
                } else if (BuildConfig.dealerId == 5060545) {
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    // For dealerId 5060545, a section counts as available when either
                    // sectionVideoUrl2 or sectionVideoUrl3 is set.
                    if (TextUtils.isEmpty(section.sectionVideoUrl2) && TextUtils.isEmpty(section.sectionVideoUrl3)) {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                    } else {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Every other build hides both buttons and uses sectionVideoUrl2 alone to
                    // decide between the play icon and the not-updated text.
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                    } else {
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                    }
                }
                //当前正在播放的用主题色显示
                if (currentSection != null && currentSection.sectionId == section.sectionId) {
                    sectionViewHolder.sectionTitle.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    sectionViewHolder.sectionTitle.setTextColor(getResources().getColor(R.color.Three6));
                }
                // The exam button is visible only in the dealerId 1050635 layout. The listener is
                // still set on every bind.
                sectionViewHolder.tvGoExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goExam(section);
                    }
                });
                // A row tap applies the same availability test as the display branches above. An
                // available section becomes current, the list is refreshed and an
                // EventBusSectionEntity is posted. Otherwise a toast is shown, except for dealerId
                // 1050635, where a linked section without a second video opens its exam instead.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BuildConfig.dealerId == 1561077) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl1)) {
                                ToastUtils.ToastShort(mContext, "本小节尚未更新");
                            } else {
                                currentSection = section;
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusSectionEntity(section));
                            }
                        } else if (BuildConfig.dealerId == 1050635) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                                //没有视频2  2种情况 没有link就提示暂未更新，反之去考试
                                if (TextUtils.isEmpty(section.sectionLink1)) {
                                    ToastUtils.ToastShort(mContext, "本小节尚未更新");
                                } else {
                                    goExam(section);
                                }
                            } else {
                                //有视频
                                currentSection = section;
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusSectionEntity(section));
                            }
                        } else if (BuildConfig.dealerId == 5060545) {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2) && TextUtils.isEmpty(section.sectionVideoUrl3)) {
                                ToastUtils.ToastShort(mContext, "本小节尚未更新");
                            } else {
                                currentSection = section;
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusSectionEntity(section));
                            }
                        } else {
                            if (TextUtils.isEmpty(section.sectionVideoUrl2)) {
                                ToastUtils.ToastShort(mContext, "本小节尚未更新");
                            } else {
                                currentSection = section;
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusSectionEntity(section));
                            }
                        }
                        // This check compares object identity after the branch. The id is posted
                        // for a newly selected section, and also when the tapped row was already
                        // the current one, even if that tap produced a toast or an exam.
                        if (currentSection == section) EventBus.getDefault().post(new EventBusId(section.sectionId));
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
            // Each entry's class decides the row type, and any other object falls back to
            // CATEGORY.
            Object mObj = mDatas.get(position);
            if (mObj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean) {
                return CATEGORY;
            } else if (mObj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) {
                return CHAPTER;
            } else if (mObj instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) {
                return SECTION;
            }
            return CATEGORY;
        }

        /**
         * Holds the category row views, whose ids come from the shared item_class_chapter layout.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;
            @BindView(R.id.chapter_title)
            TextView chapterTitle;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds the chapter row views, with the same ids and layout as CategoryViewHolder.
         */
        class ChapterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;
            @BindView(R.id.chapter_title)
            TextView chapterTitle;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class SectionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.section_flag)
            ImageView sectionFlag;
            @BindView(R.id.section_title)
            TextView sectionTitle;
            @BindView(R.id.section_txt_flag)
            TextView sectionTxtFlag;
            @BindView(R.id.tv_goExam)
            TextView tvGoExam;
            @BindView(R.id.tv_video)
            TextView tvVideo;

            public SectionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The play icon is set once when the holder is created. Binding afterwards only
                // toggles its visibility.
                sectionFlag.setImageResource(R.drawable.icon_audition_play);
            }
        }
    }

    /**
     * Opens the exercise screen for a section whose sectionLink1 holds a numeric exam id. The
     * method cancels anything still running under cancelTag, then requests the questions and hands
     * them over as a sticky list. For example, "123" parses to 123, while an empty or non-numeric
     * link throws and leaves 0, which ends with an error toast and no request.
     */
    private void goExam(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        KalleHttpRequest.cancle(cancelTag);
        int examId = 0;
        try {
            examId = Integer.valueOf(section.sectionLink1);
        } catch (Exception e) {

        }
        if (examId == 0) {
            ToastUtils.ToastShort(mContext, "未知错误请稍后重试");
            return;
        }
        // The local named sectionId carries the exam id. It is passed as the second argument of
        // ExamIntentConfigBean.
        final int sectionId = examId;
        // The user id is read here without the zero check used in submitQ.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestExamBean reqeust = new RequestExamBean(userId, examId);
        KalleHttpRequest.request(reqeust, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String data) {
                L.Li(data);
                ResponseExamBean mResponse = GsonWrapper.instanceOf().parseJson(data, ResponseExamBean.class);
                // The request counts as a success only with statusCode 200, a section object and
                // at least one question. Anything else falls to the error toast.
                if (mResponse != null && mResponse.statusCode == 200 && mResponse.section != null && mResponse.section.examList != null && mResponse.section.examList.size() > 0) {
                    ArrayList<ExamBean> mExamList = ExamConvertUtil.convert(mResponse.section.examList);
                    //放到EventBus中
                    EventBus.getDefault().postSticky(mExamList);
                    ExamIntentConfigBean mConfig = new ExamIntentConfigBean(section.chapterId, sectionId, section.chapterName, section.sectionName);
                    // The score and question count from the response travel to the exercise screen
                    // inside the config.
                    mConfig.score = mResponse.section.sectionExamScore;
                    mConfig.examNum = mResponse.section.sectionExamNum;
                    // Only examAble equal to 1 starts the exam mode, with 11 as the third
                    // argument. Any other value starts the practice mode with 0.
                    if (section.examAble == 1) {
                        //考试
                        DoExamActivity.toThis(mContext, 0,11, mConfig);
                    } else {
                        //练习
                        DoExamActivity.toThis(mContext, 0,0, mConfig);
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "试题数据请求错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure shows the exception message, and onFinish still closes the
                // dialog opened in onStart.
                ToastUtils.ToastShort(mContext, e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });

    }

}
