/*
 * Routes many unrelated callback interfaces through one class: CameraX completer resolution, Play
 * services task continuations and completion listeners, component providers, Media3 analytics
 * events, listener registration and ad-close actions. The integer kind, fixed at construction,
 * picks the branch inside each multi-branch method. Every branch casts the untyped fieldA and
 * fieldB to the types it expects, so a kind must be paired with matching field values or a
 * ClassCastException is thrown. Several branches lock on an object they receive (fetcher, result
 * callback, storage lock, container) before changing it. The methods run only when the framework
 * holding the instance calls them.
 */
package app.callbacks

import kotlin.jvm.functions.Function0 as ClickAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.camera.core.CameraX
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.VideoCapture
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdCloseListener
import collection.IndexedMap
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import com.callanix.lock.app.hider.ui.activity.PasswordActivity
import com.callanix.lock.app.hider.ui.activity.PatternCodeActivity
import com.callanix.lock.app.hider.ui.activity.RecycleBinActivity
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import completion.FutureCallback2
import components.ListenerHolder
import components.TracedRequest
import config.ConfigFetchLoader
import config.ConfigResult
import config.RemoteConfigFetcher
import config.RemoteConfigStorage
import config.ResultCallback
import errors.HttpFailure
import errors.ThrottledException
import app.capture.RecycleFragment
import app.capture.HomeActionCallback as UpdateListener
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as CompleterResolver
import app.helpers.AndroidUtils
import app.hider.adapter.FolderItemHolder
import app.hider.adapter.HomeAdapter
import app.hider.callback2.ConfigInfo
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import listeners.Listener
import listeners.ListenerRegistry
import playback.DefaultAnalyticsCollectorLambdas
import app.dialog.PrefsUtils as AppUtil

/**
 * Shared callback implementation; [kind] selects which behaviour each interface method performs.
 */
class Dispatcher(
    val kind: Int,
    val fieldA: Any,
    val fieldB: Any,
) : CompleterResolver<Any>, AdCloseListener, ListenerHolder, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    ListenerSet.Event<AnalyticsListener>, ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    ListenerRegistry, OnCompleteListener<Any?> {

    /**
     * Handles the outcome of opening the realtime config connection; the connection is always
     * closed and the result reported, even when an exception is propagated.
     */
    private fun fetchWithRetry(task: Task<Any?>): Task<Any?> {
        // fieldA must be the realtime fetcher and fieldB the task that opened the HTTP connection;
        // the task argument itself is never read.
        val loader = fieldA as RemoteConfigFetcher
        val httpTask = fieldB as Task<HttpURLConnection>
        // Both stay null when the connection task failed, and the finally block treats a null
        // response code as retryable.
        var conn: HttpURLConnection? = null
        var responseCode: Int? = null
        try {
            try {
                // A failed connection task becomes an IOException, so it takes the same logged
                // path as a failure while reading the response.
                if (!httpTask.isSuccessful) {
                    throw IOException(httpTask.exception)
                }
                // inProgress is set under the fetcher's own lock, and the finally block clears it
                // under the same lock.
                synchronized(loader) { loader.inProgress = true }
                conn = httpTask.result
                responseCode = conn!!.responseCode
                if (responseCode == 200) {
                    // On HTTP 200 the retry budget is reset to 8 and storage is marked as fetched
                    // before the open connection is passed to fetchLoader.
                    synchronized(loader) { loader.retriesRemaining = 8 }
                    loader.storage.save(0, RemoteConfigStorage.FETCHED)
                    val nextTask = loader.fetchLoader(conn)
                    nextTask.finish()
                }
            } catch (e: IOException) {
                // Only IOException is caught here; any other exception still runs the finally
                // block and then propagates to the caller.
                Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...",
                    e
                )
            }
        } finally {
            RemoteConfigFetcher.closeConnection(conn)
            synchronized(loader) { loader.inProgress = false }
            // Retryable means no response code was read, or isRetryable accepts the code; only in
            // that case is the last-attempt time stamped from the fetcher's clock.
            val retryable = responseCode == null || RemoteConfigFetcher.isRetryable(responseCode)
            if (retryable) {
                loader.setLastAttempt(Date(loader.clock.currentTimeMillis()))
            }
            // A retryable outcome or a 200 calls succeed(); a code that is neither reports an
            // HttpFailure carrying that code and a message.
            if (!retryable && responseCode != 200) {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                // conn is non-null here because responseCode is only assigned after conn; for 403
                // the text read from the error stream replaces the formatted message.
                val msg = if (responseCode == 403) RemoteConfigFetcher.readError(conn!!.errorStream) else message
                loader.fail(HttpFailure(responseCode!!, msg, 0))
            } else {
                loader.succeed()
            }
        }
        // When no exception escapes, the caller gets a completed task holding null, and the
        // outcome is reported only through fail or succeed.
        return Tasks.forResult<Any?>(null)
    }

    /**
     * Returns a label naming the attached operation in kind 0 and the fallback branch, and fieldB
     * itself in kind 4.
     */
    override fun attachCompleter(completer: Completer<Any>): Any {
        when (kind) {
            0 -> {
                fieldA as VideoCapture<*>
                // The completer's hash code is stored under a fixed tag key on the session builder
                // and is printed again in the returned label.
                val tag = completer.hashCode()
                val updateTagName = "androidx.camera.video.VideoCapture.streamUpdate"
                val sessionBuilder = fieldB as SessionConfig.Builder
                sessionBuilder.addTag(updateTagName, tag)
                // The same flag object goes to both the capture callback and the cancellation
                // runnable, which runs on the direct executor when the future is cancelled.
                val cancelled = AtomicBoolean(false)
                val callback = StreamUpdateCallback(cancelled, completer, sessionBuilder)
                val canceller = DispatchRunnable(0, cancelled, sessionBuilder, callback)
                completer.addCancellationListener(canceller, CameraXExecutors.directExecutor())
                sessionBuilder.addRepeatingCameraCaptureCallback(callback)
                // For example, a completer hash code of 255 yields
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                return String.format("%s[0x%x]", updateTagName, completer.hashCode())
            }

            4 -> {
                // The completion handler receives both the completer and the deferred, and fieldB
                // is returned as the label.
                val deferred = fieldA as Deferred<Any?>
                deferred.invokeOnCompletion(FutureCallback2(2, completer, deferred))
                return fieldB
            }

            else -> {
                // The provider cast only checks the type of fieldA; nothing else reads it in this
                // branch.
                val cameraX = fieldB as CameraX
                fieldA as ProcessCameraProvider
                // The completer settles when CameraX has initialised.
                Futures.propagate(cameraX.initializeFuture, completer as Completer<Void>)
                return "ProcessCameraProvider-initializeCameraX"
            }
        }
    }

    /**
     * The listener is registered with fieldA's registry first and then with fieldB's.
     */
    override fun register(listener: Listener) {
        (fieldA as ListenerRegistry).register(listener)
        (fieldB as ListenerRegistry).register(listener)
    }

    /**
     * Kind 5 builds a ConfigInfo keyed by fieldA; any other kind runs fieldB's factory inside a
     * named trace section.
     */
    override fun provide(v: components.ComponentContainer): Any {
        when (kind) {
            5 -> {
                val context = v.a(Context::class.java) as Context
                // The value to compute is chosen by the kind of the ValueExtractor in fieldB, not
                // by this instance's kind.
                val appKey = (fieldB as ValueExtractor).kind
                val value = when (appKey) {
                    7 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        val pm = context.packageManager
                        // Checks run in order and the first present feature wins, so a device
                        // reporting both television and watch yields "tv"; the embedded check runs
                        // only on API 26 and later, and no match gives an empty string.
                        when {
                            pm.hasSystemFeature("android.hardware.type.television") -> "tv"
                            pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
                            pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            sdkInt >= 26 && pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                            else -> ""
                        }
                    }
                    6 -> {
                        val appInfo = context.applicationInfo
                        // A null applicationInfo gives an empty string instead of a version
                        // number.
                        appInfo?.minSdkVersion?.toString() ?: ""
                    }
                    5 -> {
                        val appInfo = context.applicationInfo
                        appInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    else -> {
                        // Any other selector reports the installer package; a null installer name
                        // gives an empty string.
                        val pkg = context.packageManager.getInstallerPackageName(context.packageName)
                        if (pkg != null) FirebaseCommonRegistrar.a(pkg) else ""
                    }
                }
                return ConfigInfo(fieldA as String, value)
            }

            else -> {
                val message = fieldA as String
                val traced = fieldB as TracedRequest
                try {
                    // The section is opened before the factory runs and closed in finally, so it
                    // ends even when the factory throws.
                    Trace.beginSection(message)
                    val featureResult = traced.factory.provide(v)
                    return featureResult
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Every branch passes fieldA as the event time and fieldB as the payload; any kind not listed
     * falls through to the track-selection parameters callback.
     */
    override fun invoke(analyticsListener: AnalyticsListener) {
        when (kind) {
            12 -> {
                analyticsListener.onPlaybackParametersChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as PlaybackParameters
                )
            }

            13 -> {
                analyticsListener.onAvailableCommandsChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as Player.Commands
                )
            }

            15 -> {
                analyticsListener.onAudioAttributesChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as AudioAttributes
                )
            }

            16 -> {
                analyticsListener.onMetadata(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as Metadata
                )
            }

            17 -> {
                analyticsListener.onTracksChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as Tracks
                )
            }

            // Kind 18 uses the list-of-Cue overload of onCues, while kind 21 uses the CueGroup
            // overload.
            18 -> {
                analyticsListener.onCues(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as List<Cue>
                )
            }

            19 -> {
                analyticsListener.onDeviceInfoChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as DeviceInfo
                )
            }

            20 -> {
                analyticsListener.onVideoSizeChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as VideoSize
                )
            }

            21 -> {
                analyticsListener.onCues(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as CueGroup
                )
            }

            else -> {
                analyticsListener.onTrackSelectionParametersChanged(
                    fieldA as AnalyticsListener.EventTime,
                    fieldB as TrackSelectionParameters
                )
            }
        }
    }

    /**
     * Each branch performs the action that was held back until the ad closed.
     */
    override fun onAdClose() {
        // Runs the action that was deferred until the ad was dismissed.
        val entry = fieldA
        val payload = fieldB
        when (kind) {
            1 -> {
                val host = entry as AddNoteContactActivity
                val contact = payload as ModelClass.ModelContact
                // In edit mode the new contact takes the selected model's id so updateRecord
                // changes the existing record; -1 is Activity.RESULT_OK.
                if (host.isEdit) {
                    contact.id = (host.selectedModel as ModelClass.ModelContact).id
                    // With a null vaultDatabase the record call is skipped, and the result, toast
                    // and finish still run.
                    host.vaultDatabase?.updateRecord(3, contact)
                    host.setResult(-1)
                    AndroidUtils.showToast(host, host.getString(R.string.contact_updated_successfully), true)
                    host.finish()
                } else {
                    host.vaultDatabase?.insertRecord(3, contact)
                    host.setResult(-1)
                    AndroidUtils.showToast(host, host.getString(R.string.contact_added_successfully), true)
                    host.finish()
                }
            }

            2 -> {
                val activity = entry as HideNotificationActivity
                val action = payload as ClickAction<*>
                // The action runs only while AndroidUtils reports the activity as valid.
                if (AndroidUtils.isActivityValid(activity)) {
                    action.invoke()
                }
            }

            3 -> {
                val host = entry as RecycleFragment
                val intent = payload as Intent
                // The intent is launched only while AndroidUtils reports the fragment as valid.
                if (AndroidUtils.isFragmentValid(host)) {
                    host.activityLauncher.launch(intent)
                }
            }

            else -> {
                val holder: RecyclerView.ViewHolder = entry as FolderItemHolder
                val adapter = payload as HomeAdapter
                // The position is read when the ad closes; position 2, any unlisted position and
                // -1 (no position) start nothing.
                val position = holder.absoluteAdapterPosition
                val context: Activity = adapter.activity as androidx.fragment.app.FragmentActivity
                when (position) {
                    0 -> context.startActivity(android.content.Intent(context, MediaActivity::class.java).putExtra("MEDIA_TYPE", 2))
                    1 -> context.startActivity(android.content.Intent(context, MediaActivity::class.java).putExtra("MEDIA_TYPE", 1))
                    3 -> {
                        // An empty stored pattern opens pattern setup with action 1; a stored
                        // pattern opens the lock screen instead.
                        val nextActivity = if (AppUtil.getString("PATTERN_CODE", "") == "") {
                            android.content.Intent(context, PatternCodeActivity::class.java).putExtra("PATTERN_LOCK_ACTION", 1)
                        } else {
                            android.content.Intent(context, AppLockActivity::class.java)
                        }
                        context.startActivity(nextActivity)
                    }
                    4 -> context.startActivity(android.content.Intent(context, NoteContactActivity::class.java).putExtra("DATA_TYPE", 1))
                    5 -> context.startActivity(android.content.Intent(context, MediaActivity::class.java).putExtra("MEDIA_TYPE", 4))
                    6 -> context.startActivity(android.content.Intent(context, MediaActivity::class.java).putExtra("MEDIA_TYPE", 3))
                    7 -> context.startActivity(android.content.Intent(context, PasswordActivity::class.java))
                    8 -> context.startActivity(android.content.Intent(context, RecycleBinActivity::class.java))
                    // Position 9 opens no activity and notifies the adapter's listener with 2.
                    9 -> (adapter.listener as UpdateListener).invoke(2)
                }
            }
        }
    }

    /**
     * The task's outcome is ignored; the Intent in fieldB is handed to fieldA whether the task
     * succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        (fieldA as com.google.firebase.messaging.g_2).a(fieldB as Intent)
    }

    /**
     * The incoming result is ignored; a completed task holding the ConfigResult is cached under
     * the callback's lock, and a separate completed task with the same value is returned.
     */
    override fun then(result: Any?): Task<Any?> {
        val resultCallback = fieldA as ResultCallback
        val config = fieldB as ConfigResult
        synchronized(resultCallback) { resultCallback.cachedTask = Tasks.forResult(config) }
        return Tasks.forResult<Any?>(config)
    }

    /**
     * Forwards the listener and flags, together with the collector and player from the fields, to
     * the helper G.
     */
    override fun invoke(analyticsListener: AnalyticsListener, flags: FlagSet) {
        DefaultAnalyticsCollectorLambdas.G(
            fieldA as DefaultAnalyticsCollector,
            fieldB as Player,
            analyticsListener,
            flags
        )
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> {
                val loader = fieldA as ConfigFetchLoader
                val date = fieldB as Date
                // Success records status -1 and fieldB's time; a throttled failure records 2 and
                // any other failure 1; a failure with a null exception writes nothing.
                if (task.isSuccessful) {
                    val store = loader.storage
                    // Writes hold the storage lock and use apply(), so the disk write happens
                    // asynchronously after the lock is released.
                    synchronized(store.lock) {
                        store.prefs.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", date.time).apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        val store = loader.storage
                        if (exception is ThrottledException) {
                            synchronized(store.lock) {
                                store.prefs.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            synchronized(store.lock) {
                                store.prefs.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The same task is returned, so later steps see the original outcome.
                return task
            }

            8 -> {
                val headers = fieldB as HashMap<String, String>
                // Starts a fetch with a zero interval and fieldB's headers, and returns that task.
                return (fieldA as ConfigFetchLoader).fetch(task, 0L, headers)
            }

            9 -> {
                return fetchWithRetry(task)
            }

            27 -> {
                // task.result throws if the task failed; on API 26 and later a result of 402 is
                // replaced by a task that completes with 403 on the calling thread.
                if (PlatformVersion.isAtLeastO()) {
                    val code = task.result as Int
                    if (code == 402) {
                        val context = fieldA as Context
                        val intent = fieldB as android.content.Intent
                        return com.google.firebase.messaging.h_2.a(context, intent)
                            .continueWith<Any>(
                                Executor(Runnable::run),
                                Continuation<Int, Any> { 403 }
                            )
                    }
                }
                // Below API 26, or for any other code, the original task passes through.
                return task
            }

            else -> {
                val container = fieldA as com.google.firebase.messaging.h_2
                val elementCanonicalName = fieldB as String
                // The key in fieldB is removed from the container's map under the container's
                // lock, and the original task is returned unchanged.
                synchronized(container) {
                    (container.b as IndexedMap).remove(elementCanonicalName)
                    return task
                }
            }
        }
    }
}
