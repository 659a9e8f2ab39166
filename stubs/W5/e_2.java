// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// The realtime connection; b(false) stops retrying it. None is opened here.
package W5;

public final class e_2 {
    public void b(boolean retry) {
    }
}
