/*
 * Builds the history screen: inflates fragment_history, wires its action bar's title and back
 * icon, then fills its list from VaultDatabase.getHistory and hands that same list to
 * HistoryAdapter. Either the list or the empty layout is shown, never both.
 */
package com.callanix.lock.app.hider.browser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;

import app.hider.VaultDatabase;

import java.util.ArrayList;

/**
 * Lists the visited pages (getHistory, newest first) over the browser. When there are none, the
 * no_history layout is shown instead of the list.
 */
public class HistoryFragment extends Fragment {
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    public final ArrayList history = new ArrayList();

    @Override
    public final View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        VaultDatabase database = new VaultDatabase(requireActivity());
        View actionBar = rootView.findViewById(R.id.idActionBar);
        TextView titleView = (AppCompatTextView) actionBar.findViewById(R.id.tvTitle);
        View backIcon = (AppCompatImageView) actionBar.findViewById(R.id.ivBack);
        backIcon.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.history));
        // Pops the activity's fragment back stack rather than finishing the activity.
        backIcon.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(R.id.no_history);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_history);
        // Cleared first because onCreateView runs again whenever the view is recreated; without
        // the clear the entries would be appended a second time.
        history.clear();
        history.addAll(database.getHistory());
        if (!history.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The layout manager and adapter are attached only in this branch; in the empty case
            // the hidden list is left without them.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(new HistoryAdapter(requireActivity(), history));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
