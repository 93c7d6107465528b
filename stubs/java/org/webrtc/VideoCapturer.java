// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// A source of camera frames.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
