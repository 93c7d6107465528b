// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Names the capture thread and the EGL context frames would be captured into; no thread is started.
package org.webrtc;

public class SurfaceTextureHelper {
    final String threadName;
    final EglBase.Context eglContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context eglContext) {
        this.threadName = threadName;
        this.eglContext = eglContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    /** No thread or texture was made, so there is nothing to free. */
    public void dispose() {
    }
}
