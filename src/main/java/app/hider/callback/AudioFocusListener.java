/*
 * An audio focus listener whose callback only reads a VideoPlayerActivity constant, so no focus
 * change leads to any action.
 */
package app.hider.callback;

import android.media.AudioManager;

import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        int defaultValue = VideoPlayerActivity.DEFAULT_INDEX;
    }
}
