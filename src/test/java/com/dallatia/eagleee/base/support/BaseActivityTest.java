/*
 * Checks that BaseActivity offers the back press to the fragment registered with
 * setFragmentBackPressed before doing anything else. The activity only finishes when that fragment
 * returns false.
 */
package com.dallatia.eagleee.base.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Minimal concrete BaseActivity. It uses a platform layout so no app layout is needed; the two
     * source strings are arbitrary values.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public String getCurrentPageSource() {
            return "test";
        }

        @Override
        public String getCurrentRouteSource() {
            return "T0";
        }
    }

    /**
     * Counts how many times it is asked about back, and returns mConsume to either keep the press
     * or pass it on.
     */
    public static class BackFragment extends BaseFragment {
        boolean mConsume = true;
        int mBackPresses;

        @Override
        public boolean onFragmentBackPressed() {
            mBackPresses++;
            return mConsume;
        }
    }

    @Test
    public void backGoesToFragmentFirst() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        BackFragment fragment = new BackFragment();
        // commitNow attaches the fragment synchronously, before it is registered for back
        // handling.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        activity.setFragmentBackPressed(fragment);

        // The fragment consumes this press, so the count becomes 1 and the activity keeps running.
        activity.onBackPressed();
        assertEquals(1, fragment.mBackPresses);
        assertFalse(activity.isFinishing());

        fragment.mConsume = false;
        // The fragment is still asked first (count 2), but it declines, so the press falls through
        // and the activity finishes.
        activity.onBackPressed();
        assertEquals(2, fragment.mBackPresses);
        assertTrue(activity.isFinishing());
    }
}
