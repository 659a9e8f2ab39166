// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import app.callbacks.ButtonCallback;
import com.android.billingclient.api.i;
import java.util.List;

public class wa {
    public static void a(wa target, ra arg, i billingResult, List purchaseList) {
    }

    public static void b(wa target, ra arg, i billingResult, List purchaseList) {
    }

    public static void a(ButtonCallback callback, wa target) {
    }

    public static void b(ButtonCallback callback, wa target) {
    }
}
