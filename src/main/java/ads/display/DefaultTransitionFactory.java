/*
 * Produces a TransitionRunner for any request, which swaps in the drawable with no timing.
 * Instances hold no state, so every instance equals every other and all share one class-based hash
 * code.
 */
package ads.display;

import app.imagecontrol.AnimatableImageController;
import app.imageload.Request2;

public final class DefaultTransitionFactory implements TransitionFactory {
    @Override // ads.display.TransitionFactory
    public final Transition createTransition(AnimatableImageController animatableImageController, Request2 request2) {
        return new TransitionRunner(animatableImageController, request2);
    }

    public final boolean equals(Object obj) {
        return obj instanceof DefaultTransitionFactory;
    }

    public final int hashCode() {
        return DefaultTransitionFactory.class.hashCode();
    }
}
