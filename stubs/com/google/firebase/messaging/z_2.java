// Stand-in for Firebase Cloud Messaging (a service; not served here), under the minified names the app's
// merged dispatchers call. No message ever arrives here, so nothing makes one of these.
// z_2: an intent being handled (a) and the task that releases its wake lock (b).
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class z_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public z_2(Intent intent) {
        this.a = intent;
    }
}
