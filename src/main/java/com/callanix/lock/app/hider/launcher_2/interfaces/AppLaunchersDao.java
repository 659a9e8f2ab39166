package com.callanix.lock.app.hider.launcher_2.interfaces;

import app.models.AppEntry;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface AppLaunchersDao {

    /**
     * Pages through rows: for example, limit 20 with offset 40 skips forty rows and returns at
     * most twenty.
     */
    List<AppEntry> getAppsInBatches(int limit, int offset);

    void insertAll(List<AppEntry> items);

    // Delete an app based on its package name
    Object deleteApp(String packageName, Continuation<? super kotlin.Unit> continuation);

    // Delete an app based on its row id
    void deleteById(long id);

    List<AppEntry> getAppLaunchers();

}
