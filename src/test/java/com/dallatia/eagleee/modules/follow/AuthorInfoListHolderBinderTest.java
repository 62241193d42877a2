/*
 * Checks that an author row in the followed list shows its follow state from the repository and
 * changes to Follow after an update. setUp starts the stub server, points eagleee.server at it and
 * sets a sign-in token; tearDown drains the looper, clears the account, clears the property and
 * stops the server. The test loads the first page of followed authors and binds the first author's
 * follow LiveData. It lays out a RecyclerView with the holder binder, and its click listener calls
 * updateFollow with 2; the test then waits for the button text to change.
 */
package com.dallatia.eagleee.modules.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.modules.follow.common.holderbinder.AuthorInfoListHolderBinder;
import com.dallatia.eagleee.modules.follow.common.holderbinder.FollowHolderBinderConstant;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.dallatia.eagleee.modules.follow.data.source.FollowRepository;
import com.dallatia.eagleee.modules.account.AccountModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class AuthorInfoListHolderBinderTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        // Sets a token directly so repository requests are made as a signed-in user; clearAccount
        // in tearDown removes it before the next test.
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
    public void followedListRowFollowsState() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowRepository repository = FollowModule.provideFollowRepository();
        // Asks for page 1 with 4 authors per page and turns each author into a row of the
        // author-list item type.
        List<FollowRecyclerData> rows = FollowUtils.convertAuthorToRecyclerData(repository.getAuthorList(1, 4).blockingFirst().authorList, FollowHolderBinderConstant.ITEM_TYPE_AUTHOR_LIST_ITEM);
        // Only the first row gets a follow LiveData, and that is the row whose button is checked.
        rows.get(0).author.followLiveData = repository.getAuthorFollowModelLiveData(rows.get(0).author.authorId, null, null);
        EagleRecyclerViewAdapter<FollowRecyclerData> adapter = new EagleRecyclerViewAdapter<>(rows);
        adapter.addHolderBinder(FollowHolderBinderConstant.ITEM_TYPE_AUTHOR_LIST_ITEM, new AuthorInfoListHolderBinder(activity, adapter));
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnChildViewClickListener(new EagleRecyclerViewAdapter.OnChildViewClickListener<FollowRecyclerData>() {
            public void onItemClick(int position, FollowRecyclerData data) {
            }

            public void onItemLongClick(int position, FollowRecyclerData data) {
            }

            public void onChildViewClick(int position, int id, View view, Message msg) {
                clicks.add(id);
                // Records the clicked view id, then asks the repository to update this row's
                // author with 2. The assertions below expect the button to read Follow afterwards.
                repository.updateFollow(java.util.Collections.singletonList(rows.get(position).author), 2).subscribe();
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, a rebound row replaces the old one at once, so getChildAt(0) is
        // the current view.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout and LiveData delivery so the first row is bound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = list.getChildAt(0).findViewById(R.id.follow_button);
        assertEquals("Sports Now", ((TextView) list.getChildAt(0).findViewById(R.id.author_name)).getText().toString());
        assertEquals("Following", button.getText().toString());

        button.performClick();
        // Up to 100 rounds: sleep 30 ms for the server reply, then advance the main looper by 20
        // ms to deliver it. The button is looked up again each round because the row may have been
        // rebound.
        for (int i = 0; i < 100 && !"Follow".contentEquals(button.getText()); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            button = list.getChildAt(0).findViewById(R.id.follow_button);
        }
        assertEquals("Follow", button.getText().toString());
        assertEquals(R.id.follow_button, (int) clicks.get(0));
    }
}
