/*
 * Assigns VideoTalkActivity's two SurfaceViewRenderer fields from a view tree by id, and unbind
 * clears them again.
 */
package com.renvivan.community.resident.ui.door;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

import org.webrtc.SurfaceViewRenderer;

public class VideoTalkActivity_ViewBinding implements Unbinder {
  private VideoTalkActivity target;

  public VideoTalkActivity_ViewBinding(VideoTalkActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VideoTalkActivity_ViewBinding(VideoTalkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.LocalSurfaceView = Utils.findRequiredViewAsType(source, R.id.LocalSurfaceView, "field 'LocalSurfaceView'", SurfaceViewRenderer.class);
    target.RemoteSurfaceView = Utils.findRequiredViewAsType(source, R.id.RemoteSurfaceView, "field 'RemoteSurfaceView'", SurfaceViewRenderer.class);
  }

  @Override
  public void unbind() {
    VideoTalkActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LocalSurfaceView = null;
    target.RemoteSurfaceView = null;
  }
}
