/*
 * Connects UserInfoActivity's view fields and click handlers to a layout: the constructor finds
 * each required view under source, stores typed references in the target's fields, and attaches
 * debounced click listeners that call target methods. Views that carry listeners are also kept in
 * private fields so unbind can detach them. unbind may run once: it nulls the target's fields,
 * removes all nine listeners and clears target, and a second call throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.TextViewItem;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that is already cleared.
   */
  protected T target;

  /**
   * These nine fields hold each view given a listener in the constructor, so unbind can remove it.
   */
  private View nickView;

  private View sexView;

  private View emailView;

  private View dateView;

  private View jobView;

  private View interestView;

  private View mobileView;

  private View submitView;

  private View avatarView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string is what that error
    // message names.
    view = Utils.findRequiredView(source, R.id.item_nick, "field 'item_nick' and method 'onclick'");
    target.item_nick = Utils.castView(view, R.id.item_nick, "field 'item_nick'", TextViewItem.class);
    nickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one; the
    // view is passed because onclick is shared by the nick, email, job and interest items.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The sex and date handlers take no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.item_sex, "field 'itemSex' and method 'showSex'");
    target.itemSex = Utils.castView(view, R.id.item_sex, "field 'itemSex'", TextViewItem.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_email, "field 'item_email' and method 'onclick'");
    target.item_email = Utils.castView(view, R.id.item_email, "field 'item_email'", TextViewItem.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_date, "field 'item_date' and method 'showDatePick'");
    target.item_date = Utils.castView(view, R.id.item_date, "field 'item_date'", TextViewItem.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDatePick();
      }
    });
    // Job and interest each run two handlers in order: launchJob or launchInterest first, then the
    // shared onclick.
    view = Utils.findRequiredView(source, R.id.item_job, "field 'item_job', method 'launchJob', and method 'onclick'");
    target.item_job = Utils.castView(view, R.id.item_job, "field 'item_job'", TextViewItem.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.launchJob();
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_interest, "field 'item_interest', method 'launchInterest', and method 'onclick'");
    target.item_interest = Utils.castView(view, R.id.item_interest, "field 'item_interest'", TextViewItem.class);
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.launchInterest();
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_modifymobile, "field 'item_mobile' and method 'modifyMobile'");
    target.item_mobile = Utils.castView(view, R.id.item_modifymobile, "field 'item_mobile'", TextViewItem.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyMobile();
      }
    });
    // These four views get no listener, so they need no private View field and unbind only nulls
    // their target fields.
    target.imageAvater = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'imageAvater'", ImageView.class);
    target.login_wechat = Utils.findRequiredViewAsType(source, R.id.item_bindwx, "field 'login_wechat'", TextViewItem.class);
    target.login_qq = Utils.findRequiredViewAsType(source, R.id.item_bindqq, "field 'login_qq'", TextViewItem.class);
    target.login_sina = Utils.findRequiredViewAsType(source, R.id.item_bindsina, "field 'login_sina'", TextViewItem.class);
    // Submit and the avatar layout have listeners but no target field; these private fields are
    // their only references.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_avater, "method 'showAblum'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAblum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target fields stops the activity from holding the views, including the four
    // that have no listener.
    target.item_nick = null;
    target.itemSex = null;
    target.item_email = null;
    target.item_date = null;
    target.item_job = null;
    target.item_interest = null;
    target.item_mobile = null;
    target.imageAvater = null;
    target.login_wechat = null;
    target.login_qq = null;
    target.login_sina = null;

    // Removing each listener drops the view's reference to an anonymous class that holds target.
    nickView.setOnClickListener(null);
    nickView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    interestView.setOnClickListener(null);
    interestView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;

    // Cleared last; the null check at the top of unbind depends on it.
    this.target = null;
  }
}
