/*
 * Packs four untyped values and a type code into one object that can serve as any of several
 * unrelated callbacks: ad loading, the mediation debugger, ad close, fragment animation cancel and
 * CameraX future steps. Each interface method casts first to fourth to the classes it needs and
 * forwards them, with its own call arguments, to a static or session method. Only apply reads
 * type. The caller must fill the slots in the order the invoked method expects, because a mismatch
 * fails only as a ClassCastException when the callback fires.
 */
package app.hider.callback

import android.app.Activity
import android.app.Dialog
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Logger
import androidx.camera.core.Preview
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.OutputSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import app.ad.AdCloseListener
import app.binding.DialogTitleBinding
import app.callbacks2.GenericTaskRunnable
import com.applovin.impl.cc
import com.applovin.impl.dc
import com.applovin.impl.kb
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.google.common.util.concurrent.ListenableFuture
import databinding.LayoutNoteBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONObject

class MultiCallback(
    val first:  Any?,
    val second: Any?,
    val third:  Any?,
    val fourth: Any?,
    val type:   Int
) : AdCloseListener, CancellationSignal.OnCancelListener, com.applovin.impl.sdk.d_2.a_2, com.applovin.impl.sdk.c_2.c_3, dc.a_2,
    com.applovin.impl.r_2.b_2, AsyncFunction<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Delegates to AppLovinAdServiceImpl.d, passing the service, load listener, JSON object and
     * h0_2 value from the slots, followed by the ad handed in.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2) = AppLovinAdServiceImpl.d(
        first as AppLovinAdServiceImpl,
        second as AppLovinAdLoadListener,
        third as JSONObject,
        fourth as com.applovin.impl.h0_2,
        ad
    )

    /**
     * Delegates to d_2.b, passing the four slot values in order, followed by the ad and the string
     * handed in.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2, s: String) = com.applovin.impl.sdk.d_2.b(
        first as com.applovin.impl.sdk.d_2, second as com.applovin.impl.sdk.d_2.a_2,
        third as com.applovin.impl.sdk.c_2.a_2,
        fourth as com.applovin.impl.h0_2,
        ad, s
    )

    /**
     * Delegates to x_2.b, passing the four slot values, followed by the kb and cc arguments.
     */
    override fun a(kb: kb, cc: cc) = com.applovin.impl.x_2.b(
        first as com.applovin.impl.x_2,
        second as com.applovin.impl.sdk.j,
        third as com.applovin.impl.z_2,
        fourth as com.applovin.impl.a0_2,
        kb, cc
    )

    /**
     * The activity is cast to MaxDebuggerAdUnitDetailActivity, so a null or any other activity
     * throws at the cast before x_2.c runs.
     */
    override fun a(activity: Activity?) {
        com.applovin.impl.x_2.c(
            first as cc,
            second as com.applovin.impl.z_2,
            third as com.applovin.impl.a0_2,
            fourth as com.applovin.impl.sdk.j,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }

    /**
     * Saves the note typed in the dialog once an ad closes. It then dismisses the dialog and ends
     * the activity with result -1, which is Activity.RESULT_OK.
     */
    override fun onAdClose() {
        val activity = first as AddNoteContactActivity
        val dialog = second as Dialog
        val binding = third as LayoutNoteBinding
        val dialogBinding = fourth as DialogTitleBinding
        // Editing copies the selected note's id, so updateRecord targets the existing record. A
        // new note has no id set and goes through insertRecord. Both store the trimmed note and
        // title and the current day formatted as dd-MM-yyyy.
        if (activity.isEdit) {
            // update the note being edited
            val noteDao = activity.vaultDatabase
            // With no database the note is not stored, but the dialog still closes and the
            // activity still finishes with the OK result.
            if (noteDao != null) {
                val noteModel = ModelClass.ModelNote()
                noteModel.id = (activity.selectedModel as ModelClass.ModelNote).id
                noteModel.note = binding.etNote.text.toString().trim()
                noteModel.title = dialogBinding.etTitle.text.toString().trim()
                noteModel.date = SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
                noteDao.updateRecord(1, noteModel)
            }
        } else {
            // store a new note
            val noteDao2 = activity.vaultDatabase
            if (noteDao2 != null) {
                val noteModel2 = ModelClass.ModelNote()
                noteModel2.note = binding.etNote.text.toString().trim()
                noteModel2.title = dialogBinding.etTitle.text.toString().trim()
                noteModel2.date = SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
                noteDao2.insertRecord(1, noteModel2)
            }
        }
        dialog.dismiss()
        activity.setResult(-1)
        activity.finish()
    }

    /**
     * The steps run in order: the container's animation is cleared, endViewTransition is called
     * for it on fragmentStore.a, and a() runs on the third slot. The verbose log is written only
     * when the FragmentManager tag is loggable at VERBOSE.
     */
    override fun onCancel() {
        val fragmentStore    = second as androidx.fragment.app.n_2
        val effectTracker   = third as androidx.fragment.app.h_2
        val animState       = fourth as androidx.fragment.app.y0_2
        val container       = first as View
        container.clearAnimation()
        fragmentStore.a.endViewTransition(container)
        effectTracker.a()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation $animState has been cancelled.")
        }
    }

    /**
     * Runs when the future for opening the capture session is created. Under session.a, l() runs,
     * the surfaces' use counts are raised before the list is stored in session.k, and the
     * completer is kept in session.i. The returned string only labels the future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val session       = first as t.U0_2
        val surfaces      = second as List<DeferrableSurface>
        val deviceCompat  = third as h2.c_2
        val holderDevice  = fourth as v.t_2
        // The inner block takes the same monitor again; JVM monitors are reentrant, so this does
        // not block.
        synchronized(session.a) {
            synchronized(session.a) {
                session.l()
                DeferrableSurfaces.incrementAll(surfaces)
                session.k = surfaces
            }
            com.bumptech.glide.d_2.l("The openCaptureSessionCompleter can only set once!", session.i == null)
            session.i = completer
            (deviceCompat.c as u.q_2).j(holderDevice)
            return "openCaptureSession[session=$session]"
        }
    }

    /**
     * Chains the next step once the list of surfaces arrives. Type 6 sets up a processing capture
     * session, and any other type forwards to t.V0_2.p.
     */
    override fun apply(surfaceList: Any?): ListenableFuture<Any?> {
        val closed = surfaceList as List<*>
        return when (type) {
            6 -> {
                val kSession = first as t.K0_2
                val sessionId = kSession.o
                Logger.d("ProcessingCaptureSession",
                    "-- getSurfaces done, start init (id=$sessionId)")
                // When kSession.j equals 5, the chain fails with an IllegalStateException carried
                // inside the returned future, not thrown.
                if (kSession.j == 5) {
                    Futures.immediateFailedFuture<Any?>(
                        IllegalStateException("SessionProcessorCaptureSession is closed."))
                } else if (closed.contains(null)) {
                    // A null entry fails the chain, naming the config surface at the same index.
                    // For [s0, null, s2] it reports config.surfaces[1], and only the first null is
                    // reported.
                    Futures.immediateFailedFuture<Any?>(
                        DeferrableSurface.SurfaceClosedException(
                            "Surface closed",
                            (second as SessionConfig).surfaces[closed.indexOf(null)]
                        )
                    )
                } else {
                    val config = second as SessionConfig
                    var previewOutput: OutputSurface? = null
                    var captureOutput: OutputSurface? = null
                    var analysisOutput: OutputSurface? = null
                    // Each config surface is sorted by its use-case class into the preview,
                    // capture or analysis output, with its prescribed size and format. Surfaces of
                    // other classes are skipped, a later surface of the same class replaces an
                    // earlier one, and unmatched outputs reach initSession as null.
                    for (i in config.surfaces.indices) {
                        val deferrable = config.surfaces[i]
                        when {
                            deferrable.containerClass == Preview::class.java -> {
                                previewOutput = OutputSurface.create(
                                    deferrable.surface.get() as Surface,
                                    Size(deferrable.prescribedSize.width,
                                         deferrable.prescribedSize.height),
                                    deferrable.prescribedStreamFormat)
                            }
                            deferrable.containerClass == ImageCapture::class.java -> {
                                captureOutput = OutputSurface.create(
                                    deferrable.surface.get() as Surface,
                                    Size(deferrable.prescribedSize.width,
                                         deferrable.prescribedSize.height),
                                    deferrable.prescribedStreamFormat)
                            }
                            deferrable.containerClass == ImageAnalysis::class.java -> {
                                analysisOutput = OutputSurface.create(
                                    deferrable.surface.get() as Surface,
                                    Size(deferrable.prescribedSize.width,
                                         deferrable.prescribedSize.height),
                                    deferrable.prescribedStreamFormat)
                            }
                        }
                    }
                    kSession.j = 2
                    // The use counts of kSession.f are raised before initSession; if one of those
                    // surfaces is already closed, the chain fails with that exception inside the
                    // future.
                    try {
                        DeferrableSurfaces.incrementAll(kSession.f)
                    } catch (e: DeferrableSurface.SurfaceClosedException) {
                        return Futures.immediateFailedFuture<Any?>(e)
                    }
                    Logger.w("ProcessingCaptureSession", "== initSession (id=$sessionId)")
                    val sessionConfig: SessionConfig
                    try {
                        kSession.i = kSession.a.initSession(
                            kSession.b, previewOutput, captureOutput, analysisOutput)
                        sessionConfig = kSession.i
                    } catch (e: Throwable) {
                        // Undoes the increment above, so a failed initSession leaves the use
                        // counts as they were before the exception is rethrown.
                        DeferrableSurfaces.decrementAll(kSession.f)
                        throw e
                    }
                    // t.F0_2(kSession, 1) runs when the processor config's first surface
                    // terminates, directly on the thread that completes that termination.
                    sessionConfig.surfaces[0].terminationFuture
                        .addListener(t.F0_2(kSession, 1), CameraXExecutors.directExecutor())
                    // Every processor surface is added to the shared static collection t.K0_2.p,
                    // and its termination runs GenericTaskRunnable(surface, 21) on kSession.c.
                    for (surface in sessionConfig.surfaces) {
                        t.K0_2.p.add(surface)
                        surface.terminationFuture.addListener(GenericTaskRunnable(surface, 21),
                            kSession.c)
                    }
                    // The merged config keeps everything from the original config except its
                    // surfaces, which are replaced by those of the processor's config; isValid is
                    // checked before build().
                    val builder = SessionConfig.ValidatingBuilder()
                    builder.add(config)
                    builder.clearSurfaces()
                    builder.add(kSession.i)
                    com.bumptech.glide.d_2.f("Cannot transform the SessionConfig", builder.isValid)
                    val processSessionConfig = builder.build()
                    // The merged config is opened with the camera device from the third slot, and
                    // kSession.c runs m1.n_2(kSession, 9) on the outcome. The same future is what
                    // the chain returns.
                    val transformFuture = kSession.e.c(processSessionConfig,
                        third as CameraDevice, fourth as m1.v_2)
                    Futures.addCallback(transformFuture, m1.n_2(kSession, 9), kSession.c)
                    transformFuture
                }
            }
            else -> {
                // Any other type reads the slots as session, camera device, v.t_2 value and
                // surface list, and passes them to t.V0_2.p together with session.c cast to
                // t.V0_2.
                val session    = first as t.G_2
                val holderDev  = second as CameraDevice
                val captures   = third as v.t_2
                val deferList  = fourth as List<*>
                t.V0_2.p(session.c as t.V0_2, holderDev, captures, deferList)
            }
        }
    }
}
