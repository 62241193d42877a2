/*
 * Checks that the horizontal author strip reports one impression per visible author after a scroll
 * stops, even when its row has been bound twice. The test binds a single row with 12 authors and
 * rebinds it with notifyItemChanged. It then scrolls the inner strip by 300 px and compares the
 * analytics events added since with the span of visible items.
 */
package com.dallatia.eagleee.modules.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.modules.follow.common.holderbinder.AuthorYouMayLikeHolderBinder;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.transsion.ga.AthenaAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthorYouMayLikeHolderBinderTest {

    @Test
    public void rowBoundAgainReportsEachShownAuthorOncePerScrollStop() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowRecyclerData row = new FollowRecyclerData();
        // 5 is the item type key; it must match the type the binder is registered under below.
        row.itemType = 5;
        row.authorYouMayLike = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Author author = new Author();
            author.authorId = "p" + (3000 + i);
            author.authorName = "Author " + i;
            row.authorYouMayLike.add(author);
        }
        EagleRecyclerViewAdapter<FollowRecyclerData> adapter = new EagleRecyclerViewAdapter<>(Collections.singletonList(row));
        adapter.addHolderBinder(5, new AuthorYouMayLikeHolderBinder(activity, new SourceBean("follow", "you_may_like"), 0, null));
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutManager(new LinearLayoutManager(activity));
        page.setItemAnimator(null);
        page.setAdapter(adapter);
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The user scrolls the outer list away and back: the same row view is bound again.
        adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView strip = page.getChildAt(0).findViewById(R.id.author_recycler_view);
        List<String> events = AthenaAnalytics.getInstance(0).pendingEvents;
        // Events queued before the scroll, such as those from binding, are left out, so only the
        // scroll's events are counted.
        int before = events.size();
        strip.smoothScrollBy(300, 0);
        // Advancing the looper two seconds lets the smooth scroll run to its end and stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LinearLayoutManager strips = (LinearLayoutManager) strip.getLayoutManager();
        // This is the inclusive span of visible positions; for example, first 1 and last 4 give 4
        // - 1 + 1 = 4.
        int shown = strips.findLastVisibleItemPosition() - strips.findFirstVisibleItemPosition() + 1;
        // Exactly one impression event per visible author is required, so an author reported twice
        // after the double binding makes the counts differ.
        assertEquals(shown, events.subList(before, events.size()).stream().filter(e -> e.startsWith("author_you_may_like_imp")).count());
    }
}
