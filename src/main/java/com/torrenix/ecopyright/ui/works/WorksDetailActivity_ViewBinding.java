/*
 * Connects WorksDetailActivity's view fields to its layout, including the state, certificate,
 * maintenance and apply views that the review screen does not have. The constructor assigns each
 * field from a lookup by id in the source view, and unbind nulls them all along with the target.
 * Construction must come first, and unbind can succeed only once.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class WorksDetailActivity_ViewBinding<T extends WorksDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, so a repeated unbind can be detected.
   */
  protected T target;

  @UiThread
  public WorksDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent from the source or the view has a different
    // class. The quoted name identifies the field in that message.
    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_iamge'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_worksno = Utils.findRequiredViewAsType(source, R.id.txt_worksno, "field 'txt_worksno'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txtdesc = Utils.findRequiredViewAsType(source, R.id.txtdesc, "field 'txtdesc'", TextView.class);
    target.txt_pubdate = Utils.findRequiredViewAsType(source, R.id.txt_pubdate, "field 'txt_pubdate'", TextView.class);
    target.txt_cert_state = Utils.findRequiredViewAsType(source, R.id.txt_cert_state, "field 'txt_cert_state'", TextView.class);
    // These fields are declared as plain View, so no cast is checked for them.
    target.ll_cert = Utils.findRequiredView(source, R.id.ll_cert, "field 'll_cert'");
    target.item_certificate = Utils.findRequiredView(source, R.id.item_certificate, "field 'item_certificate'");
    target.item_maintain = Utils.findRequiredView(source, R.id.item_maintain, "field 'item_maintain'");
    target.goapply = Utils.findRequiredView(source, R.id.goapply, "field 'goapply'");
    target.voice = Utils.findRequiredView(source, R.id.voice, "field 'voice'");
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set back to null, so the activity no longer refers to its views after
    // unbinding.
    target.iv_iamge = null;
    target.txt_title = null;
    target.txt_category = null;
    target.txt_worksno = null;
    target.txt_time = null;
    target.txt_state = null;
    target.txt_content = null;
    target.txtdesc = null;
    target.txt_pubdate = null;
    target.txt_cert_state = null;
    target.ll_cert = null;
    target.item_certificate = null;
    target.item_maintain = null;
    target.goapply = null;
    target.voice = null;
    target.mJcVideoPlayerStandard = null;

    this.target = null;
  }
}
