/*
 * Moves audio focus callbacks onto the looper of a given handler: onAudioFocusChange posts the
 * change in arg1 of a message, and handleMessage passes it to the listener on that looper.
 */
package app.audio;

import app.hider.callback.AudioFocusListener;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

public final class AudioFocusHandler
    implements Handler.Callback, AudioManager.OnAudioFocusChangeListener {

  public final Handler handler;
  public final AudioFocusListener audioFocusListener;

  public AudioFocusHandler(AudioFocusListener audioFocusListener, Handler focusChangeHandler) {
    this.audioFocusListener = audioFocusListener;
    // Only the looper of the given handler is used; its messages go to this object's
    // handleMessage.
    handler = new Handler(focusChangeHandler.getLooper(), /* callback= */ this);
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Focus changes are posted with this message code and handed on to the listener.
    if (msg.what == 2782386) {
      audioFocusListener.onAudioFocusChange(msg.arg1);
      return true;
    }
    // Other codes return false so the handler's own handleMessage still runs.
    return false;
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    handler.sendMessage(handler.obtainMessage(2782386, focusChange, 0));
  }
}
