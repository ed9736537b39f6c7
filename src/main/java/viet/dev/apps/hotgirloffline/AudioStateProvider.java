/*
 * Provides signal 13 by sampling the device's audio state on the supplied TaskExecutor and
 * returning the pending result of that work. The callable reads the mode, music activity,
 * speakerphone state, music and ring volumes and ringer mode from AudioManager, adds two values
 * from the zzt helpers, and packs them all into an AudioState.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

public final class AudioStateProvider implements SignalSource {

    public final Context context;
    public final TaskExecutor executor;

    public AudioStateProvider(TaskExecutor executorService, Context context) {
        this.executor = executorService;
        this.context = context;
    }

    @Override
    public final int getSignalId() {
        return 13;
    }

    @Override
    public final PendingResult getSignal() {
        // Runs on the executor, so the AudioManager reads happen off the caller's thread.
        Callable callable = () -> {
            final AudioManager audioManager = (AudioManager) AudioStateProvider.this.context.getSystemService(Context.AUDIO_SERVICE);
            final int mode = audioManager.getMode();
            final boolean isMusicActive = audioManager.isMusicActive();
            final boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            final int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            final int streamMaxVolume;
            final int audioDetail;
            // When the audio details flag is off, the extra detail value and the maximum music
            // volume are both reported as -1.
            if ((Boolean) zzba.zzc().a(Flags.audioDetailsFlag)) {
                audioDetail = zzt.zzq().zzj(audioManager);
                streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            } else {
                audioDetail = -1;
                streamMaxVolume = -1;
            }
            return new AudioState(mode, isMusicActive, isSpeakerphoneOn, streamVolume, audioDetail, streamMaxVolume, audioManager.getRingerMode(), audioManager.getStreamVolume(AudioManager.STREAM_RING), zzt.zzr().zza(), zzt.zzr()
                    .zze());
        };
        return executor.submit(callable);
    }
}
