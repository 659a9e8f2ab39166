/*
 * Bundles the views of a content screen: an app bar and a header as nested bindings, a navigation
 * holder, two o_2 views, a bottom bar and a second ConstraintLayout. Each field is set once in the
 * constructor from its argument, nothing is looked up or validated, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.TaggedHolder;
import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class ContentLayoutBinding implements ViewBinding {
    public final TaggedHolder navigationBar;
    public final ConstraintLayout rootView;
    public final ActionBarBinding appBar;
    /**
     * bannerView and footerView share the o_2 type, so only their constructor position tells them
     * apart: bannerView is the fifth argument and footerView the last.
     */
    public final o_2 bannerView;
    public final LinearLayout bottomBar;
    public final o_2 footerView;
    public final HeaderBinding headerBinding;
    public final ConstraintLayout secondaryLayout;

    public ContentLayoutBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                                ActionBarBinding appBar, TaggedHolder navigationBar,
                                o_2 bannerView, HeaderBinding headerBinding,
                                LinearLayout bottomBar, o_2 footerView) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.appBar = appBar;
        this.navigationBar = navigationBar;
        this.bannerView = bannerView;
        this.headerBinding = headerBinding;
        this.bottomBar = bottomBar;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
