/*
 * Applies a request's result drawable to the controller at once, with no TransitionData or
 * duration involved.
 */
package ads.display;

import app.imagecontrol.AnimatableImageController;
import app.imageload.Request2;
import app.imageload.ResourceRequest;
import app.imageload.ViewRequest;

public final class TransitionRunner implements Transition {
    /**
     * Despite its name, view holds the image controller that receives the drawable, and transition
     * holds the request.
     */
    public final AnimatableImageController view;
    public final Request2 transition;

    public TransitionRunner(AnimatableImageController animatableImageController, Request2 request2) {
        this.view = animatableImageController;
        this.transition = request2;
    }

    @Override // ads.display.Transition
    public final void run() {
        Request2 request2 = this.transition;
        boolean z = request2 instanceof ResourceRequest;
        AnimatableImageController animatableImageController = this.view;
        // Only resource and view requests supply a drawable here; any other request type leaves
        // the controller untouched.
        if (z) {
            animatableImageController.replaceDrawable(((ResourceRequest) request2).drawable);
        } else if (request2 instanceof ViewRequest) {
            animatableImageController.replaceDrawable(((ViewRequest) request2).drawable);
        }
    }
}
