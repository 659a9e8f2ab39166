// Stand-in for Firebase Remote Config's exceptions (a service; not served here), named by the app's
// merged app.callbacks.Dispatcher in its Remote Config branches, which never run here.
package errors

/** A server answer with [httpStatusCode]; [code] is the kind of failure. */
class HttpFailure(val httpStatusCode: Int, message: String, val code: Int) : Exception(message)

/** A fetch refused because fetches came too often. */
class ThrottledException(message: String? = null) : Exception(message)
