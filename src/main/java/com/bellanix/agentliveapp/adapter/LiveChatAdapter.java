/*
 * Shows chat messages in a RecyclerView whose rows are plain TextViews built in code, with no
 * layout file. add appends an entity and notifies only that one position. Each bind rebuilds the
 * row text: the sender name is colored, and the message is passed through EmojiUtil.
 */
package com.bellanix.agentliveapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.utils.DensityUtil;
import com.bellanix.agentliveapp.utils.ccliveemoji.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天列表：每条为"昵称：内容"，内容中的表情标记显示为表情图
 */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ChatViewHolder> {
    private final Context mContext;
    /**
     * Entries enter only through add, so positions follow insertion order.
     */
    private final List<LiveChatEntity> mDatas = new ArrayList<>();

    public LiveChatAdapter(Context context) {
        mContext = context;
    }

    public void add(LiveChatEntity entity) {
        mDatas.add(entity);
        notifyItemInserted(mDatas.size() - 1);
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // Sets 8dp of padding left and right and half of that, 4dp, top and bottom, converted to
        // pixels for the device density.
        int padding = DensityUtil.dip2px(mContext, 8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(mContext.getResources().getColor(R.color.Three3));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChatViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        LiveChatEntity entity = mDatas.get(position);
        String name = entity.getUserName() + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        // The color span covers the name plus the full-width colon. For user "Amy" the builder
        // holds "Amy：", length 4, so characters 0 to 3 are colored. The appended message keeps the
        // text color set in onCreateViewHolder.
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(EmojiUtil.parseEmoji(mContext, entity.getMsg()));
        ((TextView) holder.itemView).setText(builder);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ChatViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
