// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Video decoder factory handed to the PeerConnectionFactory; nothing is decoded here.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
