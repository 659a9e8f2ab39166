// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; the holder of two parts (d, f) that c4.b_2.e() builds from.
package D5;

public class b_2 {
    public Object d;
    public Object f;
}
