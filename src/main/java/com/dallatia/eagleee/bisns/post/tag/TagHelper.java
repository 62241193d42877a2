package com.dallatia.eagleee.bisns.post.tag;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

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
}
