/*
 * Connects WorksMainActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields, and attaches click listeners that call the activity's handlers; unbind
 * reverses this. Six views send their clicks to the single onClick switch, which tells them apart
 * by view id. txt_help and layout_txt call help and clickTxt directly.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

/**
 * The target type parameter allows the binding to serve subclasses of WorksMainActivity as well.
 */
public class WorksMainActivity_ViewBinding<T extends WorksMainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null target to reject a second call.
   */
  protected T target;

  /**
   * Each stored view keeps its listener so that unbind can detach it; views with no listener are
   * not kept.
   */
  private View view2131624138;

  private View view2131624133;

  private View view2131624131;

  private View view2131624148;

  private View view2131624146;

  private View view2131624143;

  private View view2131624141;

  private View view2131624135;

  @UiThread
  public WorksMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'help'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    view2131624148 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not start two
    // permission requests or uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    // layout_local_video is both a bound field and an onClick source, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.layout_local_video, "field 'localVideo' and method 'onClick'");
    target.localVideo = Utils.castView(view, R.id.layout_local_video, "field 'localVideo'", RelativeLayout.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // These views only fill fields and have no listeners.
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_bottom2, "field 'layout2'", LinearLayout.class);
    target.layoutPercent = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'layoutPercent'", LinearLayout.class);
    target.uploadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.uploadPercentageTextView, "field 'uploadPercentageTextView'", TextView.class);
    // layout_txt has no field; it is looked up only to attach the clickTxt listener.
    view = Utils.findRequiredView(source, R.id.layout_txt, "method 'clickTxt'");
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onClick'");
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_album, "method 'onClick'");
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'onClick'");
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_memory_card, "method 'onClick'");
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared, upload callbacks that arrive late see null and must check
    // for it, as onUploadComplete and updatePercentText do.
    target.txtHelp = null;
    target.localVideo = null;
    target.layout2 = null;
    target.layoutPercent = null;
    target.uploadPercentageTextView = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbind.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;

    // Clearing the target marks the binding as used up for the check above.
    this.target = null;
  }
}
