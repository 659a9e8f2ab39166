// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the value a provider hands out.
package A5;

public class b_2 {
}
