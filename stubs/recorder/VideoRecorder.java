// Stand-in for CameraX's video recorder internals (androidx.camera.video.Recorder's private state) that
// the app's merged dispatchers CallbackAdapter (type-1 encoder callbacks) and TaggedRunnable (kind 0,
// the video source state change) name. The app records no video, so nothing makes one.
package recorder;

import encoder.MediaEncoder;

import java.util.concurrent.ScheduledFuture;

public class VideoRecorder {
    public Object state;
    /** The video source state: 1 streaming, 2 active but not streaming, 3 inactive. */
    public int videoSourceState;
    public Object activeRecording;
    public ScheduledFuture<?> pendingResetFuture;
    public MediaEncoder videoEncoder;
    public Runnable pendingRecordingStarter;

    /** Starts the recording that waits for the source, if there is one. */
    public void startPendingRecording() {
        if (pendingRecordingStarter != null) {
            Runnable starter = pendingRecordingStarter;
            pendingRecordingStarter = null;
            starter.run();
        }
    }

    /** Tells the encoder its source stopped, so it resets before the next recording. */
    public static void resetEncoder(MediaEncoder encoder) {
        encoder.inputIndices.clear();
        encoder.state = MediaEncoder.State.CONFIGURED;
    }
}
