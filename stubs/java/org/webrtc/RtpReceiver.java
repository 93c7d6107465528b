// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Type named by PeerConnection.Observer.onAddTrack.
package org.webrtc;

public class RtpReceiver {
}
