/*
 * Fills the browse screen from the activity's current selection. It first sets the top bar to
 * either a folder spinner or a fixed gallery title. It then hands the selected items to the
 * activity's media fragment and binds a list adapter to that fragment's RecyclerView. All the
 * state read here (binding, selectedItems, mediaItems, mediaAdapter) belongs to the activity, and
 * the loader keeps none of its own. Each stage checks that the activity, and later the fragment,
 * is still alive before touching its views.
 */
package app.hider.callback

import com.callanix.lock.app.hider.model.ModelClass
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MediaBrowseBinding
import app.binding.TabbedPagerBinding
import app.dialog.EdgeSpacingDecoration
import app.dialog.GridSpacingDecoration
import app.helpers.AndroidUtils
import app.hider.adapter.MediaListAdapter
import app.listeners.MenuActionCallback
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity

class BrowseMediaLoader(
    val activity: BrowseMediaActivity
) {

    /**
     * Can return at several points; a RecyclerView adapter is set only when the activity and
     * fragment are both alive, a fragment exists and the selection is non-empty.
     */
    fun load() {
        if (AndroidUtils.isActivityAlive(activity)) {
            val tabbedBinding = activity.binding as TabbedPagerBinding
            val empty = activity.selectedItems.isEmpty()
            val navBinding = tabbedBinding.navBinding
            val mediaList = activity.mediaItems
            val titleView = navBinding.titleText as AppCompatTextView
            val spinner = navBinding.folderSpinner as Spinner
            val icon = navBinding.arrowIcon as AppCompatImageView
            // A non-empty selection shows the arrow and the spinner, but the spinner only keeps
            // showing when mediaItems has entries; otherwise the plain title replaces it while the
            // arrow stays visible.
            if (!empty) {
                AndroidUtils.setVisible(icon)
                AndroidUtils.setVisible(spinner)
                AndroidUtils.setGone(titleView)
                if (!mediaList.isEmpty()) {
                    // Lists mediaItems in the spinner, with dropdown rows drawn from the
                    // platform's standard spinner item layout.
                    val spinnerAdapter = StyledSpinnerAdapter(activity, mediaList, 1)
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinner.adapter = spinnerAdapter
                } else {
                    AndroidUtils.setGone(spinner)
                    titleView.text = activity.getString(R.string.gallery_files)
                    AndroidUtils.setVisible(titleView)
                }
            } else {
                AndroidUtils.setGone(spinner)
                AndroidUtils.setGone(icon)
                titleView.text = activity.getString(R.string.gallery_files)
                AndroidUtils.setVisible(titleView)
            }

            // Checked again before the fragment work, so nothing below touches the views of an
            // activity that is no longer alive.
            if (AndroidUtils.isActivityAlive(activity)) {
                @Suppress("UNCHECKED_CAST")
                val items = activity.selectedItems as ArrayList<ModelClass>
                // The tabbed binding's own title is shown only while something is selected.
                if (items.isEmpty()) {
                    AndroidUtils.setGone((activity.binding as TabbedPagerBinding).titleText)
                } else {
                    AndroidUtils.setVisible((activity.binding as TabbedPagerBinding).titleText)
                }

                // Without the media fragment there is no list to fill, so the header update is all
                // this call does.
                val fragment = activity.mediaAdapter
                        ?: return

                // The fragment receives the selection as its filtered list and appends it to
                // allItems before its own liveness is checked.
                fragment.filteredList = items
                fragment.allItems.addAll(items)

                // The fragment must be attached, not being removed and hosted by a live activity;
                // isAdded is tested first, so requireActivity is only reached on an attached
                // fragment.
                if (!fragment.isAdded ||
                    fragment.isRemoving ||
                    fragment.activity == null ||
                    fragment.requireActivity().isFinishing ||
                    fragment.requireActivity().isDestroyed) return

                // An empty list gets the empty-state view and no adapter, and the count view is
                // hidden only when the fragment has one.
                if (fragment.filteredList.isEmpty()) {
                    AndroidUtils.setVisible((fragment.binding as MediaBrowseBinding).emptyView)
                    fragment.hideCountView?.let { AndroidUtils.setGone(it) }
                    return
                }

                val dialog  = fragment.requireActivity()
                val items2  = fragment.filteredList
                val callback = MenuActionCallback(fragment, 9)

                // The adapter shows items2 according to the fragment's media kind and routes item
                // actions to a MenuActionCallback built for the fragment.
                val adapter = MediaListAdapter().apply {
                    mediaType    = fragment.mediaKind
                    this.items   = items2
                    itemCallback = callback
                }

                // Videos need no loader set up: Glide decodes a video's frame for its thumbnail
                // by itself.

                fragment.listAdapter = adapter

                // Kinds 1 and 2 get a three-column grid with even spacing, and kinds 3 and 4 get a
                // vertical list with separate top and bottom spacing; any other kind leaves the
                // RecyclerView's layout manager and decorations as they were.
                when (fragment.mediaKind) {
                    1, 2 -> {
                        val gridBinding = fragment.binding as MediaBrowseBinding
                        val layoutManager = GridLayoutManager(fragment.requireContext(), 3)
                        gridBinding.recyclerView.layoutManager = layoutManager
                        val spacing = fragment.resources.getDimensionPixelSize(2131165772)
                        (fragment.binding as MediaBrowseBinding).recyclerView.addItemDecoration(GridSpacingDecoration(spacing))
                    }
                    3, 4 -> {
                        val linearBinding = fragment.binding as MediaBrowseBinding
                        val layoutManager2 = LinearLayoutManager(fragment.requireContext())
                        linearBinding.recyclerView.layoutManager = layoutManager2
                        val topPadding = fragment.resources.getDimensionPixelSize(2131165772)
                        val bottomPadding = fragment.resources.getDimensionPixelSize(2131165627)
                        (fragment.binding as MediaBrowseBinding).recyclerView.addItemDecoration(
                            EdgeSpacingDecoration(topPadding, bottomPadding))
                    }
                }

                val recyclerView = (fragment.binding as MediaBrowseBinding).recyclerView
                // Tells the RecyclerView that its own size does not depend on the adapter's
                // contents, so item changes need no re-measure of the view itself.
                recyclerView.setHasFixedSize(true)
                // Attached after the layout manager and decoration, so the first layout pass
                // already uses the chosen arrangement.
                recyclerView.adapter = fragment.listAdapter
            }
        }
    }
}
