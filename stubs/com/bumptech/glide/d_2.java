// Stand-in for com.bumptech.glide.d_2, the maker's ad library's static helper class (served by no
// registry) into which the build also folded small theme, lazy and precondition helpers. Ads:
// none shows; an interstitial or rewarded ad closes at once and a banner or native ad reports no
// fill and hides its place, so the app's own after-ad path runs. The other helpers do their real
// work through Android, AndroidX and Kotlin.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.technozer.customadstimer.AppDataUtils;
import com.technozer.customadstimer.models.CustomAdModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class d_2 {
    private static final String TAG = "CustomAds";

    /** The player of the custom video ad, and whether its sound is muted. */
    public static MediaPlayer c;
    public static boolean d;
    public static boolean e;

    private d_2() {}

    // ---- ads: none shows ----

    /** Interstitial: closes at once. */
    public static void q0(Activity activity, String placement, Object callback) {
        Log.d(TAG, "InterstitialAd not shown (no ad service): " + placement);
        AppDataUtils.noFill(callback);
    }

    /** Rewarded ad: closes at once. */
    public static void p0(Activity activity, String placement, Object callback) {
        Log.d(TAG, "RewardedAd not shown (no ad service): " + placement);
        AppDataUtils.noFill(callback);
    }

    /** Interstitial shown behind a loading dialog: closes at once. */
    public static void o(Activity activity, String placement, Object callback) {
        q0(activity, placement, callback);
    }

    /** Custom interstitial: none is held, so it closes at once. */
    public static void n0(Activity activity, boolean enabled, int delayMillis, int index, Object callback) {
        AppDataUtils.noFill(callback);
    }

    /** Custom interstitial on the splash: closes at once. */
    public static void l0(Activity activity, Object callback) {
        AppDataUtils.noFill(callback);
    }

    /** Banner: no fill; its place is hidden. */
    public static void k0(Activity activity, ViewGroup container, View shimmer, String placement) {
        Log.d(TAG, "BannerAd not shown (no ad service): " + placement);
        hide(container, shimmer);
    }

    /** Custom banner: no fill. */
    public static void m0(Activity activity, ViewGroup container, Object callback) {
        hide(container, null);
        AppDataUtils.noFill(callback);
    }

    /** Custom native ad in a list: no fill. */
    public static void o0(Activity activity, int layout, ViewGroup container, Object callback) {
        hide(container, null);
        AppDataUtils.noFill(callback);
    }

    private static void hide(View container, View shimmer) {
        if (shimmer != null) shimmer.setVisibility(View.GONE);
        if (container != null) container.setVisibility(View.GONE);
    }

    /** A tap on a custom ad opens its link. */
    public static void K(Activity activity, CustomAdModel model) {
        openLink(activity, model.redirectLink);
    }

    public static void a(Context context, CustomAdModel model) {
        openLink(context, model.redirectLink);
    }

    /** Opens a custom ad's link (U: in the app's web view, T: in the browser); both hand it to Android. */
    public static void U(Context context, String link, String tag, String message, String event) {
        Log.d(tag, message);
        openLink(context, link);
    }

    public static void T(Context context, String link, String tag, String message, String event) {
        Log.d(tag, message);
        openLink(context, link);
    }

    private static void openLink(Context context, String link) {
        if (link == null || link.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ex) {
            Log.d(TAG, "No app opens " + link);
        }
    }

    // ---- plain helpers ----

    /** Whether a network is connected. */
    public static boolean M(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Drawable y(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** Background, accent and text colours of the context's theme. */
    public static int D(Context context) {
        return themeColor(context, android.R.attr.colorBackground, Color.WHITE);
    }

    public static int E(Context context) {
        return themeColor(context, android.R.attr.colorAccent, Color.BLUE);
    }

    public static int F(Context context) {
        return themeColor(context, android.R.attr.textColorPrimary, Color.BLACK);
    }

    /** Whether the theme is black with white text. */
    public static boolean L(Context context) {
        return D(context) == Color.BLACK && F(context) == Color.WHITE;
    }

    /** Gives every text in the view tree the theme's text colour. */
    public static void u0(Context context, View view) {
        int color = F(context);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) u0(context, group.getChildAt(i));
        }
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /** The attribute attrId read from theme themeResId, or from the context's theme when it is -1. */
    public static TypedArray S(Context context, int themeResId, int attrId) {
        int[] attrs = {attrId};
        return themeResId == -1 ? context.getTheme().obtainStyledAttributes(attrs)
                : context.getTheme().obtainStyledAttributes(themeResId, attrs);
    }

    public static int G(Context context, int themeResId, int attrId) {
        TypedArray a = S(context, themeResId, attrId);
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList u(Context context, int themeResId, int attrId) {
        TypedArray a = S(context, themeResId, attrId);
        try {
            ColorStateList list = a.getColorStateList(0);
            if (list == null) throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(attrId) + " is not valid");
            return list;
        } finally {
            a.recycle();
        }
    }

    public static Drawable z(Context context, int themeResId, int attrId) {
        TypedArray a = S(context, themeResId, attrId);
        try {
            Drawable drawable = a.getDrawable(0);
            if (drawable == null) throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(attrId) + " is not valid");
            return drawable;
        } finally {
            a.recycle();
        }
    }

    public static int A(Context context, int themeResId, int attrId, int defaultValue) {
        TypedArray a = S(context, themeResId, attrId);
        try {
            return a.getInt(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static <T> Lazy<T> Q(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** A place where the build had dropped an event log; does nothing. */
    public static void b0() {}

    public static <T> List<T> r0(List<? extends T> list) {
        return new ArrayList<>(list);
    }

    public static <T> T k(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void l(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }

    public static void f(String message, boolean argument) {
        if (!argument) throw new IllegalArgumentException(message);
    }

    public static void g(boolean argument) {
        if (!argument) throw new IllegalArgumentException();
    }
}
