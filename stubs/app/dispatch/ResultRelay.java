// Stand-in for a library-internal result relay (a receiver handed a result code and a Serializable
// payload), which the app's merged DispatchTask names in its kind 2. Nothing in the app makes one or
// hands one over, so that branch never runs.
package app.dispatch;

import java.io.Serializable;

public class ResultRelay {
    public interface Receiver {
        void deliver(int code, Serializable payload);
    }

    public Receiver receiver;
}
