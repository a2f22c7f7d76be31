package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Registered while the attached player plays: when the audio output goes away (headphones or a
 * Bluetooth speaker disconnected) it pauses the player instead of playing on through the TV.
 */
public final class ControlReceiver extends BroadcastReceiver {
    public final MediaSessionManager manager;

    public ControlReceiver(MediaSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && manager.playingFlag) {
            manager.togglePlayback();
        }
    }
}
