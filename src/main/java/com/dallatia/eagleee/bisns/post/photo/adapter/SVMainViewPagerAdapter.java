/*
 * Pages over the fragment list the caller supplies, keeping that list itself rather than a copy.
 * getItem returns the stored instance at each position, and the count is the list's size.
 */
package com.dallatia.eagleee.bisns.post.photo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SVMainViewPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public SVMainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
