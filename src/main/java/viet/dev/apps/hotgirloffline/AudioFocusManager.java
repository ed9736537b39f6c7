/*
 * Tracks audio focus as a state code and turns Android focus changes into play-when-ready commands
 * and a volume multiplier for the player reached through the listener. handleFocusChange maps a
 * duckable loss (-3) to state 3, which lowers the multiplier to 0.2. A transient loss (-2) becomes
 * command 0 and state 2, a full loss (-1) becomes command -1 and abandoning focus, and a gain (1)
 * becomes state 1 and command 1.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final AudioFocusListener focusChangeListener;
    /**
     * 0 means no focus is held; the other values are 1 gained, 2 transient loss and 3 ducked.
     */
    public int focusState;
    public AudioFocusCallback listener;
    public float volumeMultiplier = 1.0f;

    public AudioFocusManager(Context context, Handler handler, AudioFocusCallback listener) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Throws NullPointerException at once if the system returned no audio service.
        audioManager.getClass();
        this.audioManager = audioManager;
        this.listener = listener;
        this.focusChangeListener = new AudioFocusListener(this, handler);
        this.focusState = 0;
    }

    public static void handleFocusChange(AudioFocusManager audioFocusManager, int i) {
        if (i != -3 && i != -2) {
            if (i != -1) {
                if (i != 1) {
                    LogUtil.warn("AudioFocusManager", "Unknown focus change type: " + i);
                    return;
                }
                audioFocusManager.setFocusState(1);
                audioFocusManager.notifyFocusChange(1);
                return;
            }
            audioFocusManager.notifyFocusChange(-1);
            audioFocusManager.abandonAudioFocus();
            return;
        }
        if (i != -2) {
            audioFocusManager.setFocusState(3);
            return;
        }
        audioFocusManager.notifyFocusChange(0);
        audioFocusManager.setFocusState(2);
    }

    public final float getVolumeMultiplier() {
        return this.volumeMultiplier;
    }

    /**
     * Releases any focus, then maps the play flag to command 1 or -1; the int argument is not
     * read.
     */
    public final int updatePlayerCommand(boolean z, int i) {
        abandonAudioFocus();
        return z ? 1 : -1;
    }

    public final void release() {
        // Cleared first so the state reset inside abandonAudioFocus cannot push a volume update to
        // a released player.
        this.listener = null;
        abandonAudioFocus();
    }

    public final void abandonAudioFocus() {
        if (this.focusState != 0) {
            // Below SDK 26 the listener is handed back to AudioManager; from 26 on, only the local
            // state returns to 0.
            if (PlatformUtil.SDK_INT < 26) {
                this.audioManager.abandonAudioFocus(this.focusChangeListener);
            }
            setFocusState(0);
        }
    }

    public final void notifyFocusChange(int i) {
        AudioFocusCallback audioFocusCallback = this.listener;
        if (audioFocusCallback != null) {
            // The callback must be a PlayerEventForwarder; any other implementation fails this
            // cast.
            PlayerEventForwarder forwarder = (PlayerEventForwarder) audioFocusCallback;
            boolean playWhenReady = forwarder.player.getPlayWhenReady();
            int reason = InternalPlayer.computeChangeReason(playWhenReady, i);
            InternalPlayer.updatePlayWhenReady(forwarder.player, playWhenReady, i, reason);
        }
    }

    public final void setFocusState(int i) {
        float f;
        // Same-state calls do nothing, and the player's volume is updated only when the multiplier
        // changes, so going from 2 to 1 sends no update.
        if (this.focusState != i) {
            this.focusState = i;
            // Ducked focus lowers the volume
            if (i == 3) {
                f = 0.2f;
            } else {
                f = 1.0f;
            }
            if (this.volumeMultiplier != f) {
                this.volumeMultiplier = f;
                AudioFocusCallback audioFocusCallback = this.listener;
                if (audioFocusCallback != null) {
                    InternalPlayer.updateVolume(((PlayerEventForwarder) audioFocusCallback).player);
                }
            }
        }
    }
}
