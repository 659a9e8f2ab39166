/*
 * Routes many unrelated callback interfaces through one class whose constructor value `kind` picks
 * the behaviour for the interfaces that have several. `provide` and `apply` switch on `kind`, and
 * an unlisted value falls through to their `else` branch. The other methods ignore `kind` and
 * always act the same way. No state is shared between calls apart from the process-wide
 * `CallbackAdapter.instance` used by `provide`.
 */
package app.callbacks

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import components.ComponentContainer as v_2
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Label
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.StreamKey
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.DependencyFactory
import components.ListenerHolder
import app.hider.callback2.CallbackAdapter
import app.hider.callback2.ConfigInfo
import app.hider.callback2.SetHolder
import androidx.core.graphics.Insets as Insets2
import app.helpers.AndroidUtils
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsWrapper
import com.google.common.base.Function as ProviderListener
import com.google.android.gms.tasks.OnFailureListener as ResultCallback
import results.TaskResult

/**
 * One instance serves as a component factory, activity-result handler, task continuation, insets
 * listener, converter, camera surface provider, debug-view provider and player event, with `kind`
 * fixed at construction.
 */
class ActionDispatcher(val kind: Int) : ListenerHolder, ActivityResultCallback<ActivityResult>, ResultCallback,
    SuccessContinuation<TaskResult, Void>, InsetsListener, ProviderListener<Any?, Any?>, Preview.SurfaceProvider,
    DebugViewProvider, ListenerSet.Event<Player.Listener> {

    override fun onFailure(exp: Exception) {

    }

    /**
     * Picks the factory by `kind`; any value not listed, such as 3, goes to the `else` call.
     */
    override fun provide(component: v_2): Any {
        return when (kind) {
            1 -> FirebaseInstallationsRegistrar.a(component)
            2 -> FirebasePerfRegistrar.a(component)
            9 -> {
                // Looks up the set of components registered under the `ConfigInfo` key.
                val set = component.d(DependencyFactory.keyOf(ConfigInfo::class.java))
                // lazily created shared instance, double-checked under the class lock
                var registry = CallbackAdapter.instance
                if (registry == null) {
                    synchronized(CallbackAdapter::class.java) {
                        registry = CallbackAdapter.instance
                        if (registry == null) {
                            registry = CallbackAdapter(0)
                            CallbackAdapter.instance = registry
                        }
                    }
                }
                // Each call builds a new `SetHolder`, but every holder shares the one
                // `CallbackAdapter`.
                SetHolder(set, registry)
            }
            11 -> AbtRegistrar.a(component)
            14 -> FirebaseSessionsRegistrar.f(component)
            15 -> FirebaseSessionsRegistrar.e(component)
            16 -> FirebaseSessionsRegistrar.d(component)
            17 -> FirebaseSessionsRegistrar.c(component)
            18 -> FirebaseSessionsRegistrar.a(component)
            else -> FirebaseSessionsRegistrar.b(component)
        }
    }

    /**
     * Runs when the launched activity returns; it only writes a debug log line.
     */
    override fun onActivityResult(paramObject: ActivityResult) {
        val result = paramObject as ActivityResult
        val activity = LauncherSelectionActivity.DEFAULT_STATE
        AndroidUtils.logDebug("set default home launcher called", "TAG")
    }

    /**
     * Returns an already completed task with a null value, so the next step in the chain runs at
     * once whatever result arrives.
     */
    override fun then(result: TaskResult?): Task<Void> {
        return Tasks.forResult(null)
    }

    /**
     * Converts between objects and their serialized forms by `kind`. For example, 23 turns a
     * `Label` into a `Bundle` and 22 reverses it. Unlisted kinds treat the input as a
     * `Timeline.Window` bundle. An input of the wrong type throws `ClassCastException`.
     */
    override fun apply(o: Any?): Any? {
        val params = when (kind) {
            4 -> (o as PerfMetric).toByteArray()
            22 -> Label.fromBundle(o as Bundle)
            23 -> (o as Label).toBundle()
            24 -> (o as StreamKey).toBundle()
            25 -> (o as MediaItem.SubtitleConfiguration).toBundle()
            26 -> StreamKey.fromBundle(o as Bundle)
            27 -> MediaItem.SubtitleConfiguration.fromBundle(o as Bundle)
            else -> Timeline.Window.fromBundle(o as Bundle)
        }
        return params
    }

    /**
     * Applied to each registered player listener to report that the first frame was rendered.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }

    override fun onSurfaceRequested(paramSurfaceRequest: SurfaceRequest) {
        // A surface of the requested size that nothing draws, released once the camera is done
        // with it.
        val texture = SurfaceTexture(0)
        // Sizing the buffer to the requested resolution makes the camera deliver frames at that
        // size.
        texture.setDefaultBufferSize(paramSurfaceRequest.resolution.width, paramSurfaceRequest.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        // The direct executor runs the release callback on whichever thread reports the result.
        // The surface is released before the texture that backs it.
        paramSurfaceRequest.provideSurface(surface, CameraXExecutors.directExecutor()) {
            surface.release()
            texture.release()
        }

    }

    public override fun onApplyWindowInsets(view: View, windowInsets: InsetsWrapper): InsetsWrapper {
        // 7 is the inset type mask requested
        val g: Insets2 = windowInsets.getInsets(7)
        // Only the top and bottom padding take the inset values, and left and right keep their
        // current padding. For example, insets of 24 top and 48 bottom on a view padded 16 left
        // and right give padding 16, 24, 16, 48.
        view.setPadding(view.getPaddingLeft(), g.top, view.getPaddingRight(), g.bottom)
        // Returning CONSUMED keeps these insets from being passed on to child views.
        return InsetsWrapper.CONSUMED
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        // Delegates to the built-in `NONE` provider and returns whatever it returns.
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(width, height)
    }
}
