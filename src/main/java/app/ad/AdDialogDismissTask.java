/*
 * Runnable whose mode picks one of two paths. Mode 1 shows the loaded interstitial and posts a
 * follow-up task that closes the dialog half a second later. Any other mode dismisses the dialog
 * if it can still be touched.
 */
package app.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import h1.ResultUtils;

public final class AdDialogDismissTask implements Runnable {

    public final int mode ;

    public final Activity activity; public final Dialog dialog;

    public AdDialogDismissTask(Activity activity, Dialog dialog,int m) {
        mode = m; this.activity = activity; this.dialog = dialog; }

    @Override
    public final void run() {

        switch (mode){
            case 1: if (AdHelper.interstitialCallback != null){
                AdHelper.interstitialCallback.onAdError();}
                AdHelper.interstitialAd.show(activity); ResultUtils.onInterstitialShown();
                // The follow-up uses mode 2 and so takes the dismiss branch. new Handler() binds
                // to the current thread's looper, so mode 1 must run on a thread that has one.
                new Handler().postDelayed(new AdDialogDismissTask(activity, dialog, 2), 500); break;
            default: {
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed and the dialog is showing; an exception from dismiss is swallowed.
                if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()){
                try{dialog.dismiss();}catch(Exception ignored){}
                }
            }
        }

    }


}
