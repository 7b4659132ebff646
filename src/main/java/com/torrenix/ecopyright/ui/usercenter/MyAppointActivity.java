/*
 * Shows the user's appointments in three fixed tabs, each backed by its own list fragment in a
 * ViewPager, with tab titles set in the same order as the fragments.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.TabPagerAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.ui.fragment.AntiFakeListFragment;
import com.torrenix.ecopyright.ui.fragment.MyAppointFragment;
import com.torrenix.ecopyright.ui.fragment.RightListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAppointActivity extends BaseActivity 
	{
	@BindView(R.id.tabs)
	TabLayout tabLayout;
	@BindView(R.id.viewpager)
	ViewPager viewPager;
	private TabPagerAdapter pagerAdapter = null;
	
	@Override
	public int getLayoutId()
		{
		return R.layout.activity_my_appoint;
		}

	@Override
	public void initView()
		{
		setTitle("我的预约");
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new MyAppointFragment());
		fragments.add(new AntiFakeListFragment());
		fragments.add(new RightListFragment());
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
		// Titles match the fragments by index, so both arrays must keep the same order and length.
		pagerAdapter.setTitles(new String[]
		{ "取证", "防伪", "维权" });
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 keeps every page of the three in memory once it is created, so switching
		// tabs does not rebuild fragments.
		viewPager.setOffscreenPageLimit(3);
		// Links tab taps and page swipes so each follows the other.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		}

	}
