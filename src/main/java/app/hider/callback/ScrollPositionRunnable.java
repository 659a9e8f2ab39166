/*
 * Runnable that smooth-scrolls the form's scrollView vertically to a label's getTop offset,
 * choosing labelOne for index 0 and labelTwo otherwise.
 */
package app.hider.callback;

import app.binding.FormLayoutBinding;
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity;

public final class ScrollPositionRunnable implements Runnable {
    public final int index;
    public final FormLayoutBinding host;

    public ScrollPositionRunnable(FormLayoutBinding host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void run() {
        FormLayoutBinding host = this.host;
        // Scrolls to the first or the second label depending on the index
        switch (this.index) {
            case 0:
                int defaultIndex = AddPasswordActivity.DEFAULT_INDEX;
                // The offset is read when run executes, so it reflects the label's layout at that
                // moment; before layout getTop returns 0.
                int yPosition = host.labelOne.getTop();
                host.scrollView.smoothScrollTo(0, yPosition);
                break;
            // Every other index, negatives included, lands here: index 1 or 5 both scroll to
            // labelTwo.
            default:
                int fallbackIndex = AddPasswordActivity.DEFAULT_INDEX;
                int location = host.labelTwo.getTop();
                host.scrollView.smoothScrollTo(0, location);
        }
    }
}
