package com.callanix.lock.app.hider.browser;

import com.google.android.material.snackbar.Snackbar;

/**
 * The undo snackbar's dismiss callback (BrowserActivity.showUndoSnackbar). It declares no
 * members and holds no state, so a dismissal changes nothing.
 */
public final class BrowserHelper extends Snackbar.Callback {
}
