/*
 * Row holder around a view whose m1_2 binding field is left null until a caller assigns it.
 */
package app.hider.adapter;

import android.view.View;

import androidx.appcompat.widget.m1_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChipRowHolder extends RecyclerView.ViewHolder {
    public m1_2 binding;

    public ChipRowHolder(View view) {
        super(view);
    }
}
