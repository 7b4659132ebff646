/*
 * Butter Knife view binder for WithdrawActivity. The constructor looks up the amount, type,
 * account and submit views and assigns them to the target. It also routes clicks on the type item
 * to showType. unbind clears the four fields and removes that click listener.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.InputViewItem;
import com.torrenix.ecopyright.widget.TextViewItem;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set on the type item.
   */
  private View typeView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.item_withraw_money, "field 'money'", InputViewItem.class);
    View view;
    // The type item is looked up once as a plain View, then cast for the field and reused for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.item_type, "field 'type' and method 'showType'");
    target.type = Utils.castView(view, R.id.item_type, "field 'type'", TextViewItem.class);
    typeView = view;
    // Each click that passes Butter Knife's debouncing calls target.showType through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showType();
      }
    });
    target.account =
      Utils.findRequiredViewAsType(source, R.id.item_withraw_account, "field 'account'", InputViewItem.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.money = null;
    target.type = null;
    target.account = null;
    target.btnSubmit = null;

    // Removing the listener stops clicks on the view from calling into the target after unbind.
    typeView.setOnClickListener(null);
    typeView = null;

    this.target = null;
  }
}
