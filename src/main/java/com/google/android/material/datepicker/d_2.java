package com.google.android.material.datepicker;

import android.content.Context;
import android.content.SharedPreferences;

import cache.CacheStore;

/**
 * The app's holder of several forms under one class: view bindings of eight views (the clock's
 * time-picker dialog: root, close, hour and minute pickers, cancel, error, heading, ok; a native-ad
 * row) and the controller's preference handler. Each form keeps what it is given in order in d..k.
 */
public final class d_2 {
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final int kind;

    public d_2(Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, int kind) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.kind = kind;
    }

    /** The controller's preference handler over the application context, the preferences and the cache. */
    public d_2(Context context, SharedPreferences prefs, CacheStore cacheStore) {
        this(context, prefs, cacheStore, null, null, null, null, null, 1);
    }
}
