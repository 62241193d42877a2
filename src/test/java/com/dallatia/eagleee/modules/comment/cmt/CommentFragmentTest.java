package com.dallatia.eagleee.modules.comment.cmt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.detail.comment.CommentModule;
import com.dallatia.eagleee.modules.account.AccountModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        AccountModule.provideAccountRepository().mAuthorization = "token-u1001";
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void embeddedListShowsCountAndCommentsAndKeepsLikes() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.cmt_container);
        activity.setContentView(container);
        CommentFragment fragment = CommentFragment.generateInstance("10001", 13, null, null, "0", null, null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.cmt_container, fragment, "CommentFragment").commitNowAllowingStateLoss();
        waitFor(() -> fragment.mAdapter.getData().size() == 11);

        assertEquals("13 comments", text(row(fragment, 0), R.id.tv_comment_count));
        assertEquals("Amara Okafor", text(row(fragment, 1), R.id.tv_user_name));
        assertEquals("Does anyone know the new timetable?", text(row(fragment, 1), R.id.tv_content));
        assertEquals("Chloe Martin", text(row(fragment, 2), R.id.tv_user_name));
        assertEquals("About time!", text(row(fragment, 2), R.id.tv_content));
        assertEquals("7", text(row(fragment, 1), R.id.tv_comment_like_count));

        row(fragment, 1).findViewById(R.id.tv_comment_like).performClick();
        waitFor(() -> "8".equals(text(row(fragment, 1), R.id.tv_comment_like_count)));
        assertEquals(8, CommentModule.provideCommentRepository().getCommentList("10001", 1)
                .blockingFirst().commentReplyInfos.get(0).likeCount);

        // A new list of the same comments shows the one liked here as liked.
        CommentFragment reloaded = CommentFragment.generateInstance("10001", 13, null, null, "0", null, null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.cmt_container, reloaded, "CommentFragment").commitNowAllowingStateLoss();
        waitFor(() -> reloaded.mAdapter.getData().size() == 11);
        assertEquals("Liked", text(row(reloaded, 1), R.id.tv_comment_like));
        assertEquals("Like", text(row(reloaded, 2), R.id.tv_comment_like));
    }

    private static View row(CommentFragment fragment, int position) {
        return fragment.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
