/*
 * Runnable that holds a mode and up to four captured values and, when run, performs one deferred
 * action chosen by the mode. Most modes only cast the values and hand them to a static helper on
 * camera, media, ad or billing classes. A few carry their logic inline: scheduling a transport
 * event on its backend, releasing a camera session with its surface, forwarding capture callbacks
 * to a delegate, dismissing an ad dialog after a delay, and launching a purchase flow. The values
 * have no fixed meaning apart from the mode that reads them.
 */
package androidx.camera.core.processing;

import app.callbacks.AdDataCallback;

import O4.Q_2;

import com.google.common.util.concurrent.ListenableFuture;

import transport.ScheduleCallback;

import transport.Destination;
import transport.TransportEvent;

import transport.Backend;

import transport.EventScheduler;

import transport.SyncGuard;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.android.billingclient.api.G_2;
import com.android.billingclient.api.p_2;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.adview.a_2;
import com.applovin.impl.c5_2;
import com.applovin.impl.fc;
import com.applovin.impl.ka;
import com.applovin.impl.la;
import com.applovin.impl.sb;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.v_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.internal.play_billing.zzco;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.G6_2;
import com.inmobi.media.S7_2;
import com.inmobi.media.f5_2;
import com.inmobi.media.hd;
import com.inmobi.media.id;
import com.inmobi.media.z6;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.thinkup.basead.webtemplet.o.n_2;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.callbacks2.ActionRunnable2;

import org.json.JSONObject;

import camera.ActiveSession;
import camera.RestoreConfirmListener;

import capture.ForwardingCaptureCallback;

import purchase.FlowRequest;

import options.Option;

import app.ad.AdCloseListener;
import app.ad.AdDialogDismissTask;

public final class d_2 implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 24 fall to the default branch.
     */
    public final int b;
    /**
     * Typed per mode: for example a DefaultSurfaceProcessor in mode 0, a Context in mode 9 and a
     * File in modes 10 and 11.
     */
    public final Object c;
    public final Object d;
    public final Object f;
    public final Object g;

    /**
     * The mode comes last here. Nothing checks the values against the mode until run casts them,
     * so callers must supply them in the order that mode's branch reads.
     */
    public d_2(Object target, Object first, Object second, Object third, int mode) {
        b = mode;
        c = target;
        d = first;
        f = second;
        g = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.b;
        Object target = this.c;
        Object first = this.d;
        Object third = this.g;
        Object second = this.f;
        // Each branch casts only its own values, so a wrong mode and value combination surfaces as
        // ClassCastException on the thread that executes run.
        switch (mode) {
            case 0:
                ProcessingLambdas.i((DefaultSurfaceProcessor) target, (DynamicRange) first, (ShaderProvider) second, (Completer) third);
                return;
            case 1:
                androidx.media3.exoplayer.Media3Lambdas.b((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) first, (MediaSource.MediaPeriodId) second, (MediaLoadData) third);
                return;
            case 2:
                c5_2.b((c5_2) target, (a_2) first, (Activity) second, (String) third);
                return;
            case 3:
                AppLovinAdViewEventListener appLovinAdViewEventListener = (AppLovinAdViewEventListener) target;
                AppLovinAd appLovinAd = (AppLovinAd) first;
                AppLovinAdView appLovinAdView = (AppLovinAdView) second;
                AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode = (AppLovinAdViewDisplayErrorCode) third;
                fc.H(appLovinAdViewEventListener, appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
                return;
            case 4:
                // The second value is passed without a cast, so this mode accepts any object
                // there.
                la.b((la) target, (ka) first, second, (List) third);
                return;
            case 5:
                // Arguments are reordered here: the helper takes the target, then second, then
                // third, and finally first.
                sb.a((sb) target, (Context) second, (AppLovinFullscreenAdViewObserver) third, (ViewGroup) first);
                return;
            case 6:
                com.applovin.impl.sdk.c_2.b((com.applovin.impl.sdk.c_2) target, (File) first, (com.applovin.impl.sdk.c_2.c_3) second, (com.applovin.impl.sdk.c_2.a_2) third);
                return;
            case 7:
                ImageViewUtils.d((com.applovin.impl.sdk.j) target, (String) first, (ImageView) second, (Uri) third);
                return;
            case 8:
                v_2.b_2 item = (v_2.b_2) first;
                String firstText = (String) second;
                String secondText = (String) third;
                v_2.a((v_2) target, item, firstText, secondText);
                return;
            case 9:
                Context context = (Context) target;
                String value = (String) first;
                // The third value is passed as a plain Object, without a cast.
                VungleInitializer.a(context, value, (VungleInitializer) second, third);
                return;
            case 10:
                BaseAdLoader$assetDownloadListener$1.a((File) target, (BaseAdLoader$assetDownloadListener$1) first, (DownloadRequest) second, (BaseAdLoader) third);
                return;
            case 11:
                MraidJsLoader$downloadJs$1$2.b((File) target, (File) first, (AdPayload) second, (File) third);
                return;
            case 12:
                MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) target, (DownloadRequest) first, (AdPayload) second, (File) third);
                return;
            case 13:
                Destination destination = (Destination) first;
                String backendName = destination.backendName;
                ScheduleCallback callback = (ScheduleCallback) second;
                TransportEvent event = (TransportEvent) third;
                // Mode 13 schedules a transport event: first is the destination, second the
                // completion callback, third the event and the target the scheduler.
                EventScheduler scheduler = (EventScheduler) target;
                Logger logger = EventScheduler.logger;
                // Any exception from the lookup, the decoration or the guarded run is logged and
                // passed to the callback, so failures reach the caller only through the callback.
                try {
                    Backend backend = scheduler.registry.get(backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException rather than thrown, and the event goes no further.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onComplete(new IllegalArgumentException(message));
                    } else {
                        // The backend may transform the event, and the guarded task receives the
                        // decorated version, not the original.
                        TransportEvent decorated = backend.decorate(event);
                        SyncGuard guard = scheduler.guard;
                        ((SyncGuard) guard).runGuarded(new AdDataCallback(7, scheduler, destination, decorated));
                        callback.onComplete(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onComplete(e);
                }
                return;
            case 14:
                G6_2.a((G6_2) target, (Context) first, (String) second, (z6) third);
                return;
            case 15:
                S7_2.a((String) target, (S7_2) first, (JSONObject) second, (String) third);
                return;
            case 16:
                hd.b((com.inmobi.media.h_2) target, (AdConfig) first, (id) second, (f5_2) third);
                return;
            case 17:
                InMobiSdk.a((Context) target, (SdkInitializationListener) first, (String) second, (JSONObject) third);
                return;
            case 18:
                RestoreConfirmListener restoreConfirmListener = (RestoreConfirmListener) target;
                // Mode 18 releases a camera session together with its surface. The session leaves
                // the tracked set before its release starts.
                restoreConfirmListener.sessions.remove((ActiveSession) first);
                ListenableFuture releaseFuture = restoreConfirmListener.releaseSession((ActiveSession) first);
                ImmediateSurface immediateSurface = (ImmediateSurface) second;
                // Closing the surface begins its termination. The termination future is combined
                // with the release future below.
                immediateSurface.close();
                // successfulAsList completes once both futures finish, whether each succeeds or
                // fails, so the listener still runs when the release fails.
                ListenableFuture successfulAsList = Futures.successfulAsList(Arrays.asList(new ListenableFuture<?>[]{releaseFuture, immediateSurface.getTerminationFuture()}));
                Executor directExecutor = CameraXExecutors.directExecutor();
                // With the direct executor, the listener runs on whichever thread completes the
                // last of the two futures.
                successfulAsList.addListener((ActionRunnable2) third, directExecutor);
                return;
            // Modes 19 to 21 pass each capture callback to the wrapped delegate unchanged, with
            // the same session, request and result or failure.
            case 19:
                ((ForwardingCaptureCallback) target).delegate.onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) second, (TotalCaptureResult) third);
                return;
            case 20:
                ((ForwardingCaptureCallback) target).delegate.onCaptureProgressed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureResult) third);
                return;
            case 21:
                ((ForwardingCaptureCallback) target).delegate.onCaptureFailed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureFailure) third);
                return;
            case 22:
                Activity activity = (Activity) target;
                com.bumptech.glide.d_2.o(activity, (String) first, (AdCloseListener) second);
                // The no-argument Handler binds to the calling thread's Looper, so this mode must
                // run on a thread that has one. The dialog dismiss task is posted to run 500 ms
                // later.
                new Handler().postDelayed(new AdDialogDismissTask(activity, (Dialog) third, 0), 500L);
                return;
            case 23:
                // Mode 23 builds a purchase flow from the first product in second only. First is
                // the product type and third the Activity; an empty product list throws
                // IndexOutOfBoundsException at get(0).
                androidx.appcompat.widget.v_2 billingOwner = (androidx.appcompat.widget.v_2) target;
                ArrayList products = (ArrayList) second;
                List productParams;
                // For "subs", the first offer of the first product supplies the offer token. If
                // that product lists no offers, productParams stays null and nothing is launched.
                if (((String) first).equals("subs")) {
                    List offers = ((p_2) products.get(0)).i;
                    if (offers != null && offers.size() > 0) {
                        c2.b_2 builder = new c2.b_2(2, false);
                        builder.r((p_2) products.get(0));
                        String offerToken = ((com.android.billingclient.api.o_2) offers.get(0)).a;
                        // An empty token aborts with IllegalArgumentException before any request
                        // is built.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        builder.d = offerToken;
                        productParams = Q_2.q(builder.d());
                    } else {
                        productParams = null;
                    }
                } else {
                    // Any other type, for example "inapp", builds params from the product alone,
                    // with no offer token.
                    c2.b_2 builder = new c2.b_2(2, false);
                    builder.r((p_2) products.get(0));
                    productParams = Q_2.q(builder.d());
                }
                // productParams is null only when a subscription has no offers, and that case
                // returns without launching anything.
                if (productParams != null) {
                    ArrayList paramList = new ArrayList(productParams);
                    boolean empty = paramList.isEmpty();
                    if (empty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    paramList.forEach(new G_2());
                    FlowRequest request = new FlowRequest();
                    // detailsPresent depends only on the first entry of the copied list.
                    request.detailsPresent = !empty && !((com.android.billingclient.api.g_2) paramList.get(0)).a.d().isEmpty();
                    int oldPurchaseGiven = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean noExternalId = TextUtils.isEmpty(null);
                    if (oldPurchaseGiven != 0 && !noExternalId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    request.options = new Option(13);
                    request.extras = new ArrayList();
                    // Options, an empty extras list and the product params are all set before the
                    // request is passed, with the Activity, to the client held by the billing
                    // owner.
                    request.products = zzco.zzk(paramList);
                    ((com.android.billingclient.api.e_2) billingOwner.c).g((Activity) third, request);
                }
                return;
            // Mode 24 passes first without a cast. Any mode above 24 or below 0 reaches the
            // default branch, which expects a WebView in first.
            case 24:
                n_2.d((n_2) target, first, (String) second, (String) third);
                return;
            default:
                n_2.a((n_2) target, (WebView) first, (String) second, (String) third);
                return;
        }
    }
}
