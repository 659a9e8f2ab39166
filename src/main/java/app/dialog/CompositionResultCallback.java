/*
 * Handles a Lottie load result in one of two modes. Mode 0 treats the result as a
 * LottieComposition and stores it in the shared DialogHelper.composition field for later use. Any
 * other mode treats the result as the Throwable from a failed load.
 */
package app.dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.utils.Logger;

public final class CompositionResultCallback implements LottieListener {
    public final int mode;

    public CompositionResultCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast in each branch depends on the mode matching the listener's role; a wrong mode
        // gives a ClassCastException.
        switch (this.mode) {
            case 0:
                DialogHelper.composition = (LottieComposition) obj;
                return;
            default: {
                Throwable throwable = (Throwable) obj;
                CompositionResultCallback defaultFailureListener = this; // this mode is LottieAnimationView's default failure listener
                LottieLogger level = null; // lottie's Logger instance (private there)
                // Only network failures are logged; anything else means the composition could not be parsed
                if (!(throwable instanceof SocketException) && !(throwable instanceof ClosedChannelException)
                        && !(throwable instanceof InterruptedIOException) && !(throwable instanceof ProtocolException)
                        && !(throwable instanceof SSLException) && !(throwable instanceof UnknownHostException)
                        && !(throwable instanceof UnknownServiceException)) {
                    // The original throwable is kept as the cause, so the stack trace shows why
                    // parsing failed.
                    throw new IllegalStateException("Unable to parse composition", throwable);
                }
                // A warning is logged and the method returns normally, so a lost connection, for
                // example an UnknownHostException, does not crash the caller.
                Logger.warning("Unable to load composition.", throwable);
                return;
            }
        }
    }
}
