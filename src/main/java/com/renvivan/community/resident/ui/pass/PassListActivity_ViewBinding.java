/*
 * Binds the views of the pass list screen to its fields. The constructor looks up each id in the
 * source view (by default the window's decor view), and unbind() sets those fields back to null. A
 * second unbind() throws, because the target has already been cleared.
 */
package com.renvivan.community.resident.ui.pass;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PassListActivity_ViewBinding implements Unbinder {
  private PassListActivity target;

  public PassListActivity_ViewBinding(PassListActivity target) {
    // With no source view given, ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PassListActivity_ViewBinding(PassListActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PassListActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.search = null;
    target.refresh_layout = null;
  }
}
