package com.torrenix.ecopyright.base;

import android.view.View;

/**
 * Forwards every click to activity.onRightClick. The constructor is private, so instances come only
 * from create.
 */
final class BaseActivityMenuClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityMenuClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityMenuClickListener(activity);
  }
}
