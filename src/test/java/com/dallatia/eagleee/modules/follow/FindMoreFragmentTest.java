/*
 * Tests the find-more authors fragment for category c3 against the stub server while signed in
 * with a token. open() hosts the fragment in a container with the expected id, reports
 * notifications as disabled and waits for two author rows. followed() reads the followed list back
 * from the repository, and waitFor() polls a condition while draining the main looper. One test
 * follows and then unfollows an author through the dialogs; the other asks for a second page.
 */
package com.dallatia.eagleee.modules.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.findmore.FindMoreFragment;
import com.dallatia.eagleee.modules.account.AccountModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class FindMoreFragmentTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        AccountModule.provideAccountRepository().authorization = "token-u1001";
    }

    @After
    public void tearDown() {
        // Delivers the follow states still posted, so the shared repository's LiveData aren't left pending.
        shadowOf(Looper.getMainLooper()).idle();
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void groupPreselectedFollowThenUnfollow() throws Exception {
        FindMoreFragment fragment = open();
        RecyclerView authors = fragment.binding.authorRecyclerView;

        assertEquals("Technology", fragment.binding.authorCategoryNameTv.getText().toString());
        assertEquals("Gadget Lab", text(authors, 1, R.id.follow_author_name));
        assertEquals("Follow", text(authors, 1, R.id.follow_author_follow_button));

        // Following Gadget Lab must flip the button, add p2005 to the followed list and show a tip
        // that names the author.
        authors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_author_follow_button).performClick();
        waitFor(() -> "Following".equals(text(authors, 1, R.id.follow_author_follow_button)));
        assertTrue(followed("p2005"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("You followed Gadget Lab", ((TextView) tip.findViewById(R.id.follow_author_tip)).getText().toString());
        // Closes the tip with its negative button before the next step.
        tip.findViewById(R.id.custom_dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping an author who is already followed opens a confirm dialog, and its positive
        // button carries out the unfollow.
        authors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_author_follow_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        waitFor(() -> "Follow".equals(text(authors, 1, R.id.follow_author_follow_button)));
        assertTrue(!followed("p2005"));
    }

    @Test
    public void pullingUpAtTheEndAsksForTheNextPage() throws Exception {
        FindMoreFragment fragment = open();
        fragment.binding.authorRefreshLayout.autoLoadMore();
        // Page 2 of c3 has been asked for and answered; it is empty, so the list stays.
        waitFor(() -> !fragment.viewModel.isAuthorFirstLoad());
        assertEquals(2, fragment.binding.authorRecyclerView.getChildCount());
    }

    private static FindMoreFragment open() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        FrameLayout container = new FrameLayout(activity);
        // The fragment is added into this id, so the container must carry it.
        container.setId(R.id.author_center_container);
        activity.setContentView(container);
        FindMoreFragment fragment = FindMoreFragment.newsInstance("c3");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.author_center_container, fragment).commitNow();
        waitFor(() -> fragment.binding.authorRecyclerView.getChildCount() == 2);
        return fragment;
    }

    private static boolean followed(String authorId) {
        // Reads at most 20 followed authors in one page; an author beyond that would count as not
        // followed.
        for (Author author : FollowModule.provideFollowRepository().getAuthorList(1, 20).blockingFirst().authorList) {
            if (author.authorId.equals(authorId)) {
                return true;
            }
        }
        return false;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when no holder is laid out at that position, so a condition comparing text
        // stays false instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about five seconds; the final assert fails the test if
        // the condition never became true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
