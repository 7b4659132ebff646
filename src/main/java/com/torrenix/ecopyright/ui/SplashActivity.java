/*
 * Shows a full-screen splash on each resume and waits two seconds. It then opens one next screen
 * and finishes: the guide if no guide flag is stored, otherwise the main screen when a token is
 * stored, otherwise login. The timer is bound to STOP, so leaving within two seconds cancels the
 * navigation.
 */
package com.torrenix.ecopyright.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.utils.PrefUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SplashActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    // requestWindowFeature must come before any content is set, so both window calls go before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override public void initView() {

  }

  @Override protected void onResume() {
    super.onResume();
    // wait two seconds on the splash screen, then pick the next screen
    Observable.timer(2L, TimeUnit.SECONDS)
          .compose(bindUntilEvent(ActivityEvent.STOP))
          .subscribe(SplashNavigationAction.of(this));
  }

  void navigateNext(Long data) {
    // Observable.timer emits a single 0, so this check passes on that one emission.
    if (data == 0) {
      SharedPreferences preferences = getSharedPreferences("guide", MODE_PRIVATE);
      // A missing guide value reads as 0, which sends the user to the guide.
      if (preferences.getInt("guide", 0) == 0) {
        openActivity(GuideActivity.class);
        finish();
      } else if (!TextUtils.isEmpty(PrefUtils.getStringPreference("TOKEN", ""))) {
        openActivity(MainActivity.class);
        finish();
      } else {
        openActivity(LoginActivity.class);
        finish();
      }
    }
  }
}
