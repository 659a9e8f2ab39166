/*
 * Dismiss listener that clears the shared DialogHelper.currentDialog field, so it no longer refers
 * to a closed dialog. Action 0 also runs DialogHelper.dismissDialog first.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public DialogDismissListener(int i) {
        this.action = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                DialogHelper.dismissDialog();
                DialogHelper.currentDialog = null;
                return;
            case 1:
                // Actions 1 and above only clear the field and take no further step.
                DialogHelper.currentDialog = null;
                return;
            default:
                DialogHelper.currentDialog = null;
                return;
        }
    }
}
