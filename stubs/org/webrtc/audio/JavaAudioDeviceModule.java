// Plain stand-in for org.webrtc.audio.JavaAudioDeviceModule (io.github.webrtc-sdk:android): the real
// module drives the device's microphone and speaker through native code, which can't load under
// Robolectric. This one implements the real AudioDeviceModule interface, keeps the settings and the
// mute flags, and reports them; it records and plays nothing.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    private final Context context;
    private final boolean hardwareAcousticEchoCanceler;
    private final boolean hardwareNoiseSuppressor;
    private boolean speakerMute;
    private boolean microphoneMute;
    private boolean released;

    JavaAudioDeviceModule(Context context, boolean hardwareAcousticEchoCanceler, boolean hardwareNoiseSuppressor) {
        this.context = context;
        this.hardwareAcousticEchoCanceler = hardwareAcousticEchoCanceler;
        this.hardwareNoiseSuppressor = hardwareNoiseSuppressor;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Fixed to false here; the real check asks the device whether a built-in echo canceler (and,
     * below, a noise suppressor) is available.
     */
    public static boolean isBuiltInAcousticEchoCancelerSupported() {
        return false;
    }

    public static boolean isBuiltInNoiseSuppressorSupported() {
        return false;
    }

    @Override
    public long getNative(long webrtcEnvRef) {
        // Returns 0 rather than a pointer to a native module, since none is created.
        return 0L;
    }

    @Override
    public synchronized void release() {
        released = true;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    @Override
    public synchronized void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    @Override
    public synchronized void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public synchronized boolean isSpeakerMuted() {
        return speakerMute;
    }

    public synchronized boolean isMicrophoneMuted() {
        return microphoneMute;
    }

    public boolean usesHardwareAcousticEchoCanceler() {
        return hardwareAcousticEchoCanceler;
    }

    public boolean usesHardwareNoiseSuppressor() {
        return hardwareNoiseSuppressor;
    }

    public static class Builder {
        private final Context context;
        private boolean useHardwareAcousticEchoCanceler;
        private boolean useHardwareNoiseSuppressor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            this.useHardwareAcousticEchoCanceler = use;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            this.useHardwareNoiseSuppressor = use;
            return this;
        }

        /**
         * Ignored here, as is stereo output below; the real builder keeps both settings for
         * recording and playback.
         */
        public Builder setUseStereoInput(boolean use) {
            return this;
        }

        public Builder setUseStereoOutput(boolean use) {
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(context, useHardwareAcousticEchoCanceler, useHardwareNoiseSuppressor);
        }
    }
}
