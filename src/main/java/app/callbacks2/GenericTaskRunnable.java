/*
 * Runnable that carries one untyped target and, when run, casts it to the type its kind expects
 * and performs one action: a static call on an ad-library class, a camera or session step, a
 * callback completion or, for kind 26, a full install referrer service setup. The kind fixed at
 * construction is the only selector; kinds above 27 and negative kinds reach the default branch. A
 * target of the wrong type fails with ClassCastException only when run is called, not when the
 * runnable is built.
 */
package app.callbacks2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Network;
import android.os.Handler;
import android.webkit.WebView;

import androidx.appcompat.widget.v_2;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.core.app.p_2;

import actions.ClickAction;

import app.binding.AdLoadListenerWrapper;
import app.billing.PurchaseCallbacks;
import app.billing.VoidCallback;
import app.launcher.init.PositionClickListener;

import camera.CameraOperation;
import camera.CameraStateCallback;
import camera.CaptureSession;
import camera.HideNotificationUpdateCoroutine;
import camera.SessionRunner;

import com.callanix.lock.app.hider.base.MyApplication;
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.A0_2;
import com.inmobi.media.cb;
import com.inmobi.media.d_2;
import com.inmobi.media.dd;
import com.inmobi.media.k_2;
import com.inmobi.media.m3;
import com.inmobi.media.n2_2;
import com.inmobi.media.r1_2;
import com.inmobi.media.v1_2;
import com.inmobi.media.w4_2;
import com.inmobi.media.xd;
import com.inmobi.media.yd;
import com.inmobi.media.z0_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.technozer.customadstimer.AppDataUtils;

import java.util.LinkedHashSet;
import java.util.List;

import prefs.PrefsUtils;

import referrer.ReferrerServiceConnection;

import support.ResourceHolder;
import support.ResourceUtils;

import thumbnails.ThumbnailFactory;

public final class GenericTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 27 each have their own case.
     */
    public final int kind;
    /**
     * Declared as Object because its real type differs from kind to kind, and each case casts it.
     */
    public final Object target;

    public GenericTaskRunnable(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  cb.a((cb) target); break;
            case 1:  dd.a((dd) target); break;
            // Kind 2 casts twice, so the target must be both a c_2 and a ClickAction for the call
            // to succeed.
            case 2:  com.inmobi.media.e0_2.a((ClickAction) (com.inmobi.media.c_2) target); break;
            case 3:  com.inmobi.media.e0_2.b((d_2) target); break;
            case 4:  m3.b((Network) target); break;
            case 5:  n2_2.a((WebView) target); break;
            // Kinds 6 and 7 reach different r1_2.b overloads, picked at compile time by the cast:
            // String for 6, k_2 for 7.
            case 6:  r1_2.b((String) target); break;
            case 7:  r1_2.b((k_2) target); break;
            case 8:  v1_2.a((v1_2) target); break;
            case 9:  w4_2.a((w4_2) target); break;
            case 10: xd.a((yd) target); break;
            case 11: z0_2.a((A0_2) target); break;
            case 12: InMobiUnifiedIdService.a((InMobiUserDataModel) target); break;
            case 13: InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target); break;
            case 14: ((CarouselLayoutManager) target).o0(); break;
            case 15: {
                // Kinds 15 and 16 take identical steps.
                int launchState = LauncherGoogleActivity.launchState;
                ((PositionClickListener) target).invoke();
                break;
            }
            case 16: {
                int launchState = LauncherGoogleActivity.launchState;
                ((PositionClickListener) target).invoke();
                break;
            }
            // Reports a cancelled capture for the default capture-config id.
            case 17: ((CameraCaptureCallback) target).onCaptureCancelled(androidx.camera.core.impl.CaptureConfig.DEFAULT_ID); break;
            // Kind 18 acts only while the emitter's flag c is false, and its field f must hold a
            // CameraStateCallback.
            case 18: {
                androidx.lifecycle.e0_2 emitter = (androidx.lifecycle.e0_2) target;
                if (!emitter.c) {
                    // True only when the camera's state field equals 7; the result goes to the
                    // static d_2.l together with null.
                    boolean isInterstitial = ((CameraStateCallback) emitter.f).camera.state == 7;
                    com.bumptech.glide.d_2.l(null, isInterstitial);
                    // The return value of isEnabled sets the direction: enable(true) when it is
                    // true, otherwise disable(true).
                    if (((CameraStateCallback) emitter.f).isEnabled()) ((CameraStateCallback) emitter.f).camera.enable(true);
                    else ((CameraStateCallback) emitter.f).camera.disable(true);
                }
                break;
            }
            case 19: ((CameraOperation) target).perform(); break;
            case 20: {
                // Every element of the set must be a CaptureSession; LinkedHashSet visits them in
                // insertion order.
                LinkedHashSet groups = (LinkedHashSet) target;
                for (Object hnuObj : groups) {
                    HideNotificationUpdateCoroutine hnu = (HideNotificationUpdateCoroutine) hnuObj;
                    CaptureSession dgh = (CaptureSession) hnu;
                    // getClass throws NullPointerException on a null element, so a null in the set
                    // ends the loop at that point.
                    dgh.getClass();
                    // Each session is released with itself as the argument.
                    dgh.release(hnu);
                }
                break;
            }
            case 21: t.K0_2.p.remove((DeferrableSurface) target); break;
            case 22: {
                CaptureSession dgh = (CaptureSession) target;
                // complete receives the same session it is called on.
                dgh.complete(dgh);
                break;
            }
            case 23: SessionRunner.execute((SessionRunner) target); break;
            case 24: ((SafeCloseImageReaderProxy) target).safeClose(); break;
            case 25: ResourceUtils.release(((ResourceHolder) target).resource); break;
            // Kind 26 builds a new p_2 holder and runs the install referrer setup, reporting one
            // code through installReferrerStateListener on every path except a successful bind.
            case 26: {
                Handler startTime = AppDataUtils.handler;
                Context context = (MyApplication) target;
                p_2 adRefreshCallback = new p_2();
                // b holds the connection state and starts at 0; nothing changes it before the
                // checks below, so a new holder goes straight to the setup branch.
                adRefreshCallback.b = 0;
                // c keeps the application context, which the later queryIntentServices and
                // bindService calls use.
                adRefreshCallback.c = context.getApplicationContext();
                AdLoadListenerWrapper installReferrerStateListener = new AdLoadListenerWrapper(15, adRefreshCallback, context);
                // State 2 with both d and f set reports 0; state 1 or state 3 reports 3.
                if (adRefreshCallback.b == 2 && ((ThumbnailFactory) adRefreshCallback.d) != null && ((ReferrerServiceConnection) adRefreshCallback.f) != null) {
                    PrefsUtils.logInfo("Service connection is valid. No need to re-initialize.");
                    installReferrerStateListener.deliverResult(0);
                } else if (adRefreshCallback.b == 1) {
                    PrefsUtils.logWarning("Client is already in the process of connecting to the service.");
                    installReferrerStateListener.deliverResult(3);
                } else if (adRefreshCallback.b == 3) {
                    PrefsUtils.logWarning("Client was already closed and can't be reused. Please create another instance.");
                    installReferrerStateListener.deliverResult(3);
                } else {
                    PrefsUtils.logInfo("Starting install referrer service setup.");
                    // The referrer service is addressed explicitly by both action and component.
                    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    Context appContext = (Context) adRefreshCallback.c;
                    // Flag 0 requests no extra resolve data; a null or empty result reports 2.
                    List<ResolveInfo> resolveInfo = appContext.getPackageManager().queryIntentServices(intent, 0);
                    if (resolveInfo != null && !resolveInfo.isEmpty()) {
                        // Only the first match is inspected, and a null serviceInfo also resets b
                        // and reports 2.
                        ServiceInfo serviceInfo = resolveInfo.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            // The resolved service must belong to com.android.vending and have a
                            // class name; otherwise b is reset to 0 and 2 is reported.
                            if (!"com.android.vending".equals(packageName) || className == null) {
                                PrefsUtils.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                adRefreshCallback.b = 0;
                                installReferrerStateListener.deliverResult(2);
                            } else {
                                PackageManager pm2 = appContext.getPackageManager();
                                try {
                                    // Flag 128 is PackageManager.GET_META_DATA; any version code
                                    // below 80837300 reports 2, and a missing package reaches the
                                    // NameNotFoundException handler with the same result.
                                    if (pm2.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                                        PrefsUtils.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                        adRefreshCallback.b = 0;
                                        installReferrerStateListener.deliverResult(2);
                                    } else {
                                        // A copy of the intent is bound, leaving the original
                                        // untouched.
                                        Intent serviceIntent = new Intent(intent);
                                        ReferrerServiceConnection serviceConnection = new ReferrerServiceConnection(adRefreshCallback, installReferrerStateListener);
                                        // The connection is stored in f before binding, so the
                                        // holder already references it when bindService returns.
                                        adRefreshCallback.f = serviceConnection;
                                        boolean bindService;
                                        try {
                                            // Flag 1 is Context.BIND_AUTO_CREATE.
                                            bindService = appContext.bindService(serviceIntent, serviceConnection, 1);
                                        } catch (SecurityException e) {
                                            PrefsUtils.logWarning("No permission to connect to service.");
                                            adRefreshCallback.b = 0;
                                            installReferrerStateListener.deliverResult(4);
                                            // This break leaves the whole switch, so nothing more
                                            // runs for kind 26 after a SecurityException has
                                            // reported 4.
                                            break;
                                        }
                                        // When the bind succeeds no code is delivered here, and
                                        // the listener stays with the connection built above; when
                                        // it fails, b is reset and 1 is reported.
                                        if (bindService) {
                                            PrefsUtils.logInfo("Service was bonded successfully.");
                                        } else {
                                            PrefsUtils.logWarning("Connection to service is blocked.");
                                            adRefreshCallback.b = 0;
                                            installReferrerStateListener.deliverResult(1);
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e2) {
                                    PrefsUtils.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                    adRefreshCallback.b = 0;
                                    installReferrerStateListener.deliverResult(2);
                                }
                            }
                        } else {
                            adRefreshCallback.b = 0;
                            PrefsUtils.logInfo("Install Referrer service unavailable on device.");
                            installReferrerStateListener.deliverResult(2);
                        }
                    } else {
                        adRefreshCallback.b = 0;
                        PrefsUtils.logInfo("Install Referrer service unavailable on device.");
                        installReferrerStateListener.deliverResult(2);
                    }
                }
                break;
            }
            case 27: ((VoidCallback) target).onComplete(); break;
            // The default branch expects a v_2 whose field i holds PurchaseCallbacks, and signals
            // through it that setup has finished.
            default: ((PurchaseCallbacks) ((v_2) target).i).onSetupFinished(); break;
        }
    }
}
