/*
 * Connects InformationActivity's five view fields to views found by id and releases them on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after the content layout is set. Each lookup is required and fails if the id is absent or the
 * view has a different type.
 */
package com.renvivan.community.resident.ui.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's root view as the search source for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_jiguan = Utils.findRequiredViewAsType(source, R.id.tv_jiguan, "field 'tv_jiguan'", TextView.class);
    target.tv_xeuli = Utils.findRequiredViewAsType(source, R.id.tv_xeuli, "field 'tv_xeuli'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind throws, since the first one sets target to null; after unbinding, all five
    // fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.tv_idcard = null;
    target.tv_jiguan = null;
    target.tv_xeuli = null;
  }
}
