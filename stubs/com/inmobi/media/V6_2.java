// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class V6_2 extends View {
    public static void a(V6_2 target, MediaPlayer player, int width, int height) {
    }

    public V6_2(Context context) {
        super(context);
    }
}
