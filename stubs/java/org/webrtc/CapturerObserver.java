// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Where a capturer would deliver frames (the video source). No frames flow here.
package org.webrtc;

public interface CapturerObserver {
}
