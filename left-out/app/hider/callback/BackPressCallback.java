package app.hider.callback;

/**
 * Overrides a() with an empty body and passes enabled unchanged to the superclass.
 */
public final class BackPressCallback extends d.r_2 {
    @Override
    public final void a() {
    }

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }
}
