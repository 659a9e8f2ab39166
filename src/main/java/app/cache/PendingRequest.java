/*
 * Pairs an OkHttp Request with a CacheEntry, both fixed at construction.
 */
package app.cache;

import okhttp3.Request;

public final class PendingRequest {
    public final Request request;
    public final CacheEntry callback;

    public PendingRequest(Request request, CacheEntry callback) {
        this.request = request;
        this.callback = callback;
    }
}
