/*
 * Single no-argument completion callback with no result value.
 */
package app.billing;

public interface VoidCallback {
    void onComplete();
}
