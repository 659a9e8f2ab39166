/*
 * Keeps a RecyclerView item view and a d_2 binding field, which stays null until something assigns
 * it.
 */
package app.hider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d_2;

public final class CalendarItemHolder extends RecyclerView.ViewHolder {
    public d_2 binding;

    public CalendarItemHolder(View view) {
        super(view);
    }
}
