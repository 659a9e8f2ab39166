/*
 * Declares a callback that receives a new width and height.
 */
package player.listener;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
