/*
 * Pager adapter that keeps a list of fragments, either given or added later, with tab titles that
 * default to two entries. instantiateItem makes sure the fragment shown at each position is the
 * one in the list. It does this even when FragmentManager hands back a different instance under
 * the same tag.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;

    private FragmentManager fragmentManager = null;

    private String[] titles = {"个人", "企业"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentManager = fm;
        fragments = list;
    }

    /**
     * Appends the fragments and refreshes the pager; a null list is ignored.
     */
    public void addFragments(List<Fragment> list) {
        if (list != null) {
            fragments.addAll(list);
            notifyDataSetChanged();
        }
    }

    public int getFragmentCount() {
        return (fragments == null) ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (fragments == null) ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return (fragments == null) ? 0 : fragments.size();
    }

    /**
     * super may return a fragment FragmentManager already holds under this position's tag, such as
     * one restored after recreation, that is not the list's instance. In that case it is removed,
     * and the list's fragment is added under the same tag so later lookups find it.
     * commitAllowingStateLoss lets this run even after state was saved.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment viewPagerFragment = (Fragment) super.instantiateItem(container, position);
        String tag = viewPagerFragment.getTag();
        if (!viewPagerFragment.equals(fragments.get(position))) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(viewPagerFragment);
            viewPagerFragment = fragments.get(position);
            transaction.add(container.getId(), viewPagerFragment, tag);
            transaction.attach(viewPagerFragment);
            transaction.commitAllowingStateLoss();
        }
        return viewPagerFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below titles.length; with the default two titles, a third fragment
        // would throw ArrayIndexOutOfBoundsException here.
        return titles == null ? "" : titles[position];
    }

    public void setTitles(String[] title) {
        // Replaces the titles; passing null makes every page title empty.
        titles = title;
    }
}
