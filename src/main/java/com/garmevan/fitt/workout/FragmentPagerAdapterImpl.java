/*
 * Backs a ViewPager with a fixed list of fragments.
 */
package com.garmevan.fitt.workout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments, in list order.
 */
public class FragmentPagerAdapterImpl extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentPagerAdapterImpl(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page whose fragment is not already in the
        // FragmentManager, so each list entry serves as the first instance of that page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
