/*
 * Wires the eleven ItemView fields of a VistorInfoActivity to views in its layout and clears them
 * again. Construction looks up each view by resource id under a root view and casts it, and it
 * fails if a view is absent or has another type. unbind then nulls every field, and it can run
 * only once per binding object.
 */
package com.renvivan.community.resident.ui.visitor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.widget.ItemView;

public class VistorInfoActivity_ViewBinding implements Unbinder {
  private VistorInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs, or the lookups fail.
   */
  public VistorInfoActivity_ViewBinding(VistorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VistorInfoActivity_ViewBinding(VistorInfoActivity target, View source) {
    this.target = target;

    // The quoted string is only the description used in the error when the view is missing or has
    // the wrong type.
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", ItemView.class);
    target.item_sex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'item_sex'", ItemView.class);
    target.item_phone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'item_phone'", ItemView.class);
    target.item_car_num = Utils.findRequiredViewAsType(source, R.id.item_car_num, "field 'item_car_num'", ItemView.class);
    target.item_idcard = Utils.findRequiredViewAsType(source, R.id.item_idcard, "field 'item_idcard'", ItemView.class);
    target.item_company = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'item_company'", ItemView.class);
    target.item_cause = Utils.findRequiredViewAsType(source, R.id.item_cause, "field 'item_cause'", ItemView.class);
    target.item_time1 = Utils.findRequiredViewAsType(source, R.id.item_time1, "field 'item_time1'", ItemView.class);
    target.item_time2 = Utils.findRequiredViewAsType(source, R.id.item_time2, "field 'item_time2'", ItemView.class);
    target.item_code = Utils.findRequiredViewAsType(source, R.id.item_code, "field 'item_code'", ItemView.class);
    target.item_password = Utils.findRequiredViewAsType(source, R.id.item_password, "field 'item_password'", ItemView.class);
  }

  @Override
  public void unbind() {
    VistorInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.item_name = null;
    target.item_sex = null;
    target.item_phone = null;
    target.item_car_num = null;
    target.item_idcard = null;
    target.item_company = null;
    target.item_cause = null;
    target.item_time1 = null;
    target.item_time2 = null;
    target.item_code = null;
    target.item_password = null;
  }
}
