package emoji;

import flatbuffers.TableView;

/**
 * Stand-in for emoji2's minified emoji metadata: its flatbuffer item, whether it shows as emoji by
 * default, and cacheFlags (1 = no glyph, 2 = glyph present, 4 = excluded). emoji2 is not on our class path; no job reaches it.
 */
public class EmojiGlyphData {
    public TableView metadataItem;
    public boolean defaultEmoji;
    public int cacheFlags;

    public TableView getMetadataItem() {
        return metadataItem;
    }
}
