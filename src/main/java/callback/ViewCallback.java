package callback;

/**
 * The callback side of a view-backed player surface (player.listener.PlayerView2). Nothing calls
 * it through this type yet, so it declares no members.
 */
public interface ViewCallback {
}
