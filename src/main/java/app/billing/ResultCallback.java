/*
 * Single boolean result callback, invoked by ResultRunnable.
 */
package app.billing;

public interface ResultCallback {
    void onResult(boolean success);
}
