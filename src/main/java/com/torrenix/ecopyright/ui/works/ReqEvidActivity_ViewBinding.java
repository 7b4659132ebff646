/*
 * Connects ReqEvidActivity to its layout. The constructor looks up the seven fields by id and
 * casts them, throwing with the field name when a view is missing or of another type, then wires
 * tv_minus, tv_plus and btnSubmit to clickMinus, clickPlus and submit. Each listener is a
 * DebouncingOnClickListener, so a tap that follows another too closely is dropped. unbind nulls
 * the fields, detaches the three listeners and may run only once.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.EditViewItem;

public class ReqEvidActivity_ViewBinding<T extends ReqEvidActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View minusView;

  private View plusView;

  private View submitView;

  @UiThread
  public ReqEvidActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", EditViewItem.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addr'", EditViewItem.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditViewItem.class);
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'fee'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.cb_mail = Utils.findRequiredViewAsType(source, R.id.cb_mail, "field 'cb_mail'", CheckBox.class);
    minusView = Utils.findRequiredView(source, R.id.tv_minus, "method 'clickMinus'");
    minusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that clickMinus can hide the keyboard through its
        // window token.
        target.clickMinus(p0);
      }
    });
    plusView = Utils.findRequiredView(source, R.id.tv_plus, "method 'clickPlus'");
    plusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlus(p0);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.addr = null;
    target.mobile = null;
    target.txt_tips = null;
    target.fee = null;
    target.txt_num = null;
    target.cb_mail = null;

    // Detaching each listener removes the references to the activity that the anonymous classes
    // hold.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
