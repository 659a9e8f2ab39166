// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class S9 {
    public static void a(Ref.ObjectRef ref, S9 source, int result) {
    }
}
