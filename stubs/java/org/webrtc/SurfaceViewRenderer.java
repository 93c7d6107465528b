// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// A SurfaceView that tracks render into; it keeps its settings and draws nothing, since no frames flow.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private EglBase.Context eglContext;
    private RendererCommon.ScalingType scalingType;
    private boolean mirror;
    private boolean hardwareScaler;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        eglContext = sharedContext;
    }

    public void setScalingType(RendererCommon.ScalingType type) {
        scalingType = type;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        hardwareScaler = enabled;
    }

    public void release() {
        eglContext = null;
    }
}
