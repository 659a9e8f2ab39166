// Stand-in for the Firebase Crashlytics clock (firebase-crashlytics; not served here). Called
// members only.
package clock

/** The current time in milliseconds. */
interface TimeProvider {
    fun getCurrentTimeMillis(): Long
}
