// Stand-in for a dependency-injection module that holds the application context, which the app's
// merged dispatcher CallbackAdapter reads in its package-name get() branch. No injection graph runs
// here, so nothing makes one.
package di

import android.content.Context

class ContextModule(@JvmField val context: Context?)
