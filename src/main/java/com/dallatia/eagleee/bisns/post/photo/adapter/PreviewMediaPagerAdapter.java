/*
 * Builds one SinglePreviewFragment for each PostImgEntity up front, from that entity's info, and
 * hands those same instances to the pager by position. A null list is treated as empty, which
 * gives a count of 0. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
 * resumed.
 */
package com.dallatia.eagleee.bisns.post.photo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dallatia.eagleee.bisns.post.img.preview.PostImgEntity;
import com.dallatia.eagleee.bisns.post.photo.fragment.SinglePreviewFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewMediaPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<PostImgEntity> imgEntities;

    public PreviewMediaPagerAdapter(FragmentManager fm, List<PostImgEntity> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.imgEntities = list;

        fragments = new ArrayList<>();
        if (imgEntities == null) {
            imgEntities = new ArrayList<>();
        }
        for (int i = 0; i < imgEntities.size(); i++) {
            // 针对图片
            SinglePreviewFragment fragment = SinglePreviewFragment.newInstance(imgEntities.get(i).info);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Returns null for a position at or past the count; for example, position 3 with three
     * fragments gives null.
     */
    public SinglePreviewFragment getFragmentByPosition(int position) {
        if (position < fragments.size()) {
            return (SinglePreviewFragment) fragments.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating a new fragment.
        return fragments.get(position);
    }
}
