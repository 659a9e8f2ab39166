// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the object a provider builds from a context and two parts.
package b4;

import android.content.Context;

public class g_2 {
    public final Context a;
    public final d5.c_2 b;
    public final M5.b_2 c;

    public g_2(Context context, d5.c_2 b, M5.b_2 c) {
        this.a = context;
        this.b = b;
        this.c = c;
    }
}
