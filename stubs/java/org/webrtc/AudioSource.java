// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// An audio source (the microphone); no audio flows here.
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
