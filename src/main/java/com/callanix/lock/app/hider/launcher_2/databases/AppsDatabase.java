package com.callanix.lock.app.hider.launcher_2.databases;

import migrations.DatabaseCallback;
import migrations.SchemaMigration;

import androidx.room.RoomDatabase;

import com.callanix.lock.app.hider.launcher_2.interfaces.AppLaunchersDao;
import com.callanix.lock.app.hider.launcher_2.interfaces.HiddenIconsDao;
import com.callanix.lock.app.hider.launcher_2.interfaces.HomeScreenGridItemsDao;

/**
 * Exposes the three DAOs. The static instance starts null; CommonUtils.getDatabase builds it on
 * first use.
 */
public abstract class AppsDatabase extends RoomDatabase {

    public static AppsDatabase instance;

    public abstract AppLaunchersDao getAppLaunchersDao();

    public abstract HiddenIconsDao getHiddenIconsDao();

    public abstract HomeScreenGridItemsDao getHomeScreenGridItemsDao();

    public static final DatabaseCallback callback = new DatabaseCallback(0);

    // Schema migrations from one database version to the next
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 0);
    /**
     * The chain must stay unbroken: each step starts at the version the previous one ends at,
     * taking the schema from 1 to 5 in four steps.
     */
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 1);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 2);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 3);

}
