/*
 * Connects AllHuodongListActivity's tab and vp fields to views in its layout, by default searched
 * under the window's decor view, and clears them on unbind. A missing or wrongly typed required
 * view makes the lookup throw. Calling unbind a second time throws because the target has already
 * been released.
 */
package com.renvivan.community.resident.ui.huodong;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.google.android.material.tabs.TabLayout;

public class AllHuodongListActivity_ViewBinding implements Unbinder {
  private AllHuodongListActivity target;

  public AllHuodongListActivity_ViewBinding(AllHuodongListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllHuodongListActivity_ViewBinding(AllHuodongListActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllHuodongListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
