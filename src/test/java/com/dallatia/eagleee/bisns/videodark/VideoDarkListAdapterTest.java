/*
 * Loads the first page of the dark video feed for news "30006" from a NewsServer. It appends a
 * progress row by hand and binds the rows through VideoDarkListAdapter in a RecyclerView on a bare
 * Activity. It then checks that the first row shows the loaded video, with its title and play
 * icon, and that the last row is the progress view.
 */
package com.dallatia.eagleee.bisns.videodark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.bisns.main.providers.news.extra.ReqProgressItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDarkListAdapterTest {

    @Test
    public void darkListShowsLoadedVideosAndTheProgressRow() throws Exception {
        // Started per test and stopped in the finally block, together with clearing the property,
        // even when an assertion fails.
        NewsServer server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        try {
            VideoDarkListViewModel viewModel = new VideoDarkListViewModel();
            VideoDarkFeedRequestParams params = new VideoDarkFeedRequestParams();
            params.setPage(1);
            params.newsId = "30006";
            viewModel.getVideoDarkList(params);
            // At most 20 settle rounds. The loop ends as soon as the view model reports it is no
            // longer loading.
            for (int i = 0; i < 20 && viewModel.isFeedListLoading(); i++) {
                StartRunner.settle();
            }
            // The list is copied with new ArrayList, so adding the progress row does not change
            // the list held by the LiveData.
            List<FeedEntity> rows = new ArrayList<>(viewModel.getFeedListLiveData().getValue().getData());
            // The page shows a progress row under the list while it asks for more.
            FeedEntity progress = new FeedEntity();
            // The row type comes from the provider itself, so the adapter maps this entity to the
            // progress layout.
            progress.immersiveItemType = new ReqProgressItemProvider().getItemViewType();
            rows.add(progress);

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView rv = new RecyclerView(activity);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(new VideoDarkListAdapter(rows, new CompositeDisposable()));
            // Layout params 20000 pixels tall give every row room to be laid out, which makes
            // getChildCount equal rows.size() below.
            activity.setContentView(rv, new RecyclerView.LayoutParams(1080, 20000));
            StartRunner.settle();

            // Child 0 is the first loaded video, not a header.
            View video = rv.getChildAt(0);
            assertEquals("Graphic images from the highway crash", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
            assertEquals(rows.size(), rv.getChildCount());
            // The last laid-out child is the hand-added row, which holds the tv_req_progress view.
            assertNotNull(rv.getChildAt(rows.size() - 1).findViewById(R.id.tv_req_progress));
        } finally {
            System.clearProperty("eagleee.server");
            server.stop();
        }
    }
}
