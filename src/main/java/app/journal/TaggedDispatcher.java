/*
 * One class fills many callback, builder and factory roles. The kind field picks the role, and the
 * untyped value field holds that role's payload: a content info builder, a launcher activity or
 * view for ad callbacks, camera info, a crash controller, an encoder config, a time provider, a
 * session controller or a job factory. Each constructor sets kind and value together, and methods
 * cast value without checking kind, so a method works only on an instance built for its role. In
 * the launcher ad flow, a load, failure or dispatch cancels the activity's pending timeout task
 * and then reports the native ad as done.
 */
package app.journal;

import app.dialog.AppUtilKt;

import app.dispatch.ActionBarBinding;

import app.launcher.init.LauncherTask;

import app.base2.BaseActivity;

import app.ad.AdHelper;

import androidx.core.util.Pools;

import launcher.home.HomeAdapter;

import logging.AdErrorLogger;

import app.dialog.PrefsUtils;

import util.ResultUtils;

import binding.TitleBinding;

import binding.AdCallback;

import app.ad.AdLoadCallback;

import app.ad.AdLoadListener;

import app.ad.NativeAdLoadListener;

import androidx.viewbinding.ViewBinding;

import app.model.loader.PoolRecycler;

import app.model.loader.ModelLoader;

import app.model.loader.ModelLoaderRegistry;

import camera.SourceResolver;

import analytics.EventLogger;

import clock.TimeProvider;

import content.ContentBuilder;
import content.ContentPayload;

import defaults.DefaultSettingsTransform;

import encoding.JsonEncoder;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.bumptech.glide.util.pool.FactoryPools;

import jobs.JobFactory;

import json.EncoderConfig;
import json.JsonEncoderContext;

import models.WrappedModelLoader;

import quirks.DeviceQuirk;

import settings.Settings;
import settings.SettingsTransform;

import transform.SettingsV3Transform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity;
import com.google.android.gms.tasks.Task;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeEventListener;

import crash.TaskAwaiter;
import crash.UncaughtExceptionTask;
import crash.CrashController;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import engine.JobListener;
import engine.LoadJob;

import org.json.JSONException;
import org.json.JSONObject;

import loader.UriFetcherFactory;
import loader.UriModelLoader;
import loader.LoaderFactory;

import camera.CameraInfoImpl;
import camera.SessionOpener;
import camera.SessionController;

import cameracompat.CameraAccessError;
import cameracompat.CharacteristicsCompat;
import cameracompat.DeviceCompatApi28;
import cameracompat.DeviceCompatBase;

public final class TaggedDispatcher
        implements JsonEncoder,
        ContentBuilder,
        LoaderFactory,
        UriFetcherFactory,
        ViewBinding,
        AdLoadCallback,
        FutureCallback,
        TUNativeEventListener,
        AdLoadListener,
        FactoryPools.Factory {

    // Selects which of the implemented roles this instance serves.
    public final int kind;
    /**
     * Payload whose runtime type must match the role the constructor set up; a mismatched role
     * fails at the cast with a ClassCastException.
     */
    public Object value;

    /**
     * Generic constructor: the caller must pass a value whose type fits the methods that will be
     * called for this kind.
     */
    public TaggedDispatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * setUri, setFlags, setExtras and build serve kind 5, whose value is the ContentInfo.Builder
     * made by the ClipData constructor; build wraps the built ContentInfo in a TitleBinding inside
     * a ContentPayload.
     */
    @Override
    public final void setUri(Uri uri) {
        ((ContentInfo.Builder) this.value).setLinkUri(uri);
    }

    /**
     * Kind 12 ends the launcher's native ad wait, kind 16 shows a custom native ad in the view
     * held in value, and every other kind treats value as an activity.
     */
    public final void dispatch() {
        switch (this.kind) {
            case 12 -> {
                long currentTime = System.currentTimeMillis();
                // The show time is written only when the shared preferences exist; with null prefs
                // the write is skipped but the rest still runs.
                SharedPreferences prefs = AppUtilKt.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("NATIVE_AD_SHOW_TIME_LAUNCHER", currentTime);
                    editor.apply();
                }

                LauncherGoogleActivity launcherActivity = (LauncherGoogleActivity) this.value;
                HomeAdapter homeAdapter = launcherActivity.getHomeAdapter();
                if (homeAdapter != null) {
                    // When the home list is scrolled away from the top, it scrolls back to
                    // position 0 and posts a LauncherTask to the list, so that task runs after the
                    // scroll request.
                    boolean atTop = homeAdapter.isAtTop();
                    if (!atTop) {
                        launcherActivity.getBinding().recyclerView.smoothScrollToPosition(0);
                        launcherActivity.getBinding().recyclerView.post(new LauncherTask(launcherActivity, 6));
                    }
                }

                // Removing the pending timeout task keeps it from firing after the ad has already
                // been handled.
                LauncherTask pendingTask = launcherActivity.getAdTimeoutTask();
                if (pendingTask != null) {
                    Handler handler = launcherActivity.getHandler();
                    handler.removeCallbacks(pendingTask);
                }

                launcherActivity.onNativeAdDone();
            }

            case 16 -> ResultUtils.showNativeAd(
                    null,
                    (View) this.value,
                    "CustomNativeAd(Recyclerview)",
                    ""
            );

            default -> {
                Activity activity = (Activity) this.value;
                // The custom app open ad is shown only when app open ads are enabled and
                // show_custom_app_open_ad (default false) is true; the other two paths go straight
                // to launchNext.
                if (ResultUtils.isAppOpenAdEnabled()) {
                    boolean showCustomAd = PrefsUtils.getBoolean(
                            "show_custom_app_open_ad",
                            false
                    );
                    if (showCustomAd) {
                        com.bumptech.glide.d_2.l0(
                                activity,
                                new AdCallback(this, 15)
                        );
                    } else {
                        ResultUtils.launchNext(activity);
                    }
                } else {
                    ResultUtils.launchNext(activity);
                }
            }
        }

    }

    @Override
    public final ContentPayload build() {
        return new ContentPayload(new TitleBinding(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * Kind 19: value is the DeviceQuirk's data, or null when the quirks hold no DeviceQuirk.
     */
    public TaggedDispatcher(Quirks quirks) {
        this.kind = 19;
        DeviceQuirk quirk = quirks.get(DeviceQuirk.class);
        Object data = quirk == null ? null : quirk.data;
        this.value = data;
    }

    @Override
    public final void setFlags(int flags) {
        ((ContentInfo.Builder) this.value).setFlags(flags);
    }

    /**
     * Kind 14: on API 28 and above the device must be non-null, or requireNonNull throws; below 28
     * the handler is wrapped and passed to the base compat class.
     */
    public TaggedDispatcher(CameraDevice device, Handler handler) {
        this.kind = 14;
        Object obj;
        if (Build.VERSION.SDK_INT >= 28) {
            Object wrapper = new DeviceCompatApi28(
                    Objects.requireNonNull(device),
                    null
            );
            obj = wrapper;
        } else {
            Object wrapper = new DeviceCompatBase(
                    device,
                    new TitleBinding(handler, 11)
            );
            obj = wrapper;
        }

        this.value = obj;
    }

    /**
     * Uri fetcher role: value must be a ContentResolver, and each call returns a new local stream
     * fetcher for the given uri.
     */
    @Override
    public final com.bumptech.glide.load.data.DataFetcher open(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.value, uri);
    }

    /**
     * Pool factory role: value is a JobFactory, and each call builds a fresh LoadJob. The
     * arguments go in this order: disk, source, unlimited and animation executors, then the job
     * and resource listeners, then the pool.
     */
    @Override
    public final Object create() {
        Object defaultFactory = LoadJob.FACTORY;
        JobFactory context = (JobFactory) this.value;
        GlideExecutor diskCache = (GlideExecutor) context.diskExecutor;
        JobListener displayPolicy = (JobListener) context.jobListener;
        JobListener decodePolicy = (JobListener) context.resourceListener;
        GlideExecutor networkDecoder = (GlideExecutor) context.sourceExecutor;
        GlideExecutor networkEncoder = (GlideExecutor) context.unlimitedExecutor;
        GlideExecutor scalarEncoder = (GlideExecutor) context.animationExecutor;
        Pools.Pool dataFetcher = (Pools.Pool) context.pool;
        return new LoadJob(
                diskCache,
                networkDecoder,
                networkEncoder,
                scalarEncoder,
                displayPolicy,
                decodePolicy,
                dataFetcher
        );
    }

    @Override
    public final ModelLoader createLoader(ModelLoaderRegistry registry) {
        // Kind 9 leaves the switch and returns a UriModelLoader over this instance; any other kind
        // wraps the dispatcher held in value, for example the kind 8 instance that a kind 10
        // instance creates.
        switch (this.kind) {
            case 9 -> {
            }
            default -> {
                return new WrappedModelLoader((TaggedDispatcher) this.value);
            }
        }

        return new UriModelLoader(this);
    }

    /**
     * 6 gets an empty deque, 8 a PoolRecycler built with 500L, and 10 a nested kind 8 instance;
     * any other kind leaves value null.
     */
    public TaggedDispatcher(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 6 -> this.value = new ArrayDeque();
            case 8 -> this.value = new PoolRecycler(500L);
            case 10 -> this.value = new TaggedDispatcher(8);
            default -> {
            }
        }
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.value;
    }

    /**
     * Kind 11 keeps only the root layout as value, which getRoot returns.
     */
    public TaggedDispatcher(ConstraintLayout root, AppCompatTextView titleText, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText) {
        this.kind = 11;
        this.value = root;
    }

    /**
     * Value is a CameraInfoImpl. The logical camera id is inserted first, so it stays first in
     * iteration order.
     */
    public final LinkedHashMap getCameraCharacteristicsMap() {
        CameraInfoImpl cameraInfoImpl = (CameraInfoImpl) this.value;
        LinkedHashMap result = new LinkedHashMap();
        CharacteristicsCompat characteristicsCompat = cameraInfoImpl.characteristics;
        CameraCharacteristics mainCharacteristics = (CameraCharacteristics) characteristicsCompat.impl.characteristics;
        String cameraId = cameraInfoImpl.cameraId;
        result.put(cameraId, mainCharacteristics);
        // Each physical id other than the logical one is added. For logical "0" with physical ids
        // "0", "2" and "3", the map holds 0, 2 and 3, in that order.
        Iterator physicalIds = characteristicsCompat.impl.getPhysicalCameraIds().iterator();

        while (physicalIds.hasNext()) {
            String physicalId = (String) physicalIds.next();
            if (!Objects.equals(physicalId, cameraId)) {
                try {
                    CameraCharacteristics physicalCharacteristics = (CameraCharacteristics) cameraInfoImpl.cameraManager.getCharacteristics(physicalId).impl.characteristics;
                    result.put(physicalId, physicalCharacteristics);
                } catch (CameraAccessError accessError) {
                    Logger.e("Camera2CameraInfo", "Failed to get CameraCharacteristics for cameraId " + physicalId, accessError);
                }
            }
        }
        return result;
    }

    public static CameraCharacteristics getCameraCharacteristics(CameraInfo info) {
        CameraInfoInternal implementation = ((CameraInfoInternal) info).getImplementation();
        // The message names the case where the implementation is not a CameraInfoImpl; the cast
        // below relies on that check having passed.
        com.bumptech.glide.d_2.l("CameraInfo does not contain any Camera2 information.", implementation instanceof CameraInfoImpl);
        return (CameraCharacteristics) ((CameraInfoImpl) implementation).characteristics.impl.characteristics;
    }

    public static TaggedDispatcher getCamera2Impl(CameraInfo info) {
        CameraInfoInternal implementation = ((CameraInfoInternal) info).getImplementation();
        com.bumptech.glide.d_2.f("CameraInfo doesn't contain Camera2 implementation.", implementation instanceof CameraInfoImpl);
        // Returns the dispatcher already stored on the implementation; no new instance is made.
        return ((CameraInfoImpl) implementation).cameraInfo;
    }

    public final String getCameraId() {
        return ((CameraInfoImpl) this.value).cameraId;
    }

    /**
     * Kind 5: each instance owns a fresh ContentInfo.Builder for the clip and source.
     */
    public TaggedDispatcher(ClipData clip, int source) {
        this.kind = 5;
        Object builder = new ContentInfo.Builder(clip, source);
        this.value = builder;
    }

    /**
     * Value must be an Activity; this takes the same launchNext path as dispatch's fallback.
     */
    public final void finishActivity() {
        ResultUtils.launchNext((Activity) this.value);
    }

    public final void handleUncaughtException(ActionBarBinding settingsDataTask, Thread thread, Throwable throwableFromThread) {
        CrashController handler = (CrashController) this.value;

        // Holding the controller's monitor makes concurrent uncaught exceptions run one at a time.
        synchronized (handler) {
            String logMessage = "Handling uncaught exception \"" + throwableFromThread + "\" from thread " + thread.getName();
            // Debug output appears only when the tag is loggable at level 3, which is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", logMessage, null);
            }

            long now = System.currentTimeMillis();
            // The report task gets the capture time, throwable, thread and settings task, and runs
            // on the controller's background worker.
            Task executionTask = handler.backgroundWorker.submitTask(new UncaughtExceptionTask(handler, now, throwableFromThread, thread, settingsDataTask));

            try {
                // This thread blocks until the task ends. A timeout is logged as a settings fetch
                // timeout and any other exception as a general error, and neither is rethrown.
                TaskAwaiter.await(executionTask);
            } catch (TimeoutException timeoutEx) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", exception);
            }
        }
    }

    public final String toJson(Object structuredData) {
        StringWriter writer = new StringWriter();

        // The encoder writer is built from the EncoderConfig in value. An IOException is
        // swallowed, so the result is whatever reached the StringWriter before the failure, which
        // may be empty.
        try {
            EncoderConfig config = (EncoderConfig) this.value;
            JsonEncoderContext adapterWriter = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            adapterWriter.add(structuredData);
            // The writer is closed and then flushed so that all encoded output is in the
            // StringWriter before it is read.
            adapterWriter.close();
            adapterWriter.jsonWriter.flush();
        } catch (IOException ignored) {
        }

        return writer.toString();
    }

    public final Settings parseSettings(JSONObject json) throws JSONException {
        // A missing or non-integer settings_version makes getInt throw JSONException.
        int version = json.getInt("settings_version");
        SettingsTransform transformer;

        // Only version 3 gets the V3 transform. Any other number, such as 2 or 4, logs an error
        // and falls back to the default transform.
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transformer = new DefaultSettingsTransform(22);
        } else {
            transformer = new SettingsV3Transform(22);
        }

        // Value must be the TimeProvider that the transform receives together with the JSON.
        TimeProvider timeProvider = (TimeProvider) this.value;
        return transformer.buildFromJson(timeProvider, json);
    }

    @Override()
    public final void onAdClicked(TUNativeAdView view, TUAdInfo info) {
        // Value is the NativeAdLoadListener whose activity receives the click event.
        EventLogger.logEvent(((NativeAdLoadListener) this.value).activity, "native_click");
    }

    @Override
    public final void onAdImpressed(TUNativeAdView view, TUAdInfo info) {
        NativeAdLoadListener listener = (NativeAdLoadListener) this.value;
        String placementId = listener.placementId;
        // The previous showState is recorded before it is set to 1. Impression and native_show
        // events are then logged against the listener's activity.
        AdErrorLogger.record(AdHelper.showState);
        AdHelper.showState = 1;
        BaseActivity activity = listener.activity;
        AdHelper.logImpression(activity, info);
        AdHelper.logAdEvent(activity, "native_show", info);
    }

    @Override
    public final void onAdLoaded() {
        // Kind 12 repeats dispatch's kind 12 steps without the scroll to top: it saves the show
        // time, cancels the timeout and reports done. Other kinds hide the view held in value.
        switch (this.kind) {
            case 12 -> {
                long currentTime = System.currentTimeMillis();
                SharedPreferences prefs = AppUtilKt.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("NATIVE_AD_SHOW_TIME_LAUNCHER", currentTime);
                    editor.apply();
                }

                LauncherGoogleActivity launcherActivity = (LauncherGoogleActivity) this.value;
                LauncherTask pendingTask = launcherActivity.getAdTimeoutTask();
                if (pendingTask != null) {
                    Handler handler = launcherActivity.getHandler();
                    handler.removeCallbacks(pendingTask);
                }

                launcherActivity.onNativeAdDone();
                return;
            }

            default -> {
                ((View) this.value).setVisibility(View.GONE);
            }
        }

    }

    /**
     * A failed load ends the wait as well: the launcher's timeout task is dropped and the ad is
     * done, without a show time. Other kinds hide their view.
     */
    @Override
    public final void onAdFailedToLoad() {
        if (this.kind == 12) {
            LauncherGoogleActivity launcherActivity = (LauncherGoogleActivity) this.value;
            LauncherTask pendingTask = launcherActivity.getAdTimeoutTask();
            if (pendingTask != null) {
                launcherActivity.getHandler().removeCallbacks(pendingTask);
            }
            launcherActivity.onNativeAdDone();
        } else {
            ((View) this.value).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdError() {
        // Errors take the same path as a failed load.
        onAdFailedToLoad();
    }

    /**
     * Video start, progress and end callbacks have no effect.
     */
    @Override()
    public final void onAdVideoEnd(TUNativeAdView view) {
    }

    @Override()
    public final void onAdVideoProgress(TUNativeAdView view, int progress) {
    }

    @Override()
    public final void onAdVideoStart(TUNativeAdView view) {
    }

    @Override
    public final void onFailure(Throwable error) {
        // Runs under the session controller's lock, so reading the state and closing the session
        // cannot interleave with other holders of that lock.
        synchronized (((SessionController) this.value).lock) {
            SessionOpener opener = (SessionOpener) ((SessionController) this.value).openerHolder.opener;
            // The opener is stopped on every failure, before the state is checked.
            opener.stop();
            int state = SourceResolver.ordinalOf(((SessionController) this.value).state);
            // Only state ordinals 3, 5 and 6 lead to a close, and a CancellationException never
            // does, so a cancelled open just stops the opener.
            if ((state == 3 || state == 5 || state == 6) && !(error instanceof CancellationException)) {
                String stateName = SourceResolver.nameOf(((SessionController) this.value).state);
                Logger.w("CaptureSession", "Opening session with fail ".concat(stateName), error);
                ((SessionController) this.value).finishClose();
            }
        }
    }

    /**
     * Success needs no action here; only a failure changes the session.
     */
    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.value).setExtras(bundle);
    }
}
