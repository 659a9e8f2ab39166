/*
 * MediaPlayer prepared-callback that takes no action when preparation completes.
 */
package app.ad;

import android.media.MediaPlayer;

public final class EmptyPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mp) {}

}
