/*
 * Declares the control surface of a player: showing and hiding controls, seeking, muting, and
 * starting or preparing playback from an ActionItem. It also reports duration, position, buffering
 * and play state. Listeners for buffering, mute and size changes are registered through setters,
 * one listener each.
 */
package player.listener;

import action.ActionItem;

import progress.ProgressInfo;

public interface PlayerControls {
    boolean isEnabled();

    PlayerView2 getPlayerView();

    void hide();

    void hideAfter(long endX);

    void setHidden(boolean hidden);

    void show();

    void seekTo(long position);

    void setBufferListener(BufferListener bufferListener);

    void setMuteListener(MuteListener muteListener);

    void setSizeListener(SizeListener sizeListener);

    void setMuted(boolean muted);

    void updatePlayState(boolean playing, int state);

    void setStatus(boolean success, String message);

    boolean start(ActionItem actionItem);

    long getDuration();

    int getBufferPercentage();

    ProgressInfo getProgressInfo();

    long getCurrentPosition();

    void reset();

    void setStartPosition(long position);

    void prepare(ActionItem actionItem);

    void setAutoPlay(boolean autoPlay);

    boolean isLoading();

    boolean isMuted();

    long getTotalPlayTime();

    int getPlayState();

    boolean isPaused();

    boolean isCompleted();

    long getBufferedPosition();

    void pause();

    void setKeepScreenOn(boolean keepScreenOn);
}
