/*
 * Butter Knife binder for MineFragment that fills four view fields and sends clicks on four header
 * views to onViewClicked. It keeps its own references to the clickable views so unbind can detach
 * their listeners. unbind runs once, then clears the fragment's fields and its own references.
 */
package com.renvivan.community.resident.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so unbind can remove the click listeners; the fragment has no fields for these
   * views.
   */
  private View tvMyCarView;
  private View tvMyHouseView;
  private View tvMyPayView;
  private View ivVView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view in turn.
    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rv_mine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rv_mine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_car, "method 'onViewClicked'");
    tvMyCarView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not open the
    // target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_house, "method 'onViewClicked'");
    tvMyHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_pay, "method 'onViewClicked'");
    tvMyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_v is wired the same way; onViewClicked tells the four views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_v, "method 'onViewClicked'");
    ivVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.rv_mine = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable after unbind.
    tvMyCarView.setOnClickListener(null);
    tvMyCarView = null;
    tvMyHouseView.setOnClickListener(null);
    tvMyHouseView = null;
    tvMyPayView.setOnClickListener(null);
    tvMyPayView = null;
    ivVView.setOnClickListener(null);
    ivVView = null;
  }
}
