/*
 * Picks a transition per request: a timed AdDisplayTask for resource requests not served from the
 * memory cache, and a plain TransitionRunner otherwise. The duration is checked once at
 * construction and passed into each timed task together with reversed, which is always false here.
 */
package ads.display;

import cache.CacheStrategy;

import app.imagecontrol.AnimatableImageController;
import app.imageload.Request2;
import app.imageload.ResourceRequest;

public final class TimedTransitionFactory implements TransitionFactory {
    public final int durationMillis;
    public final boolean reversed = false;

    public TimedTransitionFactory(int i) {
        this.durationMillis = i;
        // Rejects zero and negatives; for example, 0 throws.
        if (i <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override // ads.display.TransitionFactory
    public final Transition createTransition(AnimatableImageController animatableImageController, Request2 request2) {
        if (!(request2 instanceof ResourceRequest)) {
            return new TransitionRunner(animatableImageController, request2);
        }
        // Results served from the memory cache are shown without a timed transition
        if (((ResourceRequest) request2).cacheStrategy == CacheStrategy.MEMORY_CACHE) {
            return new TransitionRunner(animatableImageController, request2);
        }
        return new AdDisplayTask(animatableImageController, request2, this.durationMillis, this.reversed);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimedTransitionFactory) {
            TimedTransitionFactory timedTransitionFactory = (TimedTransitionFactory) obj;
            if (this.durationMillis == timedTransitionFactory.durationMillis && this.reversed == timedTransitionFactory.reversed) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // For a 300 ms duration: 300 * 31 + Boolean.hashCode(false) = 9300 + 1237 = 10537; equal
        // fields give equal hashes, matching equals.
        return Boolean.hashCode(this.reversed) + (this.durationMillis * 31);
    }
}
