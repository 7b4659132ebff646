/*
 * Connects SearchEvidenceActivity to its layout. The constructor looks up the seven fields by id,
 * casting all but result to their widget types, and wires tv_download and btn_submit to clickDown
 * and clickSubmit, passing the clicked view on. Both listeners drop a tap that follows another too
 * closely. unbind nulls every field, detaches both listeners and throws if it is run twice.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class SearchEvidenceActivity_ViewBinding<T extends SearchEvidenceActivity> implements Unbinder {
  protected T target;

  private View downloadView;

  private View submitView;

  @UiThread
  public SearchEvidenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // result is looked up without a type cast because the activity only toggles its visibility.
    target.result = Utils.findRequiredView(source, R.id.result, "field 'result'");
    target.app_sn = Utils.findRequiredViewAsType(source, R.id.app_sn, "field 'app_sn'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
    target.txt_datetime = Utils.findRequiredViewAsType(source, R.id.txt_datetime, "field 'txt_datetime'", TextView.class);
    downloadView = Utils.findRequiredView(source, R.id.tv_download, "method 'clickDown'");
    downloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDown(p0);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickSubmit needs the clicked view's window token to hide the keyboard.
        target.clickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit = null;
    target.result = null;
    target.app_sn = null;
    target.title = null;
    target.txt_content = null;
    target.txt_uname = null;
    target.txt_datetime = null;

    // Detaching the listeners means the views no longer reference the activity through them.
    downloadView.setOnClickListener(null);
    downloadView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
