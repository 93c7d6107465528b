// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Lists the device's cameras and makes a capturer for one.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
