package action;

/**
 * The item that a player's controls (player.listener.PlayerControls) prepare and start. No caller
 * reads anything from it yet, so it declares no members.
 */
public class ActionItem {
}
