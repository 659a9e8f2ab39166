/*
 * Holds the views of a settings screen: a Switch and an icon, a title and a subtitle, a
 * RecyclerView in a LinearLayout, a nested ActionBarBinding and an o_2 footer. The constructor
 * stores its ten arguments unchanged and getRoot returns rootView. Whether the switch is on is not
 * tracked here and must be read from toggle.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class SettingsSwitchBinding implements ViewBinding {
    public final ActionBarBinding headerBinding;
    public final LinearLayout listContainer;
    public final ConstraintLayout rootView;
    public final AppCompatImageView iconImage;
    public final RecyclerView recyclerView;
    public final ConstraintLayout secondaryLayout;
    /**
     * toggle is the framework android.widget.Switch, not an AppCompat one, so only the platform
     * Switch API applies to it.
     */
    public final Switch toggle;
    public final o_2 footerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * titleText and subtitleText are the last two arguments, after footerView.
     */
    public SettingsSwitchBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                                 ActionBarBinding headerBinding, Switch toggle,
                                 AppCompatImageView iconImage, LinearLayout listContainer,
                                 RecyclerView recyclerView, o_2 footerView, AppCompatTextView titleText,
                                 AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.headerBinding = headerBinding;
        this.toggle = toggle;
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
