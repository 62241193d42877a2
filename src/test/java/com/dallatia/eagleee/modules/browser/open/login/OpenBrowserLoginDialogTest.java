/*
 * Checks that the login dialog still reaches its host after the host activity is recreated.
 * HostActivity implements the dialog's listener and records the country code joined to the phone
 * number on a verification request. After recreate() the dialog is fetched by TAG from the new
 * activity's fragment manager, so the assertion only passes if the restored dialog talks to the
 * new host.
 */
package com.dallatia.eagleee.modules.browser.open.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenBrowserLoginDialogTest {

    /**
     * An activity class Robolectric can create by reflection, which is why it is public and
     * static. It is the dialog's listener.
     */
    public static class HostActivity extends FragmentActivity implements OpenBrowserLoginDialogListener {
        String phone;

        @Override
        public void verification(OpenBrowserLoginDialog dialog, String countryCode, String phone) {
            this.phone = countryCode + phone;
        }

        @Override
        public void submit(OpenBrowserLoginDialog dialog, String countryCode, String country, String phone, String code) {
        }
    }

    @Test
    public void dialogStillAsksForTheCodeAfterTheActivityIsRecreated() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        new OpenBrowserLoginDialog(controller.get()).show(controller.get().getSupportFragmentManager(), OpenBrowserLoginDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and restores its fragments into a new instance.
        // controller.get() returns that new instance from here on.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        OpenBrowserLoginDialog dialog = (OpenBrowserLoginDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(OpenBrowserLoginDialog.TAG);
        dialog.phoneEditText.setText("8012345678");
        dialog.verificationCodeButton.performClick();
        // The expected value is the country code the dialog passes followed by the ten typed
        // digits.
        assertEquals("2348012345678", controller.get().phone);
    }
}
