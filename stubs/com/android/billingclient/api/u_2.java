package com.android.billingclient.api;

import emoji.EmojiCallback;
import emoji.EmojiGlyphData;

/**
 * Stand-in for emoji2's minified exclusion callback: when the whole given sequence is one emoji,
 * its metadata is marked excluded (cacheFlags bit 4) and scanning stops. emoji2 is not on our class path; no job reaches it.
 */
public final class u_2 implements EmojiCallback {
    public final String exclusion;

    public u_2(String exclusion) {
        this.exclusion = exclusion;
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiGlyphData data) {
        if (start == 0 && end == exclusion.length()) {
            data.cacheFlags |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
