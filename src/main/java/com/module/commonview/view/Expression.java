/*
 * Finds each emoji code with a regex and looks it up in the two name tables in Expressions to get
 * a drawable id. An ImageSpan of the requested size then covers the code's characters. The
 * characters themselves stay in the text, so length and copied text still include the code.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.quicklyack.emoji.Expressions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的表情代码（如"[f001]"）换成对应的表情图片
 */
public class Expression {
    /**
     * Matches "[f" followed by exactly three digits and "]".
     */
    private static final Pattern EMOJI = Pattern.compile("\\[f\\d{3}\\]");

    /**
     * 换好表情后设置给TextView，表情和文字一样大
     */
    public static void handlerEmojiText(TextView textView, String content, Context context) {
        int size = (int) textView.getTextSize();
        textView.setText(handlerEmojiText1(content, context, size));
    }

    public static SpannableStringBuilder handlerEmojiText1(String content, Context context, int size) {
        // Null content becomes empty text.
        return handlerEmojiText2(new SpannableStringBuilder(content == null ? "" : content), context, size);
    }

    /**
     * 在已有的文字（可能已带其他样式）上替换表情，size是表情的边长（像素）
     */
    public static SpannableStringBuilder handlerEmojiText2(SpannableStringBuilder style, Context context, int size) {
        // Matching runs on the plain string. Spans do not change the characters, so the match
        // offsets line up with the builder.
        Matcher matcher = EMOJI.matcher(style.toString());
        while (matcher.find()) {
            int resId = emojiRes(matcher.group());
            // A code with no image in either table stays as plain text.
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            style.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Searches the first table, then the second, so a name found in both gets the first table's
     * image. It returns 0 when no name matches.
     */
    private static int emojiRes(String name) {
        for (int i = 0; i < Expressions.expressionImgNames.length; i++) {
            if (Expressions.expressionImgNames[i].equals(name)) {
                return Expressions.expressionImgs[i];
            }
        }
        for (int i = 0; i < Expressions.expressionImgNames1.length; i++) {
            if (Expressions.expressionImgNames1[i].equals(name)) {
                return Expressions.expressionImgs1[i];
            }
        }
        return 0;
    }
}
