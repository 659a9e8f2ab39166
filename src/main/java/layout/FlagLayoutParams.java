/*
 * Margin layout parameters with two flags, animated and clipped, both false until set.
 */
package layout;

import android.view.ViewGroup;

public final class FlagLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean animated;
    public boolean clipped;

    public FlagLayoutParams(int i, int i2) {
        super(i, i2);
    }
}
