/*
 * Runs one deferred action selected by actionType, casting the two stored objects to whatever
 * types that branch needs; nothing is checked when the runnable is built, so a mismatched pair
 * only surfaces as a ClassCastException inside run(). Cases 0 to 12 and 14 just forward the pair
 * to a static SDK method; 13 forces a top-priority upload and then counts down a latch; 15 to 17
 * update the launcher's app list; 18 to 26 drive camera capture callbacks, sessions and surfaces;
 * 27 fetches remote app data for the splash screen; 28 and every other value report a load failure
 * or finish splash loading.
 */
package app.callbacks2

import app.helpers.AndroidUtils as ActivityUtils
import app.helpers.AndroidUtils

import entities.GridItem

import app.databinding.AppGridBinding
import app.databinding.AppListBinding

import app.hider.callback.SplashPermissionCallback

import app.adapters.AppsAdapter as AppListAdapter

import app.ad.SplashTask as AppDataTask

import binding.LayoutBinding

import camera.CameraInstance
import app.camera.CaptureControl
import camera.CaptureSessionTask
import camera.ResultListener
import camera.ResultListenerSet

import delivery.DeliveryContext
import delivery.DeliveryRuntime

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as ResultCompleter

import loader.DataLoadListener

import priority.DeliveryPriority

import reports.ReportSender

import callbacks.CallbackWrapper as SplashCallback

import tasks.QueuedTask

import app.dialog.PrefsUtils

import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.futures.Futures

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.inmobi.media.C8
import com.inmobi.media.Ya
import com.inmobi.media.a1_2
import com.inmobi.media.ac
import com.inmobi.media.b2_2
import com.inmobi.media.b6_2
import com.inmobi.media.d2_2
import com.inmobi.media.d9
import com.inmobi.media.f5_2
import com.inmobi.media.g6_2
import com.inmobi.media.h1_2
import com.inmobi.media.h6_2
import com.inmobi.media.h7_2
import com.inmobi.media.i2_2
import com.inmobi.media.k_2
import com.inmobi.media.l6_2
import com.inmobi.media.pa
import com.inmobi.media.pb
import com.inmobi.media.q8
import com.inmobi.media.qa
import com.inmobi.media.qb
import com.inmobi.media.r1_2
import com.inmobi.media.t8
import com.inmobi.media.u2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.technozer.customadstimer.AppDataUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.security.GeneralSecurityException
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

class ActionRunnable2(val actionType: Int,
                      val getObj: Any,
                      val getObj1: Any) : Runnable {

    override fun run() {
        when (actionType) {
            // Cases 0 through 12 add no logic of their own: each casts both arguments to the
            // listed types and passes them, in that order, to one static method.
            0 -> {
                Ya.a(getObj as Ya, getObj1 as String)
            }

            1 -> {
                a1_2.a(getObj as a1_2, getObj1 as ApplicationExitInfo)
            }

            2 -> {
                ac.a(getObj as Intent, getObj1 as Context)
            }

            3 -> {
                b6_2.a(getObj as b6_2, getObj1 as C8)
            }

            4 -> {
                d9.a(getObj as q8, getObj1 as t8)
            }

            5 -> {
                g6_2.a(getObj as g6_2, getObj1 as d2_2)
            }

            6 -> {
                h1_2.a(getObj as Context, getObj1 as h1_2)
            }

            7 -> {
                h7_2.a(getObj as b2_2, getObj1 as h7_2)
            }

            8 -> {
                l6_2.a(getObj as LinkedHashMap<*, *>, getObj1 as h6_2)
            }

            9 -> {
                pb.a(getObj as pb, getObj1 as qb)
            }

            10 -> {
                qa.a(getObj as QueuedTask, getObj1 as pa)
            }

            11 -> {
                r1_2.b(getObj as k_2, getObj1 as String)
            }

            12 -> {
                u2_2.a(getObj as i2_2, getObj1 as f5_2)
            }

            13 -> {
                val sender = getObj as ReportSender;
                // Force an upload at the highest priority, then release the waiting thread
                try {
                    // Any exception from building the context or uploading is swallowed, and the
                    // latch is counted down after the try, so a thread waiting on it is released
                    // even when the upload throws.
                    val transport = sender.transport;
                    val priority = DeliveryPriority.HIGHEST;
                    val context = (transport.transportContext as DeliveryContext).withPriority(priority);
                    DeliveryRuntime.getInstance().uploader.upload(context, 1);
                } catch (e: Exception) {
                }
                (getObj1 as CountDownLatch).countDown();
            }

            14 -> {
                InMobiSdk.c(getObj as SdkInitializationListener, getObj1 as String)
            }

            15 -> {
                // The list and grid layouts share the scroll to the top and the touch reset; only
                // the list variant also hides the keyboard from its header input.
                val binding = getObj as LayoutBinding;
                val launcherGoogleActivity = getObj1 as LauncherGoogleActivity;
                if (binding is AppListBinding) {
                    binding.recyclerView.scrollToPosition(0);
                    binding.touchLayout.setTouchDownY(-1);
                    AndroidUtils.hideKeyboard(binding.headerView.getBinding().inputView, launcherGoogleActivity);
                } else if (binding is AppGridBinding) {
                    binding.recyclerView.scrollToPosition(0);
                    binding.touchLayout.setTouchDownY(-1);
                }
                // The flag is cleared and the layout refreshed whichever binding type arrived,
                // including one that is neither a list nor a grid.
                launcherGoogleActivity.resetPending = false;
                launcherGoogleActivity.refreshLayout();
            }

            16 -> {
                val launcherGoogleActivity = getObj as LauncherGoogleActivity;
                val ref = getObj1 as kotlin.jvm.internal.Ref.BooleanRef;
                // ref.element is read when run() executes, not when the runnable was created, so a
                // change to the shared flag after posting still cancels the refresh.
                if (launcherGoogleActivity.refreshBlocked || !ref.element || !ActivityUtils.isAlive(launcherGoogleActivity))
                    return;
                launcherGoogleActivity.refreshLayout()
            }

            17 -> {
                val launcherGoogleActivity = getObj as LauncherGoogleActivity;
                val tag = getObj1 as GridItem;
                val binding =
                    launcherGoogleActivity.binding.allApps;
                // The safe cast leaves adapter null when the recycler has no adapter or one of
                // another type, and then nothing is removed.
                val adapter = binding.recyclerView.getAdapter() as? AppListAdapter;
                if (adapter != null) {
                    // Only an item that is in the adapter's marked list is removed
                    val isExists = adapter.markedItems.any { it.packageName == tag.packageName };
                    if (isExists) {
                        // Remove it from the marked list and notify its position there, the row
                        // the grid shows
                        val index = adapter.markedItems.indexOfFirst { it.packageName == tag.packageName };
                        val index1 = adapter.allItems.indexOfFirst { it.packageName == tag.packageName };
                        if (index != -1) {
                            // Only the first marked entry with a matching packageName is removed,
                            // even if several entries share that package.
                            adapter.markedItems.removeAt(index)
                            adapter.refresh()

                            adapter.notifyItemRemoved(index)

                        }
                    }
                }
            }

            18 -> {
                // Unregisters the callback from both the callbacks and executors collections of
                // the control's callback holder, so it receives no further capture results.
                val r = (getObj as CaptureControl).captureCallbacks;
                val captureCallback = getObj1 as CameraCaptureCallback;
                r.callbacks.remove(captureCallback)
                r.executors.remove(captureCallback)
            }

            19 -> {
                val control = getObj as CaptureControl;
                // updateSessionConfigSynchronous returns an id, and the completer is settled with
                // the outcome of the future that waits for the session update carrying that id.
                val sessionId = control.updateSessionConfigSynchronous();
                Futures.propagate(control.waitForSessionUpdateId(sessionId), getObj1 as ResultCompleter<Any?>);
            }

            // Cases 20 and 21 report the result or failure under CaptureConfig.DEFAULT_ID rather
            // than the id of a specific capture config.
            20 -> {
                (getObj as CameraCaptureCallback).onCaptureCompleted(CaptureConfig.DEFAULT_ID, getObj1 as CameraCaptureResult)
            }

            21 -> {
                (getObj as CameraCaptureCallback).onCaptureFailed(CaptureConfig.DEFAULT_ID, getObj1 as CameraCaptureFailure)
            }

            22 -> {
                // Each listener gets the result; those returning true are gathered in a set and
                // removed only after the loop, so the collection is not changed while it is being
                // iterated.
                val listenerSet = getObj as ResultListenerSet;
                val arrayList = HashSet<ResultListener>()
                listenerSet.listeners.forEach {
                    if (it.onResult(getObj1 as TotalCaptureResult)) arrayList.add(it);
                }
                // When no listener returned true the set is empty and every listener stays
                // registered.
                if (arrayList.isEmpty()) return;
                listenerSet.listeners.removeAll(arrayList);

            }

            23 -> {
                // Tells the error listener that the given session config needs its surface reset.
                val sessionError = SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
                (getObj as SessionConfig.ErrorListener).onError(getObj1 as SessionConfig, sessionError)
            }

            // Releases both the Surface and the SurfaceTexture; neither may be used by this caller
            // afterwards.
            24 -> {
                (getObj as Surface).release()
                (getObj1 as SurfaceTexture).release()
            }

            25 -> {
                (getObj as CameraInstance).also {
                    val compactObj1 = getObj1 as String;
                    it.log("Use case $compactObj1 INACTIVE", null);
                    it.attachState.setUseCaseInactive(compactObj1);
                    it.updateCaptureSession();
                }
            }

            26 -> {
                (getObj as CaptureSessionTask).start(getObj1 as ResultCompleter<Any?>)
            }

            27 -> {
                // Decrypt the app data URL, then download the JSON it points to
                var str = "";
                // A GeneralSecurityException or an UnsatisfiedLinkError here is swallowed, and the
                // download below is still attempted with str as it stands.
                try {
                    val key = AppDataUtils.securityKey();
                    val encrypted = AppDataUtils.decode(AppDataUtils.appURL());
                    // Kotlin's toByteArray encodes the key as UTF-8, and the decrypted bytes are
                    // turned back into text with UTF-8 too.
                    val spec = SecretKeySpec(key.toByteArray(), "Blowfish");
                    val cipher = Cipher.getInstance("Blowfish");
                    cipher.init(Cipher.DECRYPT_MODE, spec);
                    str = String(cipher.doFinal(encrypted));
                } catch (unused: GeneralSecurityException) {
                } catch (unused2: UnsatisfiedLinkError) {
                }

                var response: String? = null;
                var urlConnection: HttpsURLConnection? = null;
                try {
                    // The cast to HttpsURLConnection holds only when the decrypted address uses
                    // the https scheme.
                    urlConnection =
                        FirebasePerfUrlConnection.instrument(URL(str).openConnection()) as HttpsURLConnection
                    // Timeouts are in milliseconds: up to 10 seconds to connect, then up to 5
                    // seconds for each read.
                    urlConnection.connectTimeout = 10000
                    urlConnection.readTimeout = 5000
                    urlConnection.connect()

                    // Only a 200 status reads the body; any other status leaves response null,
                    // which leads to handleFailure below.
                    if (urlConnection.responseCode == 200) {
                        val bufferedReader =
                            BufferedReader(InputStreamReader(urlConnection.inputStream));
                        val sb = StringBuilder();
                        while (true) {
                            val readLine = bufferedReader.readLine() ?: break;
                            // Every line is re-terminated with a newline, so the stored text ends
                            // with one even when the body did not.
                            sb.append(readLine).append("\n")
                        }
                        bufferedReader.close();
                        val sb2 = sb.toString();
                        response = sb2;
                    }
                } catch (unused3: IOException) {
                } finally {
                    // Runs whether the request succeeded or threw, and any error from disconnect
                    // is ignored.
                    urlConnection?.let {
                        try {
                            it.disconnect();
                        } catch (unused: Exception) {
                        }
                    }
                }
                val splashActivity = getObj as SplashActivity;
                val callback = getObj1 as SplashPermissionCallback;
                if (response != null) {
                    try {
                        // The body is only checked to parse as a JSON object and the parsed value
                        // is dropped; text that fails to parse goes to handleFailure and stops
                        // there.
                        JSONObject(response);
                    } catch (unused: Exception) {
                        AppDataUtils.handleFailure(splashActivity, callback);
                        return;
                    }
                    // The raw text is saved under app_data before the same text is handed to the
                    // task on a new single-thread executor.
                    PrefsUtils.putString("app_data", response);
                    Executors.newSingleThreadExecutor().execute(AppDataTask(response, splashActivity, callback))
                } else {
                    // Reached when the status was not 200 or an IOException was thrown before the
                    // body was read.
                    AppDataUtils.handleFailure(splashActivity, callback);
                }
            }

            28 -> {
                // The exception's message is read and discarded, so the listener is told only that
                // loading failed, with no detail.
                val listener = getObj as DataLoadListener;
                (getObj1 as Exception).message;
                listener.onLoadFailed();
            }

            else -> {
                // Any actionType outside 0..28 lands here. isConfigLoaded is set before
                // startLoadingTasks, and both happen only while the activity is alive.
                val splashCallback = getObj as SplashCallback;
                (getObj1 as Exception).message;
                (splashCallback.target as SplashActivity).let { splashActivity ->
                    if (ActivityUtils.isAlive(splashActivity)) {
                        splashActivity.isConfigLoaded = true;
                        splashActivity.startLoadingTasks();
                    }
                }
            }
        }
    }
}
