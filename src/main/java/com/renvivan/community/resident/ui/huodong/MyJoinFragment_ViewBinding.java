/*
 * Looks up the fragment's refresh layout and list by id in the given root view, writes them into
 * its fields, and nulls them on unbind.
 */
package com.renvivan.community.resident.ui.huodong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJoinFragment_ViewBinding implements Unbinder {
  private MyJoinFragment target;

  public MyJoinFragment_ViewBinding(MyJoinFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyJoinFragment target = this.target;
    // A second unbind throws rather than passing quietly, since the target reference is gone after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
