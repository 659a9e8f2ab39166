package emoji;

import android.text.style.ReplacementSpan;

/** Stand-in for emoji2's emoji span: the span that draws one emoji in place of its chars. emoji2 is not on our class path; no job reaches it. */
public abstract class EmojiReplacementSpan extends ReplacementSpan {
}
