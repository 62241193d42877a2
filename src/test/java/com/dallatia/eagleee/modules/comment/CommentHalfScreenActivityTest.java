/*
 * Drives the half-screen comment activity, launched with a news id, a starting comment count of 13
 * and an author id, against a per-test NewsServer. The main test pages the list from 10 to 13
 * comments and opens the input dialog from the comment box. It checks that an empty send changes
 * nothing, and that a padded comment is signed in for, posted trimmed and shown first under "14
 * comments" before the close button finishes the screen. Two more tests close the screen with a
 * downward drag, and close it before the input it was asked to open has appeared. tearDown clears
 * the account because sending signs a user in.
 */
package com.dallatia.eagleee.modules.comment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.cmt.CommentBlackFragment;
import com.dallatia.eagleee.modules.comment.input.CommentDialog;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class CommentHalfScreenActivityTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        server.stop();
    }

    @Test
    public void listsPagesPostsAndCloses() {
        CommentHalfScreenActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // The first page gives 10 of the 13 comments, and load-more brings the rest.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("13 comments", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertRow(rv, "Amara Okafor", "Does anyone know the new timetable?");

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 13);

        // Tapping the comment box opens CommentDialog in the CommentBlackFragment's child fragment
        // manager, so both tags are needed to find it.
        activity.findViewById(R.id.comment_box_layout).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag(CommentBlackFragment.TAG);
        CommentDialog dialog = (CommentDialog) list.getChildFragmentManager().findFragmentByTag("CommentDialog");
        View box = dialog.requireView();
        // Sending with an empty field posts nothing: the dialog stays open and the list keeps 13
        // items.
        box.findViewById(R.id.comment_dialog_send).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(13, rv.getAdapter().getItemCount());

        ((EditText) box.findViewById(R.id.comment_dialog_edit)).setText("  Night buses too, please. ");
        // Send is clicked only after 600 ms of looper time have passed since the text was set.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        box.findViewById(R.id.comment_dialog_send).performClick();
        // contentEquals compares the title's CharSequence without calling toString() on it.
        waitFor(() -> "14 comments".contentEquals(((TextView) activity.findViewById(R.id.tv_title)).getText()));
        // A successful post removes the dialog.
        assertFalse(dialog.isAdded());
        // Nobody was signed in: sending signed in through loginIfNeed first.
        assertNotNull(AccountModule.provideAccountRepository().getAccount());
        // The new comment is expected at the top. The name is passed as null because the signed-in
        // user's name is not checked.
        rv.scrollToPosition(0);
        assertRow(rv, null, "Night buses too, please.");

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragDownCloses() {
        CommentHalfScreenActivity activity = open();
        View container = activity.findViewById(R.id.draggable_container);
        // Presses at y=10, moves to y=500 50 ms later and lifts at 60 ms. That is a 490 px
        // downward drag, which must finish the activity on release.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedBeforeTheInputOpensStaysClosed() {
        // CommentIsShowInput asks the activity to open the input. Close is tapped right after
        // setup, then the activity is destroyed and 300 ms of looper time run any delayed work.
        // The test passes only if nothing throws and the activity ends destroyed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentHalfScreenActivity.class)
                .putExtra("newsId", "10001").putExtra("news_feed_comment_number", 13).putExtra("CommentIsShowInput", true);
        ActivityController<CommentHalfScreenActivity> controller = Robolectric.buildActivity(CommentHalfScreenActivity.class, intent).setup();
        controller.get().findViewById(R.id.iv_close).performClick();
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(controller.get().isDestroyed());
    }

    private CommentHalfScreenActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentHalfScreenActivity.class)
                .putExtra("newsId", "10001").putExtra("news_feed_comment_number", 13).putExtra("authorId", "p2001");
        return Robolectric.buildActivity(CommentHalfScreenActivity.class, intent).setup().get();
    }

    /**
     * Checks the first child on screen, not adapter position 0, so callers scroll to the top
     * first. A null name skips the name check.
     */
    private static void assertRow(RecyclerView rv, String name, String text) {
        shadowOf(getMainLooper()).idle();
        View row = rv.getChildAt(0);
        if (name != null) {
            assertEquals(name, ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        }
        assertEquals(text, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Runs up to 200 rounds of 50 ms looper time plus 20 ms real sleep, then fails the test if the
     * condition still does not hold.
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
