// Stand-in for CameraX's video recorder internals (androidx.camera.video.Recorder's private state) that
// the app's merged dispatcher CallbackAdapter names in its type-1 encoder callbacks. The app records
// no video, so nothing makes one.
package recorder;

public class VideoRecorder {
    public Object state;
}
