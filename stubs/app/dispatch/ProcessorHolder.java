// Stand-in for CameraX's encoder codec callback internals (the callback androidx.camera.video's
// encoder keeps private: its encoder and whether the codec was reset), which the app's merged
// TaggedRunnable (kind 1) names. The app records no video, so nothing makes one.
package app.dispatch;

import encoder.MediaEncoder;

public class ProcessorHolder {
    public final MediaEncoder encoder;
    public boolean codecReset;

    public ProcessorHolder(MediaEncoder encoder) {
        this.encoder = encoder;
    }
}
