/*
 * Declares start, pause, resume and stop callbacks, plus progress reports carrying two timestamps.
 */
package player.listener;

public interface ProgressListener {
    void onPause();

    void onProgress(long lastTimestamp, long currentTimestamp);

    void onResume();

    void onStart();

    void onStop();
}
