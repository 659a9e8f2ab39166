package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the browse-media page (fragment_browse_media): the browse button row, the empty image and the list.
 */
public final class MediaBrowseBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ButtonLayoutBinding buttonLayout;
    public final AppCompatImageView ivEmpty;
    public final RecyclerView rvMedia;

    // The same views under the names other callers use.
    public final AppCompatImageView emptyView;
    public final RecyclerView recyclerView;

    public MediaBrowseBinding(ConstraintLayout rootView, ButtonLayoutBinding buttonLayout, AppCompatImageView ivEmpty, RecyclerView rvMedia) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.ivEmpty = ivEmpty;
        this.rvMedia = rvMedia;
        this.emptyView = ivEmpty;
        this.recyclerView = rvMedia;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
