// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// A video source fed by a capturer through its CapturerObserver; no frames flow here.
package org.webrtc;

public class VideoSource {
    final boolean isScreencast;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
