/*
 * Connects MyOpenRecordActivity's refresh_layout and rv_list fields to the views with those ids
 * under a source view, and clears both fields on unbind.
 */
package com.renvivan.community.resident.ui.openRecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOpenRecordActivity_ViewBinding implements Unbinder {
  private MyOpenRecordActivity target;

  public MyOpenRecordActivity_ViewBinding(MyOpenRecordActivity target) {
    // With no source given, the views are looked up under the window's decor view, covering the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyOpenRecordActivity_ViewBinding(MyOpenRecordActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOpenRecordActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
