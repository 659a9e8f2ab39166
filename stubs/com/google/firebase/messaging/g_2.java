// Stand-in for Firebase Cloud Messaging (a service; not served here), under the minified names the app's
// merged dispatchers call. No message ever arrives here, so nothing makes one of these.
// g_2: the service's intent handler (a: after handling, b: handle).
package com.google.firebase.messaging;

import android.content.Intent;

public class g_2 {
    public void a(Intent intent) {
    }

    public void b(Intent intent) {
    }
}
