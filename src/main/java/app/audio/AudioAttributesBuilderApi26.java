/*
 * Fills the inherited target as an AudioAttributes.Builder and wraps its built result in
 * AudioAttributesImplApi26; AudioFocusManager uses it on Android O and later.
 */
package app.audio;

import android.media.AudioAttributes;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi26;

import app.dispatch2.DispatchCallback;

public final class AudioAttributesBuilderApi26 extends DispatchCallback {
  public AudioAttributesBuilderApi26(int legacyStreamType) {
    super(legacyStreamType);
  }

  @Override
  public AudioAttributesImpl buildAudioAttributes() {
    AudioAttributesImplApi26 impl = new AudioAttributesImplApi26();
    impl.mAudioAttributes = ((AudioAttributes.Builder) target).build();
    return impl;
  }

  @Override
  public DispatchCallback applyMediaUsage() {
    ((AudioAttributes.Builder) target).setUsage(AudioAttributes.USAGE_MEDIA);
    return this;
  }

  @Override
  public DispatchCallback applyDefaultUsage() {
    ((AudioAttributes.Builder) target).setUsage(AudioAttributes.USAGE_MEDIA);
    return this;
  }
}
