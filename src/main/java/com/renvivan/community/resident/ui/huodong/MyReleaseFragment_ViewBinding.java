/*
 * Wires MyReleaseFragment's two view fields to views in its inflated layout and clears them again
 * on unbind. Each lookup is required, so the layout must contain both ids with matching view
 * types, or binding fails.
 */
package com.renvivan.community.resident.ui.huodong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseFragment_ViewBinding implements Unbinder {
  private MyReleaseFragment target;

  public MyReleaseFragment_ViewBinding(MyReleaseFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyReleaseFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
