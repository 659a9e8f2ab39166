package emoji;

/** Stand-in for emoji2's minified span factory, which the emoji processor holds. No member is called. emoji2 is not on our class path; no job reaches it. */
public class EmojiSpanFactory {
}
