// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Renderer scaling types and the (unused) renderer event callback type.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }

    public enum ScalingType { SCALE_ASPECT_FILL }
}
