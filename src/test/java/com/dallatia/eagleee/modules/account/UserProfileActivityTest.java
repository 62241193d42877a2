/*
 * Changes the user's gender on UserProfileActivity and checks that the change reaches a
 * NewsServer. Each test signs in the shared account repository with a token and clears it
 * afterwards. The test waits for the stored gender to appear, opens the gender picker and picks
 * Female. After the activity is destroyed it polls the server's profile until it reads "2".
 */
package com.dallatia.eagleee.modules.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.account.personal.profile.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        // The repository from provideAccountRepository is shared, so tearDown clears the account
        // again.
        AccountModule.provideAccountRepository().authorization = "token-u1002";
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void loadsChangesAndSavesGender() {
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class).setup();
        UserProfileActivity activity = controller.get();
        TextView gender = activity.findViewById(R.id.edit_profile_gender);
        // The profile loads asynchronously; "Male" is what the server returns before the change.
        waitFor(() -> "Male".contentEquals(gender.getText()));

        activity.findViewById(R.id.edit_profile_gender_cl).performClick();
        shadowOf(getMainLooper()).idle();
        // Tapping the gender row first shows a dialog whose positive button must be pressed; only
        // then is the gender picker shown, as the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog genderDialog = ShadowDialog.getLatestDialog();
        genderDialog.findViewById(R.id.female).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Female", gender.getText().toString());

        // The change is checked on the server only after pause, stop and destroy. Before that only
        // the text view is asserted.
        controller.pause().stop().destroy();
        AccountRepository repository = AccountModule.provideAccountRepository();
        // blockingFirst sends a fresh request on each poll and blocks the test thread until it
        // answers. "2" is the value the picker reports for Female.
        waitFor(() -> repository.requestPersonalInfo().blockingFirst().profile.gender.equals("2"));
    }

    /**
     * Up to 200 rounds, each advancing the main looper 50 ms and sleeping 20 ms of real time.
     * Unlike a silent poll, it fails with assertTrue if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
