/*
 * Checks the dialog that CountryLocationHelper shows to ask for location access. Its submit button
 * must open this app's page in the system app-details settings, and the dialog must appear again
 * after the activity is recreated and close on cancel.
 */
package com.dallatia.eagleee.modules.country;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.country.location.CountryLocationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryLocationHelperTest {

    @After
    public void tearDown() {
        // Runs after each test so that whatever the helper holds does not carry into the next one.
        CountryLocationHelper.destroy();
    }

    @Test
    public void settingDialogOpensAppDetails() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountryLocationHelper.showSetting(activity);
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Allow location", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // Registers an activity that answers the app-details settings action for a package URI, so
        // that the intent sent by the submit button resolves in the shadow package manager.
        ComponentName details = new ComponentName("com.android.settings", "AppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(details, filter);
        dialog.findViewById(R.id.tv_submit).performClick();
        // Robolectric records started intents instead of launching them, so the next one recorded
        // is the intent sent by the button.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI names this app's own package, in the form package: followed by the package
        // name.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    @Test
    public void settingDialogComesBackAfterRotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CountryLocationHelper.showSetting(controller.get());
        shadowOf(getMainLooper()).idle();
        // recreate tears the activity down and builds a new one, as a rotation does, and the
        // dialog read afterwards must still carry its title.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Allow location", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        // The main looper is idled so that any queued dismissal work runs before the dialog is
        // checked as closed.
        shadowOf(getMainLooper()).idle();
        assertEquals(false, dialog.isShowing());
    }
}
