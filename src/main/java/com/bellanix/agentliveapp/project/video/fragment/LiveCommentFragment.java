/*
 * Shows the rating summary and the comments for one item, named by an id and a source code, in a
 * single RecyclerView fed by two stacked adapters: a one-row header, then one row per comment.
 * initContentView reads the arguments and wires the adapters, and initData then fetches the
 * comments. The response fills the header and replaces mDatas, which the list adapter reads
 * directly. When the source code is 1, the header's button opens a dialog for a star rating and up
 * to 100 characters of text. Submitting it posts the comment with the stored user id. Both
 * requests share one cancel tag, so onDestroy can cancel them together.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bellanix.agentliveapp.AgentLiveApplication;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.http.KalleHttpRequest;
import com.bellanix.agentliveapp.http.OnResponseListener;
import com.bellanix.agentliveapp.project.model.request.RequestSubmitCommentBean;
import com.bellanix.agentliveapp.project.model.request.RequestVideoResCommentBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.agentliveapp.project.model.response.ResponseCommentBean;
import com.bellanix.agentliveapp.utils.DevicesUtils;
import com.bellanix.agentliveapp.utils.FormatUtils;
import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.SPUtils;
import com.bellanix.agentliveapp.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

// 评价Fragment
public class LiveCommentFragment extends BaseFragment {

    /**
     * Passed with both the fetch and the submit request, so that one cancel call in onDestroy
     * stops either.
     */
    public static final String cancelTag = "LiveCommentFragment";
    /**
     * Source code sent with both requests; the value 1 also makes the header's comment button
     * visible.
     */
    int fromWhere;
    int requestId;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Rows shown by CommentListAdapter; the list is replaced only when a response carries at least
     * one comment.
     */
    public List<ResponseCommentBean.CommentListBean> mDatas = new ArrayList<>();
    CommentTopAdapter mTopAdapter;
    CommentListAdapter mCommentAdapter;
    /**
     * Holds the most recent dialog only, so that onDestroy can dismiss it if it is still showing.
     */
    Dialog mCommentDialog;


    /**
     * Puts both values into the arguments Bundle, so that they come back when the system recreates
     * the fragment.
     */
    public static LiveCommentFragment getInstace(int fromWhere, int id) {
        LiveCommentFragment liveCommentFragment = new LiveCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_FROMWHERE", fromWhere);
        bundle.putInt("BUNDLE_EXTRA_ID", id);
        liveCommentFragment.setArguments(bundle);

        return liveCommentFragment;
    }

    @Override
    public void initContentView(View sourceView) {
        // Expects the arguments written by getInstace; a missing key reads as 0.
        fromWhere = getArguments().getInt("BUNDLE_EXTRA_FROMWHERE");
        requestId = getArguments().getInt("BUNDLE_EXTRA_ID");

        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(manager);

        // Adapters are laid out in the order they are added, so the header takes position 0 and
        // the comments follow.
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        mTopAdapter = new CommentTopAdapter();
        mCommentAdapter = new CommentListAdapter();

        delegateAdapter.addAdapter(mTopAdapter);
        delegateAdapter.addAdapter(mCommentAdapter);

        rvContent.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        requestData();
    }

    // 获取评论数据
    private void requestData() {
        // Fetches the comments for requestId and fromWhere; the callback updates both adapters.
        KalleHttpRequest.request(new RequestVideoResCommentBean(requestId, fromWhere), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String decode) {
                L.Li(decode);
                ResponseCommentBean responseCommentBean = GsonWrapper.instanceOf().parseJson(decode, ResponseCommentBean.class);
                // A body that fails to parse, or any status other than 200, is ignored without a
                // message.
                if (responseCommentBean != null && responseCommentBean.statusCode == 200) {
                    if (mTopAdapter != null) {
                        // setData stores the values even when the header row is not bound yet, and
                        // a later bind shows them.
                        mTopAdapter.setData(responseCommentBean.goodLevel, responseCommentBean.viewNumber, responseCommentBean.totalNum);
                    }
                    // An empty or missing list keeps the previous rows instead of clearing them.
                    if (responseCommentBean.commentList != null && responseCommentBean.commentList.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(responseCommentBean.commentList);

                        mCommentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Network failures are only reported as a short toast showing the exception's
                // message.
                ToastUtils.ToastShort(mContext, exception.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses an open comment dialog so that its window does not outlive the fragment.
        if (mCommentDialog != null && mCommentDialog.isShowing()) {
            mCommentDialog.dismiss();
        }
        // Cancels any fetch or submit still running under the shared tag.
        KalleHttpRequest.cancle(cancelTag);
    }

    /**
     * 显示评价提交Dialog
     */
    private void showLaunchCommentDialog() {
        // A new dialog is built on every call, so the listeners below capture this dialog's own
        // views.
        final Dialog dialog = new Dialog(mContext);
        mCommentDialog = dialog;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_comment, null);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        // Starts at full marks, which matches the initial label set just below.
        ratingBar.setMax(5);
        ratingBar.setProgress(5);
        final TextView tvCommentFlag = (TextView) view.findViewById(R.id.tv_comment_flag);
        tvCommentFlag.setText("满分好评");
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Maps the rating to one of five labels by ranges; for example, 3.5 falls in (3,
                // 4] and gets the fourth label, and anything above 4 gets the same label as the
                // initial one.
                if (rating <= 1) {
                    tvCommentFlag.setText("较差");
                } else if (rating > 1 && rating <= 2) {
                    tvCommentFlag.setText("一般");
                } else if (rating > 2 && rating <= 3) {
                    tvCommentFlag.setText("良好");
                } else if (rating > 3 && rating <= 4) {
                    tvCommentFlag.setText("优秀");
                } else {
                    tvCommentFlag.setText("满分好评");
                }
            }
        });

        final EditText etCommentContent = (EditText) view.findViewById(R.id.et_comment_content);
        final TextView tvCommentContentLength = (TextView) view.findViewById(R.id.tv_content_length);
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text over 100 characters is cut to its first 100 and the cursor is moved to the
                // end. The setText call runs this watcher again with 100 characters, and that
                // nested call updates the counter to 0. The return keeps the outer call from
                // overwriting the counter with the old length.
                if (charSequence.length() > 100) {
                    etCommentContent.setText(charSequence.toString().substring(0, 100));
                    CharSequence text = etCommentContent.getText();
                    if (text instanceof Spannable) {
                        Spannable spannableText = (Spannable) text;
                        Selection.setSelection(spannableText, text.length());
                    }
                    ToastUtils.ToastShort(mContext, "最多输入100个字");
                    return;
                }
                if (100 - charSequence.length() < 0) {
                    tvCommentContentLength.setTextColor(Color.RED);
                } else {
                    tvCommentContentLength.setTextColor(Color.parseColor("#9d9c9b"));
                }
                // The counter shows the characters still left; for example, 30 typed characters
                // show 70.
                tvCommentContentLength.setText(String.valueOf(100 - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is what gets checked and sent, so input made only of spaces counts
                // as empty.
                String comment = etCommentContent.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.ToastShort(mContext, "评论内容不能为空");
                    return;
                }
                if (comment.length() > 100) {
                    ToastUtils.ToastShort(mContext, "评论内容不能超过100字");
                    return;
                }
                float rating = ratingBar.getRating();
                // A rating of 0 is rejected, because the user can drag the bar down from its
                // initial full value.
                if (rating == 0) {
                    ToastUtils.ToastShort(mContext, "请为本次课程打星");
                    return;
                }
                // The dialog closes before the request starts, so the loading dialog opened in
                // onStart is the only one shown.
                dialog.dismiss();
                submitComment(comment, rating);
            }
        });

        dialog.setContentView(view);
        // The layout params exist only after setContentView has attached the view, which is why
        // the sizing comes after that call.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Makes a square that is 10/13 of the screen width, using integer division; for example, a
        // 1080 px screen gives 10800 / 13 = 830 px per side.
        layoutParams.width = DevicesUtils.getScreenWidth(mContext) * 10 / 13;
        layoutParams.height = layoutParams.width;
        view.setLayoutParams(layoutParams);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    // 提交评价
    private void submitComment(String content, float level) {
        // Reads the user id from the user preferences file and sends it with the comment.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestSubmitCommentBean requestSubmitCommentBean = new RequestSubmitCommentBean(requestId, fromWhere, userId, content, level);
        KalleHttpRequest.request(requestSubmitCommentBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // The loading dialog is shown here and hidden in onFinish.
                startMyDialog();
            }

            @Override
            public void onSucess(String decode) {
                L.Li(decode);
                ResponseCodeAndMsgBean response = GsonWrapper.instanceOf().parseJson(decode, ResponseCodeAndMsgBean.class);
                if (response != null) {
                    // Status 200 gets a fixed success message, other statuses show the server's
                    // message, and an unparseable body gets a generic failure message.
                    if (response.statusCode == 200) {
                        ToastUtils.ToastShort(mContext, "评价提交成功，我们将审核后进行展示。");
                    } else {
                        ToastUtils.ToastShort(mContext, response.message);
                    }
                } else {
                    ToastUtils.ToastShort(mContext, "评论失败，请稍后评论");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                ToastUtils.ToastShort(mContext, exception.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.layout_noly_rv_norefresh;
    }

    /**
     * A single-row header that keeps both its last values and its last holder, so the data can
     * arrive before or after the row is bound.
     */
    class CommentTopAdapter extends DelegateAdapter.Adapter<CommentTopAdapter.CommentTopViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public CommentTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_live_detail_comment_top, parent, false));
        }

        /**
         * setData writes straight into this holder, and while it is null setData only stores the
         * values.
         */
        CommentTopViewHolder holder;
        float goodLevel;
        int viewNumber, totalNum;
        /**
         * Becomes true once setData has run, so that a later bind replays the stored values.
         */
        boolean hasData;

        @Override
        public void onBindViewHolder(CommentTopViewHolder holder, int position) {
            this.holder = holder;
            if (hasData) setData(goodLevel, viewNumber, totalNum);

            // For source code 1 the button is made visible and opens the submit dialog; other
            // codes leave its visibility as the layout and the constructor set it.
            if (fromWhere == 1) {
                holder.launchComment.setVisibility(View.VISIBLE);
                holder.launchComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLaunchCommentDialog();
                    }
                });
            }
        }

        public void setData(float goodLevel, int viewNumber, int totalNum) {
            this.goodLevel = goodLevel;
            this.viewNumber = viewNumber;
            this.totalNum = totalNum;
            hasData = true;
            if (holder == null) return;
            // goodLevel is a percentage scaled to five stars; for example, 80 gives 80 * 5 / 100 =
            // 4.0 stars, and the grade text shows "80.0%" because a float is concatenated.
            holder.ratingBar.setRating(goodLevel * 5 / 100);
            holder.tvBuyNum.setText(viewNumber + "人购买");
            holder.tvGrade.setText(goodLevel + "%");
            holder.tvEvaluateNum.setText("(" + totalNum + "人评价)");
        }

        @Override
        public int getItemCount() {
            // Always exactly one row, even before any data has arrived.
            return 1;
        }

        class CommentTopViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ratingBar)
            RatingBar ratingBar;
            @BindView(R.id.tv_grade)
            TextView tvGrade;
            @BindView(R.id.tv_buy_num)
            TextView tvBuyNum;
            @BindView(R.id.launch_comment)
            TextView launchComment;
            @BindView(R.id.tv_evaluate_num)
            TextView tvEvaluateNum;

            public CommentTopViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Runs when the holder is created, before onBindViewHolder; a non-empty name from
                // the application hides the comment button here.
                String audName = ((AgentLiveApplication) (getActivity().getApplication())).getAudName();
                if (!TextUtils.isEmpty(audName)) {
                    launchComment.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One row per entry in mDatas, built in the order the server returned them.
     */
    class CommentListAdapter extends DelegateAdapter.Adapter<CommentListAdapter.CommentListViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public CommentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentListViewHolder holder, int position) {
            // Positions count from this adapter's first row, so 0 is the first comment and not the
            // header.
            ResponseCommentBean.CommentListBean commentListBean = mDatas.get(position);
            // Loading through the fragment ties the request to the fragment's lifecycle, and the
            // same default avatar covers both the loading and the failed state.
            Glide.with(LiveCommentFragment.this)
                    .load(commentListBean.commentStudentPic)
                    .dontAnimate()
                    .placeholder(R.drawable.mine_temp_head)
                    .error(R.drawable.mine_temp_head)
                    .into(holder.head);
            holder.name.setText(FormatUtils.hidePhoneCenter(commentListBean.commentStudentName));
            holder.ratingBar.setRating(commentListBean.commentStar);
            holder.time.setText(commentListBean.commentTime);
            holder.txtContent.setText(commentListBean.commentContent);
            // Only the first reply is shown. The container is hidden explicitly because recycled
            // rows would otherwise keep a reply from an earlier comment.
            if (commentListBean.replyList != null && commentListBean.replyList.size() > 0) {
                holder.container.setVisibility(View.VISIBLE);
                holder.title.setText(commentListBean.replyList.get(0).commentStudentName);
                holder.txtReply.setText(commentListBean.replyList.get(0).commentContent);
            } else {
                holder.container.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Read live from mDatas, so it stays correct after the clear-and-refill in
            // requestData.
            return mDatas.size();
        }

        class CommentListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.head)
            CircleImageView head;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.ratingBar)
            RatingBar ratingBar;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.txtContent)
            TextView txtContent;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.txtReply)
            TextView txtReply;
            @BindView(R.id.container)
            LinearLayout container;

            public CommentListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
