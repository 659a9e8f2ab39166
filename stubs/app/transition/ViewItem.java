// Stand-in for the tap-target library's view target (ViewTapTarget, whose view is package-private
// there), named by app.transition.GlobalLayoutListener. No app code creates that listener.
package app.transition;

import android.view.View;

public class ViewItem {
    public final View view;

    public ViewItem(View view) {
        this.view = view;
    }
}
