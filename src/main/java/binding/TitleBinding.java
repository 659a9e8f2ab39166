package binding;

import android.app.Activity;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.thinkup.core.api.TUAdInfo;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeEventListener;

import app.ad.AdHelper;
import app.ad.NativeAdLoadCallback;

/**
 * One holder with several roles. As a binding it holds the launcher dialog's title view (root and
 * title are the same text view). Otherwise target and kind say what it is: kind 11 holds the camera
 * callback Handler, kind 12 is the native ad event listener of a NativeAdLoadCallback, kind 13 is
 * the custom banner callback of a MultiRoleHolder. The ContentInfo form wraps a built ContentInfo.
 */
public final class TitleBinding implements ViewBinding, TUNativeEventListener {
    public final int kind;
    public final Object target;
    public final TextView root;
    public final TextView title;
    public final ContentInfo contentInfo;

    public TitleBinding(TextView root, TextView title) {
        this.kind = -1;
        this.target = null;
        this.root = root;
        this.title = title;
        this.contentInfo = null;
    }

    public TitleBinding(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.root = null;
        this.title = null;
        this.contentInfo = null;
    }

    public TitleBinding(ContentInfo contentInfo) {
        this.kind = -1;
        this.target = null;
        this.root = null;
        this.title = null;
        this.contentInfo = contentInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @Override
    public void onAdClicked(TUNativeAdView view, TUAdInfo info) {
        Activity activity = ((NativeAdLoadCallback) target).activity;
        AdHelper.logAdEvent(activity, "native_click", null);
    }

    @Override
    public void onAdImpressed(TUNativeAdView view, TUAdInfo info) {
        Activity activity = ((NativeAdLoadCallback) target).activity;
        AdHelper.logImpression(activity, info);
        AdHelper.logAdEvent(activity, "native_show", info);
    }

    @Override
    public void onAdVideoStart(TUNativeAdView view) {
    }

    @Override
    public void onAdVideoEnd(TUNativeAdView view) {
    }

    @Override
    public void onAdVideoProgress(TUNativeAdView view, int progress) {
    }
}
