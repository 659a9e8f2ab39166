// Stand-in for the ThinkUp ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.thinkup.basead.webtemplet.o;

import android.webkit.WebView;

public class n_2 {
    public static void d(n_2 target, Object o, String a, String b) {
    }

    public static void a(n_2 target, WebView view, String a, String b) {
    }
}
