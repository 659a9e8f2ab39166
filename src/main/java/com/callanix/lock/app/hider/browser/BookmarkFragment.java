/*
 * Shows the stored bookmarks: records of type 4 are read from VaultDatabase into the bookmarks
 * list, which goes to a BookmarkAdapter. When there are none, the no_bookmark layout is shown
 * instead. onCreateView must run before refreshList, because it creates the database and finds the
 * recycler and empty views that refreshList uses. Both paths clear and refill the same list
 * object, so an existing adapter sees the new contents once it is notified.
 */
package com.callanix.lock.app.hider.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;

import app.hider.VaultDatabase;
import app.listeners.ClickHandler;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Passed by reference to BookmarkAdapter; it is refilled in place and never replaced.
     */
    public final ArrayList bookmarks = new java.util.ArrayList();
    public VaultDatabase database;
    public View rootView;
    public LinearLayout emptyLayout;

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        FragmentActivity hostActivity = requireActivity();
        database = new VaultDatabase(hostActivity);
        View actionBar = rootView.findViewById(R.id.idActionBar);
        TextView titleView = (AppCompatTextView)actionBar.findViewById(R.id.tvTitle);
        View backIcon = (AppCompatImageView)actionBar.findViewById(R.id.ivBack);
        backIcon.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.bookmark));
        emptyLayout = (LinearLayout)rootView.findViewById(R.id.no_bookmark);
        // The back icon in the custom action bar gets a ClickHandler with this fragment and code
        // 12.
        backIcon.setOnClickListener(new ClickHandler(this, 12));
        this.recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView_bookmark);
        ArrayList items = this.bookmarks;
        // The list is a fragment field that outlives the view, so clearing it first keeps a
        // recreated view from showing each bookmark twice.
        items.clear();
        items.addAll(database.getItemsByType(4));
        if (!items.isEmpty()) {
            this.recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            BookmarkAdapter adapter = new BookmarkAdapter(this, activity, items);
            RecyclerView recycler = this.recyclerView;
            getActivity();
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            recycler.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            this.recyclerView.setAdapter(adapter);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /** Reloads the bookmarks and shows the list, or the no_bookmark layout when none are left. */
    public final void refreshList() {
        bookmarks.clear();
        bookmarks.addAll(database.getItemsByType(4));
        boolean isEmpty = bookmarks.isEmpty();
        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two views shows.
        recyclerView.setVisibility(isEmpty ? 8 : 0);
        emptyLayout.setVisibility(isEmpty ? 0 : 8);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else if (!isEmpty) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            recyclerView.setAdapter(new BookmarkAdapter(this, getActivity(), bookmarks));
        }
    }
}
