// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the object built from its two parts.
package l2;

public class j {
    public final F2.h_2 a;
    public final Object b;

    public j(F2.h_2 a, Object b) {
        this.a = a;
        this.b = b;
    }
}
