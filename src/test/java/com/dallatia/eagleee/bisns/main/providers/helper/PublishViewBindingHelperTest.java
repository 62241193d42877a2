/*
 * Builds one publishing post's cell from real layouts and a draft stored in an in-memory Room
 * database, and runs each publishing bind on it. The binds cover the title, a single cover, a
 * double cover, a gallery pager, the publishing bar and the author row. The first test checks the
 * whole cell after image loads settle. It needs a stub news server and a logged-in account, and
 * puts both back in a finally block. The second test binds one gallery twice and checks that only
 * the newer binding drives the pager.
 */
package com.dallatia.eagleee.bisns.main.providers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.room.Room;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsDatabase;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.databinding.FeedChildItemBottomBinding;
import com.dallatia.eagleee.databinding.FeedChildItemDoubleSquareImageBinding;
import com.dallatia.eagleee.databinding.FeedChildItemGalleryImageBinding;
import com.dallatia.eagleee.databinding.FeedChildItemPublishingLayoutBinding;
import com.dallatia.eagleee.databinding.PublishingFeedChildItemPostTitleBinding;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class PublishViewBindingHelperTest {

    /**
     * Both are project drawables read as plain files, so the paths resolve only when tests run
     * from the module directory.
     */
    private static final String COVER = "src/main/res/drawable/feed_cover_default.png";
    private static final String OTHER = "src/main/res/drawable/cover_default.png";

    @Test
    public void publishingCellShowsDraftCoverTitleGalleryAndAuthor() throws Exception {
        // Port 0 lets the stub server take any free port, and the system property sends the app's
        // requests to it.
        NewsServer server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        AccountRepository account = AccountModule.provideAccountRepository();
        try {
            // The token selects user u1002, the same sid as the draft, and fetching the profile
            // now gives the author row a name to show.
            account.authorization = "token-u1002";
            account.requestPersonalInfo().blockingFirst();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Main-thread queries are allowed because the test inserts and reads on the test
            // thread.
            SVDraftsDatabase db = Room.inMemoryDatabaseBuilder(activity, SVDraftsDatabase.class).allowMainThreadQueries().build();
            SVDraftsEntity draft = new SVDraftsEntity();
            draft.setSid("u1002");
            draft.setDraftId(7);
            draft.setContent("Morning run #Sports #city");
            draft.setMediaCover(COVER);
            // Three media entries with the same file first and third, so the gallery has three
            // pages but only two distinct images.
            draft.setMediaJson(JSON.toJSONString(Arrays.asList(media(COVER), media(OTHER), media(COVER))));
            db.draftsDao().insertDraftsEntity(draft);
            FeedEntity cell = new FeedEntity();
            cell.isPublishing = true;
            // The cell holds the draft as read back from Room, so every field the binds use has
            // passed through the database.
            cell.setDataList(Collections.singletonList(db.draftsDao().queryDraftsById(7)));

            // The publishing post's cell, as the feed's post row lays it out.
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Each part is inflated against the root but not attached, then added below with a
            // fixed layout.
            PublishingFeedChildItemPostTitleBinding title = PublishingFeedChildItemPostTitleBinding.bind(inflater.inflate(R.layout.publishing_feed_child_item_post_title, root, false));
            ImageView cover = new ImageView(activity);
            FeedChildItemDoubleSquareImageBinding covers = FeedChildItemDoubleSquareImageBinding.bind(inflater.inflate(R.layout.feed_child_item_double_square_image, root, false));
            FeedChildItemGalleryImageBinding gallery = FeedChildItemGalleryImageBinding.bind(inflater.inflate(R.layout.feed_child_item_gallery_image, root, false));
            FeedChildItemPublishingLayoutBinding publishing = FeedChildItemPublishingLayoutBinding.bind(inflater.inflate(R.layout.feed_child_item_publishing_layout, root, false));
            FeedChildItemBottomBinding bottom = FeedChildItemBottomBinding.bind(inflater.inflate(R.layout.feed_child_item_bottom, root, false));
            // Each part is 200 pixels high and full width, so every image view has a real size
            // once laid out.
            for (View part : new View[]{title.getRoot(), cover, covers.getRoot(), gallery.getRoot(), publishing.getRoot(), bottom.getRoot()}) {
                root.addView(part, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
            }
            // Attaching the root to the activity gives the views a window, as they would have in
            // the feed.
            activity.setContentView(root);

            PublishViewBindingHelper.bindPublishingTitlePostInfo(title, cell);
            PublishViewBindingHelper.bindPublishingCoverInfo(cover, cell);
            PublishViewBindingHelper.bindPublishingCoverInfo(covers, cell);
            PublishViewBindingHelper.bindPublishingCoverInfo(gallery, cell);
            PublishViewBindingHelper.bindPublishingInfo(publishing, cell);
            PublishViewBindingHelper.bindPublishingBottomInfo(bottom, cell);
            // Image loads finish asynchronously, so the main work is settled up to 20 times until
            // both covers have drawables; the cap keeps a failed load from hanging the test.
            for (int i = 0; i < 20 && (cover.getDrawable() == null || covers.sivCover2.getDrawable() == null); i++) {
                StartRunner.settle();
            }

            CharSequence text = title.feedChildItemTitle.feedChildItemTitle.getText();
            assertEquals("Morning run #Sports #city", text.toString());
            // Two clickable spans, one for each hashtag in the content, #Sports and #city.
            assertEquals(2, ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length);
            assertNotNull(cover.getDrawable());
            assertNotNull(covers.sivCover2.getDrawable());
            // The three images, then a copy of the first that leads back round.
            assertEquals(4, gallery.vpGallery.getAdapter().getCount());
            // The indicator counts only the three real images, so page 0 reads 1/3 even though the
            // adapter has four pages.
            assertEquals("1/3", gallery.tvGalleryIndicator.getText().toString());
            gallery.vpGallery.setCurrentItem(1);
            assertEquals("2/3", gallery.tvGalleryIndicator.getText().toString());
            gallery.vpGallery.setCurrentItem(2);
            assertEquals("3/3", gallery.tvGalleryIndicator.getText().toString());
            assertEquals(View.VISIBLE, publishing.getRoot().getVisibility());
            assertEquals("Bilal Hussain", bottom.tvAuthorName.getText().toString());
            // Everything set up globally is undone in the finally block, so a failed assertion
            // cannot leave the server running or the account logged in for later tests.
            db.close();
        } finally {
            account.clearAccount();
            System.clearProperty("eagleee.server");
            server.stop();
        }
    }

    @Test
    public void reboundGalleryFollowsOnlyItsNewDraft() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedChildItemGalleryImageBinding gallery = FeedChildItemGalleryImageBinding.bind(
                LayoutInflater.from(activity).inflate(R.layout.feed_child_item_gallery_image, null, false));
        activity.setContentView(gallery.getRoot());
        // The first binding has two images, so any pager listener it leaves behind would treat
        // page 2 as past its end.
        PublishViewBindingHelper.bindPublishingCoverInfo(gallery, cell(media(COVER), media(OTHER)));
        PublishViewBindingHelper.bindPublishingCoverInfo(gallery, cell(media(COVER), media(OTHER), media(COVER)));
        StartRunner.settle();

        // The user stops on the third image: no listener of the two-image draft sends it back.
        gallery.vpGallery.setCurrentItem(2, false);
        // A fake drag with no movement makes the pager report scroll-state changes, which gives
        // any remaining listener a chance to move the page.
        gallery.vpGallery.beginFakeDrag();
        gallery.vpGallery.endFakeDrag();
        assertEquals(2, gallery.vpGallery.getCurrentItem());
        assertEquals("3/3", gallery.tvGalleryIndicator.getText().toString());
    }

    /**
     * Builds a cell whose only draft carries just the media list, with no sid, content or
     * publishing flag.
     */
    private static FeedEntity cell(MediaInfoEntity... medias) {
        SVDraftsEntity draft = new SVDraftsEntity();
        draft.setMediaJson(JSON.toJSONString(Arrays.asList(medias)));
        FeedEntity cell = new FeedEntity();
        cell.setDataList(Collections.singletonList(draft));
        return cell;
    }

    /**
     * Builds a media entry with only the file path set.
     */
    private static MediaInfoEntity media(String path) {
        MediaInfoEntity media = new MediaInfoEntity();
        media.filePath = path;
        return media;
    }
}
