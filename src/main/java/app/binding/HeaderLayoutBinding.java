package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The nested binding of the dashboard's header; no view of it is looked up. */
public final class HeaderLayoutBinding implements ViewBinding {
    public final View rootView;

    public HeaderLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
