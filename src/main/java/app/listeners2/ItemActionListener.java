/*
 * Callbacks for an ActionItem at a list position: a plain selection, a long press, and a selection
 * carrying a string tag.
 */
package app.listeners2;

import app.items.ActionItem;

public interface ItemActionListener {
    void onItemSelected(ActionItem item, int position);
    void onItemLongPressed(ActionItem item, int position);
    void onItemSelectedWithTag(ActionItem item, int position, String tag);
}
