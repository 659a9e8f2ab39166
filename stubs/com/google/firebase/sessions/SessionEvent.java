// Stand-in for Firebase Sessions (a service; not served here). No session event is made here.
package com.google.firebase.sessions;

public final class SessionEvent {
}
