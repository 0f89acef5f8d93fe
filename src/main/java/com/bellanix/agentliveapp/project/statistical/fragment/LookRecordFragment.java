/*
 * Shows one date group's watch records as a list of chapters, each listing its sections with a
 * progress bar and played/total time, and opens the player when a section row is tapped. The group
 * travels serialized in the fragment arguments from getInstance and is read back in
 * initContentView, where the adapter is attached. A tap passes through mLookRecordListener to
 * goToPlay, which checks network state and the mobile-data preference and may ask the user first.
 * requestChapterData then loads the course catalog, marks the tapped section, posts the catalog as
 * a sticky event, starts the player screen and finishes the host activity.
 */
package com.bellanix.agentliveapp.project.statistical.fragment;

import bravizo.utils.NetworkUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zalnoza.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.eventbus.EventBusVideoCatalogWrapper;
import com.bellanix.agentliveapp.project.model.request.RequestMyClassCatalogBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassBean;
import com.bellanix.agentliveapp.project.model.response.ResponseMyClassResBean;
import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;
import com.bellanix.agentliveapp.project.statistical.activity.UserStatisticalActivity;
import com.bellanix.agentliveapp.project.video.activity.PlayOverBuyVideoActivity;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.TimeUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LookRecordFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Read from the arguments in initContentView. The adapter reads chapterDatas from it on every
     * bind and count.
     */
    UserStatisticalActivity.DateGroup dateGroup;
    /**
     * One tag shared by every catalog request, so a new tap can cancel a request that is still in
     * flight.
     */
    private String requestChapterCancleTag = "requestChapter";

    /**
     * Stores the group in the arguments, which are kept with the fragment, and initContentView
     * casts it back from the same key. A fragment created any other way has no group.
     */
    public static LookRecordFragment getInstance(UserStatisticalActivity.DateGroup dateGroup) {
        LookRecordFragment lookRecordFragment = new LookRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_ENTITY", dateGroup);
        lookRecordFragment.setArguments(bundle);
        return lookRecordFragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_rv_norefresh;
    }

    @Override
    public void initContentView(View infateView) {
        // Fails with an exception if the fragment was not built through getInstance, because the
        // arguments or the stored group would then be null.
        dateGroup = (UserStatisticalActivity.DateGroup) getArguments().getSerializable("BUNDLE_EXTRA_ENTITY");
        // With no chapters the adapter is never attached and the list stays empty. This is also
        // why getItemCount can assume chapterDatas is non-null.
        if (dateGroup.chapterDatas != null && dateGroup.chapterDatas.size() > 0) {
            rvContent.setLayoutManager(new LinearLayoutManager(mContext));
            LookRecordAdapter mAdapter = new LookRecordAdapter();
            rvContent.setAdapter(mAdapter);
        }
    }

    /**
     * Inner class so it can read dateGroup, mContext and mLookRecordListener from the fragment. It
     * shows one item per chapter.
     */
    class LookRecordAdapter extends RecyclerView.Adapter<LookRecordAdapter.LookRecordViewHolder> {

        @Override
        public LookRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_lookrecord, parent, false);
            return new LookRecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LookRecordViewHolder holder, int position) {
            UserStatisticalActivity.DateGroup.Chapter chapter = dateGroup.chapterDatas.get(position);
            holder.tvChapterName.setText(chapter.chapterName);

            // A recycled holder still holds the section rows of its previous chapter
            holder.llSection.removeAllViews();
            // Each section becomes a freshly inflated row tagged with its PlayTimeVedio, so the
            // shared click listener can tell which section was tapped.
            for (int i = 0; i < chapter.mSectionDatas.size(); i++) {
                PlayTimeVedio section = chapter.mSectionDatas.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lookrecord_detail_section, holder.llSection, false);
                view.setTag(section);
                holder.llSection.addView(view);

                TextView tv_section_name = view.findViewById(R.id.tv_section_name);
                TextView tv_study_time = view.findViewById(R.id.tv_study_time);
                ProgressBar progressBar = view.findViewById(R.id.progressBar);

                tv_section_name.setText(section.getName());
                // getSectionOrder serves as the section's total length and getPlayTime as the
                // amount watched. With no total, the text falls back to zeros and the bar keeps
                // its layout default.
                if (!TextUtils.isEmpty(section.getSectionOrder())) {
                    // Percent watched. For example, play time 30000 and total 60000 give 30000 /
                    // 60000 * 100 = 50. A parse failure leaves 0, and any result of 0 or less is
                    // raised to 1, so the bar always shows a sliver.
                    double pg = 0;
                    try {
                        pg = Double.valueOf(section.getPlayTime()) / Double.valueOf(section.getSectionOrder()) * 100;
                    } catch (Exception e) {
                    }
                    if (pg <= 0) {
                        pg = 1;
                    }
                    // The cast truncates, so 66.7 shows as 66. ProgressBar clamps anything above
                    // its maximum.
                    progressBar.setProgress((int) pg);
                    try {
                        // Both values are parsed as whole milliseconds for display. If either
                        // fails to parse, the row shows 00:00/00:00 instead.
                        tv_study_time.setText(TimeUtils.getTimeFromMS(Long.valueOf(section.getPlayTime())) + "/" + TimeUtils.getTimeFromMS(Long.valueOf(section.getSectionOrder())));
                    } catch (Exception e) {
                        tv_study_time.setText("00:00/00:00");
                    }
                } else {
                    tv_study_time.setText("00:00/00:00");
                }
                // All rows share one listener instance, and the row's tag identifies the section,
                // not its position.
                view.setOnClickListener(mLookRecordListener);
            }
        }


        @Override
        public int getItemCount() {
            // Only called once an adapter is attached, and initContentView attaches one only for a
            // non-empty chapter list.
            return dateGroup.chapterDatas.size();
        }

        class LookRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_chapter_name)
            TextView tvChapterName;
            @BindView(R.id.ll_section)
            LinearLayout llSection;

            /**
             * Looks up the two child views once per holder rather than on every bind.
             */
            public LookRecordViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }

    View.OnClickListener mLookRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows without a tag are ignored.
            PlayTimeVedio playTimeVedio = (PlayTimeVedio) v.getTag();
            if(playTimeVedio==null)return;
            goToPlay(playTimeVedio);
        }
    };

    /**
     * Order of checks: with no network it stops at once. A stored permission for mobile data skips
     * both the Wi-Fi check and the dialog. On Wi-Fi the request starts directly, and otherwise the
     * user must confirm first.
     */
    public void goToPlay(PlayTimeVedio playTimeVedio) {
        // 每次点击都去检查当前网络情况
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
            return;
        }

        // 是否已允许在4g网络下播放
        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false)) {
            ToastUtils.ToastShort(mContext, "您已允许在3/4G网络下进行播放，如需关闭请在个人中心->设置中关闭。");
            requestChapterData(playTimeVedio);
            return;
        }
        // 在wifi下直接播放视频
        if (NetworkUtils.isWifiEnabled(mContext)) {
            requestChapterData(playTimeVedio);
        } else {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("你没有处于wifi状态，是否直接观看？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // onAny fires for either button, so the dialog is dismissed either
                            // way, but only the positive button starts the request.
                            if (which == DialogAction.POSITIVE) {
                                requestChapterData(playTimeVedio);
                            }
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void requestChapterData(PlayTimeVedio playTimeVedio) {
        // Cancelling first means a second tap before the first response drops the earlier request,
        // so at most one catalog load under this tag is running.
        KalleHttpRequest.cancle(requestChapterCancleTag);
        KalleHttpRequest.request(new RequestMyClassCatalogBean(playTimeVedio.getResId()), requestChapterCancleTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // Paired with stopMyDialog in onFinish.
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(json);
                hideNetError();
                ResponsePartChapterAndSectionBean responsePartBean = GsonWrapper.instanceOf().parseJson(json, ResponsePartChapterAndSectionBean.class);
                // Anything but a parsed body with status 200 and at least one category is shown as
                // not yet updated.
                if (responsePartBean != null && responsePartBean.statusCode == 200 && responsePartBean.courseCategoryList != null && responsePartBean.courseCategoryList.size() > 0) {
                    // Flat list that starts with the categories only. The matched category's
                    // chapters and the matched chapter's sections are spliced in after them,
                    // giving the order of an expanded tree.
                    ArrayList mCatalogList = new ArrayList();
                    mCatalogList.addAll(responsePartBean.courseCategoryList);
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean selectSection = null;
                    // Walks every category, chapter and section, copies category details onto each
                    // chapter, and looks for the section whose id equals the tapped video's id.
                    for (int i = 0; i < responsePartBean.courseCategoryList.size(); i++) {
                        ResponsePartChapterAndSectionBean.CourseCategoryListBean courseCategoryListBean = responsePartBean.courseCategoryList.get(i);
                        for (int j = 0; j < courseCategoryListBean.chapterList.size(); j++) {
                            ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterList = courseCategoryListBean.chapterList.get(j);
                            chapterList.categoryName = courseCategoryListBean.categoryName;
                            chapterList.categoryId = courseCategoryListBean.id;
                            for (int k = 0; k < chapterList.sectionList.size(); k++) {
                                ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section = chapterList.sectionList.get(k);
                                if (section.sectionId == playTimeVedio.getVedioId()) {
                                    section.chapterId = chapterList.chapterId;
                                    section.chapterName = chapterList.chapterName;
                                    section.categoryId = courseCategoryListBean.id;
                                    chapterList.isExpand = true;
                                    courseCategoryListBean.isExpand = true;
                                    // Index example: a match in category i = 0 and chapter j = 2
                                    // inserts the chapters from position 1, which puts chapter 2
                                    // at 1 + 2 = 3. Its sections therefore go in at 1 + 2 + 1 = 4,
                                    // directly beneath it.
                                    mCatalogList.addAll(i + 1, courseCategoryListBean.chapterList);
                                    mCatalogList.addAll(i + 1 + j + 1, chapterList.sectionList);
                                    // If no section matches, selectSection stays null and is
                                    // passed to the player as null.
                                    selectSection = section;
                                }
                            }
                        }
                    }
                    // Posted sticky, so a subscriber that registers afterwards still receives the
                    // last catalog posted.
                    EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mCatalogList));
                    ResponseMyClassBean.ClassListBean mClassBean = new ResponseMyClassBean.ClassListBean();
                    mClassBean.className = playTimeVedio.getCourseName();
                    mClassBean.classId = playTimeVedio.getCourseId();
                    mClassBean.classPic = playTimeVedio.getCoursePic();
                    // A year that is not a whole number leaves classBelongYear at its default.
                    try {
                        mClassBean.classBelongYear = Integer.valueOf(playTimeVedio.getYear());
                    } catch (Exception e) {
                    }

                    ResponseMyClassResBean.ResourseListBean mResourseBean = new ResponseMyClassResBean.ResourseListBean();
                    mResourseBean.resourseId = playTimeVedio.getResId();
                    mResourseBean.resourseName = playTimeVedio.getResName();
                    // Starts the player with the class, resource and chosen section, then finishes
                    // the host activity so it leaves the back stack.
                    PlayOverBuyVideoActivity.toThis(mContext, mClassBean, mResourseBean, selectSection);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    showNotData("还未更新");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception's message is shown in the fragment's network-error view.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });


    }
}
