/*
 * Holds the views of a tabbed screen: an AppBarLayout with a Toolbar and a TabLayout, a ViewPager2
 * for the pages, a title, a bottom LinearLayout, an o_2 footer and a nested ActionBarBinding.
 * Linking the tabs to the pager is left to the caller; this class only stores the ten views and
 * returns rootView from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.o_2;

import app.dispatch.ActionBarBinding;
import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout bottomContainer;
    public final o_2 footerView;
    public final ConstraintLayout rootView;
    /**
     * navBinding is the nested ActionBarBinding, a separate binding whose own views are reached
     * through it.
     */
    public final ActionBarBinding navBinding;
    public final ConstraintLayout secondaryLayout;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * appBarLayout, tabLayout and toolbar are passed together in that order, just before
     * viewPager.
     */
    public TabbedPagerBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                              AppCompatTextView titleText, ActionBarBinding navBinding,
                              AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar,
                              ViewPager2 viewPager, LinearLayout bottomContainer,
                              o_2 footerView) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.titleText = titleText;
        this.navBinding = navBinding;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.bottomContainer = bottomContainer;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
