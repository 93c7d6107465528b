// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Video encoder factory handed to the PeerConnectionFactory; nothing is encoded here.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    final EglBase.Context eglContext;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.eglContext = eglContext;
    }
}
