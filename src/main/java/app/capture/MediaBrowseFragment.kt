/*
 * A fragment for choosing media to hide, laid out according to pageType. MODE_ONE shows the media
 * list in rvMedia and a hide count in hideCountView, MODE_TWO shows a browse panel, and any other
 * value shows an error message and posts a delayed callback. allItems holds every loaded item;
 * filterItems copies the matching ones into filteredList, which listAdapter displays, and
 * updateCount counts the selected ones for the count label. A document picked through
 * pickFileLauncher goes to hideSelectedFile, which resolves a file path and starts an IO
 * coroutine, while hideFiles starts a batch coroutine for the given paths.
 */
package app.capture

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.binding.ButtonLayoutBinding
import app.binding.MediaBrowseBinding
import app.callbacks.CallbackRunnable
import androidx.core.content.ContextCompat as ColorResolver
import app.helpers.AndroidUtils
import app.hider.VaultDatabase
import app.hider.adapter.MediaListAdapter
import app.ui.CallbackRunnable as MessageRunnable
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.util.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class MediaBrowseFragment @JvmOverloads constructor(
    val pageType: Int = Constant.MODE_ONE,
    val mediaKind: Int = 2,
    val hideCountView: AppCompatTextView? = null,
    val selectable: Boolean = false,
    val tagName: String? = null,
    val label: String? = null,
) : BaseFragment<MediaBrowseBinding>(), AdapterView.OnItemSelectedListener {

    /**
     * registerForActivityResult must be called before the fragment is created, so both launchers
     * are property initializers. OpenDocument delivers null when the picker is cancelled, and
     * hideSelectedFile ignores null.
     */
    val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            hideSelectedFile(uri)
        }
    /**
     * StartActivityForResult leaves building the Intent to whoever launches it, and the raw
     * result, resultCode included, is passed on unchanged.
     */
    val pickFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            ActivityResultHandler(this, 1).onActivityResult(result)
        }
    /**
     * filterItems clears and refills this same list and then assigns it to listAdapter.items, so
     * the adapter and the fragment share one instance.
     */
    var filteredList = ArrayList<ModelClass>()
    /**
     * The unfiltered source for both filterItems and updateCount.
     */
    val allItems = ArrayList<ModelClass>()
    /**
     * Rebuilt from zero on every updateCount call, never adjusted in place.
     */
    var selectedCount = 0
    var listAdapter: MediaListAdapter? = null
    /**
     * Holds the VaultDatabase built in onViewCreated, and stays null until then.
     */
    var adapter: VaultDatabase? = null

    // Binds the layout's views, failing with the id of the first one that is missing.
    override fun createBinding(): MediaBrowseBinding {
        val view = layoutInflater.inflate(R.layout.fragment_browse_media, null, false)
        // missingId tracks lookups on the root view, and childId tracks lookups inside
        // browseLayout. This keeps the error naming whichever view failed.
        var missingId = R.id.idMediaBrowse
        val browseLayout = ViewFinder.findChildViewById(missingId, view)
        if (browseLayout != null) {
            var childId = R.id.cvFolder
            if (ViewFinder.findChildViewById(childId, browseLayout) as CardView? != null) {
                childId = R.id.tvBrowse
                val tvBrowse = ViewFinder.findChildViewById(childId, browseLayout) as AppCompatButton?
                if (tvBrowse != null) {
                    childId = R.id.tvDesc
                    if (ViewFinder.findChildViewById(childId, browseLayout) as AppCompatTextView? != null) {
                        childId = R.id.tvFileBrowse
                        if (ViewFinder.findChildViewById(childId, browseLayout) as AppCompatTextView? != null) {
                            // tvDesc and tvFileBrowse are only checked for presence and are not
                            // kept in the binding.
                            val buttonLayout = ButtonLayoutBinding(browseLayout as ConstraintLayout, tvBrowse, 0)
                            missingId = R.id.ivEmpty
                            val ivEmpty = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                            if (ivEmpty != null) {
                                missingId = R.id.rvMedia
                                val rvMedia = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                                if (rvMedia != null) {
                                    return MediaBrowseBinding(view as ConstraintLayout, buttonLayout, ivEmpty, rvMedia)
                                }
                            }
                            // Reached when ivEmpty or rvMedia is missing. missingId still holds
                            // the one that failed, so a missing rvMedia yields its full resource
                            // name in the message.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
            }
            // Reached when cvFolder, tvBrowse, tvDesc or tvFileBrowse is absent inside
            // browseLayout, and childId names the first one that failed.
            val resourceName = browseLayout.resources.getResourceName(childId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when idMediaBrowse itself is absent from the inflated view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Counts the items in allItems whose isSelected is true. Each item is cast to the model type
     * that mediaKind picks (3 audio, 2 image, 4 document, 1 video), so every item must be of that
     * type. Any other mediaKind leaves the count at 0.
     */
    fun updateCount() {
        selectedCount = 0
        for (i in allItems.indices) {
            var logicModelClass: ModelClass? = null

            when (mediaKind) {
                3 -> {
                    logicModelClass = allItems[i] as ModelClass.ModelAudio
                    if (logicModelClass.isSelected) selectedCount++
                }

                2 -> {
                    logicModelClass = allItems[i] as ModelClass.ModelImage
                    if (logicModelClass.isSelected) selectedCount++
                }

                4 -> {
                    logicModelClass = allItems[i] as ModelClass.ModelDocument
                    if (logicModelClass.isSelected) selectedCount++
                }

                1 -> {
                    logicModelClass = allItems[i] as ModelClass.ModelVideo
                    if (logicModelClass.isSelected) selectedCount++
                }
            }

        }
        // Only MODE_ONE writes the count label. With three items selected, R.string.hide_ is
        // formatted with 3.
        if (pageType == Constant.MODE_ONE) {
            if (hideCountView != null) hideCountView.setText(
                getString(
                    R.string.hide_, selectedCount
                )
            )
        }
    }

    /**
     * Returns early without touching the list while the activity is absent, finishing or
     * destroyed.
     */
    fun filterItems(searchText: String) {
        if (activity == null || requireActivity().isFinishing
            || requireActivity().isDestroyed) return
        if (filteredList.isNotEmpty()) filteredList.clear()
        // Matching is a case-insensitive substring test on displayName in the default locale, so
        // "cat" matches "MyCat.jpg", and items with a null name never match. An empty search
        // copies every item.
        if (searchText.isNotEmpty()) {
            for (model in allItems) {
                if (model is ModelClass.ModelImage) {
                    val name = model.displayName
                    if ((name != null) && name.lowercase(Locale.getDefault())
                            .contains(searchText.lowercase(Locale.getDefault()))
                    ) filteredList.add(model)
                } else if (model is ModelClass.ModelVideo) {
                    val name = model.displayName
                    if ((name != null) && name.lowercase(Locale.getDefault())
                            .contains(searchText.lowercase(Locale.getDefault()))
                    ) filteredList.add(model)
                } else if (model is ModelClass.ModelAudio) {
                    val name = model.displayName
                    if ((name != null) && name.lowercase(Locale.getDefault())
                            .contains(searchText.lowercase(Locale.getDefault()))
                    ) filteredList.add(model)
                } else if (model is ModelClass.ModelDocument) {
                    val name = model.displayName
                    if ((name != null) && name.lowercase(Locale.getDefault())
                            .contains(searchText.lowercase(Locale.getDefault()))
                    ) filteredList.add(model)
                }
            }
        } else {
            filteredList.addAll(allItems)
        }
        // notifyDataSetChanged is used because the list is rebuilt wholesale rather than edited
        // row by row.
        val currentAdapter = listAdapter
        if (currentAdapter != null) {
            currentAdapter.items = filteredList
            currentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null uri (for example, a cancelled picker) does nothing. Without a context, only the
     * failure toast is shown, and only if an activity is attached.
     */
    fun hideSelectedFile(uri: Uri?) {
        if ((context != null)) {
            if (uri != null) {
                try {
                    // getDocumentPath is tried first. If it returns null, the failure toast
                    // appears. If it throws, getFilePath is tried instead.
                    val filePath: String? = AndroidUtils.getDocumentPath(requireContext(), uri)
                    if (filePath != null) {
                        // lifecycleScope ties the work to the fragment's lifecycle and runs it on
                        // the IO dispatcher. The coroutine's own scope is passed along with the
                        // fragment.
                        lifecycleScope.launch(Dispatchers.IO) {
                            AddSingleItemCoroutine(this, this@MediaBrowseFragment, filePath)
                        }
                    } else {
                        if (activity != null) {
                            AndroidUtils.showToastOnUi(requireActivity(), getString(R.string.fail_to_hide_file), false)
                        }
                    }
                } catch (e: Exception) {
                    try {
                        val filePath: String? = AndroidUtils.getFilePath(requireContext(), uri)
                        if (filePath != null) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                AddPathCoroutine(this, this@MediaBrowseFragment, filePath)
                            }
                        }
                    } catch (e: Exception) {
                        // The toast appears here only when the fallback itself throws.
                        if (activity != null) {
                            AndroidUtils.showToastOnUi(requireActivity(), getString(R.string.fail_to_hide_file), false)
                        }
                    }
                }
            }
        } else {
            if (activity != null) {
                AndroidUtils.showToastOnUi(requireActivity(), getString(R.string.fail_to_hide_file), false)

            }
        }
    }

    /**
     * Returns early unless the fragment is added, not being removed, and attached to an activity
     * that is neither finishing nor destroyed.
     */
    fun hideFiles(folderPath: ArrayList<String>, selectedPaths: ArrayList<Long>) {
        if (activity == null || !isAdded || isRemoving || activity == null || requireActivity()
                .isFinishing || requireActivity().isDestroyed
        ) return
        // Unlike hideSelectedFile, this scope is not tied to the fragment's lifecycle, so the
        // batch keeps running if the fragment goes away.
        CoroutineScope(Dispatchers.IO).launch {
            SendSelectedCoroutine(
                folderPath, this@MediaBrowseFragment, selectedPaths
            )
        }
    }

    /**
     * For a Spinner, child 0 of the AdapterView is the view showing the current selection, and it
     * is recoloured white whenever the selected view is a TextView.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if ((parent != null) && (view is TextView)) {
            val textView = parent.getChildAt(0) as TextView
            textView.setTextColor(ColorResolver.getColor(requireContext(), R.color.white_color))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new VaultDatabase is created each time the view is created.
        adapter = VaultDatabase(requireContext())
        val mediaBinding = binding!!
        val mType = Constant.MODE_ONE
        val rvMedia = mediaBinding.rvMedia
        val buttonLayout = mediaBinding.buttonLayout
        val rlFolder = buttonLayout.root
        val tvBrowse = buttonLayout.button

        // The count label starts at 0 in every mode before the mode-specific layout is applied.
        if (hideCountView != null) hideCountView.setText(getString(R.string.hide_, 0))
        // MODE_ONE shows the list, hides the browse panel, and makes the count label clickable.
        if (pageType == mType) {
            AndroidUtils.setVisible(rvMedia)
            if (hideCountView != null) AndroidUtils.setVisible(hideCountView)
            AndroidUtils.setGone(rlFolder)
            if (hideCountView != null) hideCountView.setOnClickListener(MediaClickListener(
                this, 0
            ))
        } else if (pageType == Constant.MODE_TWO) {
            AndroidUtils.setGone(rvMedia)
            if (hideCountView != null) AndroidUtils.setGone(hideCountView)
            AndroidUtils.setVisible(rlFolder)
            when (mediaKind) {
                4 -> {
                    tvBrowse.setText(getString(R.string.browse_s, getString(R.string.documents)))
                }
                2 -> {
                    tvBrowse.setText(getString(R.string.browse_s, getString(R.string.photos)))
                }
                1 -> {
                    tvBrowse.setText(getString(R.string.browse_s, getString(R.string.videos)))
                }
                3 -> {
                    tvBrowse.setText(getString(R.string.browse_s, getString(R.string.audio)))
                }
            }
        } else {
            // Any other pageType shows the something_went_wrong message on the UI thread, then
            // runs CallbackRunnable with 9 after 2000 ms.
            val hostActivity: Activity = requireActivity()
            val contentView = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
            val message = getString(R.string.something_went_wrong)
            hostActivity.runOnUiThread(MessageRunnable(hostActivity, contentView, message, false, 0))

            Handler(Looper.getMainLooper()).postDelayed(
                CallbackRunnable(this, 9), 2000L
            )
        }
        // The browse click listener is attached in every mode, including MODE_ONE, where its panel
        // is hidden.
        tvBrowse.setOnClickListener(MediaClickListener(this, 1))
    }
}
