package com.callanix.lock.app.hider.ui.activity

import app.base2.BaseActivity
import app.binding.ToolbarPagerBinding
import app.callbacks.TaggedHolder
import app.dialog.DialogHelper
import app.dialog.EdgeSpacingDecoration
import app.dialog.GridSpacingDecoration
import app.dialog.ResultUtils
import app.dialog.getScreenWidth
import app.dialog.getStringPref
import app.dispatch.ActionBarBinding
import app.dispatch.CallbackDispatcher
import app.helpers.AndroidUtils
import app.hider.VaultDatabase
import app.hider.adapter.FolderAdapter
import app.hider.adapter.MediaAdapter
import app.hider.callback.AdCloseCallback
import app.hider.callback.DialogClickListener2
import app.hider.callback.MediaAction
import app.hider.callback.MediaActionCallback
import app.hider.callback.MediaActionHandler
import app.hider.callback.MediaActionRunnable
import app.hider.callback.MediaClickListener
import app.hider.callback.MediaCompletionListener
import app.hider.callback.MediaDismissListener
import app.hider.callback.MediaLoader2
import app.hider.callback.MediaSeekBarListener
import app.hider.callback.MediaTitleUpdater
import app.hider.callback.RecyclerScrollListener
import app.launcher.callbacks.ActionCallback
import app.listeners.MenuActionCallback
import app.media.SeekBarUpdateRunnable
import app.ui.action.MultiClickListener
import views.ViewFinder.findChildViewById

import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionButton
import com.callanix.lock.app.hider.view.floating_action_button.FloatingActionsMenu
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils

import kotlin.jvm.internal.Ref

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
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
 * The vault root for one media type (MEDIA_TYPE 1 videos, 2 photos, 3 audio, 4 documents), opened
 * from the vault home tiles. It lists the type's folders, then its files; the FAB menu adds media
 * from the gallery or creates a folder.
 */
@SuppressLint("NotifyDataSetChanged")
class MediaActivity : BaseActivity<ToolbarPagerBinding>() {
    var mediaType = 0
    var isPlaying = false
    var dialog: Dialog? = null

    /** When true, the end of a list rebuild dismisses the loading dialog. */
    var showTips = true
    var isLoaded = false
    val handler = Handler(Looper.getMainLooper())
    var helper: VaultDatabase? = null
    var adapter: MediaAdapter? = null
    var mediaPlayer: MediaPlayer? = null

    /** The rows shown: folders first, in folderList order, then files. */
    val displayList = ArrayList<Any>()
    val fileList = ArrayList<ModelMedia>()
    val folderList = ArrayList<ModelMedia>()
    val selectedList = ArrayList<ModelMedia>()
    var edgeDecoration: EdgeSpacingDecoration? = null
    var gridDecoration: GridSpacingDecoration? = null
    var isScrollListenerAdded = false

    val offerDialog = lazy(MediaAction(this, 4))

    /** Property initializers run during construction, as the Activity Result API requires. */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 7))

    val scrollListener = RecyclerScrollListener(this, 3)

    override fun createBinding(): ToolbarPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_media, null, false)
        var id = R.id.adsContainer
        val adsContainer = findChildViewById(id, view) as ConstraintLayout?
        if (adsContainer != null) {
            id = R.id.fabAdd
            val fabAdd = findChildViewById(id, view) as FloatingActionButton?
            if (fabAdd != null) {
                id = R.id.fabAddMedia
                val fabAddMedia = findChildViewById(id, view) as FloatingActionsMenu?
                if (fabAddMedia != null) {
                    id = R.id.fabMedia
                    val fabMedia = findChildViewById(id, view) as FloatingActionButton?
                    if (fabMedia != null) {
                        id = R.id.idActionBar
                        val actionBarView = findChildViewById(id, view)
                        if (actionBarView != null) {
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
                                                return ToolbarPagerBinding(
                                                    view as ConstraintLayout, adsContainer, fabAdd, fabAddMedia,
                                                    fabMedia, actionBar, toolbar, ivEmpty, linearAdContainer, rvMedia,
                                                    o_2.d(shimmerView)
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = VaultDatabase(this)
        mediaType = intent.getIntExtra("MEDIA_TYPE", 0)
        DialogHelper.showLoadingDialog(this)
        binding.toolbar.setPadding(0, 0, 0, 0)
        binding.toolbar.setContentInsetsRelative(0, 0)

        // Title and the two FAB labels for the media type.
        CoroutineScope(Dispatchers.Main).launch { MediaTitleUpdater(this@MediaActivity, binding).update() }

        binding.headerBinding.apply {
            AndroidUtils.setVisible(ivBack)
            ivBack.setOnClickListener(MediaClickListener(this@MediaActivity, 0))
            AndroidUtils.setVisible(ivBtn1)
            ivBtn1.setImageResource(R.drawable.ic_more)
            setDebouncedClickListener(this@MediaActivity, ivBtn1) { MenuActionCallback(this@MediaActivity, 5).invoke(it) }
            // Only photos can switch between grid and list; the icon shows the style a tap
            // switches to.
            if (mediaType == 2) {
                AndroidUtils.setVisible(ivBtn2)
                ivBtn2.setImageResource(if (getStringPref("VIEW_STYLE", "Grid") == "List") R.drawable.ic_grid else R.drawable.ic_list)
            }
            ivBtn2.setOnClickListener(MultiClickListener(20, this@MediaActivity, this))
            tvSelect.setOnClickListener(MediaClickListener(this@MediaActivity, 1))
        }
        binding.fabSecondary.setOnClickListener(MediaClickListener(this, 3))
        binding.fabPrimary.setOnClickListener(MediaClickListener(this, 4))

        // Raw dimension resource ids for the list spacing, as in ChildMediaActivity
        edgeDecoration = EdgeSpacingDecoration(
            resources.getDimensionPixelSize(2131165772),
            resources.getDimensionPixelSize(2131165627)
        )
        gridDecoration = GridSpacingDecoration(resources.getDimensionPixelSize(2131165772))

        loadMedia(false)

        val shimmerLayout = binding.footerView.g as ShimmerFrameLayout
        if (ResultUtils.isPremiumUser()) {
            AndroidUtils.setGone(shimmerLayout)
        } else {
            AppDataUtils.h0(this, binding.listContainer, shimmerLayout, "Native_Media_Screen", R.layout.top_on_165dp, null)
        }
    }

    /** Back: closes an open dialog, then leaves selection mode, then leaves after the interstitial. */
    override fun initViews() {
        if (dialog != null && dialog!!.isShowing && !isFinishing) {
            dialog?.dismiss()
            return
        }
        val mediaAdapter = adapter
        if (mediaAdapter != null && mediaAdapter.selectionMode) {
            mediaAdapter.selectionMode = false
            for (i in displayList.indices) {
                val item = displayList[i]
                if (item is ModelMedia) {
                    item.isSelected = false
                    mediaAdapter.notifyItemChanged(i)
                }
            }
            selectedList.clear()
            refreshList()
            return
        }
        closeFabMenu()
        d_2.q0(this, "Interstitial_Back_Media_Activity", AdCloseCallback(this, false, null, null, true))
    }

    /** Reads the type's folders and files from the vault directory and the database, then rebuilds the list. */
    fun loadMedia(reload: Boolean) {
        isLoaded = false
        folderList.clear()
        fileList.clear()
        CoroutineScope(Dispatchers.IO).launch { MediaLoader2(this@MediaActivity, reload).load() }
    }

    /** Rebuilds displayList and the adapter from folderList and fileList. */
    fun setupRecyclerView(doAnimation: Boolean) {
        if (isFinishing || isDestroyed) return
        displayList.clear()
        displayList.addAll(folderList)
        displayList.addAll(fileList)
        // The adapter is rebuilt with fresh rows, so an earlier selection is dropped.
        selectedList.clear()

        with(binding) {
            if (displayList.isNotEmpty()) {
                adapter = MediaAdapter(
                    this@MediaActivity,
                    mediaType,
                    displayList,
                    MediaActionHandler(this@MediaActivity, 0),
                    MediaActionHandler(this@MediaActivity, 1)
                )
                // Only photos can use a 3-column grid; the "List" style and other types use a list.
                if (mediaType == 2 && getStringPref("VIEW_STYLE", "Grid") == "Grid") {
                    recyclerView.layoutManager = GridLayoutManager(this@MediaActivity, 3)
                    edgeDecoration?.let { recyclerView.removeItemDecoration(it) }
                    gridDecoration?.let {
                        recyclerView.removeItemDecoration(it)
                        recyclerView.addItemDecoration(it)
                    }
                } else {
                    recyclerView.layoutManager = LinearLayoutManager(this@MediaActivity, RecyclerView.VERTICAL, false)
                    gridDecoration?.let { recyclerView.removeItemDecoration(it) }
                    edgeDecoration?.let {
                        recyclerView.removeItemDecoration(it)
                        recyclerView.addItemDecoration(it)
                    }
                }
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
                if (doAnimation) recyclerView.scheduleLayoutAnimation()
                AndroidUtils.setVisible(recyclerView)
                AndroidUtils.setGone(iconImage)
            } else {
                adapter = null
                recyclerView.adapter = null
                AndroidUtils.setGone(recyclerView)
                AndroidUtils.setVisible(iconImage)
            }
        }
        refreshList()
        isLoaded = true
        if (showTips) DialogHelper.dismissDialog()
        if (!isScrollListenerAdded) {
            isScrollListenerAdded = true
            binding.recyclerView.addOnScrollListener(scrollListener)
        }
    }

    /** Updates the toolbar and FAB for the current selection; callable from any thread. */
    fun refreshList() {
        runOnUiThread(MediaActionRunnable(this, 0))
    }

    fun addSelection(media: ModelMedia) {
        if (!selectedList.contains(media)) selectedList.add(media)
        refreshList()
    }

    fun onListScrollStarted() {
        closeFabMenu()
    }

    fun closeFabMenu() {
        if (AndroidUtils.isActivityAlive(this)) {
            val fabMenu = binding.fabMenu
            if (fabMenu.isExpanded) fabMenu.collapse()
        }
    }

    fun confirmUnhide(clearOnDismiss: Boolean) {
        if (!AndroidUtils.isActivityAlive(this)) return
        if (selectedList.isEmpty()) {
            AndroidUtils.showToastOnUi(this, getString(R.string.please_select_item), true)
            return
        }
        // Folders cannot be unhidden; one in the selection stops the whole unhide.
        if (selectedList.any { it.isDirectory == 1 }) {
            AndroidUtils.showMessageOnUi(this, getString(R.string.can_t_unhide_folder))
            if (clearOnDismiss) {
                selectedList.clear()
                refreshList()
            }
            return
        }
        DialogHelper.showCommonDialog(
            this,
            R.drawable.img_unhide,
            getString(R.string.unhide_),
            getString(R.string.are_you_sure_want_to_unhide),
            positiveButton = getString(R.string.unhide),
            negativeButtonText = getString(R.string.cancel),
            callback = MediaActionCallback(this, clearOnDismiss, 0)
        )
    }

    fun confirmDelete(clearOnDismiss: Boolean) {
        DialogHelper.showCommonDialog(
            this,
            R.drawable.ic_dust_bin,
            getString(R.string.delete_),
            getString(R.string.are_you_sure_you_want_to_delete_this_item),
            true,
            getString(R.string.warning_recover),
            getString(R.string.delete),
            callback = MediaActionCallback(this, clearOnDismiss, 1)
        )
    }

    /** The move target picker: one folder of this type is chosen and the selection moved into it. */
    fun showFolderPicker(isFromMove: Boolean) {
        dialog = Dialog(this)
        val adapterRef = Ref.ObjectRef<FolderAdapter>()
        val holder = TaggedHolder.bindFolderDialog(layoutInflater)
        dialog?.apply {
            setContentView(holder.root)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setOnDismissListener(MediaDismissListener(this@MediaActivity, 0))
            (holder.secondary as AppCompatImageView).setOnClickListener(DialogClickListener2(this@MediaActivity, isFromMove, this, 1))
            val folderRV = holder.tertiary as RecyclerView
            val emptyText = holder.quaternary as AppCompatTextView
            val moveBtn = holder.quinary as AppCompatTextView
            if (folderList.isNotEmpty()) {
                // Leftover flags from an earlier picker are cleared first.
                folderList.forEach { it.isSelected = false }
                adapterRef.element = FolderAdapter(folderList, ActionCallback(1, adapterRef, folderList))
                folderRV.layoutManager = LinearLayoutManager(this@MediaActivity)
                folderRV.setHasFixedSize(true)
                folderRV.adapter = adapterRef.element
                moveBtn.setOnClickListener(MultiClickListener(18, this@MediaActivity, this))
                AndroidUtils.setVisible(folderRV)
                AndroidUtils.setGone(emptyText)
                AndroidUtils.setVisible(moveBtn)
            } else {
                AndroidUtils.setGone(folderRV)
                AndroidUtils.setVisible(emptyText)
                AndroidUtils.setGone(moveBtn)
            }
            if (AndroidUtils.isActivityAlive(this@MediaActivity)) show()
        }
    }

    /**
     * Opens [intent] (for a result when [adsCheck] or [forResult] is set, since the vault screens
     * report changes back) or, for [audio], plays [modelMedia], after the interstitial.
     */
    fun startWithAd(
        intent: Intent? = null,
        adsCheck: Boolean = false,
        forResult: Boolean = false,
        audio: Boolean = false,
        modelMedia: ModelMedia? = null
    ) {
        closeFabMenu()
        d_2.q0(
            this,
            "Interstitial_Media_Activity",
            AdCloseCallback(this, adsCheck || forResult, if (audio) modelMedia else null, intent, false)
        )
    }

    fun showAudioDialog(media: ModelMedia) {
        if (isFinishing) return
        dialog = Dialog(this)
        val holder = TaggedHolder.bindSongDialog(layoutInflater)
        dialog?.apply {
            setContentView(holder.root)
            window?.apply {
                // The dialog takes 90% of the screen width.
                setLayout((getScreenWidth(this@MediaActivity) * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setOnDismissListener(MediaDismissListener(this@MediaActivity, 1))
            (holder.quinary as AppCompatTextView).text = media.oldFileName
            val seekBar = holder.secondary as SeekBar
            // A reused player is reset to idle, which setDataSource requires.
            if (mediaPlayer == null) mediaPlayer = MediaPlayer() else mediaPlayer?.reset()
            try {
                mediaPlayer?.apply {
                    setDataSource(media.newPath + "/" + media.newFileName)
                    prepare()
                    start()
                }
                isPlaying = true
                handler.postDelayed(SeekBarUpdateRunnable(3, this@MediaActivity, seekBar), 1000)
            } catch (e: IOException) {
            }
            mediaPlayer?.setOnCompletionListener(MediaCompletionListener(this@MediaActivity, 1))
            val playBtn = holder.quaternary as AppCompatImageView
            playBtn.setImageResource(R.drawable.ic_pause)
            (holder.tertiary as AppCompatImageView).setOnClickListener(MediaClickListener(this@MediaActivity, 2))
            playBtn.setOnClickListener(MultiClickListener(19, this@MediaActivity, holder))
            seekBar.setOnSeekBarChangeListener(MediaSeekBarListener(1, this@MediaActivity, holder))
            if (!isShowing && AndroidUtils.isActivityAlive(this@MediaActivity)) show()
        }
    }

    override fun onPause() {
        if (dialog != null && AndroidUtils.isActivityAlive(this) && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        isPlaying = false
        super.onPause()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app stops playback and frees the player.
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
        isPlaying = false
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Runs after the interstitial: [finish] leaves the screen; otherwise [media] is played, or
         * [intent] is opened, for a result when [launchForResult] is set.
         */
        @JvmStatic
        fun showMediaPreview(
            activity: MediaActivity,
            launchForResult: Boolean,
            media: ModelMedia?,
            intent: Intent?,
            finish: Boolean
        ) {
            if (!AndroidUtils.isActivityAlive(activity)) return
            if (finish) {
                activity.binding.recyclerView.removeOnScrollListener(activity.scrollListener)
                activity.finish()
            } else if (media != null) {
                activity.showAudioDialog(media)
            } else if (intent != null) {
                if (launchForResult) activity.launcher.launch(intent) else activity.startActivity(intent)
            }
        }
    }
}
