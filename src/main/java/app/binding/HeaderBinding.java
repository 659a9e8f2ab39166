package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The nested binding of a content screen's header; no view of it is looked up. */
public final class HeaderBinding implements ViewBinding {
    public final View rootView;

    public HeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
