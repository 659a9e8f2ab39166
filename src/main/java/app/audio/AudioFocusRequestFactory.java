/*
 * Turns a focus gain, audio attributes, a pause-when-ducked flag and a listener with its handler
 * into one AudioFocusRequest through the platform builder, in one static call.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.RequiresApi;

/** Builds AudioFocusManager's API 26 focus request: the gain, attributes, duck pause and listener. */
@RequiresApi(26)
final class AudioFocusRequestFactory {
  private AudioFocusRequestFactory() {}

  static AudioFocusRequest create(
      int focusGain,
      AudioAttributes attributes,
      boolean pauseWhenDucked,
      AudioManager.OnAudioFocusChangeListener listener,
      Handler handler) {
    // Focus changes reach the listener on the given handler's thread.
    return new AudioFocusRequest.Builder(focusGain)
        .setAudioAttributes(attributes)
        .setWillPauseWhenDucked(pauseWhenDucked)
        .setOnAudioFocusChangeListener(listener, handler)
        .build();
  }
}
