package app.ad;

// Config update listener; only the default kind marks its owner as updated and passes the update on.
public final class AdEventDispatcher {

    public final int kind;
    public final Object owner;

    public AdEventDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void b(V5.d_2 update) {
    }

    private final void c(V5.d_2 update) {
    }

    private final void d() {
    }

    public final void a(V5.d_2 update) {
        switch (this.kind) {
            // Kinds 0 and 1 ignore every update.
            case 0:
            case 1:
                return;
            default:
                W5.m_2 handler = (W5.m_2) this.owner;
                // The flag is set while holding the handler's lock; g is called after the lock is
                // released.
                synchronized (handler) {
                    handler.d = true;
                }

                handler.g(update);
        }
    }
}
