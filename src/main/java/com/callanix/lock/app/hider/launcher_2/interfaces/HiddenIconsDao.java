/*
 * Data access for hidden icons: read them all, insert one and get a long back, or remove a given
 * list.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces;

import models.HiddenIcon;

import java.util.List;

public interface HiddenIconsDao {

    /*OPERATIONS FOR HIDE FUNCTIONALITY*/
    public List<HiddenIcon> getHiddenIcons();

    public long insert(HiddenIcon entities);

    public void removeHiddenIcons(List<HiddenIcon> hiddenIcons);
}
