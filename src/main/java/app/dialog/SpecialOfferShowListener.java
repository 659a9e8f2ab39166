/*
 * Resets the stored special offer dialog count to zero each time the dialog is shown.
 */
package app.dialog;

import android.content.DialogInterface;

public final class SpecialOfferShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppUtilKt.setIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT", 0);
    }
}
