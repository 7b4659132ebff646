// Stand-in for Umeng Social's WBShareCallBackActivity, the activity the Weibo client returns a
// share result to. No Weibo client exists on this host, so there is never a result to take in:
// if started, it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
