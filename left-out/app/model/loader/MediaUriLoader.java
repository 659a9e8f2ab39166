/*
 * Decides which Android content URIs a media loader accepts and builds the load data for them,
 * with one class covering three behaviours picked by the mode fixed at construction. Mode 0 takes
 * every URI that passes the N check from h_2 and fetches it through NotificationAppViewHolder.
 * Mode 1 takes such URIs without a "video" path segment, and mode 2 takes those with one. Modes 1
 * and 2 only yield a thumbnail fetcher for small, fully known sizes. Mode 2 also needs a
 * frame-time option of -1. Callers are expected to call handles before buildLoadData, since both
 * cast the model to Uri.
 */
package app.model.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class MediaUriLoader
        implements ModelLoader {

    /**
     * Chooses the branch in handles and buildLoadData; any value other than 0 or 1 takes the video
     * branch there.
     */
    public final int mode;
    public final Context context;

    /**
     * Modes 1 and 2 keep the application context, so the loader does not hold on to the caller's
     * own context; any other mode keeps the context as passed.
     */
    public MediaUriLoader(Context context, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                return android.support.v4.media.session.h_2.N(uri);
            case 1:
                Uri uri2 = (Uri) obj;
                return android.support.v4.media.session.h_2.N(uri2) && !uri2.getPathSegments().contains("video");
            default:
                Uri uri3 = (Uri) obj;
                return android.support.v4.media.session.h_2.N(uri3) && uri3.getPathSegments().contains("video");
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, load.Options options) {
        LoadData loadData;
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                return new LoadData(new keys.UriFetchKey(uri), new NotificationAppViewHolder(0, this.context, uri));
            case 1:
                Uri uri2 = (Uri) obj;
                // Thumbnails are only served for sizes up to 512x384
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    keys.UriFetchKey uriFetcherKey = new keys.UriFetchKey(uri2);
                    Context context = this.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    // The last UriDataFetcherKey argument is 0 here and 1 in the video branch,
                    // which is the only difference between the two fetchers.
                    loadData = new LoadData(uriFetcherKey, thumbnail.UriDataFetcher.build(context, uri2, new thumbnail.UriDataFetcherKey(contentResolver, 0)));
                } else {
                    loadData = null;
                }
                return loadData;
            default:
                Uri uri3 = (Uri) obj;
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    // Only an explicit FRAME_TIME of -1 qualifies; a missing option (null) or any
                    // other frame time falls through to null.
                    Long l = (Long) options.get(bitmap.ByteBufferBitmapDecoder.FRAME_TIME);
                    if (l != null && l.longValue() == -1) {
                        keys.UriFetchKey uriFetcherKey = new keys.UriFetchKey(uri3);
                        Context context2 = this.context;
                        ContentResolver contentResolver2 = context2.getContentResolver();
                        return new LoadData(uriFetcherKey, thumbnail.UriDataFetcher.build(context2, uri3, new thumbnail.UriDataFetcherKey(contentResolver2, 1)));
                    }
                }
                return null;
        }
    }
}
