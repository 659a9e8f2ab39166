/*
 * Packs many unrelated roles into one class: an int type plus three untyped slots, first, second
 * and third, whose contents each constructor or static factory fixes. Types 0 to 2 bind launcher
 * views, types 5 and 6 wrap image sources for header parsing and decoding, type 8 drives emoji
 * matching, type 9 reads and writes SystemIdInfo rows, and type 12 wraps an executor. Most methods
 * cast the slots to what their own role expects, so they must only be called on a holder built for
 * that role; on any other holder the casts throw ClassCastException.
 */
package app.binding;

import android.content.ClipDescription;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.launcher_2.commons.views.MySquareImageView;
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid;
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGridDrawingArea;
import com.callanix.lock.app.hider.launcher_2.views.MyAppWidgetResizeFrame;

import ads.AdSettings;

import app.protobuf.ProtobufWriter;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import binding.TitleBinding;

import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;

import dispatch.MainThreadDispatcher;

import emoji.EmojiCallback;
import emoji.EmojiGlyphData;
import emoji.EmojiNode;
import emoji.EmojiReplacementSpan;
import emoji.EmojiSpanFactory;
import emoji.EmojiStateMachine;
import emoji.GlyphChecker;

import androidx.work.impl.utils.SerialExecutorImpl;

import flatbuffers.TableView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import inputcontent.ContentInfoSource;

import metadata.MetadataRepository;

import android.os.Build;
import androidx.core.graphics.PaintCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.engine.Resource;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;


import taskexec.BackgroundTaskExecutor;

import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import androidx.room.util.CursorUtil;
import app.dialog.PrefsUtils;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import workinfo.SystemIdDeleteStatement;
import workinfo.SystemIdInsertAdapter;
import androidx.work.impl.model.SystemIdInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Implements four interfaces at once, but each interface method works only for the types whose
 * slots hold what it casts to.
 */
public final class MultiRoleHolder implements ViewBinding, ContentInfoSource, ResourceTranscoder, BackgroundTaskExecutor {

    // What first, second and third hold depends on type.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the slots as given without checking them against type. The view-binding factories use
     * it with types 0, 1 and 2.
     */
    public MultiRoleHolder(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Needs drawing_area and resize_frame inside the view. The view itself is cast to
     * HomeScreenGrid after the first lookup succeeds, so a view of another class fails with
     * ClassCastException rather than the missing-view message.
     */
    public static MultiRoleHolder bindHomeScreen(View view) {
        int id = R.id.drawing_area;
        HomeScreenGridDrawingArea homeScreenGridDrawingArea = (HomeScreenGridDrawingArea) ViewFinder.findChildById(id, view);
        if (homeScreenGridDrawingArea != null) {
            HomeScreenGrid homeScreenGrid = (HomeScreenGrid) view;
            id = R.id.resize_frame;
            MyAppWidgetResizeFrame myAppWidgetResizeFrame = (MyAppWidgetResizeFrame) ViewFinder.findChildById(id, view);
            if (myAppWidgetResizeFrame != null) {
                return new MultiRoleHolder(0, homeScreenGrid, homeScreenGridDrawingArea, myAppWidgetResizeFrame);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private final void emptyHook() {
    }

    private final void emptyCallback() {
    }

    /**
     * Type 12: first is a serial executor over the given service, second is a Handler on the main
     * looper, and third is a MainThreadDispatcher built with this holder and 2.
     */
    public MultiRoleHolder(ExecutorService executorService) {
        this.type = 12;
        this.second = new Handler(Looper.getMainLooper());
        this.third = new MainThreadDispatcher(this, 2);
        this.first = new SerialExecutorImpl(executorService);
    }

    /**
     * Type 8: runs each code-point array in set through processEmojiSequence over its whole
     * length, with at most one match and replaceAll true. second is assigned before the loop
     * because processEmojiSequence reads the repository from it.
     */
    public MultiRoleHolder(MetadataRepository metadataRepository, EmojiSpanFactory spanFactory, GlyphChecker glyphChecker, Set set) {
        this.type = 8;
        this.first = spanFactory;
        this.second = metadataRepository;
        this.third = glyphChecker;
        if (set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            int[] codePoints = (int[]) it.next();
            // Converts code points to UTF-16, so {0x1F600} becomes a two-char string. An empty
            // array yields an empty string, for which Character.codePointAt at offset 0 throws
            // IndexOutOfBoundsException.
            String str = new String(codePoints, 0, codePoints.length);
            com.android.billingclient.api.u_2 exclusionCallback = new com.android.billingclient.api.u_2(str);
            processEmojiSequence(str, 0, str.length(), 1, true, exclusionCallback);
        }
    }

    public static MultiRoleHolder bindWidgetList(View view) {
        int id = R.id.widget_list_items_holder;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildById(id, view);
        if (linearLayout != null) {
            // The scroll view goes into both first and third, and getRoot returns it through
            // first.
            return new MultiRoleHolder(1, (HorizontalScrollView) view, linearLayout, (HorizontalScrollView) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MultiRoleHolder bindWidgetApp(View view) {
        // The root is cast before any lookup, so a view of another class fails with
        // ClassCastException before the missing-view check.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.widget_app_icon;
        MySquareImageView mySquareImageView = (MySquareImageView) ViewFinder.findChildById(id, view);
        if (mySquareImageView != null) {
            id = R.id.widget_app_title;
            TextView textView = (TextView) ViewFinder.findChildById(id, view);
            if (textView != null) {
                return new MultiRoleHolder(2, relativeLayout, mySquareImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Deletes a whole emoji span in one key press and returns true when it does; false leaves the
     * key to normal handling. A span is removed when the cursor is at its start for a forward
     * delete, at its end for a backspace, or strictly inside it. For example, with a span over
     * 3..5, backspace at 5 deletes the range 3 to 5, while backspace at 3 matches nothing.
     */
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // -1 means there is no selection. A non-empty selection is also left to the default
        // delete.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        EmojiReplacementSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiReplacementSpan.class);
        if (spans != null && spans.length > 0) {
            for (EmojiReplacementSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Only the first span that meets the condition is deleted; any others at the
                // cursor stay.
                if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public View getRoot() {
        // Only meaningful for the view types. 0 and 1 return their root, and every other type is
        // treated as the type 2 widget app binding.
        switch (this.type) {
            case 0:
                return (HomeScreenGrid) this.first;
            case 1:
                return (HorizontalScrollView) this.first;
            default:
                return (RelativeLayout) this.first;
        }
    }

    @Override
    public Object getContentInfo() {
        return null;
    }

    /**
     * A BitmapDrawable's bitmap is wrapped using the pool in first and passed to the bitmap
     * transcoder in second. A GifDrawable goes unchanged to the transcoder in third, and any other
     * drawable returns null.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.first);
            return ((BitmapBytesTranscoder) this.second).transcode(bitmapResource, options);
        }
        if (drawable instanceof GifDrawable) {
            return ((GifDrawableBytesTranscoder) this.third).transcode(resource, options);
        }
        return null;
    }

    /**
     * first holds the content Uri, third the link Uri, and second the ClipDescription returned
     * further down.
     */
    @Override
    public Uri getContentUri() {
        return (Uri) this.first;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.third;
    }

    /**
     * Rewinds the source before decoding so an earlier header read does not leave it part-way
     * through. Type 4 rewinds the ByteBuffer in first, type 5 the stream rewinder in first, and
     * any other type uses the descriptor rewinder in third. Every Throwable, including an
     * IOException, leaves through rethrowUnchecked.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        try {
            switch (this.type) {
                case 4: {
                    ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) this.first);
                    return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options);
                }
                case 5: {
                    InputStream stream = ((InputStreamRewinder) this.first).rewindAndGet();
                    stream.reset();
                    return BitmapFactory.decodeStream(stream, null, options);
                }
                default:
                    return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.third).rewindAndGet().getFileDescriptor(), null, options);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Builds a writer from the stream and the three slots, then picks the value stored in first
     * under obj's exact runtime class and calls its encode. A null obj returns without writing
     * anything. A class with no entry, including a subclass of a registered one, ends in the
     * exception below.
     */
    public void encodeToStream(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Object fallbackValue = ProtobufWriter.UTF8;
        ProtobufWriter protobufWriter = new ProtobufWriter(byteArrayOutputStream, (HashMap) this.first, (HashMap) this.second, (v5.a_2) this.third);
        if (obj == null) {
            return;
        }
        t5.e_2 encoder = (t5.e_2) ((HashMap) this.first).get(obj.getClass());
        if (encoder != null) {
            encoder.encode(obj, protobufWriter);
            return;
        }
        throw new t5.c_2("No encoder for " + String.valueOf(obj.getClass()));
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    /**
     * Tasks submitted here run one at a time, in submission order, on the wrapped service.
     */
    public void executeOnTaskThread(Runnable runnable) {
        ((SerialExecutorImpl) this.first).execute(runnable);
    }

    /**
     * Reads the same three sources as decodeBitmap, each rewound first. For type 5 the parser list
     * is in third and the pool in second; for the default branch the list is in second and the
     * pool in first.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.type) {
            case 4: {
                ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) this.first);
                return ImageHeaderParserUtils.getType((ArrayList) this.second, buffer);
            }
            case 5: {
                InputStream stream = ((InputStreamRewinder) this.first).rewindAndGet();
                stream.reset();
                return ImageHeaderParserUtils.getType((ArrayList) this.third, stream, (ArrayPool) this.second);
            }
            default:
                return ImageHeaderParserUtils.getType((ArrayList) this.second, (ParcelFileDescriptorRewinder) this.third, (ArrayPool) this.first);
        }
    }

    /**
     * Returns the first row whose work_spec_id equals str, or null when none matches. A null str
     * binds SQL NULL, and work_spec_id=NULL is never true, so it returns null. It must run off the
     * main thread; the cursor is closed and the query released in finally even if reading fails.
     */
    public SystemIdInfo getSystemIdInfo(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        SystemIdInfo record = null;
        Cursor cursor = workDatabase_Impl.query(query, null);
        try {
            int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String string = cursor.getString(workSpecIdIndex);
                int systemId = cursor.getInt(systemIdIndex);
                // The middle constructor argument is always 0 here, since the query selects only
                // two columns.
                record = new SystemIdInfo(string, 0, systemId);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return record;
    }

    /**
     * Returns true when the checker's paint has a glyph for the text in [start, end), measuring at
     * most once per glyph data. With cacheFlags 4 and a glyph present the flags become 6, and
     * later calls return (6 & 3) == 2, true, without measuring. Flags 5 give 1, false. Bit 4
     * survives the update.
     */
    public boolean updateEmojiMetadata(CharSequence charSequence, int start, int end, EmojiGlyphData glyphData) {
        // The two low bits cache the glyph check: 1 = no glyph, 2 = glyph present.
        if ((glyphData.cacheFlags & 3) == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) this.third;
            TableView metadataItem = glyphData.getMetadataItem();
            int offset = metadataItem.offsetOf(8);
            if (offset != 0) {
                ((ByteBuffer) metadataItem.buffer).getShort(offset + metadataItem.position);
            }
            // A StringBuilder is reused per thread; setLength(0) clears any text left by an
            // earlier call.
            ThreadLocal builderCache = GlyphChecker.STRING_BUILDER;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(charSequence.charAt(start));
            }
            TextPaint textPaint = glyphChecker.textPaint;
            String text = builder.toString();
            int paintState = Build.VERSION.SDK_INT;
            boolean hasGlyph = PaintCompat.hasGlyph(textPaint, text);
            int preservedFlags = glyphData.cacheFlags & 4;
            glyphData.cacheFlags = hasGlyph ? preservedFlags | 2 : preservedFlags | 1;
        }
        return (glyphData.cacheFlags & 3) == 2;
    }

    /**
     * Runs off the main thread. setTransactionSuccessful precedes endTransaction so the insert
     * commits. If insert throws, endTransaction runs without it, which rolls the insert back, and
     * the error is rethrown.
     */
    public void insertSystemIdInfo(SystemIdInfo record) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        workDatabase_Impl.beginTransaction();
        try {
            ((SystemIdInsertAdapter) this.second).insert(record);
            workDatabase_Impl.setTransactionSuccessful();
            workDatabase_Impl.endTransaction();
        } catch (Throwable th) {
            workDatabase_Impl.endTransaction();
            throw th;
        }
    }

    /**
     * Shows nothing unless both settings are on; the preference counts as false when unset.
     * Otherwise the reason is logged against the view in first.
     */
    public void showBannerAd() {
        boolean backFillEnabled = AdSettings.isShowCustomAdsOnBackFill();
        View view = (View) this.first;
        if (backFillEnabled) {
            if (PrefsUtils.getBooleanPref("show_custom_banner_ad", false)) {
                TitleBinding callback = new TitleBinding(this, 13);
                com.bumptech.glide.d_2.m0((AppCompatActivity) this.second, (LinearLayout) this.third, callback);
            } else {
                AdSettings.log(view, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
            }
        } else {
            AdSettings.log(view, "BannerAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
        }
    }

    /**
     * Walks code points from offset toward end through the emoji trie rooted in the repository in
     * second, and reports matches to callback. It stops after maxCount matches or when the
     * callback returns false, then returns callback.getResult(). offset must be a valid index,
     * because the first code point is read before any check against end.
     */
    public Object processEmojiSequence(CharSequence charSequence, int offset, int end, int maxCount, boolean replaceAll, EmojiCallback callback) {
        EmojiStateMachine stateMachine = new EmojiStateMachine((EmojiNode) ((MetadataRepository) this.second).rootNode);
        int codePoint = Character.codePointAt(charSequence, offset);
        boolean keepProcessing = true;
        int addedCount = 0;
        restart:
        while (true) {
            int start = offset;
            while (offset < end && addedCount < maxCount && keepProcessing) {
                SparseArray children = stateMachine.currentNode.children;
                EmojiNode node;
                if (children == null) {
                    node = null;
                } else {
                    node = (EmojiNode) children.get(codePoint);
                }
                // 1 = advance both ends, 2 = advance end, 3 = flush the matched emoji
                int action;
                // State 2 means a match is in progress. Otherwise a code point with a child starts
                // a match at depth 1, and one without a child is skipped.
                if (stateMachine.state != 2) {
                    if (node == null) {
                        stateMachine.reset();
                        action = 1;
                    } else {
                        stateMachine.state = 2;
                        stateMachine.currentNode = node;
                        stateMachine.currentDepth = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    stateMachine.currentNode = node;
                    stateMachine.currentDepth++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // U+FE0E text presentation selector
                    stateMachine.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    EmojiNode current = stateMachine.currentNode;
                    if (current.data != null) {
                        if (stateMachine.currentDepth == 1) {
                            if (!stateMachine.isEmojiStyle()) {
                                stateMachine.reset();
                                action = 1;
                            } else {
                                stateMachine.flushNode = stateMachine.currentNode;
                                stateMachine.reset();
                                action = 3;
                            }
                        } else {
                            stateMachine.flushNode = current;
                            stateMachine.reset();
                            action = 3;
                        }
                    } else {
                        stateMachine.reset();
                        action = 1;
                    }
                } else {
                    // U+FE0F emoji presentation selector
                    action = 2;
                }
                stateMachine.lastCodepoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // When replaceAll is false, a match the font can already draw is skipped:
                        // it is not reported and does not count toward maxCount.
                        if (!replaceAll && updateEmojiMetadata(charSequence, start, offset, stateMachine.flushNode.data)) {
                            continue restart;
                        }
                        keepProcessing = callback.handleEmoji(charSequence, start, offset, stateMachine.flushNode.data);
                        addedCount++;
                        // offset is not advanced, so the code point that ended the match becomes
                        // the first code point of the next candidate.
                        continue restart;
                    }
                    // Moves past the current code point, by one char or by two for a surrogate
                    // pair, and reads the next one only if still inside the range.
                    offset = Character.charCount(codePoint) + offset;
                    if (offset < end) {
                        codePoint = Character.codePointAt(charSequence, offset);
                    }
                    continue;
                }
                // Resumes one code point after start, not after offset, so a failed prefix is
                // retried from its second code point. For example, start 10 on a surrogate pair
                // gives offset 12.
                offset = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (offset < end) {
                    codePoint = Character.codePointAt(charSequence, offset);
                }
                continue restart;
            }
            // A match still open when the range ends is reported under the same rules as a flush
            // inside the loop.
            if (stateMachine.state == 2 && stateMachine.currentNode.data != null && (stateMachine.currentDepth > 1 || stateMachine.isEmojiStyle()) && addedCount < maxCount && keepProcessing
                    && (replaceAll || !updateEmojiMetadata(charSequence, start, offset, stateMachine.currentNode.data))) {
                callback.handleEmoji(charSequence, start, offset, stateMachine.currentNode.data);
            }
            return callback.getResult();
        }
    }

    /**
     * Runs off the main thread inside a transaction. The shared statement from third is released
     * in finally so it can be acquired again even if the delete throws. A null str deletes
     * nothing.
     */
    public void deleteSystemIdInfo(String str) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        SharedSQLiteStatement deleteStatement = (SystemIdDeleteStatement) this.third;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        workDatabase_Impl.beginTransaction();
        try {
            statement.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            deleteStatement.release(statement);
        }
    }

    /**
     * Type 9: the insert adapter and the delete statement are built on the same database held in
     * first.
     */
    public MultiRoleHolder(WorkDatabase_Impl workDatabase_Impl) {
        this.type = 9;
        this.first = workDatabase_Impl;
        this.second = new SystemIdInsertAdapter(workDatabase_Impl, 2);
        this.third = new SystemIdDeleteStatement(workDatabase_Impl, 0);
    }

    /**
     * Type 6: the null checks fail before any slot is set. The rewinder lets getImageType and
     * decodeBitmap each read the descriptor from its start.
     */
    public MultiRoleHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool arrayPool) {
        this.type = 6;
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.first = arrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.second = arrayList;
        this.third = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /**
     * Type 5: the rewinder shares the pool kept in second. The list sits in third, the reverse of
     * type 6.
     */
    public MultiRoleHolder(InputStream inputStream, ArrayList arrayList, ArrayPool arrayPool) {
        this.type = 5;
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.second = arrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.third = arrayList;
        this.first = new InputStreamRewinder(inputStream, arrayPool);
    }

    // Rethrows checked exceptions (such as IOException from rewinding) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Always throws. The unchecked cast lets callers write throw rethrowUnchecked(e), where
        // their own throw is never reached.
        throw (T) thrown;
    }
}
