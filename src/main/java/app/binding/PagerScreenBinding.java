/*
 * Keeps references to the views of a layout for view binding, among them a ViewPager2, two
 * LinearLayouts, two ConstraintLayouts, a nested toolbar binding and an AdLoadListenerWrapper. The
 * constructor copies its seven arguments into final fields, and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.ActionBarBinding;

public final class PagerScreenBinding implements ViewBinding {

    public final LinearLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ActionBarBinding toolbar;

    public final ConstraintLayout rootLayout;

    public final ViewPager2 viewPager;

    public final LinearLayout bottomBar;

    public final AdLoadListenerWrapper footerView;

    /**
     * Here headerLayout comes second, before contentLayout; headerLayout and bottomBar are both
     * LinearLayouts, so swapped arguments still compile and bind the wrong views.
     */
    public PagerScreenBinding(ConstraintLayout rootLayout,
                                LinearLayout headerLayout,
                                ConstraintLayout contentLayout,
                                ActionBarBinding toolbar,
                                ViewPager2 viewPager,
                                LinearLayout bottomBar,
                                AdLoadListenerWrapper footerView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
