package com.torrenix.ecopyright.base;

import android.view.KeyEvent;
import android.view.View;

/**
 * Forwards key events to fragment.onKey. Its return value tells the view whether the key was
 * consumed.
 */
final class BaseFragmentKeyListener implements View.OnKeyListener {
  private final BaseFragment fragment;

  private BaseFragmentKeyListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    return fragment.onKey(view, keyCode, keyEvent);
  }

  public static View.OnKeyListener create(BaseFragment fragment) {
    return new BaseFragmentKeyListener(fragment);
  }
}
