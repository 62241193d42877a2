/*
 * Moves the exception tip view through its no-data, data-error and network-error states and checks
 * which parts are visible and where clicks go. Both refresh buttons reach the same listener, and
 * the network tip opens the wireless settings screen.
 */
package com.dallatia.eagleee.modules.viralvideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionTipViewTest {

    @Test
    public void tipsSwitchAndRetryReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExceptionTipView view = new ExceptionTipView(activity);
        // A one-element array lets the lambda count retries.
        int[] retries = {0};
        view.setRefreshListener(() -> retries[0]++);

        view.showNoDataExceptionTipView("No videos yet");
        assertEquals("No videos yet", ((TextView) view.dataExceptionView.findViewById(R.id.tv_tip)).getText().toString());
        // The no-data tip hides its refresh button.
        assertEquals(View.GONE, view.dataExceptionView.refreshView.getVisibility());

        view.showDataExceptionTipView("Failed to load");
        view.dataExceptionView.refreshView.performClick();
        assertEquals(1, retries[0]);

        view.showNetWorkExceptionTipView();
        // Showing the network tip hides the data tip.
        assertEquals(View.GONE, view.dataExceptionView.getVisibility());
        view.netWorkExceptionView.refreshView.performClick();
        assertEquals(2, retries[0]);
        view.netWorkExceptionView.tipView.performClick();
        // The settings screen is started from the activity that hosts the view.
        assertTrue(Settings.ACTION_WIRELESS_SETTINGS.equals(shadowOf(activity).getNextStartedActivity().getAction()));
    }
}
