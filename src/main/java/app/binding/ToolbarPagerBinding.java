/*
 * Holds the views of a list screen with a toolbar, a floating action menu and two
 * FloatingActionButtons, plus a RecyclerView in a LinearLayout, an icon, an o_2 footer and a
 * nested ActionBarBinding. The constructor assigns its eleven arguments and nothing more, and
 * getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton;
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionsMenu;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class ToolbarPagerBinding implements ViewBinding {
    public final ActionBarBinding headerBinding;
    public final LinearLayout listContainer;
    public final o_2 footerView;
    public final AppCompatImageView iconImage;
    public final FloatingActionsMenu fabMenu;
    /**
     * The menu argument sits between the two buttons (fabPrimary, then fabMenu, then
     * fabSecondary), so swapping the two same-typed buttons compiles without error.
     */
    public final FloatingActionButton fabPrimary;
    public final FloatingActionButton fabSecondary;
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout secondaryLayout;
    /**
     * This is the AppCompat Toolbar, without the Material AppBarLayout that TabbedPagerBinding
     * wraps around its toolbar.
     */
    public final Toolbar toolbar;

    public ToolbarPagerBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                               FloatingActionButton fabPrimary, FloatingActionsMenu fabMenu,
                               FloatingActionButton fabSecondary, ActionBarBinding headerBinding,
                               Toolbar toolbar, AppCompatImageView iconImage,
                               LinearLayout listContainer, RecyclerView recyclerView,
                               o_2 footerView) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.fabPrimary = fabPrimary;
        this.fabMenu = fabMenu;
        this.fabSecondary = fabSecondary;
        this.headerBinding = headerBinding;
        this.toolbar = toolbar;
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
