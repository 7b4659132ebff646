/*
 * Inflates fragment_help_wx as a static page, and initViews sets up nothing.
 */
package com.torrenix.ecopyright.ui.fragment;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseFragment;

public class HelpWxFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_wx;
    }

    @Override
    protected void initViews() {

    }
}
