/*
 * Binds the activity's tab layout and pager fields by id and clears them on unbind. With no root
 * given, it searches the window's decor view.
 */
package com.renvivan.community.resident.ui.huodong;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.google.android.material.tabs.TabLayout;

public class MyHuodongListActivity_ViewBinding implements Unbinder {
  private MyHuodongListActivity target;

  public MyHuodongListActivity_ViewBinding(MyHuodongListActivity target) {
    // The decor view is the window's top-level view, so any id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyHuodongListActivity_ViewBinding(MyHuodongListActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyHuodongListActivity target = this.target;
    // A second unbind throws, since the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
