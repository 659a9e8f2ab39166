// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// The error every load reports: no fill.
package com.thinkup.core.api;

public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }

    @Override
    public String toString() {
        return info;
    }

    /** Hands the no-fill error to a callback on the main thread, as the SDK reports asynchronously. */
    public static void noFill(java.util.function.Consumer<AdError> callback) {
        AdError error = new AdError("code:4001 No fill (no ad service)");
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.accept(error));
    }
}
