/*
 * Shows a course's catalog as a three-level expandable list of categories, chapters and sections,
 * and sends section taps to video playback or to an exam. initData reads the resource id from the
 * arguments, and requestData fetches the catalog; on success each chapter and section is stamped
 * with its parents' ids and names, and only the top-level categories go into mDatas. The inner
 * adapter draws mDatas by runtime type and grows or shrinks that same list in place when rows are
 * tapped, tracking at most one open category and one open chapter in expandCategory and
 * expandChapter. Tapping a section posts mDatas as a sticky event and asks the hosting
 * MyCourseDetailActivity to play it, while goExam fetches questions, posts them sticky and opens
 * DoExamActivity. Both requests share cancelTag, so goExam cancels whatever is still pending
 * before starting its own.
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
import com.bellanix.agentliveapp.project.exam.activity.DoExamActivity;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.normal.ExamIntentConfigBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamBean;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.video.activity.MyCourseDetailActivity;
import com.bellanix.agentliveapp.utils.ExamConvertUtil;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyClassCatalogFragment extends BaseFragment {


    /**
     * Tag passed with both requests, so that goExam can cancel whatever is in flight under the
     * same tag before it issues its own call.
     */
    public static final String cancelTag=MyClassCatalogFragment.class.getSimpleName();//请求标志

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The chapter whose sections are currently inserted into mDatas, or null; the chapter click
     * handler uses it to collapse the previous chapter when another one opens, so only one chapter
     * shows sections at a time.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean expandChapter;
    /**
     * The category whose chapters are currently inserted into mDatas, or null; it plays the same
     * one-open-at-a-time role for categories.
     */
    ResponsePartChapterAndSectionBean.CourseCategoryListBean expandCategory;
    MyClassCatalogAdapter mAdapter;
    /**
     * Flat backing list for the adapter, holding category, chapter and section beans mixed in
     * display order: a category's chapters follow it directly, and a chapter's sections follow
     * that chapter. getItemViewType tells the rows apart by class.
     */
    ArrayList<Object> mDatas=new ArrayList<>();
    /**
     * Catalog resource id, read from the arguments in initData and sent with the catalog request.
     */
    int resId;


    /**
     * Stores resId in the arguments Bundle under the key that initData reads, so the value is
     * still there when the system recreates the fragment from its saved arguments.
     */
    public static final MyClassCatalogFragment getInstance(int resId){
        MyClassCatalogFragment myClassCatalogFragment=new MyClassCatalogFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID",resId);
        myClassCatalogFragment.setArguments(bundle);
        return myClassCatalogFragment;
    }


    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    @Override
    public void initContentView(View view) {
        // The adapter is kept in mAdapter because the success callback of requestData calls
        // notifyDataSetChanged on it, so it must be set before a response arrives.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter=new MyClassCatalogAdapter());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be built through
        // getInstance; getInt falls back to 0 if the key is absent.
        resId = bundle.getInt("BUNDLE_EXTRA_ID");
        requestData();
    }

    /**
     * Fetches the catalog for resId and shows a dialog from onStart to onFinish. A failure
     * replaces the list with an error message, and an empty or non-200 reply shows the not-updated
     * placeholder instead.
     */
    private void requestData(){
        RequestMyClassCatalogBean requestBean=new RequestMyClassCatalogBean(resId);
        KalleHttpRequest.request(requestBean,cancelTag,new OnResponseListener(){

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                hideNetError();
                ResponsePartChapterAndSectionBean myClassCatalogBean = GsonWrapper.instanceOf().parseJson(response, ResponsePartChapterAndSectionBean.class);
                // The catalog is accepted only when parsing gave an object, statusCode is 200 and
                // there is at least one category; a null, empty or error reply falls to the else
                // branch.
                if(myClassCatalogBean!=null&&myClassCatalogBean.statusCode==200&&myClassCatalogBean.courseCategoryList!=null&&myClassCatalogBean.courseCategoryList.size()>0){
                    for(int categoryIndex=0;categoryIndex<myClassCatalogBean.courseCategoryList.size();++categoryIndex){
                        ResponsePartChapterAndSectionBean.CourseCategoryListBean categoryBean =myClassCatalogBean.courseCategoryList.get(categoryIndex);
                        if(categoryBean.chapterList!=null&&categoryBean.chapterList.size()>0){
                            for(int chapterIndex=0;chapterIndex<categoryBean.chapterList.size();++chapterIndex){
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = categoryBean.chapterList.get(chapterIndex);
                                // Copies the category name and id down into every chapter, and
                                // below that the chapter id and name and the category id into
                                // every section. A single section bean then carries what goExam
                                // and the player need, without walking back up the tree. For
                                // example, a section under chapter 7 of category 3 ends up with
                                // chapterId 7 and categoryId 3.
                                chapterBean.categoryName=categoryBean.categoryName;
                                chapterBean.categoryId=categoryBean.id;
                                if(chapterBean.sectionList!=null&&chapterBean.sectionList.size()>0){
                                    for(int sectionIndex=0;sectionIndex<chapterBean.sectionList.size();++sectionIndex){
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(sectionIndex);
                                        sectionBean.chapterId=chapterBean.chapterId;
                                        sectionBean.chapterName=chapterBean.chapterName;
                                        sectionBean.categoryId=categoryBean.id;
                                    }
                                }
                            }
                        }
                    }
                    // Only top-level categories are placed in the list; chapters and sections
                    // enter mDatas only through the click handlers below. The isExpand flags of
                    // the parsed beans are not touched here.
                    mDatas.clear();
                    mDatas.addAll(myClassCatalogBean.courseCategoryList);
                    mAdapter.notifyDataSetChanged();
                }else{
                    // Shown when the reply was unusable or listed no categories; the earlier
                    // contents of mDatas are left as they were.
                    showNotData("还未更新");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure hands the exception message to showNetError; a later success
                // calls hideNetError.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }



    /**
     * Adapter for the flattened tree. All row data lives in the enclosing fragment's mDatas, and
     * expanding or collapsing is done by inserting into or removing from that list and then
     * refreshing everything.
     */
    class MyClassCatalogAdapter extends RecyclerView.Adapter{
        public static final int CATEGORY=0;
        public static final int CHAPTER=1;
        public static final int SECTION=2;

        @Override
        public int getItemViewType(int position) {
            // Picks the view type from the bean's class; anything that matches none of the three
            // falls back to CATEGORY.
            Object o = mDatas.get(position);
            if(o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean){
                return CATEGORY;
            }else if(o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean){
                return CHAPTER;
            }else if(o instanceof ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean){
                return SECTION;
            }
            return CATEGORY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Categories and chapters share the chapter row layout and differ only in holder
            // class, which is what onBindViewHolder branches on; every other type gets the section
            // layout.
            if(viewType==CATEGORY){
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter,parent,false));
            }else if(CHAPTER==viewType){
                return new ChapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_chapter,parent,false));
            }else{
                return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_section,parent,false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof CategoryViewHolder){
                ResponsePartChapterAndSectionBean.CourseCategoryListBean category = (ResponsePartChapterAndSectionBean.CourseCategoryListBean) mDatas.get(position);
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.chapterTitle.setText(category.categoryName);
                // An open row gets the ui_bg background and the open arrow, a closed one gets
                // white and the close arrow. Both branches set both, so a recycled holder never
                // keeps the previous row's look.
                if(category.isExpand){
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                }else{
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    categoryViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing removes every chapter of this category and every section of
                        // those chapters from mDatas, resetting each chapter's isExpand. It then
                        // clears both trackers, since no chapter under this category can still be
                        // visible.
                        if(category.isExpand){
                            for(int i=0;category.chapterList!=null&&i<category.chapterList.size();++i){
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = category.chapterList.get(i);
                                chapterBean.isExpand=false;
                                mDatas.remove(chapterBean);
                                for(int j=0;chapterBean.sectionList!=null&&j<chapterBean.sectionList.size();++j){
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(j);
                                    mDatas.remove(sectionBean);
                                }
                            }
                            expandChapter=null;
                            expandCategory=null;
                        }else{
                            // Opening inserts this category's chapters directly below its row,
                            // using getAdapterPosition so the index is current, and then collapses
                            // the category opened before. Its children are removed by object, not
                            // by index, so the earlier insert does not upset them. Example: with A
                            // open over a1 and a2, the list is A,a1,a2,B,C. Tapping C at 4 inserts
                            // c1,c2 at 5, then a1 and a2 are removed, leaving A,B,C,c1,c2.
                            if(category.chapterList!=null) mDatas.addAll(holder.getAdapterPosition()+1,category.chapterList);
                            if(expandCategory!=null){
                                expandCategory.isExpand=false;
                                for(int i=0;expandCategory.chapterList!=null&&i<expandCategory.chapterList.size();++i){
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterBean = expandCategory.chapterList.get(i);
                                    chapterBean.isExpand=false;
                                    mDatas.remove(chapterBean);
                                    for(int j=0;chapterBean.sectionList!=null&&j<chapterBean.sectionList.size();++j){
                                        ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapterBean.sectionList.get(j);
                                        mDatas.remove(sectionBean);
                                    }
                                }
                            }
                            expandCategory=category;
                        }
                        // Flips the flag after either branch and redraws the whole list, which
                        // also rebinds every arrow and background.
                        category.isExpand=!category.isExpand;
                        notifyDataSetChanged();
                    }
                });

            }else if(holder instanceof ChapterViewHolder){
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapter = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean) mDatas.get(position);
                ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
                chapterViewHolder.chapterTitle.setText(chapter.chapterName);
                if(chapter.isExpand){
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.ui_bg));
                    chapterViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_right_chapter_opne);
                }else{
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    chapterViewHolder.chapterExpandFlag.setImageResource(R.drawable.icon_arrow_down_chapter_close);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same scheme one level down: closing removes this chapter's sections, and
                        // opening inserts them below the chapter and then removes the sections of
                        // the chapter recorded in expandChapter. Only sections move; the chapters
                        // stay where they are.
                        if(chapter.isExpand){
                            for(int i=0;chapter.sectionList!=null&&i<chapter.sectionList.size();++i){
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = chapter.sectionList.get(i);
                                mDatas.remove(sectionBean);
                            }
                            expandChapter=null;
                        }else{
                            if(chapter.sectionList!=null) mDatas.addAll(holder.getAdapterPosition()+1,chapter.sectionList);
                            if(expandChapter!=null){
                                expandChapter.isExpand=false;
                                for(int i=0;expandChapter.sectionList!=null&&i<expandChapter.sectionList.size();++i){
                                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionBean = expandChapter.sectionList.get(i);
                                    mDatas.remove(sectionBean);
                                }
                            }

                            expandChapter=chapter;
                        }
                        chapter.isExpand=!chapter.isExpand;
                        notifyDataSetChanged();
                    }
                });
            }else{
                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = (ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean) mDatas.get(position);
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.sectionTitle.setText(section.sectionName);
                // An examAble of 0 gives the practice label and any other value the exam label;
                // the same field later picks the mode passed to DoExamActivity.
                if(section.examAble==0){
                    sectionViewHolder.tvGoExam.setText("做题");
                }else{
                    sectionViewHolder.tvGoExam.setText("考试");
                }
                // What a section row shows depends on the build's BuildConfig.dealerId: each
                // listed value checks different video and link fields, and every other value
                // checks sectionVideoUrl2 alone. In the branches that hide both buttons, a section
                // without the checked video shows the not-updated text in place of the play icon.
                if(BuildConfig.dealerId==1561077){
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(section.sectionVideoUrl1)){
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                    }else{
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                    }
                }else if(BuildConfig.dealerId==1050635){
                    if(TextUtils.isEmpty(section.sectionVideoUrl2)){
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.tvVideo.setVisibility(View.GONE);
                        if(TextUtils.isEmpty(section.sectionLink1)){
                            sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                            sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                            sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                        }else{
                            sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                            sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                        }

                    }else{
                        if(TextUtils.isEmpty(section.sectionLink1)){
                            sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                            sectionViewHolder.tvVideo.setVisibility(View.GONE);
                            sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                        }else{
                            sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                            sectionViewHolder.tvGoExam.setVisibility(View.VISIBLE);
                            sectionViewHolder.tvVideo.setVisibility(View.VISIBLE);
                        }
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                    }

                }else if(BuildConfig.dealerId==5060545){
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    // Here either the second or the third video URL is enough for the section to
                    // count as available.
                    if(TextUtils.isEmpty(section.sectionVideoUrl2)&&TextUtils.isEmpty(section.sectionVideoUrl3)){
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                    }else{
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                    }
                }else{
                    sectionViewHolder.tvGoExam.setVisibility(View.GONE);
                    sectionViewHolder.tvVideo.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(section.sectionVideoUrl2)){
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.VISIBLE);
                        sectionViewHolder.sectionFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionTxtFlag.setText("暂未更新");
                    }else{
                        sectionViewHolder.sectionTxtFlag.setVisibility(View.GONE);
                        sectionViewHolder.sectionFlag.setVisibility(View.VISIBLE);
                    }
                }

                // The exam listener is set in every case; the visibility chosen above alone
                // decides whether the button can be tapped.
                sectionViewHolder.tvGoExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goExam(section);
                    }
                });
                // Row taps repeat the same availability checks used for the visuals, so a row that
                // shows the not-updated text gives a toast instead of starting playback.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(BuildConfig.dealerId==1561077){
                            if(TextUtils.isEmpty(section.sectionVideoUrl1)){
                                ToastUtils.ToastShort(mContext,"本小节尚未更新");
                            }else{
                                // The current mDatas, including whichever rows are expanded, is
                                // posted as a sticky event before playback starts, so a later
                                // subscriber can still read it. startPlayActivity is called only
                                // when the host activity is a MyCourseDetailActivity.
                                EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mDatas));
                                if(getActivity() instanceof MyCourseDetailActivity){
                                    ((MyCourseDetailActivity)getActivity()).startPlayActivity(section);
                                }
                            }
                        }else if(BuildConfig.dealerId==1050635){
                            // Without the second video, this branch falls back to the exam link
                            // and only gives a toast when both are missing, matching the buttons
                            // shown for the row.
                            if(TextUtils.isEmpty(section.sectionVideoUrl2)){
                                if(TextUtils.isEmpty(section.sectionLink1)){
                                    ToastUtils.ToastShort(mContext,"本小节尚未更新");
                                }else{
                                    goExam(section);
                                }
                            }else{
                                EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mDatas));
                                if(getActivity() instanceof MyCourseDetailActivity){
                                    ((MyCourseDetailActivity)getActivity()).startPlayActivity(section);
                                }
                            }

                        }else if(BuildConfig.dealerId==5060545){
                            if(TextUtils.isEmpty(section.sectionVideoUrl2)&&TextUtils.isEmpty(section.sectionVideoUrl3)){
                                ToastUtils.ToastShort(mContext,"本小节尚未更新");
                            }else{
                                EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mDatas));
                                if(getActivity() instanceof MyCourseDetailActivity){
                                    ((MyCourseDetailActivity)getActivity()).startPlayActivity(section);
                                }
                            }
                        }else{
                            if(TextUtils.isEmpty(section.sectionVideoUrl2)){
                                ToastUtils.ToastShort(mContext,"本小节尚未更新");
                            }else{
                                EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mDatas));
                                if(getActivity() instanceof MyCourseDetailActivity){
                                    ((MyCourseDetailActivity)getActivity()).startPlayActivity(section);
                                }
                            }
                        }


                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }



        /**
         * Bound with ButterKnife to the ids in the shared chapter layout. CategoryViewHolder and
         * ChapterViewHolder have identical fields, and they are kept as separate classes so that
         * onBindViewHolder can tell the two row kinds apart with instanceof.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
        class ChapterViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.chapter_title)
            TextView chapterTitle;
            @BindView(R.id.chapter_expand_flag)
            ImageView chapterExpandFlag;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        class SectionViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.section_title)
            TextView sectionTitle;
            @BindView(R.id.section_flag)
            ImageView sectionFlag;
            @BindView(R.id.section_txt_flag)
            TextView sectionTxtFlag;
            @BindView(R.id.tv_goExam)
            TextView tvGoExam;
            @BindView(R.id.tv_video)
            TextView tvVideo;

            public SectionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                // The play icon is set once per holder here, so binding only has to toggle its
                // visibility.
                sectionFlag.setImageResource(R.drawable.icon_audition_play);
            }
        }
    }


    /**
     * Loads the questions for a section and opens the exam screen. sectionLink1 is parsed as the
     * numeric section id for the request, and an id that cannot be parsed or is zero stops with a
     * toast before any request. The chapter fields that requestData stamped on the section go into
     * the ExamIntentConfigBean.
     */
    private void goExam(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section){
        // Cancels any request still pending under the shared tag, a catalog load included, before
        // the exam request starts.
        KalleHttpRequest.cancle(cancelTag);
        int sectionId=0;
        try {
            sectionId=Integer.valueOf(section.sectionLink1);
        }catch (Exception e){
            // a missing or non-numeric link leaves sectionId at 0
        }
        if(sectionId==0){
            ToastUtils.ToastShort(mContext,"未知错误请稍后重试");
            return;
        }
        // The user id comes from the SP_NAME_USER preferences and is sent with the section id.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Copy of sectionId that the anonymous listener can capture; sectionId itself is assigned
        // again in the try block, so it is not effectively final.
        int examSectionId=sectionId;
        RequestExamBean requestBean=new RequestExamBean(userId,sectionId);
         KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseExamBean examResBean = GsonWrapper.instanceOf().parseJson(response, ResponseExamBean.class);
                // Goes on only with a parsed 200 reply that has a section and at least one
                // question; otherwise it shows a request-error toast.
                if(examResBean!=null&&examResBean.statusCode==200&&examResBean.section!=null&&examResBean.section.examList!=null&&examResBean.section.examList.size()>0){
                    ArrayList<ExamBean> beanList = ExamConvertUtil.convert(examResBean.section.examList);
                    // The converted questions are handed over as a sticky event rather than
                    // through the intent, so this post must happen before DoExamActivity is
                    // started.
                    EventBus.getDefault().postSticky(beanList);
                    ExamIntentConfigBean configBean=new ExamIntentConfigBean(section.chapterId,examSectionId,section.chapterName,section.sectionName);
                    configBean.score=examResBean.section.sectionExamScore;
                    configBean.examNum=examResBean.section.sectionExamNum;
                    // An examAble of 1 opens the screen with 11 as the third argument, and any
                    // other value with 0; the second argument is 0 in both cases.
                    if(section.examAble==1){
                        DoExamActivity.toThis(mContext, 0, 11,configBean);
                    }else{
                        DoExamActivity.toThis(mContext, 0, 0,configBean);
                    }
                }else{
                    ToastUtils.ToastShort(mContext,"试题数据请求错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure here only shows a toast with the exception message; the catalog list
                // stays as it is.
                ToastUtils.ToastShort(mContext,e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

}
