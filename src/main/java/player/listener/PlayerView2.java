/*
 * Declares a player view, on top of ViewCallback, that exposes its Android View, shows and hides
 * itself, takes a cover drawable, and binds a target through a weak reference.
 */
package player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import callback.ViewCallback;

public interface PlayerView2 extends ViewCallback {
    View getView();

    void show();

    void setCoverDrawable(Drawable drawable);

    void bindTarget(Object id, WeakReference _this, boolean attached);

    void setEnabledState(boolean enabled);

    void hide();
}
