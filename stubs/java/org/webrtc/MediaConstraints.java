// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Constraints for offers, answers and sources; the app passes none.
package org.webrtc;

public class MediaConstraints {
}
