// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Something a video track can render into. No frames flow here.
package org.webrtc;

public interface VideoSink {
}
