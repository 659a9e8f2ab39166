/*
 * A Runnable that smoothly scrolls the email form's NestedScrollView to a hint text view: kind 0
 * targets the email hint, and any other kind targets the password hint. Both branches use the same
 * steps and differ only in which view's top offset they read.
 */
package app.hider.callback;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity;

import app.binding.EmailBinding;

public final class ScrollToViewRunnable implements Runnable {
    /**
     * Only 0 is told apart; every other value, negative ones included, picks the password hint.
     */
    public final int kind;
    public final EmailBinding binding;

    public ScrollToViewRunnable(EmailBinding emailBinding, int kind) {
        this.kind = kind;
        this.binding = emailBinding;
    }

    @Override
    public final void run() {
        EmailBinding emailBinding = this.binding;
        switch (this.kind) {
            case 0:
                {
                    int defaultIndex = AddPasswordActivity.DEFAULT_INDEX;
                    // getTop() is measured inside the hint's parent view, and that offset is
                    // passed to smoothScrollTo() as is.
                    int top = ((AppCompatTextView) emailBinding.emailHint).getTop();
                    ((NestedScrollView) emailBinding.scrollView).smoothScrollTo(0, top);
                    return;
                }
            default:
                {
                    int defaultIndex = AddPasswordActivity.DEFAULT_INDEX;
                    // This scroll works like kind 0 but uses the password hint's top offset. If
                    // run before layout, that offset can still be 0, which scrolls to the start.
                    int top = ((AppCompatTextView) emailBinding.passwordHint).getTop();
                    ((NestedScrollView) emailBinding.scrollView).smoothScrollTo(0, top);
                    return;
                }
        }
    }
}
