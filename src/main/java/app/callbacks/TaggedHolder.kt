/*
 * Packs several unrelated roles into one object with five untyped slots, whose meaning is fixed by
 * the integer kind each constructor passes in. Each constructor fills the slots for one kind: a
 * font request, a stored string queue, a popup menu, copied component lists, font and asset state,
 * tab preferences, or the views of two dialogs. The methods then cast the slots back to the types
 * their kind stored. The video-cache methods build folder paths under a root path held in primary
 * and cache them in the other slots, and cleanOldFiles reads those folders and asks
 * collectCachedPaths which files are still in use. A method called on a holder whose slots hold
 * other types fails with a ClassCastException.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.K0_2
import androidx.appcompat.widget.v_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import transport.TransportBackends
import app.billing.PurchaseCallbacks
import registry.ListUtils
import registry.ComponentLists
import androidx.viewbinding.ViewBinding
import core.DashboardTab
import app.dialog.getStringPref
import app.dialog.logFirebaseEvent
import app.dialog.SpecialOfferDialog
import app.dialog.TextViewBinder
import registry.EntryCallback
import inject.InstanceFactory
import com.airbnb.lottie.model.MutablePair
import transport.SyncGuard
import registry.EntryHandler
import app.helpers.AndroidUtils
import inject.InstanceProvider
import app.listeners.TaggedListener
import videocache.VideoLoader
import com.airbnb.lottie.utils.Logger as LogUtils
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import videocache.PreloadRegistry
import videocache.PreloadTask
import transport.EncodedData
import transport.EventBuilder
import transport.Destination as EventContext
import transport.EventRuntime
import inject.InstanceProvider as WorkSchedulerProvider
import transport.EventScheduler
import app.sort.TaggedComparator
import transport.EventStorage
import transport.PayloadEncoding
import transport.PayloadTransformer
import transport.ScheduleCallback
import transport.Event as TransportEvent
import kotlin.Pair as EntryPair
import videocache.CacheDirectories
import videocache.CachedFileList
import views.ViewFinder
import transport.UploadScheduler
import androidx.camera.video.AudioSpec
import com.android.billingclient.api.Purchase
import com.callanix.lock.app.hider.R
import com.technozer.customadstimer.AppDataUtils
import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Multi-purpose holder; what the slots [primary]..[quinary] hold depends on [kind].
 */
class TaggedHolder : PurchaseCallbacks, CacheDirectories, InstanceFactory, ViewBinding {
    /**
     * Set once at construction and never changed; toString and getRoot branch on it, while the
     * other methods simply assume their matching kind.
     */
    @JvmField
    val kind: Int
    /**
     * Every reader casts these slots, so a slot holding the wrong type fails at the read, not
     * where it was stored.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null
    @JvmField
    var quinary: Any? = null

    // The dialog-binding names of the slots (kinds 12 and 14), as ChildMediaActivity reads them.
    val rootLayout get() = primary
    val controlView get() = secondary
    val secondaryView get() = tertiary
    val stateView get() = quaternary
    val titleView get() = quinary

    /**
     * Leaves all five slots null; getVideoDefaultPath, getSelectedTab and the other path getters
     * treat a null slot as not yet computed.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the values exactly as given; bindFolderDialog and bindSongDialog use it with kinds 12
     * and 14, putting the inflated root view in primary.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        kind: Int
    ) : this(kind) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Kind 11 keeps authority, package, query and the certificate sets, and quinary gets a
     * dash-joined identifier; for example, name "a", package "b" and a null query give "a-b-null".
     */
    constructor(
        name: String,
        list: List<*>,
        packageName: String,
        query: String?
    ) : this(11) {
        primary = name
        secondary = packageName
        tertiary = query
        quaternary = list
        quinary = "$name-$packageName-$query"
    }

    /**
     * Kind 8 keeps the preferences, the preference key, the separator used to split the stored
     * value, an empty deque and the executor; restoreQueue fills the deque after this runs.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) : this(8) {
        quaternary = ArrayDeque<Any>()
        primary = preferences
        secondary = "topic_operation_queue"
        tertiary = ","
        quinary = executor
    }

    /**
     * Only kind 11 gets a custom text, which needs quaternary to be a list of lists of byte
     * arrays; every other kind falls back to the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            11 -> {
                val sb = StringBuilder()
                sb.append(
                    "FontRequest {mProviderAuthority: " + primary as String?
                            + ", mProviderPackage: " + secondary as String?
                            + ", mQuery: " + tertiary as String? + ", mCertificates:"
                )
                var index = 0
                while (index < (quaternary as List<*>).size) {
                    sb.append(" [")
                    // The cast is unchecked, so an element that is not a byte array only fails
                    // when it is handed to Base64.
                    val set: List<ByteArray> = (quaternary as List<*>)[index] as List<ByteArray>
                    var setIndex = 0
                    while (setIndex < set.size) {
                        sb.append(" \"")
                        // Base64.DEFAULT wraps long output and ends it with a newline, so that
                        // line break appears inside the quotes.
                        sb.append(Base64.encodeToString(set[setIndex], Base64.DEFAULT))
                        sb.append("\"")
                        setIndex++
                    }
                    sb.append(" ]")
                    index++
                }
                return sb.append("}mCertificatesArray: 0").toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Kind 6 builds a menu in secondary and a popup helper in quaternary that shows it anchored to
     * the view, styled by the popupMenuStyle attribute. Gravity 0 is Gravity.NO_GRAVITY. The menu
     * callback and the dismiss listener both receive this holder, so they can reach the menu and
     * the helper through its slots.
     */
    constructor(context: Context, view: View) : this(6) {
        primary = context
        tertiary = view
        secondary = MenuBuilder(context)
        (secondary as MenuBuilder).setCallback(TaggedListener(this, 17))
        quaternary = MenuPopupHelper(context, secondary as MenuBuilder, view, false, androidx.appcompat.R.attr.popupMenuStyle)
        (quaternary as MenuPopupHelper).gravity = 0x0
        (quaternary as MenuPopupHelper).setOnDismissListener(K0_2(this, 0x0))
    }

    /**
     * Kind 1 keeps the five groups in order, each cast to Collection and passed through
     * ListUtils.copyToList; a group that is not a Collection fails here.
     */
    constructor(lists: ComponentLists) : this(1) {
        primary = ListUtils.copyToList(lists.firstGroup as Collection<*>)
        secondary = ListUtils.copyToList(lists.secondGroup as Collection<*>)
        tertiary = ListUtils.copyToList(lists.thirdGroup as Collection<*>)
        quaternary = ListUtils.copyToList(lists.fourthGroup as Collection<*>)
        quinary = ListUtils.copyToList(lists.fifthGroup as Collection<*>)
    }

    /**
     * Kind 4 keeps a reusable string pair, two maps, the font file extension and the asset
     * manager. Assets are only reachable through a View's context, so a callback that is not a
     * View leaves quaternary null after logging a warning.
     */
    constructor(callback: Drawable.Callback) : this(4) {
        primary = MutablePair<String>()
        secondary = HashMap<Any, Any>()
        tertiary = HashMap<Any, Any>()
        quinary = ".ttf"
        if (callback !is View) {
            LogUtils.warning("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else {
            quaternary = (callback as View).context.assets
        }
    }

    /**
     * Kind 10 starts with one flag per DashboardTab value, all set to true; getSelectedTab later
     * fills quinary from the preferences in primary.
     */
    constructor(preferences: SharedPreferences) : this(10) {
        secondary = ArrayList<Any>()
        tertiary = ArrayList<Any>()
        quaternary = BooleanArray(DashboardTab.values().size)
        primary = preferences
        Arrays.fill(quaternary as BooleanArray, true)
    }

    /**
     * primary must hold the cache root path. The first call builds "<root>/video_default", creates
     * the folder if it is absent and caches the path in quinary; later calls return the cached
     * path without checking the folder again.
     */
    fun getVideoDefaultPath(): String {
        if (quinary as String? == null) {
            quinary =
                (primary as String?) + "${File.separator}video_default"
            val dir = File(quinary as String)
            if (!dir.exists())
                dir.mkdirs()
        }
        return quinary as String
    }

    /**
     * Uses the same lazy pattern, with secondary as the cache and the video_reward_full subfolder.
     */
    fun getVideoRewardFullPath(): String {
        if (secondary as String? == null) {
            secondary =
                (primary as String?) + "${File.separator}video_reward_full"
            val dir = File(secondary as String)
            if (!dir.exists())
                dir.mkdirs()
        }
        return secondary as String
    }

    /**
     * Uses the same lazy pattern, with quaternary as the cache and the video_splash subfolder.
     */
    fun getVideoSplashPath(): String {
        if (quaternary as String? == null) {
            quaternary =
                (primary as String?) + "${File.separator}video_splash"
            val dir = File(quaternary as String)
            if (!dir.exists())
                dir.mkdirs()
        }
        return quaternary as String
    }

    /**
     * Needs quaternary to already hold an ArrayList; the callback is stored together with its
     * class as a pair.
     */
    fun addCallbackEntry(cb: EntryCallback, label: Class<*>) {
        (quaternary as ArrayList<Any>).add(EntryPair(cb, label))
    }

    /**
     * Kind 10 supplies the ArrayList in secondary; each handler is stored together with its class
     * as a pair.
     */
    fun addHandlerEntry(handler: EntryHandler, slot: Class<*>) {
        (secondary as ArrayList<Any>).add(EntryPair(handler, slot))
    }

    /**
     * primary must be the offer dialog and secondary the hosting Activity. The method closes the
     * dialog, logs the event, marks the app as purchased, broadcasts the premium-updated action,
     * and only then shows the success message.
     */
    override fun onPurchaseUpdated(s: String, list: Purchase) {
        (primary as SpecialOfferDialog).dismissDialog()
        val activity = secondary as Activity
        logFirebaseEvent(activity, "offer_dialog_purchased", "", "")
        AppDataUtils.setPurchased(true)
        activity.sendBroadcast(Intent().setAction("com.callanix.lock.app.hider.util.Constant.PREMIUM_UPDATED"))
        AndroidUtils.showMessageOnUi(
            activity,
            activity.getString(R.string.subscribe_success)
        )
    }

    /**
     * Hides the progress bar in tertiary, then hands the stored key_offer_price_1 value,
     * defaulting to an empty string, and a binder over the two text views to the billing object's
     * l method. It returns early when the dialog has no billing object.
     */
    override fun onError() {
        AndroidUtils.setGone(tertiary as ProgressBar)
        val billing: v_2 = (primary as SpecialOfferDialog).offerBilling ?: return
        billing.l(
            getStringPref("key_offer_price_1", ""),
            TextViewBinder(quaternary as AppCompatTextView, quinary as AppCompatTextView, 1)
        )
    }

    /**
     * Shows the generic failure message through the Activity held in secondary.
     */
    override fun onQueryComplete() {
        AndroidUtils.showMessageOnUi(
            secondary as Activity,
            (secondary as Activity).getString(R.string.something_went_wrong)
        )
    }

    /**
     * Passes a task built from the dialog and the Activity to the billing object's u method; it
     * does nothing when the dialog has no billing object.
     */
    override fun onSetupFinished() {
        val billing: v_2 = (primary as SpecialOfferDialog).offerBilling ?: return
        billing.u(TaggedTask((primary as SpecialOfferDialog), (secondary as Activity), false, 17))
    }

    /**
     * The root is always the view in primary. Kind 14 holds a CardView, and every other kind is
     * cast to ConstraintLayout, so a kind whose primary is not a view fails here.
     */
    override fun getRoot(): View {
        return when (kind) {
            12 -> primary as ConstraintLayout
            13 -> primary as ConstraintLayout
            14 -> primary as CardView
            15 -> primary as ConstraintLayout
            16 -> primary as ConstraintLayout
            17 -> primary as ConstraintLayout
            18 -> primary as ConstraintLayout
            19 -> primary as ConstraintLayout
            else -> primary as ConstraintLayout
        }
    }

    /**
     * Reads the saved index once and caches the tab in quinary. An index outside the enum's range
     * throws from the array access and falls back to CLOCKS; for example, a stored 99 gives CLOCKS
     * when there are fewer tabs.
     */
    fun getSelectedTab(): DashboardTab {
        if (quinary as DashboardTab? == null) {
            val index =
                (primary as SharedPreferences).getInt(
                    "selected_tab",
                    DashboardTab.CLOCKS.ordinal
                )
            var tab: DashboardTab
            try {
                tab = DashboardTab.values()[index]
            } catch (e: Exception) {
                tab = DashboardTab.CLOCKS
            }
            quinary = tab
        }
        return quinary as DashboardTab
    }

    /**
     * Deletes surplus cached video files, sparing those still referenced by a loader.
     */
    @Synchronized
    fun cleanOldFiles() {
        val list = listVideoFiles()

        var filePaths: Set<String>? = null
        for (filterNumberCache in list) {
            // A folder that could not be listed, or that holds fewer files than its limit, is left
            // alone; for example, a limit of 5 with 4 files skips the folder.
            if (filterNumberCache.files == null || filterNumberCache.files.size < filterNumberCache.maxCount) {
                continue
            }
            // The in-use paths are gathered at most once per call, and only when some folder
            // reaches its limit.
            if (filePaths == null) {
                filePaths = collectCachedPaths()
            }
            // The first maxCount - 2 files after sorting are kept and the rest become deletion
            // candidates. For example, maxCount 5 with 7 files makes indexes 3 to 6 candidates, so
            // up to four files go. A maxCount below 2 clamps to 0, which makes every file a
            // candidate.
            var keepIndex: Int = filterNumberCache.maxCount - 2
            if (keepIndex < 0) {
                keepIndex = 0
            }
            if (keepIndex < 0) {
                continue
            }
            if (filterNumberCache.files == null) {
                continue
            }
            // Any Throwable in this block is swallowed, which ends work on this folder and moves
            // on to the next one.
            try {
                if (filterNumberCache.files.size <= keepIndex) {
                    continue
                }
                val fileSortedList = Arrays.asList(*filterNumberCache.files)
                // Which files count as the first keepIndex depends entirely on the order that
                // TaggedComparator(12) imposes.
                Collections.sort(fileSortedList, TaggedComparator(12))
                while (keepIndex < fileSortedList.size) {
                    // Files still referenced by a loader or a preload task are skipped, and the
                    // result of delete is ignored, so a folder can stay above its limit.
                    if (!filePaths.contains(fileSortedList[keepIndex].absolutePath)) {
                        fileSortedList[keepIndex].delete()
                    }
                    keepIndex++
                }
            } catch (throwable: Throwable) {
            }
        }

    }

    /**
     * Returns the four cache folders in the order reward, splash, brand, default, each paired with
     * its file limit from AndroidUtils. listFiles returns null for a missing or unreadable folder.
     * Calling this also creates any missing folder, including the brand folder, whose path is
     * cached in tertiary.
     */
    fun listVideoFiles(): ArrayList<CachedFileList> {
        val arrayList = ArrayList<CachedFileList>()
        arrayList.add(CachedFileList(File(getVideoRewardFullPath()).listFiles(), AndroidUtils.defaultHeight))
        arrayList.add(CachedFileList(File(getVideoSplashPath()).listFiles(), AndroidUtils.defaultWidth))
        if (tertiary as String? == null) {
            tertiary =
                (primary as String?) + "${File.separator}video_brand"
            val dir = File(tertiary as String)
            if (!dir.exists())
                dir.mkdirs()
        }
        arrayList.add(CachedFileList(File(tertiary as String).listFiles(), AndroidUtils.defaultPadding))
        arrayList.add(CachedFileList(File(getVideoDefaultPath()).listFiles(), AndroidUtils.defaultSpacing))
        return arrayList
    }

    /**
     * Collects the name of every unset slot and throws IllegalStateException listing them; for
     * example, a missing bitrate and channel count give "Missing required properties: bitrate
     * channelCount". The slots map as follows: primary is the bitrate range, secondary the sample
     * rate range, tertiary the source format, quaternary the source and quinary the channel count.
     */
    fun buildSpec(): AudioSpec {
        var str: String = if (primary as Range<*>? == null) " bitrate" else ""
        if (tertiary as Int? == null) {
            str += " sourceFormat"
        }
        if (quaternary as Int? == null) {
            str += " source"
        }
        if (secondary as Range<*>? == null) {
            str += " sampleRate"
        }
        if (quinary as Int? == null) {
            str += " channelCount"
        }
        check(str.isEmpty()) { "Missing required properties:$str" }

        return AudioSpec.builder()
            .setBitrate(primary as Range<Int>)
            .setSourceFormat(tertiary as Int)
            .setSource(quaternary as Int)
            .setSampleRate(secondary as Range<Int>)
            .setChannelCount(quinary as Int)
            .build()
    }


    /**
     * Requires primary to be the destination, secondary the transport name, tertiary the encoding,
     * quaternary the payload transformer and quinary the runtime. A null name or transformer
     * throws NullPointerException before anything is submitted. The method only builds the record,
     * stamped from the runtime's two clocks, and submits it with the callback and the
     * re-prioritized destination to the scheduler's executor.
     */
    fun sendEvent(event: TransportEvent, callback: ScheduleCallback) {
        val context = primary as EventContext
        val transportName = secondary as String?
            ?: throw NullPointerException("Null transportName")
        val transformer = quaternary as PayloadTransformer?
            ?: throw NullPointerException("Null transformer")
        val encoding = tertiary as PayloadEncoding?
        val runtime = quinary as EventRuntime

        val prioritizedContext = context.withPriority(event.priority)
        val builder = EventBuilder()
        builder.metadata = HashMap()
        builder.eventMillis = runtime.eventClock.getTime()
        builder.uptimeMillis = runtime.uptimeClock.getTime()
        builder.transportName = transportName
        // The encoding may be null here; only the name and the transformer are checked.
        builder.payload = EncodedData(encoding, transformer.transform(event.payload) as ByteArray)
        builder.code = null
        val record = builder.build()
        val scheduler = runtime.scheduler as EventScheduler
        scheduler.executor.execute(
            androidx.camera.core.processing.d_2(scheduler, prioritizedContext, callback, record, 13)
        )
    }


    companion object {
        @JvmStatic
        fun collectCachedPaths(): HashSet<String> {
            val set = HashSet<String>()
            for (loader in VideoLoader.instances.values as Collection<VideoLoader?>) {
                if (loader != null) {
                    val material = loader.material
                    if (material != null) {
                        set.add(AndroidUtils.getOrCreateTempFile(material.getCacheDir(), material.getFileName()).absolutePath)
                        set.add(AndroidUtils.getOrCreateFile(material.getCacheDir(), material.getFileName()).absolutePath)
                    }
                }
            }
            for (task in PreloadRegistry.tasks.values as Collection<PreloadTask?>) {
                if (task != null) {
                    val material = task.material
                    if (material != null) {
                        set.add(AndroidUtils.getOrCreateTempFile(material.getCacheDir(), material.getFileName()).absolutePath)
                        set.add(
                            AndroidUtils.getOrCreateFile(material.getCacheDir(), material.getFileName()).absolutePath
                        )
                    }
                }
            }
            return set
        }

        @JvmStatic
        fun bindFolderDialog(layoutInflater: LayoutInflater): TaggedHolder {
            val view = layoutInflater.inflate(R.layout.dialog_folder, null, false)
            val idActionBar = R.id.idActionBar
            val idActionBarView = ViewFinder.findChildViewById<ConstraintLayout?>(idActionBar, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            idActionBar
                        )
                    }"
                )
            val ivBack = R.id.ivBack
            val ivBackView = ViewFinder.findChildViewById<AppCompatImageView?>(ivBack, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            ivBack
                        )
                    }"
                )
            val rvFolder = R.id.rvFolder
            val rvFolderView = ViewFinder.findChildViewById<RecyclerView?>(rvFolder, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            rvFolder
                        )
                    }"
                )
            val tvEmpty = R.id.tvEmpty
            val tvEmptyView = ViewFinder.findChildViewById<AppCompatTextView?>(tvEmpty, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            tvEmpty
                        )
                    }"
                )
            val tvMove = R.id.tvMove
            val tvMoveView = ViewFinder.findChildViewById<AppCompatTextView?>(tvMove, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            tvMove
                        )
                    }"
                )
            val tvTitle = R.id.tvTitle
            val tvTitleView = ViewFinder.findChildViewById<AppCompatTextView?>(tvTitle, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            tvTitle
                        )
                    }"
                )
            return TaggedHolder(
                view as ConstraintLayout,
                ivBackView,
                rvFolderView,
                tvEmptyView,
                tvMoveView,
                12
            )
        }

        @JvmStatic
        fun inflateFolderPicker(inflater: LayoutInflater): TaggedHolder = bindFolderDialog(inflater)

        @JvmStatic
        fun inflateAudioPlayer(inflater: LayoutInflater): TaggedHolder = bindSongDialog(inflater)

        @JvmStatic
        fun bindSongDialog(inflater: LayoutInflater): TaggedHolder {
            val view = inflater.inflate(R.layout.dialog_song, null, false)
            val idSeekbar = R.id.idSeekbar
            val idSeekbarView = ViewFinder.findChildViewById<SeekBar?>(idSeekbar, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            idSeekbar
                        )
                    }"
                )
            val ivClose = R.id.ivClose
            val ivCloseView = ViewFinder.findChildViewById<AppCompatImageView?>(ivClose, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            ivClose
                        )
                    }"
                )
            val ivPlayPause = R.id.ivPlayPause
            val ivPlayPauseView = ViewFinder.findChildViewById<AppCompatImageView?>(ivPlayPause, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            ivPlayPause
                        )
                    }"
                )
            val tvTitle = R.id.tvTitle
            val tvTitleView = ViewFinder.findChildViewById<AppCompatTextView?>(tvTitle, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            tvTitle
                        )
                    }"
                )
            val taggedHolder =
                TaggedHolder(view as CardView, idSeekbarView, ivCloseView, ivPlayPauseView, tvTitleView, 14)
            return taggedHolder
        }

        @JvmStatic
        fun restoreQueue(
            preferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor
        ): TaggedHolder {
            val holder = TaggedHolder(preferences, executor)
            val deque = holder.quaternary as ArrayDeque<String>
            synchronized(deque) {
                deque.clear()
                val str = (holder.primary as SharedPreferences).getString(
                    holder.secondary as String?, ""
                )
                // Only a stored value that contains the separator is parsed; a single item with no
                // comma, such as "a", leaves the deque empty.
                if (!TextUtils.isEmpty(str) && str!!.contains(holder.tertiary as String)) {
                    // The separator is a regular expression; trailing empty items are kept.
                    val strArray = str.split(
                        Regex(holder.tertiary as String)
                    ).toTypedArray()
                    if (strArray.size == 0) {
                        Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                    }
                    // Empty items are dropped; for example, "a,,b," adds a and then b.
                    for (s in strArray) {
                        if (!TextUtils.isEmpty(s)) {
                            deque.add(s)
                        }
                    }
                }
            }
            return holder
        }
    }

    /**
     * Builds a new EventScheduler on every call and asks each of the five providers for its
     * instance right here, in the order executor, backends, upload scheduler, storage, sync guard.
     */
    override fun get(): Any {
        return EventScheduler(
            (primary as InstanceProvider).get() as Executor,
            (secondary as InstanceProvider).get() as TransportBackends,
            (tertiary as WorkSchedulerProvider).get() as UploadScheduler,
            (quaternary as InstanceProvider).get() as EventStorage,
            (quinary as InstanceProvider).get() as SyncGuard
        )
    }
}
