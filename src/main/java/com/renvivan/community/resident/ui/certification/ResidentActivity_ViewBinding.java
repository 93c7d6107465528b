/*
 * Binds a ResidentActivity's views to its fields and routes clicks on thirteen of them to the
 * activity's one onViewClicked handler, then undoes all of it in unbind. The constructor looks up
 * each view by id under a root view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field and attaches a debounced listener. unbind may run only
 * once: it clears the activity's fields, then uses the kept views to detach their listeners.
 */
package com.renvivan.community.resident.ui.certification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.widget.ItemView;

public class ResidentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ResidentActivity target;

  /**
   * Same view as target.item_fk, held here because unbind nulls the activity's field before it
   * removes the listener; the other View fields below follow the same pattern.
   */
  private View itemFkView;

  private View itemNameView;

  private View itemPhoneView;

  private View itemIdcardView;

  private View itemRoomNumberView;

  private View itemRelationsView;

  private View itemTime1View;

  private View itemTime2View;

  private View iv01View;

  private View iv02View;

  private View iv03View;

  private View iv04View;

  private View btnOkView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public ResidentActivity_ViewBinding(ResidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in order, and each required lookup or cast throws on a missing id or a wrong
   * type, so a failure stops binding partway with earlier fields already set and their listeners
   * attached.
   */
  public ResidentActivity_ViewBinding(final ResidentActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing item_fk reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.item_fk, "field 'item_fk' and method 'onViewClicked'");
    target.item_fk = Utils.castView(view, R.id.item_fk, "field 'item_fk'", ItemView.class);
    itemFkView = view;
    // Debounced so repeated taps in quick succession reach the activity once; the clicked view is
    // passed on so the one handler can tell which of the thirteen views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'item_name' and method 'onViewClicked'");
    target.item_name = Utils.castView(view, R.id.item_name, "field 'item_name'", ItemView.class);
    itemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'item_phone' and method 'onViewClicked'");
    target.item_phone = Utils.castView(view, R.id.item_phone, "field 'item_phone'", ItemView.class);
    itemPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_idcard, "field 'item_idcard' and method 'onViewClicked'");
    target.item_idcard = Utils.castView(view, R.id.item_idcard, "field 'item_idcard'", ItemView.class);
    itemIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_room_number, "field 'item_room_number' and method 'onViewClicked'");
    target.item_room_number = Utils.castView(view, R.id.item_room_number, "field 'item_room_number'", ItemView.class);
    itemRoomNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_relations, "field 'item_relations' and method 'onViewClicked'");
    target.item_relations = Utils.castView(view, R.id.item_relations, "field 'item_relations'", ItemView.class);
    itemRelationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time1, "field 'item_time1' and method 'onViewClicked'");
    target.item_time1 = Utils.castView(view, R.id.item_time1, "field 'item_time1'", ItemView.class);
    itemTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time2, "field 'item_time2' and method 'onViewClicked'");
    target.item_time2 = Utils.castView(view, R.id.item_time2, "field 'item_time2'", ItemView.class);
    itemTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four image views follow the same pattern but are cast to ImageView rather than ItemView.
    view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv_01' and method 'onViewClicked'");
    target.iv_01 = Utils.castView(view, R.id.iv_01, "field 'iv_01'", ImageView.class);
    iv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_02, "field 'iv_02' and method 'onViewClicked'");
    target.iv_02 = Utils.castView(view, R.id.iv_02, "field 'iv_02'", ImageView.class);
    iv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_03, "field 'iv_03' and method 'onViewClicked'");
    target.iv_03 = Utils.castView(view, R.id.iv_03, "field 'iv_03'", ImageView.class);
    iv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_04, "field 'iv_04' and method 'onViewClicked'");
    target.iv_04 = Utils.castView(view, R.id.iv_04, "field 'iv_04'", ImageView.class);
    iv04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // et_mark gets only a typed lookup: it has no click listener, so no view reference is kept and
    // unbind just nulls the field.
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResidentActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the view fields below after they
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    // Drops the activity's view references, so any code that reads these fields after unbinding
    // sees null.
    target.item_fk = null;
    target.item_name = null;
    target.item_phone = null;
    target.item_idcard = null;
    target.item_room_number = null;
    target.item_relations = null;
    target.item_time1 = null;
    target.item_time2 = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.iv_03 = null;
    target.iv_04 = null;
    target.et_mark = null;
    target.btn_ok = null;

    // Detaching each listener removes the views' references to the anonymous listeners, which
    // capture the activity; the kept view references are then set to null too.
    itemFkView.setOnClickListener(null);
    itemFkView = null;
    itemNameView.setOnClickListener(null);
    itemNameView = null;
    itemPhoneView.setOnClickListener(null);
    itemPhoneView = null;
    itemIdcardView.setOnClickListener(null);
    itemIdcardView = null;
    itemRoomNumberView.setOnClickListener(null);
    itemRoomNumberView = null;
    itemRelationsView.setOnClickListener(null);
    itemRelationsView = null;
    itemTime1View.setOnClickListener(null);
    itemTime1View = null;
    itemTime2View.setOnClickListener(null);
    itemTime2View = null;
    iv01View.setOnClickListener(null);
    iv01View = null;
    iv02View.setOnClickListener(null);
    iv02View = null;
    iv03View.setOnClickListener(null);
    iv03View = null;
    iv04View.setOnClickListener(null);
    iv04View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
