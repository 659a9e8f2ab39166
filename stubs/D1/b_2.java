// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; an editor of one disk cache entry (d the cache, c the entry); b() completes the edit.
package D1;

public class b_2 {
    public final Object d;
    public final Object c;
    public boolean committed;

    public b_2(g_2 cache, c_2 entry) {
        this.d = cache;
        this.c = entry;
    }

    public void b(boolean success) {
        committed = success;
    }
}
