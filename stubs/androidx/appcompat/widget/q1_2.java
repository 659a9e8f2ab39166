// Stand-in for AppCompat's view utilities' private state (ViewUtils, minified q1_2): whether the
// computeFitSystemWindows method was looked up yet, and the method found. The app's merged dispatcher
// (CallbackAdapter.onApplyWindowInsets, before API 29) keeps them here.
package androidx.appcompat.widget;

import java.lang.reflect.Method;

public class q1_2 {
    public static boolean a;
    public static Method b;
}
