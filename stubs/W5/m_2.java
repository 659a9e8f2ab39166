// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// The realtime config handler: d whether an update is in, g hands the update on to its listeners.
// Nothing creates it here, as no realtime connection is made.
package W5;

public final class m_2 {
    public boolean d;

    public void g(V5.d_2 update) {
    }
}
