/*
 * Assigns the five bound view fields of ChangeCommunityActivity by id from a root view, which
 * defaults to the window's decor view, and sets them back to null on unbind.
 */
package com.renvivan.community.resident.ui.change;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

public class ChangeCommunityActivity_ViewBinding implements Unbinder {
  private ChangeCommunityActivity target;

  public ChangeCommunityActivity_ViewBinding(ChangeCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCommunityActivity_ViewBinding(ChangeCommunityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.layout_lbs = Utils.findRequiredViewAsType(source, R.id.layout_lbs, "field 'layout_lbs'", LinearLayout.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", FrameLayout.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", RecyclerView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeCommunityActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_lbs = null;
    target.layout_search = null;
    target.rv_top = null;
    target.rv_left = null;
    target.rv_right = null;
  }
}
