/*
 * Binds the tab layout and the view pager of the payment screen to its fields. The constructor
 * looks up both ids in the source view (by default the window's decor view). unbind() sets the
 * fields back to null and clears target, so a second call throws IllegalStateException.
 */
package com.renvivan.community.resident.ui.pay;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.google.android.material.tabs.TabLayout;

public class PayTabListActivity_ViewBinding implements Unbinder {
  private PayTabListActivity target;

  public PayTabListActivity_ViewBinding(PayTabListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayTabListActivity_ViewBinding(PayTabListActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PayTabListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
