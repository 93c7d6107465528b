// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// The capturer for one device camera: keeps what it is given and the requested format; no frames flow.
package org.webrtc;

import android.content.Context;

public class CameraVideoCapturer implements VideoCapturer {
    public interface CameraEventsHandler {
    }

    final String deviceName;
    private SurfaceTextureHelper helper;
    private CapturerObserver observer;
    private int width;
    private int height;
    private int framerate;
    private boolean capturing;

    CameraVideoCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.helper = helper;
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    /** No camera is held here, so there is nothing more to free. */
    @Override
    public void dispose() {
        capturing = false;
    }
}
