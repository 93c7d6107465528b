/*
 * Binds the two @BindView fields of CaijiListActivity by finding each required view under a root
 * view and casting it to its declared type, and clears them again on unbind.
 */
package com.renvivan.community.resident.ui.caiji;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CaijiListActivity_ViewBinding implements Unbinder {
  private CaijiListActivity target;

  public CaijiListActivity_ViewBinding(CaijiListActivity target) {
    // With no root given, the activity window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaijiListActivity_ViewBinding(CaijiListActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CaijiListActivity target = this.target;
    // unbind may run only once; a second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
