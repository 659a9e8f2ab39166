/*
 * Callbacks for an item's popup menu: setup before it shows, dismissal, any click, and one action
 * per menu entry, each given the affected GridItem.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces;

import entities.GridItem;

import android.view.Menu;

public interface ItemMenuListener {

    void beforeShow(Menu menu);

    void onDismiss();

    void remove(GridItem gridItem);

    void rename(GridItem gridItem);

    void resize(GridItem gridItem);

    void appInfo(GridItem gridItem);

    void hide(GridItem gridItem);

    void uninstall(GridItem gridItem);

    void onAnyClick();
}
