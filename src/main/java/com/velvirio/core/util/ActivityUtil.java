/*
 * Runs one-step fragment transactions: an add into a container view and a removal by tag.
 */
package com.velvirio.core.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtil {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // commit throws if the host's state is already saved, unlike the removal below.
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    public static void removeFragmentToActivity(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // When no fragment has that tag, nothing happens.
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
