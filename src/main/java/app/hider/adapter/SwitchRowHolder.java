/*
 * RecyclerView holder keeping a view and a TaggedHolder binding that callers fill in later.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TaggedHolder;

public final class SwitchRowHolder extends RecyclerView.ViewHolder {
    public TaggedHolder binding;

    public SwitchRowHolder(View view) {
        super(view);
    }
}
