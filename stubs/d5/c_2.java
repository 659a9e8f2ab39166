// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the second part that b4.g_2 is built from.
package d5;

public class c_2 {
}
