/*
 * Gives onItemLongPressed an empty default, so subclasses only have to implement the other two
 * callbacks.
 */
package app.listeners2;

import app.items.ActionItem;

public abstract class ItemActionAdapter implements ItemActionListener {
    @Override
    public void onItemLongPressed(ActionItem item, int position) {}
}
