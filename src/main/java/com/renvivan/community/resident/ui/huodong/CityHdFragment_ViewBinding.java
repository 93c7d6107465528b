/*
 * Connects CityHdFragment's refresh_layout and rv_list fields to views found under the given root
 * view, and clears them on unbind. A missing or wrongly typed required view makes the lookup
 * throw. A second unbind call throws because the target reference is already gone.
 */
package com.renvivan.community.resident.ui.huodong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityHdFragment_ViewBinding implements Unbinder {
  private CityHdFragment target;

  public CityHdFragment_ViewBinding(CityHdFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityHdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
