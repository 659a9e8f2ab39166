/*
 * Declares a callback that receives a PlayerView2 together with an Android View.
 */
package player.listener;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttached(PlayerView2 playerView, View view);
}
