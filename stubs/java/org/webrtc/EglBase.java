// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// The shared EGL context handed to codecs, capture helper and renderers; here only a token.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** A token holds no EGL resources. */
    public void release() {
    }
}
