/*
 * Drives the PGC authentication screen under Robolectric against a NewsServer started fresh for
 * each test, whose address reaches the app through the "eagleee.server" system property. Each test
 * types a code, taps submit through submit(), then polls with waitFor() because the server call
 * finishes off the main thread and its result is only seen once the main looper runs. The cases
 * cover a good code for a signed-in user, a code the server rejects, and a good code with nobody
 * signed in. tearDown clears the account and the property so later tests start signed out.
 */
package com.dallatia.eagleee.modules.account.personal.pgc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.message.db.ChatDbHelper;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class PgcAuthenticationActivityTest {

    private NewsServer mServer;
    /**
     * Assertions read the activity's results through this repository, so it must see the same
     * account state the activity writes; tearDown clears it after each test.
     */
    private final AccountRepository mRepository = AccountModule.provideAccountRepository();

    @Before
    public void setUp() throws Exception {
        // The server is started with 0 and its address is read back from baseUrl() rather than
        // assumed.
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
    }

    @After
    public void tearDown() {
        mRepository.clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void goodCodeBindsClearsChatsToastsAndCloses() {
        // Setting the token and user id directly makes u1001 the signed-in user without going
        // through sign-in.
        mRepository.authorization = "token-u1001";
        mRepository.userId = "u1001";
        ChatDbHelper helper = new ChatDbHelper();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Seeds one dialog row and two messages with different owners. After binding, chat_dial
        // must be empty but one of the two messages must remain, so the clean-up of chat_msg is
        // selective and not a whole-table wipe.
        db.execSQL("INSERT INTO chat_dial (peer_id, peer_name) VALUES (?, ?)", new Object[]{"u1002", "Bilal"});
        db.execSQL("INSERT INTO chat_msg (owner_id, peer_id, content) VALUES (?, ?, ?)", new Object[]{"u1001", "u1002", "hi"});
        db.execSQL("INSERT INTO chat_msg (owner_id, peer_id, content) VALUES (?, ?, ?)", new Object[]{"u1003", "u1002", "yo"});

        PgcAuthenticationActivity activity = submit("PGC-2001");
        // The activity finishing is the success signal. The toast, the stored PGC id and the chat
        // tables are checked only after it.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.account_pgc_authentication_success), ShadowToast.getTextOfLatestToast());
        assertEquals("p2001", mRepository.getPgcAccountInfos().pgcId);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "chat_dial"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "chat_msg"));
        helper.close();
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        mRepository.authorization = "token-u1001";
        PgcAuthenticationActivity activity = submit("PGC-0000");
        // A rejected code shows the server's message verbatim, brings the submit button back and
        // keeps the screen open.
        waitFor(() -> activity.binding.pgcAuthenticationError.getVisibility() == View.VISIBLE);
        assertEquals("Invalid authorization code", activity.binding.pgcAuthenticationError.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.pgcAuthenticationSumbit.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signsInFirstWithoutAnAccount() {
        // No token is set here, so the activity must sign in before binding. The non-null account
        // afterwards proves that it did.
        PgcAuthenticationActivity activity = submit("PGC-2001");
        waitFor(activity::isFinishing);
        assertNotNull(mRepository.getAccount());
        assertEquals("p2001", mRepository.getPgcAccountInfos().pgcId);
    }

    /**
     * setup() takes the activity through create, start and resume. The submit button must be
     * enabled once a code is typed, or the click would do nothing.
     */
    private static PgcAuthenticationActivity submit(String code) {
        PgcAuthenticationActivity activity = Robolectric.buildActivity(PgcAuthenticationActivity.class).setup().get();
        activity.binding.pgcAuthenticationCodeEdt.setText(code);
        assertTrue(activity.binding.pgcAuthenticationSumbit.isEnabled());
        activity.binding.pgcAuthenticationSumbit.performClick();
        return activity;
    }

    /**
     * Runs up to 200 rounds, each advancing the main looper 50 ms and sleeping 20 ms of real time
     * so background work can post back. That is at most 10 s of looper time. The final assert
     * fails the test if the condition never held.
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
