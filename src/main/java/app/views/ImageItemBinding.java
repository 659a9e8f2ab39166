package app.views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself the only view: for kind 29 (item_image_show) the PhotoView is both
 * the image and the click container.
 */
public final class ImageItemBinding implements ViewBinding {

    public final int kind;
    public final View container;
    public final View image;

    public ImageItemBinding(int kind, View container, View image) {
        this.kind = kind;
        this.container = container;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return container;
    }
}
