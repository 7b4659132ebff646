/*
 * Hosts a MyAppointFragment in a plain container layout under a fixed title, adding the fragment
 * only when the container is empty.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.v4.app.FragmentTransaction;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.ui.fragment.MyAppointFragment;

public class UserAppointActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // The generic container layout supplies R.id.container, which initView fills.
        return R.layout.activity_container;
    }

    @Override
    public void initView() {
        setTitle("预约记录");
        // After a recreation the restored fragment is already in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The fragment is added, not replaced, because this branch runs only when the
            // container is empty.
            ft.add(R.id.container, new MyAppointFragment());
            ft.commit();
        }
    }
}
