package emoji;

import android.text.TextPaint;

/** Stand-in for emoji2's minified default glyph checker: the paint it asks and its per-thread builder. emoji2 is not on our class path; no job reaches it. */
public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> STRING_BUILDER = new ThreadLocal<>();
    public final TextPaint textPaint = new TextPaint();
}
