/*
 * Two small view checks on a bare AppCompatActivity. CommonTitleLayout's back button runs a
 * special listener in place of finishing the activity when one is set, and finishes it otherwise.
 * CmtGuideView hides itself when its close icon is tapped.
 */
package com.dallatia.eagleee.bisns.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BisnsViewsTest {

    @Test
    public void titleBackFinishesTheActivityUnlessSpecialListenerIsSet() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // setTitle returns the layout, so the constructor and title call chain.
        CommonTitleLayout title = new CommonTitleLayout(activity, null).setTitle("Drafts");
        assertEquals("Drafts", title.getTitleName());
        // A one-element array so the lambda can record the call.
        boolean[] called = {false};
        title.setSpecialLeftFinish(() -> called[0] = true);
        title.getBackImageView().performClick();
        assertTrue(called[0]);
        // With the listener set, the back tap does not finish the activity.
        assertFalse(activity.isFinishing());

        // A fresh layout with no listener falls back to finishing the host activity.
        new CommonTitleLayout(activity, null).getBackImageView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentGuideClosesOnTap() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CmtGuideView guide = new CmtGuideView(activity);
        guide.binding.ivClose.performClick();
        // Closing sets the view to GONE, not INVISIBLE.
        assertEquals(View.GONE, guide.getVisibility());
    }
}
