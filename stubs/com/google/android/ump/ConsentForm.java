// Stand-in for Google's User Messaging Platform (consent service; not served here). No consent form is needed here: an update succeeds and no form shows.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
