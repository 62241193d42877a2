/*
 * Pages a fixed list of fragments in a ViewPager, with optional tab titles taken by index from a
 * parallel array.
 */
package com.dallatia.eagleee.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Raw List; getItem casts each element to Fragment, so any other element type fails at that
     * cast.
     */
    public List fragments;
    public String[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] title) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = title;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every tab reads as an empty string; with titles the array must be at
        // least as long as the fragment list, or a later page throws
        // ArrayIndexOutOfBoundsException.
        if(titles != null) {
            return titles[position];
        } else {
            return "";
        }
    }
}
