package app.hider.callback;

import android.view.View;

import androidx.recyclerview.widget.l0_2;

/**
 * The item field is null until it is assigned from outside this class.
 */
public final class MediaItemViewHolder extends l0_2 {
    public c2.b_2 item;

    public MediaItemViewHolder(View view) {
        super(view);
    }
}
