// Stand-in for Firebase Cloud Messaging (a service; not served here), under the minified names the app's
// merged dispatchers call. No message ever arrives here, so nothing makes one of these.
// h_2: the intent dispatcher; a(context, intent) hands an intent to the service and answers with
// its result code. No service runs here: the answer is 500 (an error), as when none is bound.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class h_2 {
    /** The pending entries, keyed by name. */
    public Object b;

    public static Task<Integer> a(Context context, Intent intent) {
        return Tasks.forResult(500);
    }
}
