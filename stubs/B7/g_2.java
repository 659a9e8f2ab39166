// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the outer key of a two-level lookup.
package B7;

public class g_2 {
}
