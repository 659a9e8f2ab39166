/*
 * Media player listener that forwards each video size change, with the player and the new width
 * and height, to a handler on L8 or V6_2, chosen by kind.
 */
package app.callbacks2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.L8;
import com.inmobi.media.V6_2;

public final class VideoSizeChangeHandler implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    /**
     * Typed as View, but kind 0 needs an L8 and any other kind needs a V6_2; a mismatch throws
     * ClassCastException when the size changes.
     */
    public final View view;

    public VideoSizeChangeHandler(View view, int kind) { this.kind = kind; this.view = view; }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        switch (kind) {
            case 0:  L8.c((L8) view, mediaPlayer, width, height); break;
            // Width and height are passed through unchanged, exactly as the MediaPlayer reported
            // them.
            default: V6_2.a((V6_2) view, mediaPlayer, width, height); break;
        }
    }
}
