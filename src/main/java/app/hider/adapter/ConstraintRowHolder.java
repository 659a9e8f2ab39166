/*
 * Builds a RecyclerView holder from a v_2 binding, using its c field as a ConstraintLayout item
 * view. The cast fails with ClassCastException for other view types.
 */
package app.hider.adapter;

import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRowHolder extends RecyclerView.ViewHolder {
    public final v_2 binding;

    public ConstraintRowHolder(v_2 dependencyContainer) {
        super((ConstraintLayout) dependencyContainer.c);
        this.binding = dependencyContainer;
    }
}
