package com.torrenix.ecopyright.ui.works.evid;

import android.support.v4.app.FragmentTransaction;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.ui.fragment.AntiFakeListFragment;

public class AntiFakeListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    /**
     * Shows the records by placing a new AntiFakeListFragment in the container of
     * activity_container, unless the one restored after a recreation is already there.
     */
    @Override
    public void initView() {
        setTitle("防伪记录");
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, new AntiFakeListFragment());
            transaction.commit();
        }
    }
}
