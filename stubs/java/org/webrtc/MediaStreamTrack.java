// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Base of audio and video tracks: an id and an enabled flag.
package org.webrtc;

public class MediaStreamTrack {
    final String id;
    private boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
