// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; a disk cache entry (a its key).
package D1;

public class c_2 {
    public final String a;

    public c_2(String key) {
        this.a = key;
    }
}
