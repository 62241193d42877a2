/*
 * Checks that the follow-feed header row shows the author's name, follower text and tags taken
 * from a news item, and that tapping the header opens the author's page. The row reaches
 * FeedAdapter through HeaderProvider registered for type 50001, and the data is nested two
 * FeedEntity levels deep.
 */
package com.dallatia.eagleee.bisns.main.providers.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.author.authorcenter.AuthorCenterActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.NewsServer;
import stubs.server.NewsTable;

@RunWith(RobolectricTestRunner.class)
public class FollowHeaderItemProviderTest {

    /** The follow feed's header row, as its page registers it. */
    static class HeaderProvider extends FollowHeaderItemProvider {
        /**
         * Must equal the itemType given to the header entity (50001) so that the adapter binds
         * that row with this provider.
         */
        @Override
        public int getItemViewType() {
            return 50001;
        }

        @Override
        public int getLayoutId() {
            return R.layout.follow_item_header_layout;
        }
    }

    @Test
    public void headerShowsAuthorAndOpensAuthorPage() throws Exception {
        // The first news item from the sensitive array of feed.json supplies the author data
        // checked below.
        NewsEntity news = new NewsTable(NewsServer.load("data.json"))
                .feedItems(NewsServer.load("feed.json").getJSONArray("sensitive"), null).toJavaList(NewsEntity.class).get(0);
        // The news sits in an inner FeedEntity, and that entity sits in the header's data list,
        // giving two levels of nesting.
        FeedEntity authorFeed = new FeedEntity();
        authorFeed.setDataList(Collections.singletonList(news));
        FeedEntity header = new FeedEntity();
        header.itemType = 50001;
        header.setDataList(Collections.singletonList(authorFeed));
        List<FeedEntity> data = new ArrayList<>();
        data.add(header);
        FeedAdapter adapter = new FeedAdapter(data, new CompositeDisposable());
        // Registers the header provider so the row with type 50001 can be bound.
        adapter.addItemProvider(new HeaderProvider());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Attaching the list to the activity and settling lets the header row lay out before its
        // children are read.
        StartRunner.settle();

        View row = rv.getChildAt(0);
        assertEquals("Lagos Daily", ((TextView) row.findViewById(R.id.author_name)).getText().toString());
        assertEquals("Followers 12K", ((TextView) row.findViewById(R.id.author_followers)).getText().toString());
        LinearLayout tags = row.findViewById(R.id.author_tag_ll);
        // The two tags appear as separate text views, in data order: city, then weather.
        assertEquals(2, tags.getChildCount());
        assertEquals("city", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("weather", ((TextView) tags.getChildAt(1)).getText().toString());

        row.findViewById(R.id.follow_item_header).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Compares data URIs against the intent AuthorCenterActivity builds for the author id
        // p2001.
        assertEquals(AuthorCenterActivity.generateIntent("p2001").getData(), started.getData());
    }
}
