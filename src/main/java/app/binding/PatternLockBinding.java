/*
 * Keeps direct references to four views of a layout, a root ConstraintLayout, a PatternLockView, a
 * Space and a text view, so callers reach them without lookups; getRoot returns the root given
 * first to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callanix.lock.app.hider.view.PatternLockView;

public final class PatternLockBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final PatternLockView patternLockView;

    public final Space spacerView;

    public final AppCompatTextView titleView;

    /**
     * Only assigns fields; nothing is checked for null here.
     */
    public PatternLockBinding(ConstraintLayout rootLayout,
                              PatternLockView patternLockView,
                              Space spacerView,
                              AppCompatTextView titleView) {
        this.rootLayout = rootLayout;
        this.patternLockView = patternLockView;
        this.spacerView = spacerView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
