// Stand-in for the Facebook Audience Network SDK (not served by any registry here): an ad's frame
// layout, whose super calls the app's merged dispatcher reaches through the access$ members. No ad
// service runs here, so nothing makes one.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdComponentFrameLayout extends FrameLayout {
    public AdComponentFrameLayout(Context context) {
        super(context);
    }

    public static void access$001(AdComponentFrameLayout l, ViewGroup.LayoutParams params) {
        l.setLayoutParams(params);
    }

    public static void access$101(AdComponentFrameLayout l, int widthMeasureSpec, int heightMeasureSpec) {
        l.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void access$201(AdComponentFrameLayout l) {
        l.onAttachedToWindow();
    }

    public static void access$301(AdComponentFrameLayout l) {
        l.onDetachedFromWindow();
    }

    public static void access$401(AdComponentFrameLayout l, int measuredWidth, int measuredHeight) {
        l.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static void access$501(AdComponentFrameLayout l, View child) {
        l.bringChildToFront(child);
    }

    public static void access$601(AdComponentFrameLayout l, boolean hasWindowFocus) {
        l.onWindowFocusChanged(hasWindowFocus);
    }

    public static void access$701(AdComponentFrameLayout l, View view, int visibility) {
        l.onVisibilityChanged(view, visibility);
    }

    public static void access$801(AdComponentFrameLayout l, View view, int index, ViewGroup.LayoutParams params) {
        l.addView(view, index, params);
    }

    public static void access$901(AdComponentFrameLayout l, View view) {
        l.addView(view);
    }

    public static void access$1001(AdComponentFrameLayout l, View view, int index) {
        l.addView(view, index);
    }

    public static void access$1101(AdComponentFrameLayout l, View view, ViewGroup.LayoutParams params) {
        l.addView(view, params);
    }

    public static void access$1201(AdComponentFrameLayout l, View view, int width, int height) {
        l.addView(view, width, height);
    }
}
