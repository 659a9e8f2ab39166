/*
 * Single boolean callback; ResultFlagRunnable passes true only for kind 0.
 */
package app.billing;

public interface BooleanCallback {
    void onResult2(boolean success);
}
