/*
 * Keeps every behaviour of WorksMainActivity and only overrides getLayoutId to return
 * activity_evid_main.
 */
package com.torrenix.ecopyright.ui.works;

import com.torrenix.ecopyright.R;

/**
 * 存证首页，沿用作品首页的逻辑，只换布局
 */
public class EvidMainActivity extends WorksMainActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_evid_main;
    }
}
