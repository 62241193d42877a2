/*
 * Drives the video submit screen against a stub news server with a logged-in account. It checks
 * the media list, the saved first frame and the cover pick result, the empty-submit tip, and a
 * full upload. In that upload the published post's cover matches the saved frame and the
 * publishing row shows success. A last test checks that an empty video fails and leaves its draft
 * in a failed state that can be reopened. The test subscribes to EventBus, records every event and
 * forwards success or failure to a publishing-row adapter built for the draft. This mirrors how
 * the home page routes outcomes to rows.
 */
package com.dallatia.eagleee.bisns.post.submit.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.post.AlbumUtils;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.oss.PostUploadHelper;
import com.dallatia.eagleee.bisns.post.photo.adapter.PostPublishingStateRecAdapter;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.repo.PostSubmitFailedEvent;
import com.dallatia.eagleee.bisns.post.repo.PostSubmitSuccessEvent;
import com.dallatia.eagleee.bisns.post.submit.PostSubmitActivity;
import com.dallatia.eagleee.entity.post.PostPublishStartEventEntity;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.velvirio.core.bus.IEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPostSubmitActivityTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Started fresh for each test on a free port and stopped in tearDown.
     */
    private NewsServer mServer;
    /**
     * Every event received, in arrival order; first() searches it.
     */
    private final List<IEvent> mEvents = new ArrayList<>();
    /**
     * Null until hostRows builds it; onEvent skips forwarding while it is null.
     */
    private PostPublishingStateRecAdapter mRows;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        AccountModule.provideAccountRepository().authorization = "token-u1001";
        // Clearing the upload helper singleton and the progress map keeps one test's uploads and
        // progress from leaking into the next.
        PostUploadHelper.instance = null;
        AlbumUtils.publishingProgressMap.clear();
        // Registered last, after the account and server are ready, and unregistered first in
        // tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    /** The publishing rows' page as the home page would keep it: each outcome goes to its draft's row. */
    @Subscribe
    public void onEvent(IEvent event) {
        mEvents.add(event);
        // Only success and failure events carry a draft id here; other events get -1 and are just
        // recorded.
        long draftId = event instanceof PostSubmitSuccessEvent ? ((PostSubmitSuccessEvent) event).draftId
                : event instanceof PostSubmitFailedEvent ? ((PostSubmitFailedEvent) event).draftId : -1;
        for (int i = 0; mRows != null && i < mRows.getData().size(); i++) {
            if (mRows.getData().get(i).getDraftId() == draftId) {
                // The event is passed as a payload, so the matching row can update from the
                // outcome without a full rebind.
                mRows.notifyItemChanged(i, event);
            }
        }
    }

    @Test
    public void listsTheVideoAndSavesItsFirstFrame() throws Exception {
        VideoPostSubmitActivity activity = start(video("clip.mp4", 2000));
        RecyclerView rv = activity.mBinding.rvMedia;
        layout(rv);
        // One picked video gives two adapter items: position 0 spans all three grid columns and
        // position 1 shows the video flag.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_flag).getVisibility());
        MediaInfoEntity media = activity.getMediaList().get(0);
        // The first frame is saved as a PNG file and decodes back to the 64-pixel-wide red frame
        // registered in video().
        assertTrue(media.firstFrame.endsWith("first.png"));
        Bitmap frame = BitmapFactory.decodeFile(media.firstFrame);
        assertEquals(64, frame.getWidth());
        assertEquals(Color.RED, frame.getPixel(3, 3));

        // A result for request code 1004 carrying an mPhoto path sets the media's keyFrame to that
        // path.
        activity.onActivityResult(1004, Activity.RESULT_OK, new Intent().putExtra("mPhoto", "/covers/c1.png"));
        assertEquals("/covers/c1.png", media.keyFrame);
    }

    @Test
    public void aVideoWithNoFirstFrameStillOpens() throws Exception {
        // The retriever is given no frame for this file, as for a video it cannot decode.
        MediaInfoEntity media = new MediaInfoEntity();
        // A 2000-byte file of zeros with no frame registered, so the retriever has nothing to
        // return for it.
        media.filePath = mFolder.newFile("dark.mp4").getPath();
        Files.write(new File(media.filePath).toPath(), new byte[2000]);
        VideoPostSubmitActivity activity = start(media);
        assertFalse(activity.isFinishing());
        assertEquals(2, activity.mBinding.rvMedia.getAdapter().getItemCount());
    }

    @Test
    public void submitWithoutMediaShowsTheTipAndSendsNothing() {
        // Started with no media extra.
        VideoPostSubmitActivity activity = Robolectric.buildActivity(VideoPostSubmitActivity.class).setup().get();
        activity.mBinding.tvPost.performClick();
        idle(5);
        assertEquals("Choose a photo or video first", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No publish-start event was posted and no draft was stored under the activity's draft id.
        assertNull(first(PostPublishStartEventEntity.class));
        assertNull(PostUploadHelper.getInstance().getDraftsDao().queryDraftsById(activity.draftId));
    }

    @Test
    public void submitUploadsPostsAndTheDraftRowShowsSuccess() throws Exception {
        // A 300000-byte file, large enough to be uploaded rather than refused as empty.
        VideoPostSubmitActivity activity = start(video("run.mp4", 300_000));
        activity.etContent.setText("Morning run #sea");
        activity.mBinding.tvPost.performClick();
        // The screen finishes as soon as Post is tapped; the upload continues and reports through
        // EventBus.
        assertTrue(activity.isFinishing());
        assertEquals(activity.draftId, (long) first(PostPublishStartEventEntity.class).draftId);
        // The rows are built after the tap, so the draft already exists in the database.
        RecyclerView rows = hostRows(activity.draftId);
        waitForOutcome(rows);
        PostSubmitSuccessEvent done = first(PostSubmitSuccessEvent.class);

        assertEquals("Morning run #sea", done.info.title);
        assertEquals("u1001", done.info.author.sid);
        assertTrue(done.info.content.images.get(0).isVideo());
        // The uploaded cover is fetched from the stub server and must equal, byte for byte, the
        // first-frame file saved on the device.
        byte[] cover = fetch(done.info.content.images.get(0).url);
        assertArrayEquals(Files.readAllBytes(new File(activity.getMediaList().get(0).firstFrame).toPath()), cover);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Your video is published", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_post_finish).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.upload_progress).getVisibility());
        // The bar is hidden on success while still holding 99.
        assertEquals(99, ((ProgressBar) row.findViewById(R.id.upload_progress)).getProgress());
        // A published draft is removed from the database.
        assertNull(PostUploadHelper.getInstance().getDraftsDao().queryDraftsById(activity.draftId));
    }

    @Test
    public void anEmptyVideoIsRefusedAndTheRowStaysFailed() throws Exception {
        // Size 0 writes an empty file, since video() copies at most size bytes of its header.
        VideoPostSubmitActivity activity = start(video("empty.mp4", 0));
        activity.etContent.setText("Nothing here");
        activity.mBinding.tvPost.performClick();
        RecyclerView rows = hostRows(activity.draftId);
        int[] closed = {-1};
        // Records the position of any row child tapped, to check the close button below.
        mRows.setOnItemChildClickListener((adapter, view, position) -> closed[0] = position);
        waitForOutcome(rows);
        PostSubmitFailedEvent failed = first(PostSubmitFailedEvent.class);

        // The failure message is also the assertion message, so a mismatch shows what the server
        // said.
        assertTrue(failed.msg, failed.msg.contains("empty file"));
        assertEquals(PostUploadHelper.PUBLISH_STATE_FAILED,
                PostUploadHelper.getInstance().getDraftsDao().queryDraftsById(activity.draftId).getPublishState());
        // A failed draft is kept with a failed state, but its progress entry is dropped.
        assertFalse(AlbumUtils.publishingProgressMap.containsKey(activity.draftId));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // A failed row keeps the publishing title and never shows the finished mark.
        assertEquals("Publishing your video…", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_post_finish).getVisibility());
        row.findViewById(R.id.iv_post_close).performClick();
        assertEquals(0, closed[0]);

        // The failed draft opens again in the submit screen, as the drafts page does.
        SVDraftsEntity kept = PostUploadHelper.getInstance().getDraftsDao().queryDraftsById(activity.draftId);
        // Reopening goes through the same intent builder the drafts page uses, so it must restore
        // the draft id, the text and the media path.
        VideoPostSubmitActivity again = Robolectric.buildActivity(VideoPostSubmitActivity.class,
                PostSubmitActivity.generateIntent(RuntimeEnvironment.getApplication(), kept)).setup().get();
        assertEquals(activity.draftId, again.draftId);
        assertEquals("Nothing here", again.etContent.getText().toString());
        assertEquals(activity.getMediaList().get(0).filePath, again.getMediaList().get(0).filePath);
    }

    /** A tiny MP4 (its ftyp box, then filler) of that size; its first frame is a 64x36 red picture. */
    private MediaInfoEntity video(String name, int size) throws Exception {
        // Starts from a zero-filled array of the requested size, copies the header bytes as far as
        // size allows, and writes the result out.
        File file = mFolder.newFile(name);
        byte[] bytes = new byte[size];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(ftyp, 0, bytes, 0, Math.min(size, ftyp.length));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Robolectric has no video decoder: its retriever is given the frame a device would decode.
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // The frame is registered at time 0 for this exact path; the screen is expected to take
        // its first frame from there.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, frame);
        MediaInfoEntity media = new MediaInfoEntity();
        media.filePath = file.getPath();
        // The duration is set by hand because no decoder reads it from the file.
        media.duration = 3000;
        return media;
    }

    /**
     * Wraps the media in a list under the extra key the submit screen reads, then runs the
     * activity through setup.
     */
    private VideoPostSubmitActivity start(MediaInfoEntity media) {
        ArrayList<MediaInfoEntity> medias = new ArrayList<>();
        medias.add(media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPostSubmitActivity.class)
                .putParcelableArrayListExtra("key_extra_submit_medias", medias);
        return Robolectric.buildActivity(VideoPostSubmitActivity.class, intent).setup().get();
    }

    /**
     * Builds the row adapter from the draft as it is now stored and keeps it in mRows, so onEvent
     * forwards this draft's outcome to row 0.
     */
    private RecyclerView hostRows(long draftId) {
        List<SVDraftsEntity> drafts = new ArrayList<>();
        drafts.add(PostUploadHelper.getInstance().getDraftsDao().queryDraftsById(draftId));
        mRows = new PostPublishingStateRecAdapter(drafts);
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rv.setAdapter(mRows);
        layout(rv);
        return rv;
    }

    /**
     * Polls up to 300 rounds of 20 ms, about six seconds, until a success or failure event
     * arrives, then idles once more and lays the rows out so the forwarded change is rebound.
     */
    private void waitForOutcome(RecyclerView rows) {
        for (int i = 0; i < 300 && first(PostSubmitSuccessEvent.class) == null && first(PostSubmitFailedEvent.class) == null; i++) {
            idle(20);
        }
        idle(5);
        layout(rows);
    }

    /**
     * Returns the earliest recorded event of the given type, or null if there is none.
     */
    private <T> T first(Class<T> type) {
        for (IEvent event : mEvents) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    /**
     * A RecyclerView with no parent is wrapped in a 1080 by 1920 frame for measuring; one already
     * placed is measured and laid out directly.
     */
    private static void layout(RecyclerView rv) {
        View root = rv;
        if (rv.getParent() == null) {
            root = new FrameLayout(rv.getContext());
            ((FrameLayout) root).addView(rv, 1080, 1920);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Sleeping in real time lets the upload's background threads make progress; draining the main
     * looper then runs the callbacks they posted. An interrupt is rethrown unchecked.
     */
    private static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] fetch(String url) throws Exception {
        // The post's URLs use a CDN prefix, which is rewritten to the stub server's base URL so
        // the file can be read from it.
        try (InputStream in = new URL(url.replace("https://cdn.newsapp.example", mServer.baseUrl())).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
