/*
 * Shows the search page: an input prefilled with the given query and a list of past searches read
 * from the HISTORY_LIST preference. It also offers buttons to cancel, clear the input or wipe the
 * history. Typed searches are handled by SearchEditorActionListener, which appends to this
 * fragment's history list and writes it back, so that list is state shared by the two.
 */
package com.callanix.lock.app.hider.browser;

import app.capture.HiddenAppAdapter;
import app.helpers.AndroidUtils;
import app.dialog.AppUtilKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Cancel hides the keyboard, then pops this fragment off the back stack.
        if (view.getId() == R.id.tv_cancel_search) {
            AndroidUtils.hideSoftInput(rootView, requireActivity());
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (view.getId() == R.id.iv_clear_search) {
            searchInput.setText("");
        } else if (view.getId() == R.id.tv_clear_search_history) {
            // Clearing empties the same list the adapter holds and saves an empty JSON array. The
            // adapter is refreshed only if it exists, since it is made only when history was
            // non-empty at creation.
            history.clear();
            Gson gson = new Gson();
            String json = gson.toJson(history);
            AppUtilKt.setStringPref(("HISTORY_LIST"), json);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    public View rootView;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView cancelText;
    public TextView clearHistoryButton;
    public RecyclerView historyList;
    public LinearLayout noSearchLayout;
    public HiddenAppAdapter historyAdapter;
    /**
     * Text placed in the input at start; it is null with the no-argument constructor.
     */
    public String initialQuery;
    /**
     * Saved search strings, filled from preferences in onCreateView and appended to by
     * SearchEditorActionListener.
     */
    public final ArrayList history = new ArrayList<>();

    public SearchFragment(String query) {
        initialQuery = query;
    }

    public SearchFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // Cleared first so a recreated view does not add the saved entries a second time.
        history.clear();

        Gson gson = new Gson();
        // A missing preference gives null, Gson returns null for it, and the history stays empty.
        String getValue = AppUtilKt.getStringPref(("HISTORY_LIST"), null);
        Type type = new FragmentSearch$1().getType();
        List<String> fetchedList = gson.fromJson(getValue, type);
        if (fetchedList != null) {
            history.addAll(fetchedList);
        }
        searchInput = rootView.findViewById(R.id.et_search);
        clearButton = rootView.findViewById(R.id.iv_clear_search);
        cancelText = rootView.findViewById(R.id.tv_cancel_search);
        clearHistoryButton = rootView.findViewById(R.id.tv_clear_search_history);
        historyList = rootView.findViewById(R.id.recyclerView_search_history);
        noSearchLayout = rootView.findViewById(R.id.no_search);
        if (history.isEmpty()) {
            historyList.setVisibility(View.GONE);
            noSearchLayout.setVisibility(View.VISIBLE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            FragmentActivity context = getActivity();
            HiddenAppAdapter adapter = new HiddenAppAdapter(2);
            adapter.setActivity(context);
            // The adapter gets this same list object, so later changes to history show after
            // notifyDataSetChanged.
            adapter.items = history;
            adapter.setInflater(LayoutInflater.from(context));
            historyAdapter = adapter;
            // Orientation 1 is vertical, not reversed.
            historyList.setLayoutManager(new LinearLayoutManager(context, 1, false));
            historyList.setAdapter(historyAdapter);
        }

        searchInput.setText(initialQuery);
        // Places the cursor after the prefilled text.
        searchInput.setSelection(searchInput.getText().length());
        searchInput.requestFocus();

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        clearButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);


        return rootView;
    }

}
