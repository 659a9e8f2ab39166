/*
 * Back-key handler for a dialog that shows an ExoPlayer; on back it pauses and releases the
 * player, and dismisses the dialog when dismissDialog was requested.
 */
package app.ui.tasks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerKeyListener implements DialogInterface.OnKeyListener {

    public final boolean dismissDialog;
    public final ExoPlayer player;

    public PlayerKeyListener(boolean z, ExoPlayer exoPlayer) {
        this.dismissDialog = z;
        this.player = exoPlayer;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is the back key
        if (i == 4) {
            boolean z = this.dismissDialog;
            ExoPlayer exoPlayer = this.player;
            // Without dismissDialog, the key is consumed after the player is released, and the
            // dialog stays open.
            if (!z) {
                exoPlayer.pause();
                exoPlayer.release();
                return true;
            }
            // With dismissDialog, the player is released before the dialog closes. A null dialog
            // skips this block, and the player is kept.
            if (dialogInterface != null) {
                exoPlayer.pause();
                exoPlayer.release();
                dialogInterface.dismiss();
                return true;
            }
        }
        // Other keys, and back with a null dialog when dismissal was requested, are left to
        // default handling.
        return false;
    }
}
