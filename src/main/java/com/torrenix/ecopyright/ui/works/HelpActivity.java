/*
 * Help screen with three swipeable tabs, each a fragment for files from one source app. The
 * fragments and their titles go, in matching order, to a TabPagerAdapter. That adapter backs the
 * ViewPager, and the TabLayout follows the ViewPager.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.TabPagerAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.ui.fragment.HelpOtherFragment;
import com.torrenix.ecopyright.ui.fragment.HelpQQFragment;
import com.torrenix.ecopyright.ui.fragment.HelpWxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助界面
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private TabPagerAdapter pagerAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appoint;
    }

    @Override
    public void initView() {
        setTitle("帮助");
        // Fixed mode spreads the three tabs across the full width rather than scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new HelpQQFragment());
        list.add(new HelpWxFragment());
        list.add(new HelpOtherFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        // Titles are matched to fragments by position, so both lists must keep the same order and
        // length.
        pagerAdapter.setTitles(new String[]{"QQ文件", "微信文件", "其他应用文件"});
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers every page, so none of the three fragments is torn down when the
        // user swipes away.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // Rebuilds the tabs from the adapter's titles.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
    }
}
