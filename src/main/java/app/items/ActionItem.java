package app.items;

/**
 * The item that ItemActionListener's selection callbacks hand over with its position. No caller
 * reads anything from it yet, so it declares no members.
 */
public class ActionItem {
}
