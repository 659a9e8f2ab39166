package progress;

/**
 * A player's progress as PlayerControls.getProgressInfo reports it. No caller reads anything from
 * it yet, so it declares no members.
 */
public class ProgressInfo {
}
