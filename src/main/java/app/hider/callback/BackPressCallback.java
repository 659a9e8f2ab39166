package app.hider.callback;

/**
 * Overrides handleOnBackPressed() with an empty body and passes enabled unchanged to the superclass.
 */
public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
    }

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }
}
