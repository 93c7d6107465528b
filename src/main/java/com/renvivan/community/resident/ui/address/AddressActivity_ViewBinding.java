/*
 * Finds the address screen's pager in a view tree and stores it in the activity's vp_address
 * field. The one-argument constructor searches the window's decor view. unbind clears the field,
 * and it may be called only once.
 */
package com.renvivan.community.resident.ui.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.widget.NoScrollViewPager;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.vp_address = Utils.findRequiredViewAsType(source, R.id.vp_address, "field 'vp_address'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind call fails because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_address = null;
  }
}
