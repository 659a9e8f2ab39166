package emoji;

import android.util.SparseArray;

/** Stand-in for emoji2's minified emoji trie node: children by code point, and the emoji ending here, if any. emoji2 is not on our class path; no job reaches it. */
public class EmojiNode {
    public SparseArray children;
    public EmojiGlyphData data;
}
