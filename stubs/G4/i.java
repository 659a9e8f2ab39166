// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; a() is told a view was hidden.
package G4;

public interface i {
    void a(int value);
}
