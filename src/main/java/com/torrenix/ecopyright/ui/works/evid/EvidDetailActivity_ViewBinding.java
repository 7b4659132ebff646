/*
 * Connects EvidDetailActivity's annotated fields to its views. The constructor looks up each id in
 * source and assigns the found view to the matching field of target, failing with the quoted field
 * name when a view is missing or, for typed fields, of the wrong class. unbind sets every one of
 * those fields back to null and drops target, after which a second call throws.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The type parameter lets this binding serve EvidDetailActivity or any of its subclasses. The
 * target is held only until unbind.
 */
public class EvidDetailActivity_ViewBinding<T extends EvidDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvidDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class. The quoted text names the field in its
    // error message.
    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_iamge'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.item_address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'item_address'", TextView.class);
    target.txt_worksno = Utils.findRequiredViewAsType(source, R.id.txt_worksno, "field 'txt_worksno'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_cert_state = Utils.findRequiredViewAsType(source, R.id.txt_cert_state, "field 'txt_cert_state'", TextView.class);
    // Fields declared as plain View use findRequiredView, which checks only that the view exists.
    target.ll_cert = Utils.findRequiredView(source, R.id.ll_cert, "field 'll_cert'");
    target.item_certificate = Utils.findRequiredView(source, R.id.item_certificate, "field 'item_certificate'");
    target.item_maintain = Utils.findRequiredView(source, R.id.item_maintain, "field 'item_maintain'");
    target.goapply = Utils.findRequiredView(source, R.id.goapply, "field 'goapply'");
    target.voice = Utils.findRequiredView(source, R.id.voice, "field 'voice'");
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_iamge = null;
    target.txt_title = null;
    target.item_address = null;
    target.txt_worksno = null;
    target.txt_time = null;
    target.txt_state = null;
    target.txt_content = null;
    target.txt_cert_state = null;
    target.ll_cert = null;
    target.item_certificate = null;
    target.item_maintain = null;
    target.goapply = null;
    target.voice = null;
    target.mJcVideoPlayerStandard = null;

    // Clearing target is what makes the check in unbind throw on a repeated call.
    this.target = null;
  }
}
