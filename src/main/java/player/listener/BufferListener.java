/*
 * Declares callbacks for buffering progress, buffered ranges, a start signal and the end of
 * buffering.
 */
package player.listener;

public interface BufferListener {
    void onBufferProgress(long cacheProgress, int id);

    void onBufferRange(long startMs, long endMs);

    void onStart();

    void onBufferEnd(long endMs, int timeMs);
}
