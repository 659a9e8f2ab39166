/*
 * Implements many listener and callback interfaces in one class that holds an untyped target and
 * an integer kind. Each override casts target to the type it expects and, where several callers
 * share an interface, branches on kind. Callers create one instance per use, passing the object
 * the callback acts on, and the platform or library later invokes the matching method. No method
 * keeps state of its own, so correctness rests on pairing each kind with a target of the matching
 * type: a mismatch surfaces only as a ClassCastException when the callback fires.
 */
package app.dispatch

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import app.ad.AdCloseListener
import app.billing.BooleanCallback
import app.billing.AdListener as ProductDetailsListener
import app.billing.ProductInfo
import app.hider.callback.AllAppsActionCallback
import app.hider.callback.ChildMediaAction
import app.hider.callback.MediaAction
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.HintLauncherActivity
import com.callanix.lock.app.hider.ui.activity.LanguageActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import com.callanix.lock.app.hider.ui.activity.PasswordActivity
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import app.helpers.AndroidUtils as Utils
import app.binding.ToolbarPagerBinding
import app.binding.PremiumBinding
import app.capture.HideAppFragment
import app.capture.RecycleFragment
import app.dialog.DialogHelper as DialogUtils
import app.dialog.SpecialOfferDialog as OfferPurchaseHelper
import app.dialog.PrefsUtils as Prefs
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import androidx.camera.core.impl.utils.futures.Futures
import java.util.Random
import tasks.TaskRunnable

/**
 * Single callback object for several listener interfaces; [kind] selects the
 * behaviour where more than one target shares the same interface.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    EventListener.Factory,
    ActivityResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy,
    AdCloseListener,
    ProductDetailsListener,
    BooleanCallback,
    SuccessContinuation<W5.f_2, W5.h_2>,
    AsyncFunction<Void?, Void?>,
    ListenerSet.Event<Player.Listener>,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory {

    // PremiumActivity: show the loaded price
    override fun onProductInfo(product: ProductInfo) {
        // Hides the loading group and the progress view, then shows the price group and the price
        // text before filling it with the product's price. The target must be a PremiumBinding.
        val binding = target as PremiumBinding
        Utils.gone(binding.loadingGroup)
        Utils.visible(binding.priceGroup)
        Utils.gone(binding.progress)
        val priceText = binding.priceText
        Utils.visible(priceText)
        priceText.text = product.price
    }

    /**
     * Ignores its input and returns the CameraX instance's initialization future, so a chained
     * future completes only when initialization does.
     */
    override fun apply(input: Void?): ListenableFuture<Void?> {
        return (target as CameraX).initializeFuture
    }

    /**
     * Each branch starts an asynchronous job and hands it the completer, so the adapter's future
     * ends with that job's outcome; the returned string only tags the future for debugging. Any
     * kind other than 0, 19 or 20 is treated as an ExtensionsManager shutdown.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val fetcher = target as DataFetcher
                // The work runs on the fetcher's host executor inside a TaskRunnable with code 12,
                // which receives both the fetcher and the completer.
                fetcher.host.executor.execute(TaskRunnable(12, fetcher, completer))
                return "fetchData"
            }
            19 -> {
                // propagate carries the deinit future's success, failure or cancellation over to
                // the completer.
                Futures.propagate((target as CameraRepository).deinit() as ListenableFuture<Any?>, completer)
                return "CameraRepository-deinit"
            }
            20 -> {
                Futures.propagate((target as LiveDataObservable<Any?>).fetchData(), completer)
                // The debug tag embeds the observable's toString text.
                return "$target [fetch]"
            }
            else -> {
                Futures.propagate((target as ExtensionsManager).shutdown() as ListenableFuture<Any?>, completer)
                return "Deinitialize extensions"
            }
        }
    }

    // BrowseMediaActivity tab titles
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the all_media label formatted with the plural for the activity's
        // mediaType; for example, mediaType 2 formats it with the photos string. Every other
        // position gets the browse label. A mediaType outside 1 to 4 leaves tab 0 with an empty
        // title.
        val activity = target as BrowseMediaActivity
        val title: String
        if (position == 0) {
            title = when (activity.mediaType) {
                1 -> activity.getString(R.string.all_media, activity.getString(R.string.videos))
                2 -> activity.getString(R.string.all_media, activity.getString(R.string.photos))
                3 -> activity.getString(R.string.all_media, activity.getString(R.string.audio))
                4 -> activity.getString(R.string.all_media, activity.getString(R.string.documents))
                else -> ""
            }
        } else {
            title = activity.getString(R.string.browse)
        }
        tab.text = title
    }

    // Offer purchase: already owned, or start the in-app purchase
    override fun onResult2(purchased: Boolean) {
        val helper = target as OfferPurchaseHelper
        val activity = helper.activity
        // Nothing happens once the activity is no longer alive, so no toast or purchase flow
        // starts on a finishing screen.
        if (Utils.isAlive(activity)) {
            // A true value shows only the already-purchased toast.
            if (purchased) {
                val message = activity.getString(R.string.this_product_already_purchased_)
                Utils.showToast(activity, message)
            } else {
                val billing = helper.offerBilling
                // When offerBilling is null, the false case is dropped without any feedback.
                if (billing != null) {
                    // Passes the stored key_offer_price_1 string, or an empty string when it was
                    // never stored, together with inapp.
                    billing.v(activity, Prefs.getString("key_offer_price_1", ""), "inapp")
                }
            }
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // Adaptive behaviour is replaced: every definition becomes a RandomTrackSelection over the
        // same group, tracks and type, with a new Random created on each call.
        return RandomTrackSelection(definition.group, definition.tracks, definition.type, Random())
    }

    override fun onActivityResult(result: ActivityResult) {
        // Handles one ActivityResult by kind. Every branch except kind 2 acts only when resultCode
        // is -1 (RESULT_OK), and any kind not listed is treated as a RecycleFragment.
        when (kind) {
            2 -> { // AllAppsActivity
                val activity = target as AllAppsActivity
                // Without notification access, this prompts for it, but only if the activity is
                // still alive. With access, it stores the IS_HIDE_NOTIFICATION flag before opening
                // that screen.
                if (!activity.isNotificationAccessGranted()) {
                    if (Utils.isAlive(activity)) {
                        DialogUtils.showNotificationPermissionDialog(activity, AllAppsActionCallback(activity, 0))
                    }
                } else {
                    Prefs.putBoolean("IS_HIDE_NOTIFICATION", true)
                    activity.startActivity(Intent(activity, HideNotificationActivity::class.java))
                }
            }
            4 -> { // ChildMediaActivity
                val activity = target as ChildMediaActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    // When IS_HIDE is true, the media reloads with firstLoad false and the hide
                    // dialog appears. Otherwise, including when the intent is null, a loading
                    // dialog is shown and the media reloads as a first load.
                    if (data != null && data.getBooleanExtra("IS_HIDE", false)) {
                        activity.firstLoad = false
                        activity.loadMedia()
                        DialogUtils.showHideDialog(activity, ChildMediaAction(activity, 0))
                    } else {
                        DialogUtils.showLoadingDialog(activity)
                        activity.firstLoad = true
                        activity.loadMedia()
                    }
                }
            }
            7 -> { // MediaActivity
                val activity = target as MediaActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        val adapter = activity.adapter
                        // A hide into an empty vault reloads too: its list has no adapter yet.
                        if (adapter != null || data.getBooleanExtra("IS_HIDE", false)) {
                            // A layout change takes priority over IS_HIDE when both extras are
                            // set. The header icon shows the other style: the grid icon while
                            // VIEW_STYLE is List, otherwise the list icon, including when the
                            // preference is unset and defaults to Grid. The recycler is then
                            // rebuilt.
                            if (data.getBooleanExtra("IS_LAYOUT_CHANGE", false)) {
                                // binding must already be set here, or the !! throws.
                                val binding = activity.binding!! as ToolbarPagerBinding
                                val isList = Prefs.getString("VIEW_STYLE", "Grid") == "List"
                                val styleIcon = binding.headerBinding.viewStyleButton as AppCompatImageView
                                if (isList) {
                                    styleIcon.setImageResource(R.drawable.ic_grid)
                                } else {
                                    styleIcon.setImageResource(R.drawable.ic_list)
                                }
                                activity.showTips = true
                                activity.setupRecyclerView(false)
                            } else if (data.getBooleanExtra("IS_HIDE", false)) {
                                // The selection is cleared before reloading so it cannot point at
                                // items that have just been hidden.
                                activity.selectedList.clear()
                                activity.showTips = false
                                activity.loadMedia(true)
                                DialogUtils.showHideDialog(activity, MediaAction(activity, 0))
                            } else {
                                // This branch is reached only with a non-null adapter, because a
                                // null adapter passes the outer check only when IS_HIDE is set.
                                // DATA_POSITION defaults to 0 when absent. The value -1, the same
                                // value the kind 11 close path sends, asks for a full reload with
                                // a loading dialog instead of a single-row refresh.
                                val position = data.getIntExtra("DATA_POSITION", 0)
                                if (position != -1) {
                                    adapter?.notifyItemChanged(position)
                                } else {
                                    activity.showTips = true
                                    DialogUtils.showLoadingDialog(activity)
                                    activity.loadMedia(true)
                                }
                            }
                        }
                    }
                }
            }
            8 -> { // NoteContactActivity
                val activity = target as NoteContactActivity
                if (result.resultCode == -1) activity.loadData()
            }
            9 -> { // PasswordActivity
                val activity = target as PasswordActivity
                if (result.resultCode == -1) {
                    // A selectedPosition of -1 means there is nothing to refresh; any other value
                    // redraws only that row.
                    val position = activity.selectedPosition
                    if (position != -1) {
                        activity.adapter?.notifyItemChanged(position)
                    }
                }
            }
            12 -> { // ShowPasswordActivity
                val activity = target as ShowPasswordActivity
                if (result.resultCode == -1) activity.loadPasswordsByType()
            }
            14 -> { // HideAppFragment
                val fragment = target as HideAppFragment
                if (result.resultCode == -1) fragment.loadHiddenApps(true)
            }
            else -> { // RecycleFragment
                // Fallback for every unlisted kind; it mirrors the PasswordActivity branch but
                // uses the fragment's own selection and adapter.
                val fragment = target as RecycleFragment
                if (result.resultCode == -1) {
                    val position = fragment.selectedPosition
                    if (position != -1) {
                        fragment.adapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun invoke(listener: Player.Listener) {
        // Used as a ListenerSet event: kind 23 delivers target as the new Tracks, and any other
        // kind delivers it as MediaMetadata.
        when (kind) {
            23 -> listener.onTracksChanged(target as Tracks)
            else -> listener.onMediaMetadataChanged(target as MediaMetadata)
        }
    }

    override fun onAdClose() {
        // Runs after an ad is dismissed and finishes or updates the screen chosen by kind;
        // unlisted kinds finish a VideoPlayerActivity.
        when (kind) {
            5 -> (target as HintLauncherActivity).finish()
            6 -> (target as LanguageActivity).applyLanguage(false)
            11 -> {
                val activity = target as ShowImageActivity
                // Cancels any queued hideRunnable so it cannot fire after the activity finishes.
                activity.handler.removeCallbacks(activity.hideRunnable)
                // Tell the calling list to reload everything
                if (activity.isReady) {
                    // The result is set only when isReady is true; otherwise this path sets no
                    // result before finishing.
                    val resultIntent = Intent()
                    resultIntent.putExtra("DATA_POSITION", -1)
                    activity.setResult(-1, resultIntent)
                }
                activity.finish()
            }
            else -> (target as VideoPlayerActivity).finish()
        }
    }

    override fun then(result: W5.f_2?): Task<W5.h_2> {
        // Discards the previous task's result and completes at once with target as the
        // continuation's value.
        return Tasks.forResult(target as W5.h_2)
    }

    fun timeUsToTargetTime(timeUs: Long): Long {
        // Converts a microsecond position into a sample number using the target FLAC stream
        // metadata.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    // Encodes a session event to JSON bytes (kind 18) or adjusts a parsed MP4 track
    fun transform(input: Any?): Any? {
        when (kind) {
            18 -> {
                val value = input as SessionEvent
                // The full JSON is written to the debug log on every call, then returned as UTF-8
                // bytes.
                val json = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
                Log.d("EventGDTLogger", "Session Event: $json")
                return json.toByteArray(Charsets.UTF_8)
            }
            // The extractor's modifyTrack is protected; its base form returns the track unchanged.
            else -> return input as Track?
        }
    }

    override fun create(call: Call): EventListener {
        // Wraps the single target EventListener in a factory and asks it for this call's listener,
        // so every call shares that same listener instance.
        return (target as EventListener).asFactory().create(call)
    }

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        // Wraps the flag set in Player.Events for the target player and forwards it as one
        // onEvents call.
        listener.onEvents(target as SimpleBasePlayer, Player.Events(flags))
    }
}
