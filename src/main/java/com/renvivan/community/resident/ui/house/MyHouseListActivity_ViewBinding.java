/*
 * Connects MyHouseListActivity's refresh_layout and rv_list fields to views in its layout, and
 * clears them again on unbind. The one-argument constructor searches under the window's decor
 * view. Lookups throw if a required view is missing or has the wrong type. unbind may run only
 * once: a second call finds the target already cleared and throws.
 */
package com.renvivan.community.resident.ui.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHouseListActivity_ViewBinding implements Unbinder {
  private MyHouseListActivity target;

  public MyHouseListActivity_ViewBinding(MyHouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHouseListActivity_ViewBinding(MyHouseListActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyHouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
