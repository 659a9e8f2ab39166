/*
 * Serves five unrelated roles chosen by the constructor and recorded in kind, reusing the same
 * four fields for each. Kind 0 runs a timed drawable transition on an image controller. Kinds 1
 * and 2 post a runnable on a bottom or side sheet's view when it slides. Kind 3 looks up and
 * caches camera encoder profiles for a camera id, and kind 4 reacts to ad open, close and error
 * events. Only onSlide checks kind, so callers must invoke only the methods that belong to the
 * constructor they used; otherwise the casts of target and context fail.
 */
package ads.display;

import app.imagecontrol.AnimatableImageController;
import app.imageload.Request2;
import app.imageload.ResourceRequest;
import app.imageload.ViewRequest;

import app.image.ImageScale;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;
import android.os.Build;
import android.view.View;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.impl.compat.EncoderProfilesProxyCompat;

import com.callanix.lock.app.hider.browser.DispatchRunnable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.technozer.customadstimer.AppDataUtils;

import app.task2.TaskDispatcher;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.WeakHashMap;

import tags.TagStore;

import app.ad.AdEventCallback;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.InvalidVideoProfilesQuirk;

import app.task.AdCloseDelegate;

import adutil.ResultUtils;

import app.dialog.PrefsUtils;

import drawable.TransitionData;

public final class AdDisplayTask implements Transition, EncoderProfilesProvider, AdEventCallback {
    /**
     * Selects the role: 0 transition, 1 bottom sheet, 2 side sheet, 3 encoder profiles, 4 ad
     * callback.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    /**
     * Holds the duration for kind 0, the last slide offset for kinds 1 and 2, the numeric camera
     * id (or -1) for kind 3, and a value passed to the ad display call for kind 4.
     */
    public int delayMillis;
    /**
     * Holds the reversed flag for kind 0, an already-posted guard for kinds 1 and 2, whether the
     * camera id parsed for kind 3, and a value passed to the ad display call for kind 4.
     */
    public boolean enabled;

    @Override // app.ad.AdEventCallback
    public void onAdOpen() {
        // Both flags must be on for the custom ad to show. The back-fill flag is checked first, so
        // when it is off the failure message names it even if the preference is also off.
        boolean showOnBackFill = ResultUtils.isShowCustomAdsOnBackFill();
        AdCloseDelegate adCloseDelegate = (AdCloseDelegate) this.target;
        Activity activity = (Activity) this.context;
        if (showOnBackFill) {
            // The preference defaults to false, so an unset key takes the failure path.
            if (PrefsUtils.getBoolean("show_custom_interstitial_ad", false)) {
                int i = AppDataUtils.customAdIndex;
                TaskDispatcher taskDispatcher = new TaskDispatcher(7, adCloseDelegate, activity);
                // Passes the activity, both stored values, the current custom ad index and a
                // dispatcher built around the close delegate to n0. It returns without calling
                // proceedAfterAd itself.
                com.bumptech.glide.d_2.n0(activity, this.enabled, this.delayMillis, i, taskDispatcher);
                return;
            }
            ResultUtils.reportAdFailure(adCloseDelegate, "InterstitialAd(Custom) not show. ShowCustomInterstitialAd flag is false");
            // Each failure path reports to the delegate first and then lets the activity continue.
            ResultUtils.proceedAfterAd(activity);
            return;
        }
        ResultUtils.reportAdFailure(adCloseDelegate, "InterstitialAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
        ResultUtils.proceedAfterAd(activity);
    }

    public AdDisplayTask(AnimatableImageController animatableImageController, Request2 request2, int i, boolean z) {
        this.kind = 0;
        this.target = animatableImageController;
        this.context = request2;
        this.delayMillis = i;
        this.enabled = z;
        // The check runs after the fields are set, but the exception still stops the instance from
        // being returned; for example, 0 or -300 throws.
        if (i <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override // ads.display.Transition
    public void run() {
        AnimatableImageController animatableImageController = (AnimatableImageController) this.target;
        Drawable drawable = animatableImageController.imageView.getDrawable();
        Request2 request2 = (Request2) this.context;
        Drawable placeholder = request2.getPlaceholder();
        ImageScale imageScale = request2.getOptions().scale;
        boolean z = request2 instanceof ResourceRequest;
        // Animation is turned off only for a resource request with skipAnimation set; view
        // requests and other request types always animate.
        boolean animate = !z || !((ResourceRequest) request2).skipAnimation;
        boolean z2 = this.enabled;
        int i = this.delayMillis;
        TransitionData transitionData = new TransitionData(drawable, placeholder, imageScale, i, animate, z2);
        // Only resource and view requests receive the new data; for any other request type the
        // built TransitionData is dropped and the image stays unchanged.
        if (z) {
            animatableImageController.replaceDrawable(transitionData);
        } else if (request2 instanceof ViewRequest) {
            animatableImageController.replaceDrawable(transitionData);
        }
    }

    @Override // androidx.camera.core.impl.EncoderProfilesProvider
    public EncoderProfilesProxy getAll(int i) {
        // A camera id that did not parse as an integer disables every lookup.
        if (!this.enabled) {
            return null;
        }
        int i2 = this.delayMillis;
        if (!CamcorderProfile.hasProfile(i2, i)) {
            return null;
        }
        HashMap hashMap = (HashMap) this.context;
        // Uses containsKey rather than a null check, so a quality whose lookup gave null is
        // remembered and returned as null without querying again.
        if (hashMap.containsKey(Integer.valueOf(i))) {
            return (EncoderProfilesProxy) hashMap.get(Integer.valueOf(i));
        }
        EncoderProfilesProxy encoderProfilesProxy = null;
        lookup:
        {
            // On API 31 and later the profile set is read by the string camera id. A null result
            // breaks straight out to caching null and skips the CamcorderProfile path.
            if (Build.VERSION.SDK_INT >= 31) {
                String str = "Camera2EncoderProfilesProvider";
                EncoderProfiles profiles = CamcorderProfile.getAll((String) this.target, i);
                if (profiles == null) {
                    break lookup;
                }
                // When the device quirk is present, or the conversion throws NullPointerException,
                // control falls through to the CamcorderProfile path below.
                if (DeviceQuirks.get(InvalidVideoProfilesQuirk.class) != null) {
                    Logger.d(str, "EncoderProfiles contains invalid video profiles, use CamcorderProfile to create EncoderProfilesProxy.");
                } else {
                    try {
                        encoderProfilesProxy = EncoderProfilesProxyCompat.from(profiles);
                        break lookup;
                    } catch (NullPointerException e) {
                        Logger.w(str, "Failed to create EncoderProfilesProxy, EncoderProfiles might  contain invalid video profiles. Use CamcorderProfile instead.", e);
                    }
                }
            }
            // Fall back to CamcorderProfile
            CamcorderProfile camcorderProfile;
            try {
                // Uses the numeric id parsed in the constructor; any RuntimeException is logged
                // and treated as no profile.
                camcorderProfile = CamcorderProfile.get(i2, i);
            } catch (RuntimeException e2) {
                Logger.w("Camera2EncoderProfilesProvider", "Unable to get CamcorderProfile by quality: " + i, e2);
                camcorderProfile = null;
            }
            if (camcorderProfile != null) {
                encoderProfilesProxy = EncoderProfilesProxyCompat.from(camcorderProfile);
            }
        }
        // Every outcome, null included, is stored for this quality.
        hashMap.put(Integer.valueOf(i), encoderProfilesProxy);
        return encoderProfilesProxy;
    }

    @Override // app.ad.AdEventCallback
    public void onAdClose() {
        ((AdCloseDelegate) this.target).delegate.onAdClose();
        ResultUtils.proceedAfterAd((Activity) this.context);
    }

    @Override // app.ad.AdEventCallback
    public void onAdError() {
        AdCloseDelegate adCloseDelegate = (AdCloseDelegate) this.target;
        if (adCloseDelegate != null) {
            adCloseDelegate.getClass();
        }
    }

    public AdDisplayTask(String str) {
        // Builds the encoder-profile role. For example, "0" gives enabled true and delayMillis 0,
        // while "abc" logs a warning and gives enabled false and delayMillis -1, so hasProfile and
        // getAll then report nothing.
        this.kind = 3;
        this.context = new HashMap();
        this.target = str;
        boolean z = true;
        int i = -1;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            Logger.w("Camera2EncoderProfilesProvider", "Camera id is not an integer: " + str + ", unable to create Camera2EncoderProfilesProvider");
            z = false;
        }
        this.enabled = z;
        this.delayMillis = i;
    }

    public AdDisplayTask(AdCloseDelegate adCloseDelegate, Activity activity, boolean z, int i) {
        this.kind = 4;
        this.target = adCloseDelegate;
        this.context = activity;
        this.enabled = z;
        this.delayMillis = i;
    }

    @Override // androidx.camera.core.impl.EncoderProfilesProvider
    public boolean hasProfile(int i) {
        if (!this.enabled) {
            return false;
        }
        // Checks the numeric id parsed in the constructor; unlike getAll, this answer is not
        // cached.
        return CamcorderProfile.hasProfile(this.delayMillis, i);
    }

    public AdDisplayTask(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 1;
        this.context = bottomSheetBehavior;
        // This runnable is the one onSlide posts for kind 1, and it is built with this instance.
        this.target = new app.post.ViewPostTask(this, 21);
    }

    public AdDisplayTask(SideSheetBehavior sideSheetBehavior) {
        this.kind = 2;
        this.context = sideSheetBehavior;
        this.target = new DispatchRunnable(this, 3);
    }

    public void onSlide(int i) {
        // Only kind 1 is matched explicitly; every other kind takes the side sheet branch and
        // casts context to SideSheetBehavior.
        switch (this.kind) {
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.context;
                Reference reference = com.google.android.material.bottomsheet.BottomSheetViewRef.get(bottomSheetBehavior);
                // With no view yet, or a cleared reference, the offset is not recorded either.
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.delayMillis = i;
                // Guards against posting more than once: after the first post, later slides only
                // overwrite delayMillis until something clears enabled.
                if (this.enabled) {
                    return;
                }
                View view = (View) com.google.android.material.bottomsheet.BottomSheetViewRef.get(bottomSheetBehavior).get();
                app.post.ViewPostTask viewPostTask = (app.post.ViewPostTask) this.target;
                WeakHashMap weakHashMap = TagStore.tags;
                // Runs on the next animation frame rather than immediately.
                view.postOnAnimation(viewPostTask);
                this.enabled = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.context;
                Reference reference2 = sideSheetBehavior.p;
                // As in the bottom sheet case, a null or cleared p skips both recording and
                // posting.
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.delayMillis = i;
                // Same single-post guard as the bottom sheet branch.
                if (this.enabled) {
                    return;
                }
                View view2 = (View) sideSheetBehavior.p.get();
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.target;
                WeakHashMap weakHashMap2 = TagStore.tags;
                view2.postOnAnimation(dispatchRunnable);
                this.enabled = true;
                return;
        }
    }
}
