/*
 * Wires MyWeActivity's tab and vp fields to the views with matching ids, and nulls them again on
 * unbind.
 */
package com.renvivan.community.resident.ui.we;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.google.android.material.tabs.TabLayout;

public class MyWeActivity_ViewBinding implements Unbinder {
  private MyWeActivity target;

  public MyWeActivity_ViewBinding(MyWeActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyWeActivity_ViewBinding(MyWeActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyWeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
