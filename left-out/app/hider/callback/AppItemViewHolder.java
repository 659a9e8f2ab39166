package app.hider.callback;

import android.view.View;

import androidx.recyclerview.widget.l0_2;

import app.ui.holder.MultiTypeHolder;

/**
 * The item field is null until it is assigned from outside this class.
 */
public final class AppItemViewHolder extends l0_2 {
    public MultiTypeHolder item;

    public AppItemViewHolder(View view) {
        super(view);
    }
}
