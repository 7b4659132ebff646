/*
 * Hosts a RightListFragment in a bare container screen: BaseActivity takes the layout from
 * getLayoutId, and initView sets the title and adds the fragment once.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.v4.app.FragmentTransaction;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.ui.fragment.RightListFragment;

/**
 * 维权记录: the user's rights claims, in a RightListFragment.
 */
public class RightsListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // This shared layout supplies R.id.container, the slot that initView fills.
        return R.layout.activity_container;
    }

    @Override
    public void initView() {
        setTitle("维权记录");
        // After a recreation the restored fragment is already in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A new fragment is made only on a fresh start, so each recreation does not stack
            // another copy on top.
            transaction.add(R.id.container, new RightListFragment());
            transaction.commit();
        }
    }
}
