/*
 * Binds DoorFragment's rv_door and tv_nothing fields to the views with matching ids under the
 * given root, and clears them on unbind. The constructor must run before init touches these
 * fields. A second unbind throws because target is already null.
 */
package com.renvivan.community.resident.ui.door;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

public class DoorFragment_ViewBinding implements Unbinder {
  private DoorFragment target;

  public DoorFragment_ViewBinding(DoorFragment target, View source) {
    this.target = target;

    target.rv_door = Utils.findRequiredViewAsType(source, R.id.rv_door, "field 'rv_door'", RecyclerView.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_door = null;
    target.tv_nothing = null;
  }
}
