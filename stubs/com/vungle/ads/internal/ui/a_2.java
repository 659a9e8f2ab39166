// Stand-in for a merged lambda class of the Vungle (Liftoff) ad SDK (not served by any registry
// here) that the app hands to the consent service as its failure listener (kind 26): a failed
// consent update is logged, and the app goes on without a form.
package com.vungle.ads.internal.ui;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class a_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", "Consent information update failed: " + error);
    }
}
