package com.dallatia.eagleee.modules.account.personal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.personal.center.catetory.follow.MyFollowViewModel;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.resource.AuthorListResource;
import com.dallatia.eagleee.modules.follow.data.source.FollowRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MyFollowViewModelTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        // The server's follow list for this account holds one author, p2002.
        AccountModule.provideAccountRepository().authorization = "token-u1001";
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void loadsFollowsAndSeesUnfollow() {
        // A repository of its own: the shared one keeps follow states from (and for) other tests.
        MyFollowViewModel viewModel = new MyFollowViewModel.Factory(RuntimeEnvironment.getApplication(),
                new FollowRepository()).create(MyFollowViewModel.class);
        viewModel.loadAuthorList(true);
        // The resource is changed in place on the request thread, its status before its rows.
        waitFor(() -> viewModel.getAuthorListLiveData().getValue().data != null);
        AuthorListResource resource = viewModel.getAuthorListLiveData().getValue();
        assertEquals(1, resource.data.size());
        Author author = resource.data.get(0).author;
        assertEquals("p2002", author.authorId);

        viewModel.startWatchFollowChanged();
        // Waits until watching has begun, or the toggle below could change the follow state before
        // it is seen.
        waitFor(() -> viewModel.followList != null);
        viewModel.toggleAuthorFollow(author);
        // The view model reports back the same Author instance it was given.
        waitFor(() -> viewModel.followComplete.getValue() == author);
        viewModel.stopWatchFollowChanged();
        // When watching stops after a follow change, the page is asked to refresh.
        waitFor(() -> Boolean.TRUE.equals(viewModel.getRefreshPageLiveData().getValue()));
    }

    /** Up to 20 s of real time, so that a busy machine has the time it needs. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
        // The condition can come true on a request thread between two idles: what that thread
        // posted before it (the rows' follow states) lands now, before the test goes on.
        shadowOf(getMainLooper()).idle();
    }
}
