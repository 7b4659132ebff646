/*
 * Adapts a Boolean emission from an Rx stream to WorksMainActivity.pickAudio; newInstance returns
 * a new wrapper holding the activity.
 */
package com.torrenix.ecopyright.ui.works;

import rx.functions.Action1;

/**
 * Passes the Boolean result to pickAudio.
 */
final class WorksMainPickAudioListener implements Action1 {
  /**
   * Held for the wrapper's whole life; nothing in this class clears it.
   */
  private final WorksMainActivity activity;

  private WorksMainPickAudioListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    // The raw Action1 gives Object, so anything other than a Boolean throws ClassCastException.
    activity.pickAudio((Boolean) o);
  }

  public static Action1 newInstance(WorksMainActivity activity) {
    return new WorksMainPickAudioListener(activity);
  }
}
