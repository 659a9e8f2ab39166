package com.callanix.lock.app.hider.browser;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ad.AdCloseListener;
import app.helpers.AndroidUtils;

import com.bumptech.glide.d_2;
import com.callanix.lock.app.hider.R;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;


/**
 * Serves three events of BrowserActivity: toolbar menu clicks, window insets and an ad closing.
 * Menu clicks create a private tab and hand it to the switcher with one of two animations chosen
 * by a switcher check, or apply a switcher change for clearing or removing tabs. Insets become the
 * switcher's padding, and a rectangle over the toolbar area is computed and given to the switcher.
 * Closing the ad finishes the activity.
 */
public final class BrowserMenuListener implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener, AdCloseListener {

    public final BrowserActivity activity;

    public BrowserMenuListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
        // The activity ends only when the ad reports that it has closed.
        activity.finish();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        String TAG = BrowserActivity.VIEW_TYPE_KEY;

        BrowserActivity activity = this.activity;
        int itemId = item.getItemId();
        // Both add-tab ids run the same steps. A private tab is made with the current tab count as
        // its argument and passed to tabSwitcher.d with 0. It gets the toolbar reveal or the
        // tab-switch animation depending on tabSwitcher.f_4.h().
        if (itemId == R.id.add_tab_menu_itemss) {
            Tab newTab = activity.createPrivateTab(activity.tabSwitcher.getCount()); {
            if (activity.tabSwitcher.f_4.h()) {
                activity.tabSwitcher.d(newTab, 0, activity.createRevealFromToolbar());
            } else {
                activity.tabSwitcher.d(newTab, 0, activity.createTabSwitchAnimation());
            }
        }
        } else if (itemId == R.id.add_tab_menu_items) {
            Tab newTab; {
            newTab = activity.createPrivateTab(
                    activity.tabSwitcher.getCount());
            if (activity.tabSwitcher.f_4.h()) {
                activity.tabSwitcher.d(newTab, 0,
                        activity.createRevealFromToolbar());
            } else {
                activity.tabSwitcher.d(newTab, 0,
                        activity.createTabSwitchAnimation());
            }
        }
        } else if (itemId == R.id.clear_tabs_menu_item) {
            TabSwitcher tabSwitcher;
            de.mrapp.android.tabswitcher.q_2 modification;
            tabSwitcher = activity.tabSwitcher;
            modification = new de.mrapp.android.tabswitcher.q_2(tabSwitcher, 0);
            tabSwitcher.e(modification);
        } else if (itemId == R.id.removed_tab_menu_item) {
            Tab focusedTab; {
            focusedTab = activity.tabSwitcher.getSelectedTab();
            // With no selected tab nothing changes, yet the click is still reported as handled.
            if (focusedTab != null) {
                activity.tabSwitcher.e(new de.mrapp.android.tabswitcher.p_2(0, focusedTab,
                        activity.tabSwitcher));
            }
        }
        } else {
            // Returning false marks the click as not handled, so other menu handling can take it.
            return false;
        }

        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        String TAG = BrowserActivity.VIEW_TYPE_KEY;
        BrowserActivity activity = this.activity;
        int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int systemWindowInsetTop = insets.getSystemWindowInsetTop();
        int systemWindowInsetRight = insets.getSystemWindowInsetRight();

        // All four system insets become the switcher's padding, keeping its content clear of the
        // system bars.
        activity.tabSwitcher.setPadding(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, insets.getSystemWindowInsetBottom());

        float left = systemWindowInsetLeft;
        float top = systemWindowInsetTop;

        // On the TABLET layout the rectangle's top moves down by a dimension resource given by
        // literal id.
        if (activity.tabSwitcher.getLayout() == de.mrapp.android.tabswitcher.b_2.TABLET) {
            top += activity.getResources().getDimensionPixelSize(2131165515);
        }

        // The right edge is the screen width less the right inset, e.g. 1080 - 0 = 1080 pixels.
        float right = activity.getResources().getDisplayMetrics().widthPixels - systemWindowInsetRight;
        float bottom;

        Context context = activity;

        AndroidUtils.requireNonNull(context, "The context may not be null");
        // The theme's action bar height (the literal 2130968584 was this attribute's id in the
        // original build; attributes have other ids here).
        int resourceId = androidx.appcompat.R.attr.actionBarSize;
        TypedArray typedArray = null;

        try {
            typedArray = d_2.S(context, -1, resourceId);
            // A -1 result means the theme gives no size, and it is turned into NotFoundException.
            // A theme without an action bar size therefore fails here.
            int tabAreaHeight = typedArray.getDimensionPixelSize(0, -1);

            if (tabAreaHeight == -1) {
                String errorMessage = "Resource ID #0x" + Integer.toHexString(resourceId) + " is not valid";
                throw new Resources.NotFoundException(errorMessage);
            }

            bottom = tabAreaHeight;
        } finally {
            // The TypedArray is recycled even when the exception above is thrown.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        // The rectangle runs from the top to the top plus the action bar height, e.g. top 63 and
        // height 147 give bottom 210.
        RectF availableSpace = new RectF(left, top, right, top + bottom);
        activity.tabSwitcher.c(new de.mrapp.android.tabswitcher.m_2(availableSpace));
        activity.tabSwitcher.c(new de.mrapp.android.tabswitcher.f_2(availableSpace, 4));
        return insets;
    }
}
