/*
 * Callback receiving the raw screen coordinates and the entry of a long-pressed app launcher.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces;

import app.models.AppEntry;

public interface AllAppsListener {
    void onAppLauncherLongPressed(float rawX, float rawY, AppEntry appEntry) ;
}
