// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// A config container; none is fetched here.
package W5;

public final class h_2 {
}
