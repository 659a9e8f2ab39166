/*
 * Holds what an AUDIOFOCUS_GAIN request needs: attributes, a listener and a handler. Below Android
 * O the listener is wrapped in AudioFocusHandler when the handler's looper is not the main one, so
 * callbacks arrive on that looper, and focusRequest stays null. From O on an AudioFocusRequest is
 * built through AudioFocusRequestFactory. Equality rests on the listener, handler and attributes.
 */
package app.audio;

import app.hider.callback.AudioFocusListener;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media.AudioAttributesCompat;

import app.dispatch2.DispatchCallback;

import java.util.Objects;

public final class AudioFocusManager {

  public static final int defaultFlags = 0;

  public final Object focusRequest;
  public final AudioAttributesCompat attributes;
  public final AudioManager.OnAudioFocusChangeListener focusListener;
  public final Handler handler;

  static {
    // Builds default media-usage attributes; the result is not kept.
    DispatchCallback builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder = new AudioAttributesBuilderApi26(4);
    } else {
      builder = new DispatchCallback(4);
    }
    builder.applyDefaultUsage();
    builder.buildAudioAttributes();
  }

  public AudioFocusManager(
      AudioFocusListener audioFocusListener,
      Handler focusChangeHandler,
      AudioAttributesCompat audioAttributesCompat) {
    this.handler = focusChangeHandler;
    this.attributes = audioAttributesCompat;

    // Below O the handler reaches only the wrapper; from O on it goes to AudioFocusRequestFactory
    // together with the listener.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        && focusChangeHandler.getLooper() != Looper.getMainLooper()) {
      this.focusListener =
          new AudioFocusHandler(audioFocusListener, focusChangeHandler);
    } else {
      this.focusListener = audioFocusListener;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // getAudioAttributes unwraps attributes here, so attributes must be non-null on O and later.
      this.focusRequest = AudioFocusRequestFactory.create(
              AudioManager.AUDIOFOCUS_GAIN,
              getAudioAttributes(),
              false,
              this.focusListener,
              focusChangeHandler);
    } else {
      this.focusRequest = null;
    }
  }

  public AudioAttributes getAudioAttributes() {
    return (AudioAttributes) attributes.unwrap();
  }

  /**
   * Null below Android O, since no request is built there.
   */
  public AudioFocusRequest getAudioFocusRequest() {
    return (AudioFocusRequest) focusRequest;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AudioFocusManager)) {
      return false;
    }
    AudioFocusManager other = (AudioFocusManager) o;

    // handler and attributes are compared by calling equals on this object's values, so both must
    // be non-null; the listener may be null.
    return Objects.equals(focusListener, other.focusListener)
        && handler.equals(other.handler)
        && attributes.equals(other.attributes);
  }

  @Override
  public int hashCode() {
    // AUDIOFOCUS_GAIN and false are the same for every instance, so only the three fields used by
    // equals change the hash.
    return Objects.hash(
        AudioManager.AUDIOFOCUS_GAIN, focusListener, handler, attributes, false);
  }
}
