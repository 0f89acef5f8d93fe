/*
 * Lists the watch records that LookRecordActivity supplies for one tab position, lets the user
 * pick records and delete them from the local database, and starts playback when a row is tapped.
 * The adapter reads mDatas, mWantDelDatas and mIsEdit on every bind, so any change to them is
 * followed by notifyDataSetChanged. setUi switches edit mode on and off, and delData asks the host
 * activity to reset its right-side button. Playback first checks the network and the 4G
 * preference, then fetches the catalog for the record's resource. It turns the catalog into an
 * expanded list, posts that list as a sticky EventBus event, and opens PlayOverBuyVideoActivity.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import bravizo.utils.NetworkUtils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalnoza.entity.PlayTimeVedio;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.agentliveapp.AgentLiveApplication;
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
import com.bellanix.agentliveapp.project.video.activity.LookRecordActivity;
import com.bellanix.agentliveapp.project.video.activity.PlayOverBuyVideoActivity;
import com.bellanix.agentliveapp.utils.GlideRoundTransform;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * initData sets listeners on views found in initContentView, so it only works after
 * initContentView has run.
 */
public class LookRecordFragment extends BaseFragment {

    RecyclerView mRVContent;
    /**
     * Rows shown by the adapter, filled once from the host activity and shrunk only by delData.
     */
    ArrayList<PlayTimeVedio> mDatas = new ArrayList<>();

    LookRecordAdapter mAdapter;

    RelativeLayout mRLBottomOperation;//存放全选和删除按钮
    CheckBox mCBCheckAll;
    TextView mTVDelete;

    /**
     * Passed as the tag of every catalog request this fragment makes; the value is the class's
     * simple name.
     */
    public static final String cancelTag = LookRecordFragment.class.getSimpleName();


    @Override
    public int getContentView() {
        return R.layout.fragment_look_record;
    }

    @Override
    public void initContentView(View rootView) {
        // The list is filled only under LookRecordActivity; under any other host it stays empty. A
        // missing "position" argument falls back to position 0.
        if (getActivity() instanceof LookRecordActivity) {
            Bundle args = getArguments();
            int position = args.getInt("position", 0);
            ArrayList<PlayTimeVedio> positionData = ((LookRecordActivity) getActivity()).getPositionData(position);
            mDatas.addAll(positionData);
        }

        mRVContent = rootView.findViewById(R.id.rv_content);
        mRVContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is kept in mAdapter so later code can refresh it.
        mRVContent.setAdapter(mAdapter = new LookRecordAdapter());

        mRLBottomOperation = rootView.findViewById(R.id.rl_bottom_operation);
        mCBCheckAll = rootView.findViewById(R.id.cb_all_select);
        mTVDelete = rootView.findViewById(R.id.tv_delete);
    }

    @Override
    public void initData() {
        // Both views use the fragment as their listener, and onClick dispatches on the view id.
        mTVDelete.setOnClickListener(this);
        mCBCheckAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                delData();
                break;
            case R.id.cb_all_select://全选
                // The selection is cleared first, so checking select-all never adds duplicates and
                // unchecking it leaves nothing selected.
                mWantDelDatas.clear();
                if (mCBCheckAll.isChecked()) {
                    mWantDelDatas.addAll(mDatas);
                }
                // Rebinding redraws each row's checkbox from the new selection.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    //删除数据
    private void delData() {
        // With nothing selected, the method shows a toast and returns, and edit mode stays on.
        if (mWantDelDatas.size() == 0) {
            ToastUtils.ToastShort(mContext, "请先选择要删除的数据");
            return;
        }
        PlayTimeVedio vedio;
        // Each selected record is deleted from the DAO and removed from mDatas. The removal uses
        // PlayTimeVedio equality, the same test the adapter uses to find selected rows.
        for (int i = 0; i < mWantDelDatas.size(); i++) {
            vedio = mWantDelDatas.get(i);
            ((AgentLiveApplication) getActivity().getApplication()).getDaoSession()
                    .getPlayTimeVedioDao().delete(vedio);
            mDatas.remove(vedio);
        }
        // After a delete the selection is emptied and edit mode ends, so the bottom select/delete
        // bar is hidden.
        mWantDelDatas.clear();
        mIsEdit = false;
        mRLBottomOperation.setVisibility(View.GONE);

        // The host activity is told to show its right-side operation in the non-edit state.
        if (getActivity() instanceof LookRecordActivity) {
            ((LookRecordActivity) getActivity()).setRightOperationUI(false);
        }


        // When every record is gone, the empty placeholder replaces the list instead of a rebind.
        if (mDatas.size() == 0) {
            showNotData("您还没有观看记录");
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }

    //点击编辑按钮修改UI
    public boolean mIsEdit = false;
    /**
     * Records chosen for deletion, always a subset of mDatas; contains and remove rely on
     * PlayTimeVedio equality.
     */
    ArrayList<PlayTimeVedio> mWantDelDatas = new ArrayList<>();

    /**
     * An empty list refuses edit mode with a toast. Otherwise each call clears the selection,
     * unchecks select-all and flips the mode, so calling it twice returns to the starting state.
     */
    public void setUi() {
        if (mDatas.size() == 0) {
            ToastUtils.ToastShort(mContext, "数据为空");
            return;
        }
        mWantDelDatas.clear();
        mCBCheckAll.setChecked(false);
        mIsEdit = !mIsEdit;
        if (mIsEdit) {
            mRLBottomOperation.setVisibility(View.VISIBLE);
        } else {
            mRLBottomOperation.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }

    class LookRecordAdapter extends RecyclerView.Adapter<LookRecordAdapter.LookRecordViewHolder> {

        @Override
        public LookRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LookRecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_look_record, parent, false));
        }

        @Override
        public void onBindViewHolder(final LookRecordViewHolder holder, int position) {
            final PlayTimeVedio playTimeVedio = mDatas.get(position);

            // With no cover URL the image is hidden. Otherwise Glide loads it center-cropped with
            // rounded corners and shows the placeholder while loading and on error.
            if (TextUtils.isEmpty(playTimeVedio.getCoursePic())) {
                holder.ivCover.setVisibility(View.GONE);
            } else {
                holder.ivCover.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    Glide.with((Context) mContext).load(playTimeVedio.getCoursePic())
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                            .placeholder(R.drawable.shape_img_loading_placeholder)
                            .error(R.drawable.shape_img_loading_placeholder)
                            .into(holder.ivCover);
                }
            }
            // Joins course and chapter names with "--"; for example course "A" and chapter "B"
            // show as "A--B".
            holder.tvCorseTitle.setText(playTimeVedio.getCourseName() + "--" + playTimeVedio.getChapterName());
            holder.chapterTitle.setText(playTimeVedio.getName());


            // Holders are recycled, so the checkbox state is set again on every bind from
            // mWantDelDatas rather than left from an earlier row.
            if (mIsEdit) {
                holder.cbSelect.setVisibility(View.VISIBLE);
                boolean contains = mWantDelDatas.contains(playTimeVedio);
                holder.cbSelect.setChecked(contains);
            } else {
                holder.cbSelect.setVisibility(View.GONE);
            }


            // The listener is attached again on every bind, so it refers to the record now shown
            // in this holder.
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cbSelect.isChecked()) {
                        if (!mWantDelDatas.contains(playTimeVedio)) {
                            mWantDelDatas.add(playTimeVedio);
                        }
                    } else {
                        mWantDelDatas.remove(playTimeVedio);
                    }
                    // Select-all mirrors whether every row is selected: 3 of 3 selected checks it,
                    // 2 of 3 unchecks it.
                    mCBCheckAll.setChecked(mWantDelDatas.size() == mDatas.size());

                }
            });
            // In edit mode a row tap flips the checkbox itself. setChecked does not fire the
            // checkbox's click listener, so the selection update is repeated here. Outside edit
            // mode the tap starts playback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsEdit) {
                        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());

                        if (holder.cbSelect.isChecked()) {
                            if (!mWantDelDatas.contains(playTimeVedio)) {
                                mWantDelDatas.add(playTimeVedio);
                            }
                        } else {
                            mWantDelDatas.remove(playTimeVedio);
                        }
                        mCBCheckAll.setChecked(mWantDelDatas.size() == mDatas.size());
                        return;
                    }

                    goToPlay(playTimeVedio);
                }
            });


        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class LookRecordViewHolder extends RecyclerView.ViewHolder {

            CheckBox cbSelect;

            ImageView ivCover;

            TextView tvCorseTitle;
            TextView chapterTitle;


            public LookRecordViewHolder(View itemView) {
                super(itemView);

                cbSelect = itemView.findViewById(R.id.cb_select);

                ivCover = itemView.findViewById(R.id.cover);
                tvCorseTitle = itemView.findViewById(R.id.title);
                chapterTitle = itemView.findViewById(R.id.chapter_title);
            }
        }
    }

    /**
     * Emptied on every resume.
     */
    ArrayList mVedioDatas = new ArrayList();

    @Override
    public void onResume() {
        super.onResume();
        //清除请求数据
        if (mVedioDatas != null) {
            mVedioDatas.clear();
        }
    }

    //播放数据
    public void goToPlay(final PlayTimeVedio bean) {

        //没有网络无法查看视频
        if (!NetworkUtils.isNetworkAvalible(mContext)) {
            ToastUtils.ToastShort(mContext, "检测到您未开启网络，请开启网络");
            return;
        }

        //如果设置中允许在4G网络下观看视频，直接播放
        if (SPUtils.getInstance("SP_NAME_APP").getBoolean("SP_ALLOW_4G_PLAY", false)) {
            ToastUtils.ToastShort(mContext, "您已允许在3/4G网络下进行播放，如需关闭请在个人中心->设置中关闭。");
            requestChapterData(bean);
            return;
        }

        //判断当前网络状态
        if (NetworkUtils.isWifiEnabled(mContext)) {
            //无线网络状态下，播放视频
            requestChapterData(bean);
        } else {
            //其他网络状态下，提示用户是否播放
            new MaterialDialog.Builder(mContext).title("温馨提示").content("你没有处于wifi状态，是否直接观看？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Only the positive button starts the request; the dialog is dismissed
                            // for every button.
                            if (which == DialogAction.POSITIVE) {
                                requestChapterData(bean);
                            }
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }


    //获取视频列表
    private void requestChapterData(final PlayTimeVedio item) {
        //发起请求
        RequestMyClassCatalogBean requestBean = new RequestMyClassCatalogBean(item.getResId().intValue());
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // A loading dialog is shown from the start of the request until onFinish closes
                // it.
                startMyDialog();
            }

            @Override
            public void onSucess(String s) {
                //隐藏网络错误的UI
                L.Li(s);
                hideNetError();

                ResponsePartChapterAndSectionBean responseAllClass = GsonWrapper.instanceOf().parseJson(s, ResponsePartChapterAndSectionBean.class);

                // A catalog is usable only if it parsed, has status 200 and holds at least one
                // category; otherwise the "not updated yet" placeholder is shown.
                if (null != responseAllClass
                        && responseAllClass.statusCode == 200
                        && null != responseAllClass.courseCategoryList
                        && responseAllClass.courseCategoryList.size() > 0) {

                    ResponsePartChapterAndSectionBean.CourseCategoryListBean courseCategoryListBean;
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean chapterListBean;
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean sectionListBean;

                    ArrayList mExpandableDataList = new ArrayList();
                    ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean want = null;

                    // The list starts with the top-level categories in order, and the branch
                    // holding the matching section is inserted into it below.
                    mExpandableDataList.addAll(responseAllClass.courseCategoryList);
                    for (int i = 0; i < responseAllClass.courseCategoryList.size(); i++) {
                        courseCategoryListBean = responseAllClass.courseCategoryList.get(i);
                        for (int j = 0; courseCategoryListBean.chapterList != null && j < courseCategoryListBean.chapterList.size(); j++) {
                            chapterListBean = courseCategoryListBean.chapterList.get(j);
                            // Every chapter gets its category's name and id, whether or not it
                            // holds the match.
                            chapterListBean.categoryName = courseCategoryListBean.categoryName;
                            chapterListBean.categoryId = courseCategoryListBean.id;
                            for (int k = 0; chapterListBean.sectionList != null && k < chapterListBean.sectionList.size(); k++) {
                                sectionListBean = chapterListBean.sectionList.get(k);
                                // A section matches when its id equals the record's video id; only
                                // then are its chapter and category filled in.
                                if (sectionListBean.sectionId == item.getVedioId().intValue()) {
                                    sectionListBean.chapterId = chapterListBean.chapterId;
                                    sectionListBean.chapterName = chapterListBean.chapterName;
                                    sectionListBean.categoryId = courseCategoryListBean.id;

                                    //移动视频信息展开
                                    chapterListBean.isExpand = true;
                                    courseCategoryListBean.isExpand = true;

                                    // Chapters go right after category i, and the matched
                                    // chapter's sections go after that chapter. For example, with
                                    // i=0 and j=1 the category is at 0, chapters start at 1,
                                    // chapter 1 sits at 2, and its sections are inserted from
                                    // index 3.
                                    mExpandableDataList.addAll(i + 1, courseCategoryListBean.chapterList);
                                    mExpandableDataList.addAll((i + j + 1) + 1, chapterListBean.sectionList);

                                    // Holds the last matching section; it stays null when no
                                    // section matches.
                                    want = sectionListBean;
                                }
                            }
                        }
                    }
                    //数据发送
                    EventBus.getDefault().postSticky(new EventBusVideoCatalogWrapper(mExpandableDataList));

                    // The class bean is built from the record's fields, so playback does not need
                    // a second request.
                    ResponseMyClassBean.ClassListBean myClassListBean = new ResponseMyClassBean.ClassListBean();
                    myClassListBean.className = item.getCourseName();
                    myClassListBean.classId = item.getCourseId();
                    myClassListBean.classPic = item.getCoursePic();
                    // A year that does not parse as an integer is ignored, and classBelongYear
                    // keeps its default.
                    try {
                        myClassListBean.classBelongYear = Integer.valueOf(item.getYear());
                    } catch (Exception e) {
                    }

                    ResponseMyClassResBean.ResourseListBean resBean = new ResponseMyClassResBean.ResourseListBean();
                    resBean.resourseId = item.getResId();
                    resBean.resourseName = item.getResName();

                    // Opens the player with the class, the resource and the matched section, which
                    // may be null.
                    PlayOverBuyVideoActivity.toThis(mContext, myClassListBean, resBean, want);

                } else {
                    showNotData("还未更新");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures show the network error view with the exception's message.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


}
