// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class L8 extends View {
    public static void a(L8 target, MediaPlayer player) {
    }

    public static void b(L8 target) {
    }

    public static void a(L8 target) {
    }

    public static void c(L8 target, MediaPlayer player, int width, int height) {
    }

    public L8(Context context) {
        super(context);
    }
}
