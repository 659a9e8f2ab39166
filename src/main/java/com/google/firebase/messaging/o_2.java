package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import data.LocalSource;

/**
 * The app's holder of several small forms under one class: view bindings (a row of the folder
 * dialog, the contact form, the native-ad shimmer include, the offer sheet) and the controller's
 * store. Each form keeps what it is given in the fields its readers use (c, d, f_4, g).
 */
public final class o_2 implements ViewBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object f_4;
    public final Object g;
    public final Object h;
    public final int kind;

    public o_2(Object c, Object d, Object f_4, Object g, int kind) {
        this(null, null, c, d, f_4, g, null, kind);
    }

    /** The offer sheet: its root, continue and close buttons, and the four countdown texts. */
    public o_2(View root, View btnContinue, View ivClose, View tvHour, View tvMinute, View tvPurchaseLeft, View tvSeconds) {
        this(root, btnContinue, ivClose, tvHour, tvMinute, tvSeconds, tvPurchaseLeft, 0);
    }

    /** The month picker dialog: its root, two buttons, year arrows, month list, title and year texts. */
    public o_2(View root, View btnNegative, View btnPositive, View ivNext, View ivPrevious, View rvMonth, View tvTitle, View tvYear) {
        this(root, btnNegative, btnPositive, rvMonth, tvTitle, tvYear, ivNext, 3);
    }

    /** The controller's store over the application context, the preferences and the local source. */
    public o_2(Context context, SharedPreferences prefs, LocalSource localSource) {
        this(null, null, context, prefs, localSource, null, null, 1);
    }

    private o_2(Object a, Object b, Object c, Object d, Object f_4, Object g, Object h, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.f_4 = f_4;
        this.g = g;
        this.h = h;
        this.kind = kind;
    }

    /**
     * The root view of a binding form: the offer sheet and the month picker keep it in a, the
     * others in c. The controller's store holds no view.
     */
    @Override
    public View getRoot() {
        Object root = a != null ? a : c;
        return root instanceof View ? (View) root : null;
    }

    /** The shimmer frame of the native-ad shimmer forms, under the name the home page reads. */
    public Object getShimmerLayout() {
        return g;
    }

    /** Binds the native-ad shimmer include, whose root is the shimmer layout. */
    public static o_2 d(View view) {
        return new o_2(view, view, null, view, 2);
    }
}
