// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import app.callbacks.ButtonCallback;

public class qa {
    public static void a(Object task, pa p) {
    }

    public static void a(ButtonCallback callback, wa target) {
    }
}
