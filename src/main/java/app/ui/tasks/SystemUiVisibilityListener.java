/*
 * Listener for system UI visibility changes that ignores every change.
 */
package app.ui.tasks;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    @Override
    public final void onSystemUiVisibilityChange(int i) {
    }
}
