/*
 * Turns emoji tags in chat text into 20dp images. parseEmoji decorates incoming text, addEmoji
 * inserts a tag with its image at the cursor, and deleteInputOne removes either a whole tag or one
 * character. The tag text stays in the string under an image span, so the text still carries the
 * tags when it is read back.
 */
package com.bellanix.agentliveapp.utils.ccliveemoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.EditText;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.utils.DensityUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播聊天表情：消息中以"[em_01]"形式出现，imgs最后一项为删除键
 */
public class EmojiUtil {
    /**
     * Index n holds the drawable for tag number n+1, and the last entry is never matched by tag
     * parsing.
     */
    public static Integer[] imgs = {R.drawable.em_01, R.drawable.em_02, R.drawable.em_03, R.drawable.em_04,
            R.drawable.em_05, R.drawable.em_06, R.drawable.em_07, R.drawable.em_08, R.drawable.em_09,
            R.drawable.em_10, R.drawable.em_11, R.drawable.em_12, R.drawable.em_delete};
    private static final Pattern EMOJI = Pattern.compile("\\[em_(\\d{2})\\]");

    /**
     * 把文本中的表情标记换成表情图
     */
    public static SpannableString parseEmoji(Context context, String text) {
        SpannableString ss = new SpannableString(text);
        Matcher m = EMOJI.matcher(text);
        while (m.find()) {
            // Example: "[em_03]" gives index 2, while "[em_00]" gives -1 and "[em_13]" gives 12
            // (the delete key), so both of those stay plain text.
            int index = Integer.parseInt(m.group(1)) - 1;
            if (index >= 0 && index < imgs.length - 1) {
                ss.setSpan(getSpan(context, index), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public static void addEmoji(Context context, EditText editText, int position) {
        // Position 0 yields "[em_01]", the same numbering that parseEmoji reads back.
        String tag = String.format(Locale.US, "[em_%02d]", position + 1);
        SpannableString ss = new SpannableString(tag);
        ss.setSpan(getSpan(context, position), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart() is -1 when there is no cursor, so in that case the tag goes at the
        // start.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), ss);
    }

    /**
     * 删除光标前的一个表情或一个字符
     */
    public static void deleteInputOne(EditText editText) {
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Editable text = editText.getText();
        // Only a tag ending right at the cursor counts: for "hi[em_02]" with the cursor at 9, the
        // match starts at 2 and all seven tag characters are removed.
        Matcher m = Pattern.compile("\\[em_\\d{2}\\]$").matcher(text.subSequence(0, end));
        text.delete(m.find() ? m.start() : end - 1, end);
    }

    private static EmojiSpan getSpan(Context context, int index) {
        Drawable drawable = context.getResources().getDrawable(imgs[index]);
        // Every emoji is drawn as a 20dp square, whatever the size of its source drawable.
        int size = DensityUtil.dip2px(context, 20);
        drawable.setBounds(0, 0, size, size);
        return new EmojiSpan(drawable, 0);
    }
}
