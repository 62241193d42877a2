/*
 * Drives the silent-login view model against a local stub server. The tests cover email-code
 * sign-in, the owner of the loading dialog after its activity is replaced, where a failed avatar
 * upload's error goes, the code-request limit, name updates, random names and the third-party
 * login error path. Each test gets a fresh view model built in setUp from the shared account
 * repository, and the server's address reaches the app through the eagleee.server system property.
 * Results are read from the view model's LiveData after waitFor has pumped the main looper and
 * slept, so that work on other threads and work posted to the main thread can both progress.
 */
package com.dallatia.eagleee.modules.login.viewmodule;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.entity.login.RegisterInfo;
import com.dallatia.eagleee.modules.account.AccountManager;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.LoginRoutes;
import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class SilentLoginViewModelTest {

    private NewsServer mServer;
    private AccountRepository mRepository;
    private SilentLoginViewModel mViewModel;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        // The stub server's address goes into the property before the view model is built;
        // tearDown clears it again, so no later test inherits a stopped server.
        System.setProperty("eagleee.server", mServer.baseUrl());
        mApp = RuntimeEnvironment.getApplication();
        mRepository = AccountModule.provideAccountRepository();
        // The request counter lives on a shared singleton, so it is zeroed here; the sixth-request
        // test counts from this zero.
        AccountManager.getInstance().requestEmailCodeTimes = 0;
        mViewModel = new SilentLoginViewModel.Factory(mApp, mRepository).create(SilentLoginViewModel.class);
    }

    @After
    public void tearDown() {
        // Removes whatever account a test stored, then drops the property and stops the server.
        mRepository.clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void emailCodeAndLoginSignTheUserIn() {
        mViewModel.getEmailVerificationCode("ada@mail.example");
        waitFor(() -> mViewModel.emailCodeData.getValue() != null);
        assertTrue(mViewModel.emailCodeData.getValue().success);

        // Picks a code that cannot match the one the stub server sent: if the sent code is 000000
        // the guess is 111111, otherwise it is 000000, so this attempt always fails.
        mViewModel.loginByEmail("ada@mail.example", "000000".equals(LoginRoutes.sentCode("ada@mail.example")) ? "111111" : "000000");
        waitFor(() -> mViewModel.emailLoginData.getValue() != null);
        // 5401 is the failure code expected for a wrong code, and no authorization may be stored
        // after it.
        assertEquals(5401, mViewModel.emailLoginData.getValue().code);
        assertNull(mRepository.getAuthorization());

        mViewModel.loginByEmail("ada@mail.example", LoginRoutes.sentCode("ada@mail.example"));
        // The failed reply already left a non-null value here, so waiting for non-null would
        // return at once; the wait is on success instead.
        waitFor(() -> mViewModel.emailLoginData.getValue().success);
        assertNotNull(mRepository.getAuthorization());
        // The test expects the stored profile name to equal the part of the address before the @
        // sign.
        assertEquals("ada", mRepository.getAccount().profile.userName);
        // The repository's own userId field must agree with the account it stored.
        assertEquals(mRepository.getAccount().userId, mRepository.userId);
    }

    @Test
    public void loadingDialogAfterRotationBelongsToTheNewActivity() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The first activity hosts the view model while the code is fetched, and is then torn down
        // like an activity lost to rotation.
        mViewModel.setContext(first.get());
        mViewModel.getEmailVerificationCode("cy@mail.example");
        waitFor(() -> mViewModel.emailCodeData.getValue() != null);
        first.pause().stop().destroy();

        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Once the view model holds the second activity, any dialog it shows later must use that
        // activity and not the destroyed first one.
        mViewModel.setContext(second);
        mViewModel.loginByEmail("cy@mail.example", LoginRoutes.sentCode("cy@mail.example"));
        // This is checked right after the call, with no waiting, so the dialog must appear
        // synchronously when login starts; the dialog's context wraps the activity, hence
        // getBaseContext to reach it.
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Lets the login request finish before tearDown stops the server.
        waitFor(() -> mViewModel.emailLoginData.getValue() != null);
    }

    @Test
    public void failedHeadImageUploadDoesNotReachTheGlobalErrorHandler() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that RxJava cannot deliver to any subscriber land in this list instead of going
        // to the default handler.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            File picture = File.createTempFile("head", ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            // The network is unavailable: nothing listens on port 1.
            System.setProperty("eagleee.server", "http://127.0.0.1:1");
            mViewModel.UploadHeadImage(picture.getPath());
            // Polls for at most 50 rounds of 20 ms, about one second, and stops early as soon as
            // any error reaches the handler.
            for (int i = 0; i < 50 && unhandled.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertTrue(unhandled.isEmpty());
        } finally {
            // Restores RxJava's default handler so later tests are not affected.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void sixthCodeRequestWithinThreeMinutesOnlyToasts() {
        // Five requests use up the allowance without any toast; the sixth call below must be
        // refused.
        for (int i = 0; i < 5; i++) {
            mViewModel.getEmailVerificationCode("bo@mail.example");
        }
        waitFor(() -> mViewModel.emailCodeData.getValue() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        mViewModel.getEmailVerificationCode("bo@mail.example");
        // The sixth call shows the reminder toast synchronously, and the counter stays at five, so
        // the refused call is not counted.
        assertEquals(mApp.getString(R.string.login_code_fetch_remind), ShadowToast.getTextOfLatestToast());
        assertEquals(5, AccountManager.getInstance().requestEmailCodeTimes);
    }

    @Test
    public void nameUpdateAndRandomNameComeFromTheServer() {
        RegisterInfo info = new RegisterInfo();
        info.userName = "Guest";
        // Registers a guest account through the repository and blocks on its first emission to get
        // a user id the server knows.
        String uid = mRepository.silentSubmit(info, new SourceBean()).blockingFirst().userId;

        mViewModel.updateUserName(uid, "Kofi Mensah");
        waitFor(() -> mViewModel.getUpdateNameLiveData().getValue() != null);
        assertEquals("Kofi Mensah", mViewModel.getUpdateNameLiveData().getValue().data.account.profile.userName);
        // Re-reads the profile from the server to show that the new name was stored there, not
        // only in the LiveData.
        assertEquals("Kofi Mensah", mRepository.requestPersonalInfo().blockingFirst().profile.userName);

        mViewModel.getRandomName("r1");
        // The value is dereferenced without a null check, so randomNameData must already hold a
        // value whose result code is 0 until the reply arrives; 1 is the result code expected for
        // success.
        waitFor(() -> mViewModel.randomNameData.getValue().getResultCode() != 0);
        assertEquals(1, mViewModel.randomNameData.getValue().getResultCode());
        assertTrue(mViewModel.randomNameData.getValue().getData().name.length() > 0);
    }

    @Test
    public void twitterSignInEndsOnTheErrorPath() {
        mViewModel.initCurrentLoginInfoForThird("twitter");
        // The button is built from the application context with no attributes, and the flow must
        // end in failure.
        mViewModel.loginWithTwitter(new TwitterLoginButton(mApp, null), new SourceBean());
        shadowOf(getMainLooper()).idle();
        // Status 3 together with the login-failure message is the error result the view model is
        // expected to publish.
        assertEquals(3, mViewModel.getLoginResult().getValue().status);
        assertEquals(mApp.getString(R.string.account_login_fail), mViewModel.getLoginResult().getValue().message);
        assertNull(mRepository.getAccount());
    }

    private static void waitFor(BooleanSupplier condition) {
        // Each round advances the main looper by 50 ms and sleeps 20 ms of real time so background
        // threads can answer; after 200 rounds (about 4 s real, 10 s looper time) the final assert
        // fails if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption fails the test as an unchecked exception, since waitFor declares no
                // checked exceptions.
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
