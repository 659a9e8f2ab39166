// Stand-in for CameraX's encoder input buffer internals (the codec, buffer index and termination state
// that androidx.camera.video keeps private), which the app's merged dispatcher CallbackAdapter submits
// as end of stream. The app records no video, so nothing makes one.
package encoder;

import android.media.MediaCodec;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class EncoderInputBuffer {
    public final AtomicBoolean terminated = new AtomicBoolean(false);
    public long presentationTimeUs;
    public boolean endOfStream;
    public CallbackToFutureAdapter.Completer<Void> terminationCompleter;
    public ListenableFuture<Void> terminationFuture;
    public ByteBuffer buffer;
    public MediaCodec mediaCodec;
    public int bufferIndex;
}
