/*
 * Declares a single callback that receives the new mute state.
 */
package player.listener;

public interface MuteListener {
    void onMuteChanged(boolean enabled);
}
