// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Type named by PeerConnection.Observer.onDataChannel; the app opens no data channel.
package org.webrtc;

public class DataChannel {
}
