/*
 * Connects WorksCheckDetailActivity's view fields to its layout. The constructor looks up each id
 * in the source view and assigns the result to the matching field on the target, and unbind clears
 * those fields and the stored target. Construction must come before unbind, and unbind may run
 * only once.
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

public class WorksCheckDetailActivity_ViewBinding<T extends WorksCheckDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were bound. It is null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public WorksCheckDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
    target.item_nick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'item_nick'", TextView.class);
    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_iamge'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_worksno = Utils.findRequiredViewAsType(source, R.id.txt_worksno, "field 'txt_worksno'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txtdesc = Utils.findRequiredViewAsType(source, R.id.txtdesc, "field 'txtdesc'", TextView.class);
    target.txt_pubdate = Utils.findRequiredViewAsType(source, R.id.txt_pubdate, "field 'txt_pubdate'", TextView.class);
    // These fields are typed as plain View, so they are looked up without a class check.
    target.ll_cert = Utils.findRequiredView(source, R.id.ll_cert, "field 'll_cert'");
    target.btn_access = Utils.findRequiredView(source, R.id.btn_access, "field 'btn_access'");
    target.btn_unaccess = Utils.findRequiredView(source, R.id.btn_unaccess, "field 'btn_unaccess'");
    target.voice = Utils.findRequiredView(source, R.id.voice, "field 'voice'");
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once the bindings are
    // released.
    target.iv_avatar = null;
    target.txt_uname = null;
    target.item_nick = null;
    target.iv_iamge = null;
    target.txt_title = null;
    target.txt_category = null;
    target.txt_worksno = null;
    target.txt_time = null;
    target.txt_content = null;
    target.txtdesc = null;
    target.txt_pubdate = null;
    target.ll_cert = null;
    target.btn_access = null;
    target.btn_unaccess = null;
    target.voice = null;
    target.mJcVideoPlayerStandard = null;

    this.target = null;
  }
}
