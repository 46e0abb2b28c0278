/*
 * Per-model audio settings that DeviceProfileParser fills in from XML.
 */
package com.melrarix.secuvoice.settings;

import android.media.AudioManager;

public final class DeviceProfile {
    String model;

    public float micVolume;
    public float speakerVolume;
    public int audioStreamType;
    public int clock;

    public DeviceProfile() {
        this("default");
    }

    /**
     * These defaults hold until parsed values overwrite them: the voice-call stream, a clock of
     * 32000 and both volumes at 1.0. The no-argument constructor uses the model name default.
     */
    public DeviceProfile(String model) {
        this.model = model;
        this.audioStreamType = AudioManager.STREAM_VOICE_CALL;
        this.clock = 32000;
        this.speakerVolume = 1.0f;
        this.micVolume = 1.0f;
    }

    @Override
    public String toString() {
        return "DeviceProfile{" +
                "model='" + model + '\'' +
                ", speakerVolume=" + speakerVolume +
                ", micVolume=" + micVolume +
                ", clock=" + clock +
                ", audioStreamType=" + audioStreamType +
                '}';
    }
}
