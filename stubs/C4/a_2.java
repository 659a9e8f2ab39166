// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; f() is told a loaded typeface.
package C4;

import android.graphics.Typeface;

public interface a_2 {
    void f(Typeface typeface);
}
