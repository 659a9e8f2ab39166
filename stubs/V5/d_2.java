// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// ConfigUpdate: the keys a realtime update changed; none comes here.
package V5;

public final class d_2 {
}
