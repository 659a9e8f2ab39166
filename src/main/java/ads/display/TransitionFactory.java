/*
 * Declares how a controller and request become a Transition, with DEFAULT as a shared stateless
 * factory.
 */
package ads.display;

import app.imagecontrol.AnimatableImageController;
import app.imageload.Request2;

public interface TransitionFactory {
    Transition createTransition(AnimatableImageController animatableImageController, Request2 request2);

    public static final DefaultTransitionFactory DEFAULT = new DefaultTransitionFactory();
}
