/*
 * Turns a click into a call on a ClockHomeActionHandler with a numeric code chosen by the action
 * fixed at construction. Codes 0 and 1 pass 4 and 5 and leave the dialog open. Code 2 and every
 * other code first close the dialog and then pass 2 or 3.
 */
package app.dialog;

import android.view.View;

import app.hider.callback.ClockHomeActionHandler;

public final class ClickInvoker implements View.OnClickListener {
    public final int action;
    public final ClockHomeActionHandler callback;
    public ClickInvoker(ClockHomeActionHandler clockHomeActionHandler, int i) {
        this.action = i;
        this.callback = clockHomeActionHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.callback.invoke(4);
                return;
            case 1:
                this.callback.invoke(5);
                return;
            case 2:
                // The handler is read into a local before the dismiss, so the callback runs only
                // after the dialog is gone.
                ClockHomeActionHandler clockHomeActionHandler = this.callback;
                DialogHelper.dismissDialog();
                clockHomeActionHandler.invoke(2);
                return;
            default:
                ClockHomeActionHandler clockHomeActionHandler2 = this.callback;
                DialogHelper.dismissDialog();
                clockHomeActionHandler2.invoke(3);
                return;
        }
    }
}
