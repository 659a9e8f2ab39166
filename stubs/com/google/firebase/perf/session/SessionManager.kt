// Stand-in for Firebase Performance's session manager and session (a service; not served here), named
// by the app's merged app.callbacks.DispatchRunnable kind 7. No Firebase runtime runs here, so no
// session is made and that kind never runs.
package com.google.firebase.perf.session

import android.content.Context

class PerfSession(val sessionId: String)

class SessionManager {
    companion object {
        /** Starts gauge collection for [session]; no gauges are collected here. */
        @JvmStatic
        fun b(manager: SessionManager, context: Context, session: PerfSession) {
        }
    }
}
