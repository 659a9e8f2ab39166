/*
 * Two callbacks that CallbackRunnable chooses between by its kind.
 */
package app.billing;

public interface ActionCallback {
    void onSetupFinished();

    void onFailure();
}
