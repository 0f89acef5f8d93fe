/*
 * Shows one leaderboard inside StudyTimeRankingActivity: a header with up to three top cards,
 * above a vertical list of every entry. initContentView reads the fragment's index from its
 * arguments and builds the two stacked adapters. requestData then picks the request and response
 * types from the host activity's fromWhere field (0, 1 and 2 select the study-time, login-time and
 * exam-number beans). Its callback fills the mDatas list, writes the cached header holder and
 * notifies the list adapter. The callback and both adapters each read fromWhere again and cast
 * mDatas elements by it, so the value must stay the same from request to binding.
 */
package com.bellanix.agentliveapp.project.statistical.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.BaseRequestBean;
import com.bellanix.agentliveapp.project.model.request.RequestExamNumRankingBean;
import com.bellanix.agentliveapp.project.model.request.RequestLoginTimeRankingBean;
import com.bellanix.agentliveapp.project.model.request.RequestStudyTimeRankingBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamNumBean;
import com.bellanix.agentliveapp.project.model.response.ResponseLoginTimeBean;
import com.bellanix.agentliveapp.project.model.response.ResponseStudyTimeBean;
import com.bellanix.agentliveapp.project.statistical.activity.StudyTimeRankingActivity;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Must be created through getInstance, which supplies the arguments bundle that initContentView
 * reads without a null check.
 */
public class RankingFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Tag attached to every request this fragment sends, and used again in onDestroy to cancel
     * them. Being the class simple name, it is the same string for every instance.
     */
    private String cancelTag = RankingFragment.class.getSimpleName();

    /**
     * Index passed in through getInstance; -1 until initContentView reads the arguments. For
     * fromWhere 0 and 2 it is sent to the server as position + 1.
     */
    int position = -1;

    /**
     * Body adapter. Its item count is the size of mDatas, so calling notifyDataSetChanged on it is
     * what shows newly loaded data.
     */
    RankingAdapter mAdapter;

    /**
     * Header holder captured when RankingTopAdapter binds. It is null until then, and the success
     * callback only writes the header cards once it is set.
     */
    RankingTopAdapter.RankingTopViewHolder topViewHolder;

    /**
     * Raw list holding whichever DataBean type the current fromWhere requested. It is cleared and
     * refilled on each accepted response and read by both the header fill code and RankingAdapter,
     * which cast its elements back by fromWhere.
     */
    ArrayList mDatas = new ArrayList();

    /**
     * Stores the index under BUNDLE_EXTRA_POSITION, the same key initContentView reads back.
     */
    public static RankingFragment getInstance(int position) {
        RankingFragment rankingFragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_POSITION", position);
        rankingFragment.setArguments(bundle);
        return rankingFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rv_refresh;
    }

    @Override
    public void initContentView(View mInitContentView) {
        // Precondition: the fragment came from getInstance, so the bundle and its key are present.
        position = getArguments().getInt("BUNDLE_EXTRA_POSITION");

        //上拉加载暂不考虑
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Both gestures are off, so the only loads are the one at the end of this method and
        // retries from onClick.
        swipeToLoadLayout.setRefreshEnabled(false);

        final VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(mLayoutManager);

        // DelegateAdapter stacks sub-adapters in the order they are added: the single header
        // first, then the list. Each is laid out by the LayoutHelper it returns.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(mLayoutManager);

        //添加top
        delegateAdapter.addAdapter(new RankingTopAdapter());

        //主体内容
        mAdapter = new RankingAdapter();
        delegateAdapter.addAdapter(mAdapter);

        rvContent.setAdapter(delegateAdapter);

        // The request is sent after the adapter is attached, so the header may or may not be bound
        // when the response arrives.
        requestData();
    }

    /**
     * Builds the request for the current mode and sends it under cancelTag. On success it refills
     * mDatas, writes the top three entries into the header and refreshes the list. Nothing is sent
     * when there is no host activity, the host is not a StudyTimeRankingActivity, or fromWhere is
     * outside 0 to 2.
     */
    private void requestData() {
        // fromWhere lives on the host activity, so without an attached StudyTimeRankingActivity
        // there is no mode and nothing to send.
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof StudyTimeRankingActivity)) {
            return;
        }
        StudyTimeRankingActivity studyTimeRankingActivity = (StudyTimeRankingActivity) getActivity();
        int fromWhere = studyTimeRankingActivity.fromWhere;
        // User id stored under SP_USERID in the SP_NAME_USER preferences; only the study-time
        // request takes it.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        BaseRequestBean baseRequestBean = null;
        if (fromWhere == 0) {
            // The request carries the one-based index: a fragment made with getInstance(0) sends
            // 1, and getInstance(2) sends 3.
            baseRequestBean = new RequestStudyTimeRankingBean(userId, position + 1);
        } else if (fromWhere == 1) {
            // This request takes no arguments, so every fragment in login mode sends the same
            // request whatever its position.
            baseRequestBean = new RequestLoginTimeRankingBean();
        } else if (fromWhere == 2) {
            baseRequestBean = new RequestExamNumRankingBean(position+1);
        }

        // Stays null for any fromWhere other than 0, 1 or 2, so an unknown mode sends nothing and
        // the list stays empty.
        if (baseRequestBean == null) {
            return;
        }
        // onStart calls startMyDialog and onFinish calls stopMyDialog, bracketing each request.
        // onFailure and an unusable success body each end in showNetError or showNotData instead
        // of touching the data.
        KalleHttpRequest.request(baseRequestBean, cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                L.Li(position + "=======" + json);
                // The activity can detach while the request is in flight, and getActivity then
                // returns null. The check made before sending is therefore repeated here.
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof StudyTimeRankingActivity)) {
                    return;
                }
                StudyTimeRankingActivity studyTimeRankingActivity = (StudyTimeRankingActivity) getActivity();
                // The mode is read again, not captured at send time, and picks the class the JSON
                // is parsed into. It has to match the mode the request was built for.
                int fromWhere = studyTimeRankingActivity.fromWhere;

                if (fromWhere == 0) {
                    ResponseStudyTimeBean responseStudyTimeBean = GsonWrapper.instanceOf().parseJson(json, ResponseStudyTimeBean.class);
                    // A response is accepted only when it parsed, its statusCode is 200 and its
                    // data list is non-empty. Any other case, including an empty ranking, goes to
                    // showNotData and leaves mDatas and the list as they were.
                    if (responseStudyTimeBean != null && responseStudyTimeBean.statusCode == 200 && responseStudyTimeBean.data != null && responseStudyTimeBean.data.size() > 0) {
                        // Clearing before addAll makes a retry replace the previous entries rather
                        // than append to them.
                        mDatas.clear();
                        mDatas.addAll(responseStudyTimeBean.data);
                        // Entry 0 goes to card one, entry 1 to card two, entry 2 to card three.
                        // Missing cards are hidden with INVISIBLE rather than GONE, so they keep
                        // their space and card one does not move. Example: two entries show cards
                        // one and two and hide three; one entry hides both two and three.
                        if (topViewHolder != null) {
                            ResponseStudyTimeBean.DataBean dataBeanOne = (ResponseStudyTimeBean.DataBean) mDatas.get(0);
                            Glide.with(RankingFragment.this).load(dataBeanOne.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingOne);
                            topViewHolder.tvCardRankingNameOne.setText(FormatUtils.hidePhoneCenter(dataBeanOne.studentName));
                            // The shown value in this mode is totalNum. The login branch uses
                            // loginNum and the exam branch examNum; otherwise the three branches
                            // do the same steps.
                            topViewHolder.tvCardRankingContentOne.setText(String.valueOf(dataBeanOne.totalNum));

                            // Card one is never hidden here, because the size check above
                            // guarantees at least one entry.
                            if (mDatas.size() > 1) {
                                topViewHolder.llCardRankingTwo.setVisibility(View.VISIBLE);
                                ResponseStudyTimeBean.DataBean dataBeanTwo = (ResponseStudyTimeBean.DataBean) mDatas.get(1);
                                Glide.with(RankingFragment.this).load(dataBeanTwo.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingTwo);
                                topViewHolder.tvCardRankingNameTwo.setText(FormatUtils.hidePhoneCenter(dataBeanTwo.studentName));
                                topViewHolder.tvCardRankingContentTwo.setText(String.valueOf(dataBeanTwo.totalNum));

                                if (mDatas.size() > 2) {
                                    topViewHolder.llCardRankingThree.setVisibility(View.VISIBLE);
                                    ResponseStudyTimeBean.DataBean dataBeanthree = (ResponseStudyTimeBean.DataBean) mDatas.get(2);
                                    Glide.with(RankingFragment.this).load(dataBeanthree.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingThree);
                                    topViewHolder.tvCardRankingNameThree.setText(FormatUtils.hidePhoneCenter(dataBeanthree.studentName));
                                    topViewHolder.tvCardRankingContentThree.setText(String.valueOf(dataBeanthree.totalNum));
                                } else {
                                    topViewHolder.llCardRankingThree.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                topViewHolder.llCardRankingTwo.setVisibility(View.INVISIBLE);
                                topViewHolder.llCardRankingThree.setVisibility(View.INVISIBLE);
                            }

                        }
                        // Runs whether or not the header was bound, so the list always shows every
                        // entry, the top three included.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showNotData("暂无数据");
                    }
                } else if (fromWhere == 1) {
                    // Same steps as the study-time branch, using the login response type and
                    // loginNum as the shown value.
                    ResponseLoginTimeBean responseLoginTimeBean = GsonWrapper.instanceOf().parseJson(json, ResponseLoginTimeBean.class);
                    if (responseLoginTimeBean != null && responseLoginTimeBean.statusCode == 200 && responseLoginTimeBean.data != null && responseLoginTimeBean.data.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(responseLoginTimeBean.data);
                        if (topViewHolder != null) {
                            ResponseLoginTimeBean.DataBean dataBeanOne = (ResponseLoginTimeBean.DataBean) mDatas.get(0);
                            Glide.with(RankingFragment.this).load(dataBeanOne.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingOne);
                            topViewHolder.tvCardRankingNameOne.setText(FormatUtils.hidePhoneCenter(dataBeanOne.studentName));
                            topViewHolder.tvCardRankingContentOne.setText(String.valueOf(dataBeanOne.loginNum));

                            if (mDatas.size() > 1) {
                                topViewHolder.llCardRankingTwo.setVisibility(View.VISIBLE);
                                ResponseLoginTimeBean.DataBean dataBeanTwo = (ResponseLoginTimeBean.DataBean) mDatas.get(1);
                                Glide.with(RankingFragment.this).load(dataBeanTwo.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingTwo);
                                topViewHolder.tvCardRankingNameTwo.setText(FormatUtils.hidePhoneCenter(dataBeanTwo.studentName));
                                topViewHolder.tvCardRankingContentTwo.setText(String.valueOf(dataBeanTwo.loginNum));

                                if (mDatas.size() > 2) {
                                    topViewHolder.llCardRankingThree.setVisibility(View.VISIBLE);
                                    ResponseLoginTimeBean.DataBean dataBeanthree = (ResponseLoginTimeBean.DataBean) mDatas.get(2);
                                    Glide.with(RankingFragment.this).load(dataBeanthree.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingThree);
                                    topViewHolder.tvCardRankingNameThree.setText(FormatUtils.hidePhoneCenter(dataBeanthree.studentName));
                                    topViewHolder.tvCardRankingContentThree.setText(String.valueOf(dataBeanthree.loginNum));
                                } else {
                                    topViewHolder.llCardRankingThree.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                topViewHolder.llCardRankingTwo.setVisibility(View.INVISIBLE);
                                topViewHolder.llCardRankingThree.setVisibility(View.INVISIBLE);
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showNotData("暂无数据");
                    }

                } else if (fromWhere == 2) {
                    // Same steps again, using the exam response type and examNum as the shown
                    // value.
                    ResponseExamNumBean responseExamNumBean = GsonWrapper.instanceOf().parseJson(json, ResponseExamNumBean.class);
                    if (responseExamNumBean != null && responseExamNumBean.statusCode == 200 && responseExamNumBean.data != null && responseExamNumBean.data.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(responseExamNumBean.data);
                        if (topViewHolder != null) {
                            ResponseExamNumBean.DataBean dataBeanOne = (ResponseExamNumBean.DataBean) mDatas.get(0);
                            Glide.with(RankingFragment.this).load(dataBeanOne.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingOne);
                            topViewHolder.tvCardRankingNameOne.setText(FormatUtils.hidePhoneCenter(dataBeanOne.studentName));
                            topViewHolder.tvCardRankingContentOne.setText(String.valueOf(dataBeanOne.examNum));

                            if (mDatas.size() > 1) {
                                topViewHolder.llCardRankingTwo.setVisibility(View.VISIBLE);
                                ResponseExamNumBean.DataBean dataBeanTwo = (ResponseExamNumBean.DataBean) mDatas.get(1);
                                Glide.with(RankingFragment.this).load(dataBeanTwo.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingTwo);
                                topViewHolder.tvCardRankingNameTwo.setText(FormatUtils.hidePhoneCenter(dataBeanTwo.studentName));
                                topViewHolder.tvCardRankingContentTwo.setText(String.valueOf(dataBeanTwo.examNum));

                                if (mDatas.size() > 2) {
                                    topViewHolder.llCardRankingThree.setVisibility(View.VISIBLE);
                                    ResponseExamNumBean.DataBean dataBeanthree = (ResponseExamNumBean.DataBean) mDatas.get(2);
                                    Glide.with(RankingFragment.this).load(dataBeanthree.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(topViewHolder.ivCardRankingThree);
                                    topViewHolder.tvCardRankingNameThree.setText(FormatUtils.hidePhoneCenter(dataBeanthree.studentName));
                                    topViewHolder.tvCardRankingContentThree.setText(String.valueOf(dataBeanthree.examNum));
                                } else {
                                    topViewHolder.llCardRankingThree.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                topViewHolder.llCardRankingTwo.setVisibility(View.INVISIBLE);
                                topViewHolder.llCardRankingThree.setVisibility(View.INVISIBLE);
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showNotData("暂无数据");
                    }
                }
            }

            // Shows the error view with the exception message. A click on rl_net_error from there
            // goes through onClick back to requestData.
            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });

    }

    /**
     * Header sub-adapter with exactly one item, laid out alone by SingleLayoutHelper. Its holder
     * is kept in topViewHolder so the request callback can write into it.
     */
    class RankingTopAdapter extends DelegateAdapter.Adapter<RankingTopAdapter.RankingTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public RankingTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Once a holder exists it is returned instead of inflating another. The header views
            // are therefore created once, and the cached holder is the one on screen.
            if (topViewHolder == null) {
                return new RankingTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_ranking_top, parent, false));
            } else {
                return topViewHolder;
            }
        }

        /**
         * The adapter position is ignored. Binding only records the holder; the request callback
         * writes the data itself.
         */
        @Override
        public void onBindViewHolder(RankingTopViewHolder holder, int position) {
            topViewHolder = holder;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /**
         * Binds the three top cards and the table title. Its constructor sets each card's unit,
         * description and background from fromWhere, so these labels are fixed at creation and not
         * changed by later binds.
         */
        class RankingTopViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_card_ranking_two)
            CircleImageView ivCardRankingTwo;
            @BindView(R.id.tv_card_ranking_two_unit)
            TextView tvCardRankingTwoUnit;
            @BindView(R.id.tv_card_ranking_two_desc)
            TextView tvCardRankingTwoDesc;
            @BindView(R.id.tv_card_ranking_content_two)
            TextView tvCardRankingContentTwo;
            @BindView(R.id.tv_card_ranking_name_two)
            TextView tvCardRankingNameTwo;
            @BindView(R.id.ll_card_ranking_two)
            RelativeLayout llCardRankingTwo;
            @BindView(R.id.iv_card_ranking_one)
            CircleImageView ivCardRankingOne;
            @BindView(R.id.tv_card_ranking_one_unit)
            TextView tvCardRankingOneUnit;
            @BindView(R.id.tv_card_ranking_one_desc)
            TextView tvCardRankingOneDesc;
            @BindView(R.id.tv_card_ranking_content_one)
            TextView tvCardRankingContentOne;
            @BindView(R.id.tv_card_ranking_name_one)
            TextView tvCardRankingNameOne;
            @BindView(R.id.ll_card_ranking_one)
            RelativeLayout llCardRankingOne;
            @BindView(R.id.iv_card_ranking_three)
            CircleImageView ivCardRankingThree;
            @BindView(R.id.tv_card_ranking_three_unit)
            TextView tvCardRankingThreeUnit;
            @BindView(R.id.tv_card_ranking_three_desc)
            TextView tvCardRankingThreeDesc;
            @BindView(R.id.tv_card_ranking_content_three)
            TextView tvCardRankingContentThree;
            @BindView(R.id.tv_card_ranking_name_three)
            TextView tvCardRankingNameThree;
            @BindView(R.id.ll_card_ranking_three)
            RelativeLayout llCardRankingThree;

            @BindView(R.id.tv_table_right_title)
            TextView tvTableRightTitle;

            public RankingTopViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Without a StudyTimeRankingActivity host, the labels keep their layout values and
                // no background is set.
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof StudyTimeRankingActivity)) {
                    return;
                }
                StudyTimeRankingActivity studyTimeRankingActivity = (StudyTimeRankingActivity) getActivity();
                int fromWhere = studyTimeRankingActivity.fromWhere;

                // -1 marks that no background was chosen; it stays -1 only when fromWhere is not
                // 0, 1 or 2.
                int llCardRankingOneBgRes = -1;
                int llCardRankingTwoBgRes = -1;
                int llCardRankingThreeBgRes = -1;
                String unitStr = "";
                String descStr = "";
                String tvTableRightTitleStr = "";
                // Unit labels per mode: 0 uses minutes, 1 days, 2 questions. The card description
                // and the table title share the same text.
                if (fromWhere == 0) {
                    llCardRankingOneBgRes = R.drawable.icon_statistical_studytime_ranking_center_bg;
                    llCardRankingTwoBgRes = R.drawable.icon_statistical_studytime_ranking_left_bg;
                    llCardRankingThreeBgRes = R.drawable.icon_statistical_studytime_ranking_right_bg;
                    unitStr = "分钟";
                    descStr = "学习时长";
                    tvTableRightTitleStr = "学习时长";
                } else if (fromWhere == 1) {
                    llCardRankingOneBgRes = R.drawable.icon_statistical_logintime_ranking_center_bg;
                    llCardRankingTwoBgRes = R.drawable.icon_statistical_logintime_ranking_left_bg;
                    llCardRankingThreeBgRes = R.drawable.icon_statistical_logintime_ranking_right_bg;
                    unitStr = "天";
                    descStr = "登录天数";
                    tvTableRightTitleStr = "登录天数";
                } else if (fromWhere == 2) {
                    llCardRankingOneBgRes = R.drawable.icon_statistical_examnum_ranking_center_bg;
                    llCardRankingTwoBgRes = R.drawable.icon_statistical_examnum_ranking_left_bg;
                    llCardRankingThreeBgRes = R.drawable.icon_statistical_examnum_ranking_right_bg;
                    unitStr = "道题";
                    descStr = "做题数量";
                    tvTableRightTitleStr = "做题数量";
                }
                // Texts are set even for an unknown mode, where they become empty strings.
                tvCardRankingOneUnit.setText(unitStr);
                tvCardRankingTwoUnit.setText(unitStr);
                tvCardRankingThreeUnit.setText(unitStr);

                tvCardRankingOneDesc.setText(descStr);
                tvCardRankingTwoDesc.setText(descStr);
                tvCardRankingThreeDesc.setText(descStr);

                tvTableRightTitle.setText(tvTableRightTitleStr);
                // Any -1 means the mode was unknown, and the backgrounds from the layout are kept.
                if (llCardRankingOneBgRes == -1 || llCardRankingTwoBgRes == -1 || llCardRankingThreeBgRes == -1) {
                    return;
                }
                llCardRankingOne.setBackgroundResource(llCardRankingOneBgRes);
                llCardRankingTwo.setBackgroundResource(llCardRankingTwoBgRes);
                llCardRankingThree.setBackgroundResource(llCardRankingThreeBgRes);
            }
        }
    }

    /**
     * Body sub-adapter: one row per element of mDatas in a LinearLayoutHelper, reading the same
     * list the header uses.
     */
    class RankingAdapter extends DelegateAdapter.Adapter<RankingAdapter.RankingViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates a fresh item_ranking row each time it is asked; unlike the header, no
            // holder is cached.
            return new RankingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ranking, parent, false));
        }

        /**
         * Row data is cast by fromWhere, so mDatas must hold the type for the current mode. With
         * an unknown mode or no host activity, nothing is written and the row keeps its previous
         * contents.
         */
        @Override
        public void onBindViewHolder(RankingViewHolder holder, int position) {
            if (getActivity() == null) {
                return;
            }
            if (!(getActivity() instanceof StudyTimeRankingActivity)) {
                return;
            }
            StudyTimeRankingActivity studyTimeRankingActivity = (StudyTimeRankingActivity) getActivity();
            int fromWhere = studyTimeRankingActivity.fromWhere;

            if (fromWhere == 0) {
                // position indexes mDatas directly, so row 0 shows the first entry of the
                // response.
                ResponseStudyTimeBean.DataBean dataBean = (ResponseStudyTimeBean.DataBean) mDatas.get(position);
                holder.tvUnit.setText("分钟");
                // The rank shown is position + 1: the third row, at position 2, displays 3.
                holder.tvRankingNum.setText(String.valueOf(position + 1));
                Glide.with(RankingFragment.this).load(dataBean.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(holder.ivHead);
                holder.tvName.setText(FormatUtils.hidePhoneCenter(dataBean.studentName));
                holder.tvStudyTime.setText(String.valueOf(dataBean.totalNum));
            } else if (fromWhere == 1) {
                ResponseLoginTimeBean.DataBean dataBean = (ResponseLoginTimeBean.DataBean) mDatas.get(position);
                holder.tvUnit.setText("天");
                holder.tvRankingNum.setText(String.valueOf(position + 1));
                Glide.with(RankingFragment.this).load(dataBean.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(holder.ivHead);
                holder.tvName.setText(FormatUtils.hidePhoneCenter(dataBean.studentName));
                holder.tvStudyTime.setText(String.valueOf(dataBean.loginNum));
            } else if (fromWhere == 2) {
                ResponseExamNumBean.DataBean dataBean = (ResponseExamNumBean.DataBean) mDatas.get(position);
                holder.tvUnit.setText("道题");
                holder.tvRankingNum.setText(String.valueOf(position + 1));
                Glide.with(RankingFragment.this).load(dataBean.studentHeadPic).dontAnimate().placeholder(R.drawable.mine_temp_head).error(R.drawable.mine_temp_head).into(holder.ivHead);
                holder.tvName.setText(FormatUtils.hidePhoneCenter(dataBean.studentName));
                holder.tvStudyTime.setText(String.valueOf(dataBean.examNum));
            }
        }

        @Override
        public int getItemCount() {
            // Follows mDatas, so the list is empty until a response is accepted. It then also
            // contains the three entries shown in the header.
            return mDatas.size();
        }

        /**
         * Views for one row. ButterKnife binds them in the constructor, so item_ranking must
         * contain every id listed.
         */
        class RankingViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_head)
            CircleImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_ranking_num)
            TextView tvRankingNum;
            @BindView(R.id.tv_unit)
            TextView tvUnit;
            @BindView(R.id.tv_study_time)
            TextView tvStudyTime;
            @BindView(R.id.ll_study_time)
            LinearLayout llStudyTime;

            public RankingViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Retry entry point: a click on the rl_net_error view sends the request again with the same
     * mode and position. Clicks on other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_net_error) {
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before the base teardown covers the requests whose success callback writes
        // into this fragment's list and header.
        KalleHttpRequest.cancle(cancelTag);
        super.onDestroy();
    }
}
