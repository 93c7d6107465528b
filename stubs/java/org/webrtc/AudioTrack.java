// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// An audio track made from an audio source (or announced by the remote description).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
