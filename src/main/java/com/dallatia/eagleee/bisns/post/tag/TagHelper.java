/*
 * Finds #tags in text with one pattern: a # followed by one or more characters that are neither
 * whitespace nor #, so "a #cat#dog b" yields "#cat" and "#dog", and a lone "#" yields none.
 * getTagSpannableString only colours each match. setTextViewWithClickableTag makes each match a
 * link and attaches LinkMovementMethodOverride as the view's touch listener.
 */
package com.dallatia.eagleee.bisns.post.tag;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.bisns.main.providers.helper.LinkMovementMethodOverride;
import com.dallatia.eagleee.modules.detail.news.hashtag.NewsHashTagActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagHelper {

    private static final Pattern TAG_PATTERN = Pattern.compile("#[^\\s#]+");
    private static final int TAG_COLOR = 0xFF1E88E5;

    public static CharSequence getTagSpannableString(String content) {
        SpannableString spannable = new SpannableString(content);
        Matcher matcher = TAG_PATTERN.matcher(content);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(TAG_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Shows the text with its #tags coloured; tapping a tag opens its hashtag page. A post's tags
     * are known by their text (as the tag suggestions give them), which serves as their id.
     */
    public static void setTextViewWithClickableTag(TextView textView, String content) {
        SpannableString spannable = new SpannableString(content);
        Matcher matcher = TAG_PATTERN.matcher(content);
        while (matcher.find()) {
            // The leading # is dropped, so "#cat" opens the page for "cat".
            String tag = matcher.group().substring(1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(NewsHashTagActivity.generateIntent(tag, tag));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Not calling super skips ClickableSpan's default link colour and underline,
                    // so tags are drawn in TAG_COLOR without an underline.
                    ds.setColor(TAG_COLOR);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setOnTouchListener(new LinkMovementMethodOverride());
    }
}
