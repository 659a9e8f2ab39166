// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; a no-op member of it.
package G2;

public interface a_2 {
    void g();
}
