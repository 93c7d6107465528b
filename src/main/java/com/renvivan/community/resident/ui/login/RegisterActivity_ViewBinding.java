/*
 * Butter Knife binder that looks up RegisterActivity's six views by id and stores them in its
 * package-private fields, then clears those fields on unbind. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time instead of later.
 */
package com.renvivan.community.resident.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.widget.CountDownText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vc = Utils.findRequiredViewAsType(source, R.id.et_vc, "field 'et_vc'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cdt = Utils.findRequiredViewAsType(source, R.id.cdt, "field 'cdt'", CountDownText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // unbind works only once; the second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_vc = null;
    target.et_password = null;
    target.cdt = null;
    target.btn_ok = null;
    target.tv_privacy = null;
  }
}
