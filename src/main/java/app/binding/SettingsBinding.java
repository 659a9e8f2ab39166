/*
 * Keeps the launcher settings screen's views in one object: a single constructor stores the
 * seventeen views it is given in same-named final fields, and getRoot returns the coordinator
 * root. Nothing here looks views up, so every field holds exactly what the builder passed,
 * including null if that is what it received.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.callanix.lock.app.hider.launcher_2.commons.views.MyAppCompatCheckbox;
import com.callanix.lock.app.hider.launcher_2.commons.views.MyTextView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the launcher settings (activity_settings_launcher), built by DeferredTask for SettingsActivity.
 */
public final class SettingsBinding implements ViewBinding {

    /**
     * rootView and settingsCoordinator are separate CoordinatorLayout parameters; getRoot reads
     * only rootView.
     */
    public final CoordinatorLayout rootView;
    /**
     * Each option appears as a value view plus a RelativeLayout holder, for example
     * settingsDrawerColumnCount with settingsDrawerColumnCountHolder; the holder and the view are
     * distinct fields.
     */
    public final MyAppCompatCheckbox settingsCloseAppDrawerOnOtherApp;
    public final RelativeLayout settingsCloseAppDrawerOnOtherAppHolder;
    public final CoordinatorLayout settingsCoordinator;
    public final MyTextView settingsDrawerColumnCount;
    public final RelativeLayout settingsDrawerColumnCountHolder;
    public final RelativeLayout settingsDrawerSearchHolder;
    public final TextView settingsDrawerSettingsLabel;
    public final LinearLayout settingsHolder;
    public final MyTextView settingsHomeScreenColumnCount;
    public final RelativeLayout settingsHomeScreenColumnCountHolder;
    public final TextView settingsHomeScreenLabel;
    /**
     * The home screen's row count and column count are two separate MyTextView fields, each with
     * its own holder.
     */
    public final MyTextView settingsHomeScreenRowCount;
    public final RelativeLayout settingsHomeScreenRowCountHolder;
    /**
     * The nested scroll view is its own field, apart from settingsHolder, the LinearLayout.
     */
    public final NestedScrollView settingsNestedScrollview;
    public final MyAppCompatCheckbox settingsShowSearchBar;
    public final MaterialToolbar settingsToolbar;

    /**
     * Types repeat heavily: five RelativeLayouts, three MyTextViews, two checkboxes, two TextViews
     * and two CoordinatorLayouts. A swapped argument therefore compiles and binds a name to the
     * wrong row, so keep the order matching the field list.
     */
    public SettingsBinding(CoordinatorLayout rootView, MyAppCompatCheckbox settingsCloseAppDrawerOnOtherApp, RelativeLayout settingsCloseAppDrawerOnOtherAppHolder, CoordinatorLayout settingsCoordinator, MyTextView settingsDrawerColumnCount, RelativeLayout settingsDrawerColumnCountHolder, RelativeLayout settingsDrawerSearchHolder, TextView settingsDrawerSettingsLabel, LinearLayout settingsHolder, MyTextView settingsHomeScreenColumnCount, RelativeLayout settingsHomeScreenColumnCountHolder, TextView settingsHomeScreenLabel, MyTextView settingsHomeScreenRowCount, RelativeLayout settingsHomeScreenRowCountHolder, NestedScrollView settingsNestedScrollview, MyAppCompatCheckbox settingsShowSearchBar, MaterialToolbar settingsToolbar) {
        this.rootView = rootView;
        this.settingsCloseAppDrawerOnOtherApp = settingsCloseAppDrawerOnOtherApp;
        this.settingsCloseAppDrawerOnOtherAppHolder = settingsCloseAppDrawerOnOtherAppHolder;
        this.settingsCoordinator = settingsCoordinator;
        this.settingsDrawerColumnCount = settingsDrawerColumnCount;
        this.settingsDrawerColumnCountHolder = settingsDrawerColumnCountHolder;
        this.settingsDrawerSearchHolder = settingsDrawerSearchHolder;
        this.settingsDrawerSettingsLabel = settingsDrawerSettingsLabel;
        this.settingsHolder = settingsHolder;
        this.settingsHomeScreenColumnCount = settingsHomeScreenColumnCount;
        this.settingsHomeScreenColumnCountHolder = settingsHomeScreenColumnCountHolder;
        this.settingsHomeScreenLabel = settingsHomeScreenLabel;
        this.settingsHomeScreenRowCount = settingsHomeScreenRowCount;
        this.settingsHomeScreenRowCountHolder = settingsHomeScreenRowCountHolder;
        this.settingsNestedScrollview = settingsNestedScrollview;
        this.settingsShowSearchBar = settingsShowSearchBar;
        this.settingsToolbar = settingsToolbar;
    }

    /**
     * Returns the rootView field, the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
