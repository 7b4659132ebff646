/*
 * Insufficient-balance notice whose one action sends the user to the recharge screen.
 */
package com.torrenix.ecopyright.ui.works;

import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.ui.usercenter.balance.RechargeActivity;

public class FundsEmptyActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_funds_empty;
    }

    @Override
    public void initView() {
        setTitle("余额不足");
    }

    @OnClick(R.id.btn_gocharge)
    void gocharge() {
        openActivity(RechargeActivity.class);
        // Finishing removes this notice, so returning from recharge does not land back on it.
        finish();
    }
}
