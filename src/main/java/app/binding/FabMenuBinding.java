/*
 * Holds the views of a list screen with a floating action menu: the menu and one button, a toolbar
 * with an icon, a list container with its RecyclerView, an o_2 footer and a nested
 * ActionBarBinding. All ten references are handed in by the caller and stored unchanged, and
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
import com.google.firebase.messaging.o_2;

import app.dispatch.ActionBarBinding;
import androidx.viewbinding.ViewBinding;

public final class FabMenuBinding implements ViewBinding {
    public final ConstraintLayout secondaryLayout;
    /**
     * contentBinding is typed ActionBarBinding, and its views are reached through that nested
     * object.
     */
    public final ActionBarBinding contentBinding;
    public final ConstraintLayout rootView;

    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final o_2 footerView;
    /**
     * fab is kept apart from fabMenu, and the constructor takes the menu before the button.
     */
    public final FloatingActionButton fab;
    public final FloatingActionsMenu fabMenu;
    public final AppCompatImageView iconImage;
    public final Toolbar toolbar;

    public FabMenuBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                          FloatingActionsMenu fabMenu, FloatingActionButton fab,
                          ActionBarBinding contentBinding, Toolbar toolbar,
                          AppCompatImageView iconImage, LinearLayout listContainer,
                          RecyclerView recyclerView, o_2 footerView) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.fabMenu = fabMenu;
        this.fab = fab;
        this.contentBinding = contentBinding;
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
