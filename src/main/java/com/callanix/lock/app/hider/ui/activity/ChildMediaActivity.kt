/*
 * Shows and manages the hidden media inside one folder. onCreate reads the folder path, name and
 * media type from the launching Intent, sets up the header and the floating button for that type,
 * and calls loadMedia. loadMedia empties both lists and starts MediaFileLoader on the IO
 * dispatcher; updateList later copies filteredList into filesList, builds a new MediaAdapter and
 * picks a grid or linear layout. filesList, filteredList, selectedList, mediaAdapter, the single
 * dialog field and mediaPlayer are shared by the list, the selection actions, the folder picker
 * and the audio player dialog. initViews and launchInterstitial handle leaving the screen: first
 * an open dialog is closed, then selection mode is ended, and only after that is
 * launchInterstitial called.
 */
package com.callanix.lock.app.hider.ui.activity

import app.dispatch.CallbackDispatcher
import app.dispatch.ActionBarBinding
import app.launcher.callbacks.ActionCallback
import app.hider.callback.AdCloseListener
import app.hider.callback.RecyclerScrollListener
import app.hider.callback.MediaActionListener
import app.hider.callback.ChildMediaAdCloseAction
import app.hider.callback.ChildMediaCallback
import app.hider.callback.ChildMediaRunnable
import app.hider.callback.DialogDismissListener
import app.hider.callback.MediaClickListener2
import app.hider.callback.DialogClickListener2
import app.hider.callback.MediaCompletionListener
import app.hider.callback.MediaFileLoader
import app.hider.callback.MediaSeekBarListener

import app.dialog.EdgeSpacingDecoration
import app.dialog.GridSpacingDecoration
import app.dialog.DialogHelper.dismissDialog
import app.dialog.getDataHolder
import app.dialog.getScreenWidth
import app.dialog.getStringPref
import app.dialog.isNetworkValidated
import app.dialog.DialogHelper.showCommonDialog
import app.dialog.DialogHelper.showLoadingDialog

import app.ui.CallbackRunnable

import app.media.SeekBarUpdateRunnable

import app.hider.adapter.MediaAdapter
import app.hider.adapter.FolderAdapter

import app.base2.BaseActivity

import app.listeners.MenuActionCallback

import app.ui.action.DispatchClickListener
import app.ui.action.MultiClickListener


import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.showMessage
import app.helpers.AndroidUtils.Companion.setVisible as visible

import media.fetchItems

import app.dialog.ResultUtils.isPremiumUser

import views.ViewFinder.findChildViewById

import app.hider.VaultDatabase

import app.binding.FabMenuBinding

import app.callbacks.TaggedHolder as PopupBinding

import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionsMenu
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils

import kotlin.jvm.internal.Ref

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Suppresses the lint warning for the full-list notifyDataSetChanged call in updatePremium.
 */
@SuppressLint("NotifyDataSetChanged")
class ChildMediaActivity : BaseActivity<FabMenuBinding>(), UpdatePremiumListener {
    /**
     * Set to true only after playback starts without error in showAudioDialog, and cleared in
     * onPause and onUserLeaveHint.
     */
    var isPlaying = false
    var folderPath: String? = null
    /**
     * Comes from the MEDIA_TYPE extra; onCreate maps 1 to 4 to a title and icon, and only 2 turns
     * on the grid/list toggle and the grid layout.
     */
    var mediaType = 0
    var dataPosition = 0
    /**
     * Holds whichever dialog was created last, folder picker or audio player, so initViews,
     * onPause and onUserLeaveHint can close it.
     */
    var dialog: Dialog? = null
    var folderName: String? = null
    /**
     * While true, updateList dismisses the loading dialog that onCreate opened.
     */
    var firstLoad = true
    /**
     * False while loadMedia has emptied the lists and true once updateList has rebuilt them.
     */
    var dataLoaded = false
    /**
     * Main-looper handler that schedules the seek bar updates for the audio dialog.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: VaultDatabase
    var mediaAdapter: MediaAdapter? = null
    /**
     * Typed as Any because it may hold items other than ModelMedia, which is why initViews checks
     * each entry's type; the adapter receives this same list instance.
     */
    val filesList = ArrayList<Any>()
    /**
     * Source list that updateList copies into filesList.
     */
    var filteredList: ArrayList<ModelMedia> = ArrayList()
    var needsRefresh = false
    /**
     * Both decorations are created once in onCreate, so updateList can remove and re-add the same
     * instances without stacking duplicates.
     */
    var edgeDecoration: EdgeSpacingDecoration? = null
    var gridDecoration: GridSpacingDecoration? = null
    /**
     * Keeps updateList from attaching scrollListener more than once across reloads.
     */
    var isScrollListenerAdded = false
    var premiumReceiver: UpdatePremiumReceiver? = null
    var mediaPlayer: MediaPlayer? = null
    val selectedList = ArrayList<ModelMedia>()

    /**
     * Registered in a field initializer, so it exists before the activity reaches STARTED, as the
     * Activity Result API requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 4))

    /**
     * Each required view is looked up in turn, and id always holds the one just searched for. If
     * any lookup returns null, the nesting falls through with that id; for example, a missing
     * ivEmpty leaves id as R.id.ivEmpty, so the exception names it.
     */
    override fun createBinding(): FabMenuBinding {
        // Inflated with no parent and attachToRoot false; the root is attached later through the
        // returned binding.
        val view = layoutInflater.inflate(R.layout.activity_child_media, null, false)
        var id = R.id.adsContainer
        val adsContainer = findChildViewById(id, view) as ConstraintLayout?
        if (adsContainer != null) {
            id = R.id.appBarLayout
            if (findChildViewById(id, view) as AppBarLayout? != null) {
                id = R.id.collapsing_toolbar
                if (findChildViewById(id, view) as CollapsingToolbarLayout? != null) {
                    id = R.id.fabAddMedia
                    val fabAddMedia = findChildViewById(id, view) as FloatingActionsMenu?
                    if (fabAddMedia != null) {
                        id = R.id.fabMedia
                        val fabMedia = findChildViewById(id, view) as FloatingActionButton?
                        if (fabMedia != null) {
                            id = R.id.idActionBar
                            val actionBarView = findChildViewById(id, view)
                            if (actionBarView != null) {
                                // The action bar is an included layout, so it gets its own
                                // binding.
                                val actionBar = ActionBarBinding.bind(actionBarView)
                                id = R.id.idToolbar
                                val toolbar = findChildViewById(id, view) as Toolbar?
                                if (toolbar != null) {
                                    id = R.id.ivEmpty
                                    val ivEmpty = findChildViewById(id, view) as AppCompatImageView?
                                    if (ivEmpty != null) {
                                        id = R.id.linearAdContainer
                                        val linearAdContainer = findChildViewById(id, view) as LinearLayout?
                                        if (linearAdContainer != null) {
                                            id = R.id.rvMedia
                                            val rvMedia = findChildViewById(id, view) as RecyclerView?
                                            if (rvMedia != null) {
                                                id = R.id.shimmer_native_view
                                                val shimmerView = findChildViewById(id, view)
                                                if (shimmerView != null) {
                                                    val shimmerBinding = o_2.d(shimmerView)
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException.
                                                    return FabMenuBinding(
                                                        view as ConstraintLayout, adsContainer, fabAddMedia, fabMedia,
                                                        actionBar, toolbar, ivEmpty, linearAdContainer, rvMedia,
                                                        shimmerBinding
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, because every successful path returns earlier.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Handles the first case that applies: closes an open dialog, otherwise ends selection mode,
     * otherwise calls launchInterstitial with isFromMove true.
     */
    override fun initViews() {
        if (dialog != null && dialog!!.isShowing && !isFinishing) {
            dialog?.dismiss()
        } else {
            if (mediaAdapter != null) {
                if (mediaAdapter!!.selectionMode) {
                    mediaAdapter!!.selectionMode = false
                    // Only ModelMedia entries are cleared, and each changed row is rebound by
                    // index instead of reloading the whole list.
                    for (i in filesList.indices) {
                        if (filesList[i] is ModelMedia) {
                            (filesList[i] as ModelMedia).isSelected = false
                            mediaAdapter!!.notifyItemChanged(i)
                        }
                    }
                    selectedList.clear()
                    refreshUi()
                    System.gc()
                    // Returns so that ending selection mode does not also call launchInterstitial.
                    return
                }
                launchInterstitial(this, true)
            } else {
                // A null adapter means nothing has loaded yet, so there is no selection mode to
                // end.
                launchInterstitial(this, true)
            }
        }
    }

    /**
     * contains relies on ModelMedia.equals and scans the whole list, so adding the same item twice
     * leaves one copy; the UI refreshes either way.
     */
    fun addSelected(data: ModelMedia) {
        if (!selectedList.contains(data)) selectedList.add(data)
        refreshUi()
    }

    /**
     * The order matters: the loading dialog opens before loading starts, and both decorations
     * exist before loadMedia, because updateList may run later and needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        database = VaultDatabase(this)
        showLoadingDialog(this)
        binding!!.toolbar.setPadding(0, 0, 0, 0)
        binding!!.toolbar.setContentInsetsRelative(0, 0)
        // Missing extras leave folderPath and folderName null and mediaType and dataPosition at 0.
        folderPath = intent.getStringExtra("CHILD_FOLDER_PATH")
        folderName = intent.getStringExtra("CHILD_FOLDER_NAME")
        mediaType = intent.getIntExtra("MEDIA_TYPE", 0)
        dataPosition = intent.getIntExtra("DATA_POSITION", 0)

        binding!!.apply {
            contentBinding.apply {
                when (mediaType) {
                    1 -> {
                        titleView.text = getString(R.string.videos)
                        fab.apply {
                            setTitle(getString(R.string.add_media_from_gallery, getString(R.string.videos)))
                            setIcon(R.drawable.ic_video)
                        }
                    }
                    2 -> {
                        titleView.text = getString(R.string.photos)
                        fab.apply {
                            setTitle(getString(R.string.add_media_from_gallery, getString(R.string.photos)))
                            setIcon(R.drawable.ic_photo)
                        }
                    }
                    3 -> {
                        titleView.text = getString(R.string.audio)
                        fab.apply {
                            setTitle(getString(R.string.add_media_from_gallery, getString(R.string.audio)))
                            setIcon(R.drawable.ic_audio_outline)
                        }
                    }
                    4 -> {
                        titleView.text = getString(R.string.documents)
                        fab.apply {
                            setTitle(getString(R.string.add_media_from_gallery, getString(R.string.documents)))
                            setIcon(R.drawable.ic_docs)
                        }
                    }
                    else -> Handler(Looper.getMainLooper()).postDelayed(ChildMediaRunnable(this@ChildMediaActivity, 7), 2000)
                }

                fab.setOnClickListener(MediaClickListener2(this@ChildMediaActivity, 1))
                // Replaces the title set by the type branch above; a null folderName gives an
                // empty title.
                titleView.text = folderName
                backButton.visible()
                backButton.setOnClickListener(MediaClickListener2(this@ChildMediaActivity, 2))

                moreButton.visible()
                moreButton.setImageResource(R.drawable.ic_more)
                // The toggle shows the icon of the other style: a stored "List" shows the grid
                // icon, and anything else, including the "Grid" default, shows the list icon.
                if (mediaType == 2) {
                    viewToggle.visible()
                    if (getStringPref("VIEW_STYLE", "Grid") == "List") {
                        viewToggle.setImageResource(R.drawable.ic_grid)
                    } else {
                        viewToggle.setImageResource(R.drawable.ic_list)
                    }
                }
                // The listener is attached for every type, but the toggle is only made visible for
                // type 2.
                viewToggle.setOnClickListener(MultiClickListener(15, this@ChildMediaActivity, contentBinding))
                // Goes through the debounced helper so rapid repeated taps do not open the menu
                // more than once.
                setDebouncedClickListener(this@ChildMediaActivity, moreButton) { MenuActionCallback(this@ChildMediaActivity, 3).invoke(it) }

                extraButton.apply {
                    setOnClickListener(MediaClickListener2(this@ChildMediaActivity, 3))
                }
            }
        }

        // Raw dimension resource ids for the list spacing
        edgeDecoration = EdgeSpacingDecoration(
            resources.getDimensionPixelSize(2131165772),
            resources.getDimensionPixelSize(2131165627)
        )
        // The grid spacing uses only the first of the two sizes the linear spacing uses.
        gridDecoration = GridSpacingDecoration(resources.getDimensionPixelSize(2131165772))

        // Loading runs in the background; the list appears when updateList runs.
        loadMedia()

        // The footer view must be a ShimmerFrameLayout, or this cast throws.
        val shimmerLayout = binding!!.footerView.g as ShimmerFrameLayout
        val listContainer = binding!!.listContainer
        // For type 2, AppDataUtils.h0 is called at once with no premium or network check; other
        // types check both first.
        if (mediaType == 2) {
            AppDataUtils.h0(
                this,
                listContainer,
                shimmerLayout,
                "Native_Child_Media_Screen",
                R.layout.top_on_165dp,
                null
            )
        } else {
            val layoutId = R.layout.top_on_165dp
            // When isPremiumUser returns true the shimmer view is hidden and nothing else is
            // loaded into listContainer.
            if (isPremiumUser()) {
                shimmerLayout.gone()
            } else {
                if (isNetworkValidated(this)) {
                    // Without a premium account, a validated network delays the same h0 call by
                    // 3000 ms; without a network the shimmer view is hidden.
                    Handler(Looper.getMainLooper()).postDelayed({
                        AppDataUtils.h0(
                            this,
                            listContainer,
                            shimmerLayout,
                            "Native_Child_Media_Screen",
                            layoutId,
                            null
                        )
                    }, 3000)
                } else {
                    shimmerLayout.gone()
                }
            }
        }

        // Unregistered again in onDestroy.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    /**
     * Builds a new full-screen folder picker each time and stores it in dialog, replacing any
     * earlier reference.
     */
    fun showFolderDialog(isFromMove: Boolean) {
        dialog = Dialog(this)
        // The adapter's callback is built before the adapter exists, so it gets this holder, whose
        // element is filled in right after construction.
        val adapterRef = Ref.ObjectRef<FolderAdapter>()
        val binding = PopupBinding.inflateFolderPicker(layoutInflater)
        dialog?.apply {
            setContentView(binding.rootLayout as ConstraintLayout)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawableResource(android.R.color.transparent)
            }

            // Comes from the shared data holder, so any selection flags left from an earlier use
            // of the picker are still on the items.
            val dataHolder = getDataHolder().directoryList

            setOnDismissListener(DialogDismissListener(dataHolder, 1))

            val emptyText = binding.stateView as AppCompatTextView
            val importBtn = binding.titleView as AppCompatTextView
            val importRV = binding.secondaryView as RecyclerView

            if (!dataHolder.isNullOrEmpty()) {
                // Clears those flags so the picker starts with nothing selected.
                dataHolder.forEach { it.isSelected = false }
                adapterRef.element = FolderAdapter(dataHolder, ActionCallback(1, adapterRef, dataHolder))
                importRV.layoutManager = LinearLayoutManager(this@ChildMediaActivity)
                importRV.setHasFixedSize(true)
                importRV.adapter = adapterRef.element

                val addFolder = binding.controlView as AppCompatImageView
                addFolder.setOnClickListener(MultiClickListener(14, this@ChildMediaActivity, this))
                importBtn.setOnClickListener(DispatchClickListener(1, dataHolder, this@ChildMediaActivity, this))
                // Replaces the listener set just above
                addFolder.setOnClickListener(DialogClickListener2(this@ChildMediaActivity, isFromMove, this, 0))

                importRV.visible()
                emptyText.gone()
                importBtn.visible()
            } else {
                // With no folders the list and import button are hidden and the empty-state text
                // is shown.
                importRV.gone()
                emptyText.visible()
                importBtn.gone()
            }

            // Showing a dialog for an activity that is finishing or destroyed fails, so it is only
            // shown while the activity is alive.
            if (isActivityAlive(this@ChildMediaActivity)) {
                show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receives the reference kept from onCreate, which may still be null.
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    /**
     * Called through UpdatePremiumListener; it hides secondaryLayout and rebinds every row so
     * items can redraw for the new premium state.
     */
    override fun updatePremium() {
        if (isActivityAlive(this)) {
            binding!!.secondaryLayout.gone()
            mediaAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Empties both lists on the calling thread before the loader starts, so the screen never sees
     * a mix of old and new items.
     */
    fun loadMedia() {
        dataLoaded = false

        if (filesList.isNotEmpty()) filesList.clear()
        if (filteredList.isNotEmpty()) {
            filteredList.clear()
        }

        // The loader runs on the IO dispatcher and holds a reference to this activity.
        CoroutineScope(Dispatchers.IO).launch { MediaFileLoader(this@ChildMediaActivity).load() }
    }

    /**
     * Closes any open dialog before the activity loses focus; isPlaying is cleared but the player
     * itself is left running here.
     */
    override fun onPause() {
        if (dialog != null && isActivityAlive(this) && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        isPlaying = false
        super.onPause()
    }

    /**
     * When the user leaves the app, the dialog is closed and playback is stopped and released,
     * unlike onPause.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (dialog != null && isActivityAlive(this) && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        mediaPlayer?.apply {
            stop()
            release()
        }
        // A released player cannot be reset, so a new one is created on next playback
        mediaPlayer = null
        isPlaying = false
    }

    /**
     * Does nothing if the activity is no longer alive or the menu is already collapsed.
     */
    fun collapseFabMenu() {
        if (isActivityAlive(this)) {
            val fabMenu = binding!!.fabMenu
            if (fabMenu.isExpanded) {
                fabMenu.collapse()
            }
        }
    }

    /**
     * Rebuilds the visible list from filteredList. Without a premium account and with a non-empty
     * source, it adds the result of fetchItems, called with 0 for type 2 and 10 otherwise; in
     * every other case it copies filteredList as it is. A new adapter is created on every call.
     */
    fun updateList() {
        if (isFinishing || isDestroyed) return

        if (filesList.isNotEmpty()) {
            filesList.clear()
        }
        if (filteredList.isNotEmpty()) {
            if (!isPremiumUser()) {
                filesList.addAll(
                    fetchItems(
                        if (mediaType == 2) {
                            0
                        } else {
                            10
                        }, filteredList
                    )
                )
            } else {
                filesList.addAll(filteredList)
            }
        } else {
            filesList.addAll(filteredList)
        }

        // The old selection is cleared because the rebuilt list can place items at different
        // positions.
        if (selectedList.isNotEmpty()) {
            selectedList.clear()
        }

        with(binding!!) {
            if (filesList.isNotEmpty()) {
                mediaAdapter = MediaAdapter(
                    this@ChildMediaActivity,
                    mediaType,
                    filesList,
                    MediaActionListener(this@ChildMediaActivity, 0),
                    MediaActionListener(this@ChildMediaActivity, 1)
                )
                // A missing VIEW_STYLE counts as "Grid", so type 2 starts as a 3-column grid,
                // while types 1, 3 and 4 always use a vertical list.
                if (mediaType == 2 && getStringPref("VIEW_STYLE", "Grid") == "Grid") {
                    recyclerView.layoutManager = GridLayoutManager(this@ChildMediaActivity, 3)

                    // Removing before adding keeps exactly one spacing decoration attached, even
                    // after switching styles or reloading; removing one that is not attached
                    // changes nothing.
                    edgeDecoration?.let { recyclerView.removeItemDecoration(it) }
                    gridDecoration?.let {
                        recyclerView.removeItemDecoration(it)
                        recyclerView.addItemDecoration(it)
                    }
                } else {
                    recyclerView.layoutManager = LinearLayoutManager(this@ChildMediaActivity, RecyclerView.VERTICAL, false)

                    gridDecoration?.let { recyclerView.removeItemDecoration(it) }
                    edgeDecoration?.let {
                        recyclerView.removeItemDecoration(it)
                        recyclerView.addItemDecoration(it)
                    }
                }
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = mediaAdapter
                recyclerView.visible()
                iconImage.gone()
            } else {
                // An empty result hides the list and shows the empty-state image.
                recyclerView.gone()
                iconImage.visible()
            }
        }

        // Posted to the UI thread, so updateList can be called from a background thread up to this
        // point.
        refreshUi()

        dataLoaded = true

        if (firstLoad) {
            dismissDialog()
        }

        if (!isScrollListenerAdded) {
            isScrollListenerAdded = true
            binding!!.recyclerView.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Initialised when the activity is constructed, long before updateList attaches it.
     */
    val scrollListener = RecyclerScrollListener(this, 1)

    /**
     * runOnUiThread runs the update at once on the main thread and posts it from any other thread.
     */
    fun refreshUi() {
        runOnUiThread(ChildMediaRunnable(this, 0))
    }

    /**
     * Stops at the first selected item with isDirectory equal to 1, shows the can't-unhide message
     * and returns without asking. The selection is cleared only when isFromFolder is true. If
     * there are no folders, it asks for confirmation with ChildMediaCallback variant 0; an empty
     * selection only shows a message.
     */
    fun unhideSelected(isFromFolder: Boolean) {

        if (isActivityAlive(this@ChildMediaActivity)) {

            if (selectedList.isNotEmpty()) {

                for (j in selectedList.indices) {

                    if (selectedList[j].isDirectory == 1) {

                        // The root content view is passed to CallbackRunnable together with the
                        // message.
                        val contentView = window.decorView.findViewById<View>(android.R.id.content)
                        val message = getString(R.string.can_t_unhide_folder)
                        runOnUiThread(
                            CallbackRunnable(
                                this@ChildMediaActivity,
                                contentView,
                                message,
                                false,
                                0
                            )
                        )

                        if (isFromFolder) {
                            selectedList.clear()
                            refreshUi()
                        }

                        return
                    }

                }

                showCommonDialog(
                    this,
                    R.drawable.img_unhide,
                    getString(R.string.unhide_),
                    getString(R.string.are_you_sure_want_to_unhide),
                    positiveButton = getString(R.string.unhide),
                    negativeButtonText = getString(R.string.cancel),
                    callback = ChildMediaCallback(this, isFromFolder, 0)
                )

            } else {
                showMessage(this, getString(R.string.please_select_item), true)
            }
        }
    }

    /**
     * Reuses the one MediaPlayer when it exists, calling reset so it can take a new data source;
     * onUserLeaveHint sets it to null after release, so it is recreated here.
     */
    fun showAudioDialog(media: ModelMedia) {
        if (isFinishing) return
        dialog = Dialog(this)
        val binding = PopupBinding.inflateAudioPlayer(layoutInflater)
        dialog?.apply {
            setContentView(binding.rootLayout as CardView)

            window?.apply {
                // The dialog is 90 percent of the screen width; a 1080 px screen gives (1080 *
                // 0.9).toInt() = 972 px.
                setLayout(((getScreenWidth(this@ChildMediaActivity) * 0.9).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setOnDismissListener(DialogDismissListener(this@ChildMediaActivity, 0))

            val fileName = media.oldFileName
            (binding.titleView as AppCompatTextView).text = fileName
            // Plays from the stored path plus the stored file name; oldFileName is only shown as
            // the title.
            val name = media.newPath + "/" + media.newFileName

            val seekBar = binding.controlView as SeekBar
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            } else {
                mediaPlayer?.reset()
            }
            try {
                mediaPlayer?.apply {
                    setDataSource(name)
                    // prepare runs synchronously, so the file is prepared on the main thread
                    // before the dialog is shown.
                    prepare()
                    start()
                }
                // If the data source or prepare throws IOException, this line and the seek bar
                // updates are skipped, but the dialog below is still set up and shown.
                isPlaying = true

                // The first seek bar update runs one second after playback starts.
                handler.postDelayed(SeekBarUpdateRunnable(2, this@ChildMediaActivity, seekBar), 1000)
            } catch (e: IOException) {
            }
            mediaPlayer?.setOnCompletionListener(MediaCompletionListener(this@ChildMediaActivity, 0))
            val playBtn = binding.stateView as AppCompatImageView
            // Shows the pause icon because playback has already started.
            playBtn.setImageResource(R.drawable.ic_pause)
            (binding.secondaryView as AppCompatImageView).setOnClickListener(MediaClickListener2(this@ChildMediaActivity, 0))
            playBtn.setOnClickListener(MultiClickListener(13, this@ChildMediaActivity, binding))
            seekBar.setOnSeekBarChangeListener(MediaSeekBarListener(0, this@ChildMediaActivity, binding))
            // Shown only if it is not already visible and the activity is still alive.
            if (!isShowing && isActivityAlive(this@ChildMediaActivity)) show()
        }
    }

    /**
     * Uses the same callback class as unhideSelected but variant 1, and passes isFromFolder
     * through to it.
     */
    fun showDeleteDialog(isFromFolder: Boolean) {
        showCommonDialog(
            this@ChildMediaActivity,
            R.drawable.ic_dust_bin,
            getString(R.string.delete_),
            getString(R.string.are_you_sure_you_want_to_delete_this_item),
            true,
            getString(R.string.warning_recover),
            getString(R.string.delete),
            callback = ChildMediaCallback(this, isFromFolder, 1)
        )
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun launchInterstitial(
            activity: ChildMediaActivity,
            isFromMove: Boolean,
            intent: Intent? = null,
            mediaBack: Boolean = false,
            isRewarded: Boolean = false
        ) {
            activity.collapseFabMenu()
            if (isRewarded) {
                d_2.p0(
                    activity,
                    "Interstitial_Child_Media_Activity",
                    AdCloseListener(activity, intent, mediaBack)
                )
            } else {
                d_2.q0(
                    activity,
                    if (isFromMove) "Interstitial_Back_Child_Media_Activity" else "Interstitial_Child_Media_Activity",
                    ChildMediaAdCloseAction(activity, isFromMove, intent, mediaBack)
                )
            }
        }
    }
}
