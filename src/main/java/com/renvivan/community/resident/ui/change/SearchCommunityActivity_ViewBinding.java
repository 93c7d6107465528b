/*
 * Binds SearchCommunityActivity's rv_list and search fields to the views with those ids and clears
 * them again on unbind. When only the activity is passed, its window's decor view is the root the
 * views are looked up from.
 */
package com.renvivan.community.resident.ui.change;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

public class SearchCommunityActivity_ViewBinding implements Unbinder {
  private SearchCommunityActivity target;

  public SearchCommunityActivity_ViewBinding(SearchCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCommunityActivity_ViewBinding(SearchCommunityActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
  }

  @Override
  public void unbind() {
    SearchCommunityActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.search = null;
  }
}
