/*
 * Strips emoji from text going into an editable field: filter walks the inserted range one code
 * point at a time, keeps what isEmoji rejects, and returns a replacement only when something was
 * removed.
 */
package com.quavidex.rottkron.main.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and the joiners and variation selectors that build them) from typed or pasted text.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            // Whole code points are read, so a surrogate pair such as 0x1F600 is tested and
            // skipped as one unit, not as two chars.
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                dropped = true;
            } else {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        // null keeps the source as it is.
        return dropped ? kept : null;
    }

    private static boolean isEmoji(int codePoint) {
        // Example: 0x1F600 passes the first test, 0x2764 falls in 0x2600 to 0x27BF, and a plain
        // letter matches no range.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F;
    }
}
