/*
 * Builds the registration screen as two tabbed pages, each a RegFragment created with a different
 * argument, 1 and 2. The views have to be bound before initView runs, since it configures the tab
 * layout and view pager fields. The pager and tab layout are linked, so selecting a tab switches
 * pages and swiping updates the selected tab.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.TabPagerAdapter;
import com.torrenix.ecopyright.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RegActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private TabPagerAdapter adapter =null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    public void initView() {
        setTitle("注册");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(RegFragment.newInstance(1));
        fragments.add(RegFragment.newInstance(2));
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers the single neighbour either page has, so both fragments are kept
        // rather than destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // Opens on the first page, the fragment created with argument 1.
        viewPager.setCurrentItem(0);
    }
}
