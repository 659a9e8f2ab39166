/*
 * Holds references to a layout's views for view binding: a TabLayout, a ViewPager2, a
 * LinearLayout, two ConstraintLayouts and two nested bindings. The constructor only copies its
 * seven arguments, and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

public final class TabPagerBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;

    public final ActionBarBinding toolbar;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final LinearLayout bottomBar;

    public final ConstraintLayout rootLayout;

    public final o_2 footerBinding;

    /**
     * rootLayout and contentLayout are both ConstraintLayouts, so passing them in the wrong order
     * compiles but makes getRoot return contentLayout.
     */
    public TabPagerBinding(ConstraintLayout rootLayout,
                           ConstraintLayout contentLayout,
                           ActionBarBinding toolbar,
                           TabLayout tabLayout,
                           ViewPager2 viewPager,
                           LinearLayout bottomBar,
                           o_2 footerBinding) {
        // Nothing here links tabLayout to viewPager; the binding only holds both references.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.footerBinding = footerBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
