/*
 * A spinner selection listener that serves three different targets, picked by kind. Kind 0 treats
 * the target as a BrowseMediaActivity and filters its media list by the chosen label. Kind 1 calls
 * setListSelectionHidden(false) on a field of the target when that field is set. Any other kind
 * applies the chosen entry value to a DropDownPreference. The target is stored as Object, so each
 * kind needs its matching type or the cast in its handler throws. onNothingSelected() dispatches
 * the same way, but none of its branches act.
 */
package app.hider.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity;

import app.capture.MediaBrowseFragment;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void onItemSelectedA(AdapterView<?> parent, View view, int position, long id) {
        // -1 is AdapterView's invalid position, so the call happens only for a real selection.
        if (position != -1) {
            androidx.appcompat.widget.u0_2 dropDownList = ((androidx.appcompat.widget.E0_2) this.target).d;
            if (dropDownList != null) {
                dropDownList.setListSelectionHidden(false);
            }
        }
    }

    private final void onItemSelectedB(AdapterView<?> parent, View view, int position, long id) {
        BrowseMediaActivity browseMediaActivity = (BrowseMediaActivity) this.target;
        // While shouldLoad is true, the selection is not applied. The flag is cleared below in
        // every case, so only the first selection after it is set gets skipped.
        if (!browseMediaActivity.getShouldLoad() && parent != null) {
            String string = parent.getItemAtPosition(position).toString();
            // The all label is R.string.all_ plus a type word: 1 adds videos, 2 photos, 3 audio
            // and 4 documents. Any other type keeps the bare prefix.
            String allLabel = browseMediaActivity.getString(R.string.all_);
            int mediaType = browseMediaActivity.getMediaType();
            if (mediaType == 1) {
                allLabel = allLabel + browseMediaActivity.getString(R.string.videos);
            } else if (mediaType == 2) {
                allLabel = allLabel + browseMediaActivity.getString(R.string.photos);
            } else if (mediaType == 3) {
                allLabel = allLabel + browseMediaActivity.getString(R.string.audio);
            } else if (mediaType == 4) {
                allLabel = allLabel + browseMediaActivity.getString(R.string.documents);
            }
            // The labels are compared case-sensitively. A match clears the filter with an empty
            // string, and any other label filters by the selected text. For example, with type 2,
            // picking the all-photos label passes "".
            if (kotlin.text.StringsKt.equals(string, allLabel, false)) {
                MediaBrowseFragment mediaAdapter = browseMediaActivity.getMediaAdapter();
                if (mediaAdapter != null) {
                    mediaAdapter.filterItems("");
                }
            } else {
                MediaBrowseFragment mediaAdapter = browseMediaActivity.getMediaAdapter();
                if (mediaAdapter != null) {
                    mediaAdapter.filterItems(parent.getItemAtPosition(position).toString());
                }
            }
        }
        // This runs even when parent is null or shouldLoad was set, so the skip never lasts past
        // one call.
        browseMediaActivity.setShouldLoad(false);
    }

    private final void onItemSelectedC(AdapterView<?> parent, View view, int position, long id) {
        // Negative positions are ignored, so the entry-value array is only indexed with a position
        // at or above 0.
        if (position >= 0) {
            DropDownPreference dropDownPreference = (DropDownPreference) this.target;
            String string = dropDownPreference.getEntryValues()[position].toString();
            // Re-selecting the current value returns early without calling the change listener.
            if (!string.equals(dropDownPreference.getValue())) {
                // The value is stored only if the change listener accepts it; a false return
                // leaves the preference unchanged.
                if (dropDownPreference.callChangeListener(string)) {
                    dropDownPreference.setValue(string);
                }
            }
        }
    }

    private final void onNothingSelectedA(AdapterView<?> parent) {
    }

    private final void onNothingSelectedB(AdapterView<?> parent) {
    }

    private final void onNothingSelectedC(AdapterView<?> parent) {
        int currentKind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Kind 0 goes to the B handler and kind 1 to the A handler, so the letters do not follow
        // the kind numbers.
        switch (kind) {
            case 0:
                onItemSelectedB(parent, view, position, id);
                return;
            case 1:
                onItemSelectedA(parent, view, position, id);
                return;
            default:
                onItemSelectedC(parent, view, position, id);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (kind) {
            case 0:
                onNothingSelectedA(parent);
                return;
            case 1:
                onNothingSelectedB(parent);
                return;
            default:
                onNothingSelectedC(parent);
                return;
        }
    }
}
