/*
 * Runs when the consent form is dismissed, whether or not a FormError is passed. It reads the
 * IABTCF_PurposeConsents string from PrefsUtils, using an empty default.
 */
package app.ad;

import android.os.Handler;

import app.dialog.PrefsUtils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.technozer.customadstimer.AppDataUtils;

// Reads the stored purpose consents after the consent form is dismissed.
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Handler handler = AppDataUtils.t;
        String purposeConsents = PrefsUtils.getString("IABTCF_PurposeConsents", "");
        // A null string is skipped before any contains call.
        if (purposeConsents != null && !purposeConsents.contains("1")) {
            purposeConsents.contains("0");
        }
    }
}
