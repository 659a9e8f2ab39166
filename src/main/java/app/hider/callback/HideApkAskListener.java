/*
 * Checked-change listener that writes the new checked state to the boolean preference
 * IS_HIDE_APK_ASK on every toggle, true when checked.
 */
package app.hider.callback;

import android.widget.CompoundButton;

import app.dialog.AppUtilKt;
import com.callanix.lock.app.hider.ui.activity.NewAppAddedActivity;

public final class HideApkAskListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultValue = NewAppAddedActivity.DEFAULT_VALUE;
        AppUtilKt.setBooleanPref("IS_HIDE_APK_ASK", isChecked);
    }
}
