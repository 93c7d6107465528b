/*
 * Binds HomeFragment's views by id from the given root and routes clicks on five of them to
 * target.onViewClicked; unbind undoes all of it, once. Each lookup throws, naming the quoted field
 * or method, if the id is missing or the view has the wrong type. So the layout and the fragment's
 * fields must stay in step.
 */
package com.renvivan.community.resident.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View tvBaseNameView;
  private View tvMore01View;
  private View tvMore02View;
  private View tvMore03View;
  private View ivSaomaView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_list_02 = Utils.findRequiredViewAsType(source, R.id.rv_list_02, "field 'rv_list_02'", RecyclerView.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_list_01 = Utils.findRequiredViewAsType(source, R.id.rv_list_01, "field 'rv_list_01'", RecyclerView.class);
    target.rv_list_03 = Utils.findRequiredViewAsType(source, R.id.rv_list_03, "field 'rv_list_03'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // tv_base_name is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_base_name, "field 'tv_base_name' and method 'onViewClicked'");
    target.tv_base_name = Utils.castView(view, R.id.tv_base_name, "field 'tv_base_name'", TextView.class);
    tvBaseNameView = view;
    // The debouncing listener keeps rapid repeated clicks from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_01, "method 'onViewClicked'");
    tvMore01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_02, "method 'onViewClicked'");
    tvMore02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_03, "method 'onViewClicked'");
    tvMore03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saoma, "method 'onViewClicked'");
    ivSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list_02 = null;
    target.rv_hot = null;
    target.banner = null;
    target.rv_list_01 = null;
    target.rv_list_03 = null;
    target.refresh_layout = null;
    target.tv_base_name = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it alive.
    tvBaseNameView.setOnClickListener(null);
    tvBaseNameView = null;
    tvMore01View.setOnClickListener(null);
    tvMore01View = null;
    tvMore02View.setOnClickListener(null);
    tvMore02View = null;
    tvMore03View.setOnClickListener(null);
    tvMore03View = null;
    ivSaomaView.setOnClickListener(null);
    ivSaomaView = null;
  }
}
