package metadata;

import emoji.EmojiNode;

/** Stand-in for emoji2's minified metadata repository: the root of the emoji trie. emoji2 is not on our class path; no job reaches it. */
public class MetadataRepository {
    public final EmojiNode rootNode = new EmojiNode();
}
