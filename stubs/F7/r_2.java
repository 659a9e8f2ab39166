// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the inner key of a two-level lookup.
package F7;

public class r_2 {
}
