package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the launcher home (activity_launcher_google), built by DeferredTask 2.
 */
public final class LauncherGoogleActivityBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AllAppsBinding allAppsFragment;
    public final ConstraintLayout clTime;
    public final CardView cvWidget;
    public final MultiRoleHolder homeScreenGrid;
    public final View homeScreenPopupMenuAnchor;
    public final View idDot1;
    public final View idDot2;
    public final LinearLayoutCompat idLinearDot;
    public final View idView;
    public final ConstraintLayout mainHolder;
    public final RecyclerView rvWidget;
    public final WidgetsFragmentBinding widgetsFragment;

    // The same views under the names other callers use.
    public final MultiRoleHolder homeScreen;

    public LauncherGoogleActivityBinding(ConstraintLayout rootView, AllAppsBinding allAppsFragment, ConstraintLayout clTime, CardView cvWidget, MultiRoleHolder homeScreenGrid, View homeScreenPopupMenuAnchor, View idDot1, View idDot2, LinearLayoutCompat idLinearDot, View idView, ConstraintLayout mainHolder, RecyclerView rvWidget, WidgetsFragmentBinding widgetsFragment) {
        this.rootView = rootView;
        this.allAppsFragment = allAppsFragment;
        this.clTime = clTime;
        this.cvWidget = cvWidget;
        this.homeScreenGrid = homeScreenGrid;
        this.homeScreenPopupMenuAnchor = homeScreenPopupMenuAnchor;
        this.idDot1 = idDot1;
        this.idDot2 = idDot2;
        this.idLinearDot = idLinearDot;
        this.idView = idView;
        this.mainHolder = mainHolder;
        this.rvWidget = rvWidget;
        this.widgetsFragment = widgetsFragment;
        this.homeScreen = homeScreenGrid;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
