// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// The audio device module (microphone and speaker) handed to the PeerConnectionFactory; no audio flows.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule {
    final Context context;

    private JavaAudioDeviceModule(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(context);
        }
    }
}
