// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// A fetch response; none comes here.
package W5;

public final class f_2 {
}
