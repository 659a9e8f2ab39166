// Stand-in for AppCompat's toolbar action bar internals (ToolbarActionBar, minified L_2), whose window
// callback the app's merged dispatcher (CallbackAdapter.onToolbarMenuItemClick) hands a menu click
// to. AppCompat keeps the class package-private and no app code hands one over.
package androidx.appcompat.app;

import android.view.Window;

public class L_2 {
    public Callbacks b;

    public static class Callbacks {
        public Window.Callback b;
    }
}
