/*
 * Binds the refresh layout and recycler view fields of a VoteListActivity to views found by id
 * under a root view, and nulls them on unbind. Construction fails if either view is missing or has
 * another type. unbind clears the target reference first, so a second call throws.
 */
package com.renvivan.community.resident.ui.vote;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoteListActivity_ViewBinding implements Unbinder {
  private VoteListActivity target;

  public VoteListActivity_ViewBinding(VoteListActivity target) {
    // Uses the window's decor view as the root by default, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_list = null;
  }
}
