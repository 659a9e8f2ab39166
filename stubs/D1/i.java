// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; a cached entry read back from its snapshot.
package D1;

public class i {
    public final Object a;
    public final int b;

    public i(Object snapshot, int kind) {
        this.a = snapshot;
        this.b = kind;
    }
}
