// Stand-in for Firebase Sessions (a service; not served here). No session event is made here.
// SESSION_EVENT_ENCODER turns an event into its JSON text.
package com.google.firebase.sessions;

public final class SessionEvents {
    public static final Encoder SESSION_EVENT_ENCODER = new Encoder();

    private SessionEvents() {}

    public static final class Encoder {
        public String encode(Object event) {
            return org.json.JSONObject.quote(String.valueOf(event));
        }
    }
}
