/*
 * Mirrors page indexes for right-to-left languages so subclasses supply fragments in logical order
 * while the pager shows the last one first. When the language is right-to-left, each override
 * converts the pager's position with reverse before delegating to the base adapter. Instantiate,
 * set-primary and destroy are mirrored alike, so a fragment created for one index is handled under
 * that same index afterward.
 */
package com.dallatia.eagleee.base.view.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallatia.eagleee.base.view.countdownview.Utils;

public abstract class RtlFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Decided once at construction; a later language change does not alter the mirroring of an
     * existing adapter.
     */
    protected final boolean isRtl;

    public RtlFragmentPagerAdapter(Context context, FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        isRtl = Utils.isRtlByLanguage();
    }

    public RtlFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        isRtl = Utils.isRtlByLanguage();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (isRtl) {
            // Mirrored exactly as in instantiateItem, so the base class receives the index the
            // fragment was created under.
            super.destroyItem(container, reverse(position), object);
        } else {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A non-negative index from a subclass override is translated back into the pager's order.
        if (isRtl) {
            // only real positions are mirrored; negative markers pass through unchanged
            int oldPosition = super.getItemPosition(object);
            return oldPosition >= 0 ? reverse(oldPosition) : oldPosition;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (isRtl) {
            return super.getPageTitle(reverse(position));
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    public float getPageWidth(int position) {
        if (isRtl) {
            return super.getPageWidth(reverse(position));
        } else {
            return super.getPageWidth(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (isRtl) {
            // The base class asks the subclass's getItem for the mirrored index, so subclasses
            // number their pages in logical order.
            return super.instantiateItem(container, reverse(position));
        } else {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Maps an index to its mirror: with getCount() of 4, position 0 gives 3 and 3 gives 0; it
     * expects 0 to getCount()-1 and is its own inverse.
     */
    public int reverse(int position) {
        return getCount() - position - 1;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (isRtl) {
            super.setPrimaryItem(container, reverse(position), object);
        } else {
            super.setPrimaryItem(container, position, object);
        }
    }
}
