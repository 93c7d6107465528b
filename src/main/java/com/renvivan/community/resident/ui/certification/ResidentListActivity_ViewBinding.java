/*
 * Binds ResidentListActivity's refresh layout and recycler view fields to the views with those ids
 * under a root view, fails at construction if either is missing or of the wrong type, and clears
 * both fields in unbind.
 */
package com.renvivan.community.resident.ui.certification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResidentListActivity_ViewBinding implements Unbinder {
  private ResidentListActivity target;

  public ResidentListActivity_ViewBinding(ResidentListActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ResidentListActivity_ViewBinding(ResidentListActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResidentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
