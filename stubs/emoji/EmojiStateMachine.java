package emoji;

/**
 * Stand-in for emoji2's minified emoji-matching state machine over the trie: state 1 waits, 2 is in
 * a candidate; currentNode and currentDepth track the candidate, flushNode the match to flush. emoji2 is not on our class path; no job reaches it.
 */
public final class EmojiStateMachine {
    public final EmojiNode rootNode;
    public EmojiNode currentNode;
    public EmojiNode flushNode;
    public int state;
    public int currentDepth;
    public int lastCodepoint;

    public EmojiStateMachine(EmojiNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
        reset();
    }

    public void reset() {
        state = 1;
        currentNode = rootNode;
        currentDepth = 0;
    }

    /** A single code point shows as emoji when that is its default or U+FE0F came after it. */
    public boolean isEmojiStyle() {
        return (currentNode.data != null && currentNode.data.defaultEmoji) || lastCodepoint == 0xFE0F;
    }
}
