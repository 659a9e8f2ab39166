package emoji;

/** Stand-in for emoji2's minified emoji-processor callback: told of each matched emoji, says whether to go on. emoji2 is not on our class path; no job reaches it. */
public interface EmojiCallback {
    boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiGlyphData data);

    Object getResult();
}
