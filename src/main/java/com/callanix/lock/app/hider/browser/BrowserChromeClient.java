/*
 * Reacts to page events of one BrowserTab by updating that tab's BrowserActivity. Load progress
 * drives the progress bar and, at 100, swaps the private search page for the page. The title goes
 * to the activity, and the first icon after a page start is saved as one history record.
 * Full-screen video moves into the activity's fullscreen container, and site permission requests
 * are put to the user in a dialog. The isSuspended flag is shared with BrowserWebViewClient, which
 * sets it on each page start.
 */
package com.callanix.lock.app.hider.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.callanix.lock.app.hider.model.ModelClass;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserTab tab;

    public BrowserChromeClient(BrowserTab browserTab) {
        super();
        this.tab = browserTab;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A 1x1 ALPHA_8 bitmap is fully transparent, so nothing visible is drawn as the poster
        // before a video plays.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    }

    @Override
    public final void onHideCustomView() {
        BrowserTab tab = this.tab;
        BrowserActivity activity = tab.activity;

        // With no custom view in place there is nothing to undo, so a repeated hide call returns
        // here.
        if (activity.customView == null) {
            return;
        }

        if (activity.fullscreenContainer != null) {
            activity.fullscreenContainer.removeView(activity.customView);
            activity.customView = null;
            activity.fullscreenContainer.setVisibility(View.GONE);
        } else {
            activity.customView = null;
        }

        if (activity.webViewContainer != null) {
            activity.webViewContainer.setVisibility(View.VISIBLE);
        }

        // The callback is told only after the views are restored. Its field is not cleared, so it
        // stays set until the next onShowCustomView replaces it.
        if (activity.customViewCallback != null) {
            activity.customViewCallback.onCustomViewHidden();
        }

        // Releases the landscape lock set in onShowCustomView.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        BrowserActivity activity = this.tab.activity;
        try {
            // The title is the requesting origin and the body lists the requested resources one
            // per line. OK grants all of them. Cancel, dismissing the dialog, or a failure to
            // build or show it all deny, so every path answers the request.
            new AlertDialog.Builder(activity)
                    .setTitle(String.valueOf(request.getOrigin()))
                    .setMessage(TextUtils.join("\n", request.getResources()))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Any exception from grant is ignored, leaving the request
                                // unanswered by this path.
                                request.grant(request.getResources());
                            } catch (Exception e) {
                                // Exception
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            denyRequest(request);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            denyRequest(request);
                        }
                    })
                    .show();
        } catch (Exception e) {
            denyRequest(request);
        }
    }

    private static void denyRequest(final PermissionRequest request) {
        try {
            request.deny();
        } catch (Exception e) {
            // Exception
        }
    }

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
        BrowserTab tab = this.tab;
        tab.activity.progressBar.setVisibility(View.VISIBLE);
        tab.activity.progressBar.setProgress(newProgress);

        // At 100 percent the bar is hidden and the page replaces the private search page. This
        // uses the static BrowserActivity.webView, which onShowTab points at the tab on screen,
        // rather than the view argument.
        if (newProgress == 100) {
            tab.activity.progressBar.setVisibility(View.GONE);
            tab.activity.privateSearchLayout.setVisibility(View.GONE);
            BrowserActivity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedIcon(final WebView view, final Bitmap icon) {
        super.onReceivedIcon(view, icon);
        BrowserTab tab = this.tab;
        BrowserActivity activity = tab.activity;

        // BrowserWebViewClient.onPageStarted sets isSuspended and this clears it, so only the
        // first icon after a page start records history. Later icons for the same load are
        // skipped.
        if (activity.isSuspended) {
            activity.isSuspended = false;
            final ModelClass.ModelHistory item = new ModelClass.ModelHistory();
            item.setName(view.getTitle());
            item.setUrl(view.getUrl());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The icon is kept as Base64 PNG text; PNG is lossless, so the quality value 100 has
            // no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
            try {
                item.setImage(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                // Exception
            }
            // The date is stored as day-month-year text with no time part.
            item.setDate(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
            // Record type 2 holds history entries; bookmarks are written with type 4.
            activity.database.insertRecord(2, item);
        }
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);

        BrowserTab tab = this.tab;
        tab.activity.setTitle(title);
    }

    @Override
    public final void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
        BrowserTab tab = this.tab;
        BrowserActivity activity = tab.activity;
        // Only one custom view is kept at a time. A second request is refused at once through its
        // own callback, and the current view stays.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        activity.customView = view;
        activity.customViewCallback = callback;

        if (activity.fullscreenContainer != null) {
            activity.fullscreenContainer.addView(activity.customView);
            activity.fullscreenContainer.setVisibility(View.VISIBLE);
        }

        if (activity.webViewContainer != null) {
            activity.webViewContainer.setVisibility(View.GONE);
        }
        // Full-screen video is forced to landscape until onHideCustomView resets the orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
