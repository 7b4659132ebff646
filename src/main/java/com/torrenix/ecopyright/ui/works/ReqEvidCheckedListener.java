/*
 * Forwards each checked-state change of a compound button to ReqEvidActivity.onMailChecked,
 * passing the button and its new state unchanged. The constructor is private, so newInstance is
 * the only way to create one.
 */
package com.torrenix.ecopyright.ui.works;

import android.widget.CompoundButton;

final class ReqEvidCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ReqEvidActivity activity;

  private ReqEvidCheckedListener(ReqEvidActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    activity.onMailChecked(compoundButton, isChecked);
  }

  public static CompoundButton.OnCheckedChangeListener newInstance(ReqEvidActivity activity) {
    return new ReqEvidCheckedListener(activity);
  }
}
