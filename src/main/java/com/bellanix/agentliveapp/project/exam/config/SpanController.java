/*
 * Finds every run of two or more underscores in cloze text, replaces each with a ReplaceSpan, and
 * shows the result in the TextView. After each layout pass it records where each blank sits on
 * screen. makeData fills mSpans in text order and attaches a layout listener. That listener reads
 * the same list and writes each span's mBGLocation. Positions returned through getSpanAll are
 * therefore set only after the TextView has been laid out at least once.
 */
package com.bellanix.agentliveapp.project.exam.config;

import android.app.Activity;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把完形填空题干中的空位（两个以上连续下划线）换成ReplaceSpan，并在TextView布局后算出各空位位置
 */
public class SpanController {
    /**
     * Greedy match of two or more underscores: "a____b" yields one blank over all four
     * underscores, while a lone "_" stays plain text.
     */
    private static final Pattern BLANK = Pattern.compile("_{2,}");
    /**
     * Shared by makeData and its layout listener; each makeData call empties and refills it, so
     * getSpanAll reflects the latest text.
     */
    private final List<ReplaceSpan> mSpans = new ArrayList<>();

    public void makeData(Activity activity, final TextView textView, String clozeText) {
        mSpans.clear();
        final SpannableString ss = new SpannableString(clozeText);
        Matcher m = BLANK.matcher(ss);
        while (m.find()) {
            ReplaceSpan span = new ReplaceSpan();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of a blank outside
            // the span.
            ss.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpans.add(span);
        }
        textView.setText(ss);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = textView.getLayout();
                // getLayout is null until the view is measured; the listener runs again on later
                // layouts, so returning just waits for the next pass.
                if (layout == null || !(textView.getText() instanceof Spanned)) {
                    return;
                }
                Spanned text = (Spanned) textView.getText();
                // Layout coordinates are relative to the text area, so the view's left plus its
                // total left padding converts them to the parent's space; with left 16, padding 8
                // and a blank at x 40, the stored left is 64.
                float dx = textView.getLeft() + textView.getTotalPaddingLeft();
                float dy = textView.getTop() + textView.getTotalPaddingTop();
                for (ReplaceSpan span : mSpans) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    // A span that is not attached to the text currently shown reports -1 and gets
                    // no location.
                    if (start < 0) {
                        continue;
                    }
                    int line = layout.getLineForOffset(start);
                    float left = layout.getPrimaryHorizontal(start);
                    // The width comes from the span's own getSize measured with the TextView's
                    // paint, added to the start offset's x.
                    float right = left + span.getSize(textView.getPaint(), text, start, end, null);
                    // Top and bottom come from the line that holds the blank's start, so each
                    // blank is placed on a single line.
                    span.mBGLocation = new ReplaceSpan.BGLocation(dx + left, dy + layout.getLineTop(line), dx + right, dy + layout.getLineBottom(line));
                }
            }
        });
    }

    public List<ReplaceSpan> getSpanAll() {
        return mSpans;
    }
}
