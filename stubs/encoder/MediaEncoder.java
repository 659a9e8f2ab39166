// Stand-in for CameraX's encoder internals (its executor and error report, private in
// androidx.camera.video), which the app's merged dispatcher CallbackAdapter names. The app records no
// video, so nothing makes one.
package encoder;

import android.util.Log;

import java.util.concurrent.Executor;

public class MediaEncoder {
    public Executor executor;

    public void notifyError(int error, String message, Throwable throwable) {
        Log.e("MediaEncoder", message + " (" + error + ")", throwable);
    }
}
