package com.callanix.lock.app.hider.browser;

import dialogs.ToggleViewHolder;
import app.helpers.AndroidUtils;
import app.dialog.AppUtilKt;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * Handles the keyboard action for one of two owners, chosen by type. For 0 the owner is a
 * SearchFragment, whose text is loaded into the shown WebView, added to the saved search history,
 * and then the search page is closed. For any other type it is a ToggleViewHolder dialog, which is
 * reset and dismissed on Done.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final Object obj;

    public SearchEditorActionListener(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        switch (type) {
            case 0: {
                SearchFragment fragment = (SearchFragment) obj;

                // Blank or whitespace-only text closes the search page without loading anything,
                // whatever the action was.
                if ((fragment).searchInput.getText().toString().trim().length() > 0) {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        // Text without the Google address is treated as a query: it is trimmed,
                        // URL-encoded and appended, e.g. "cats dogs" becomes the search URL ending
                        // q=cats%20dogs. Text that contains the address is loaded as typed,
                        // trimmed.
                        if (!fragment.searchInput.getText().toString().contains("https://www.google.com/")) {
                            BrowserActivity.webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(fragment.searchInput.getText().toString().trim()));
                            fragment.history.add("https://www.google.com/search?q=" + Uri.encode(fragment.searchInput.getText().toString().trim()));
                            // The whole list is rewritten to the HISTORY_LIST preference as JSON,
                            // which SearchFragment reads back on its next onCreateView.
                            String gson = new Gson().toJson(fragment.history);
                            AppUtilKt.setStringPref("HISTORY_LIST", gson);
                        } else {
                            BrowserActivity.webView.loadUrl(fragment.searchInput.getText().toString().trim());
                            fragment.history.add(fragment.searchInput.getText().toString().trim());
                            String json = new Gson().toJson(fragment.history);
                            AppUtilKt.setStringPref("HISTORY_LIST", json);
                        }
                        AndroidUtils.hideSoftInput(fragment.rootView, fragment.requireActivity());
                        fragment.requireActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    AndroidUtils.hideSoftInput(fragment.rootView, fragment.requireActivity());
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                }
                // The input is cleared on every action, including actions other than Done and Next
                // that leave the page open.
                fragment.searchInput.setText("");
                // Returning false leaves the action unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
            default: {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ToggleViewHolder.resetState((ToggleViewHolder) obj);
                    ((ToggleViewHolder) obj).dismissAllowingStateLoss();
                    // Done is consumed here; other actions fall through to default handling.
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
}
