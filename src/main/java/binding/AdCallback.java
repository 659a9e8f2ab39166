package binding;

import app.ad.AdCloseListener;
import app.journal.TaggedDispatcher;

/**
 * The close callback of an ad shown for a TaggedDispatcher. Kind 15: the splash's custom app-open
 * ad closed, so the dispatcher's activity goes on.
 */
public final class AdCallback implements AdCloseListener {

    public final Object target;
    public final int kind;

    public AdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdClose() {
        ((TaggedDispatcher) this.target).finishActivity();
    }
}
