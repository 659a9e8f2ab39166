// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the first part that l2.j is built from.
package F2;

public class h_2 {
}
