/*
 * Makes keywords inside a TextView's current text clickable and coloured. setPrompt copies the
 * text into a SpannableString and adds one ClickableSpan per found keyword that draws in its
 * colour and forwards taps to its listener. It then puts the spanned text back and turns on link
 * handling. keywords, colors and listeners are read by the same index, so the other two arrays
 * need at least as many entries as keywords.
 */
package com.quavidex.rottkron.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class SetPromptInstance {

    /**
     * Turns keywords[i] in the text view's text into a link drawn in colors[i] that runs
     * listeners[i]. A keyword listed twice marks its second occurrence the second time; a keyword
     * not found is skipped.
     */
    public static void setPrompt(Context context, TextView textView, String[] keywords, int[] colors,
                                 View.OnClickListener... listeners) {
        String text = textView.getText().toString();
        SpannableString span = new SpannableString(text);
        // Holds, per keyword, the index just past its last match, so a repeated keyword searches
        // onward: {"A","A"} on "A and A" marks 0 to 1, then 6 to 7.
        Map<String, Integer> searchFrom = new HashMap<>();
        for (int i = 0; i < keywords.length; i++) {
            Integer from = searchFrom.get(keywords[i]);
            int start = text.indexOf(keywords[i], from == null ? 0 : from);
            if (start < 0) continue;
            int end = start + keywords[i].length();
            searchFrom.put(keywords[i], end);
            final int color = colors[i];
            final View.OnClickListener listener = listeners[i];
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        // LinkMovementMethod routes taps on the text to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops a pressed link from flashing the default highlight colour.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
