/*
 * Loads two drafts of one user from an in-memory Room database into the drafts list adapter and
 * lays the list out by hand. It checks the text each row shows and that tapping a row in normal
 * mode opens the right submit screen. It also checks that, in option mode, taps flip each draft's
 * checked flag and rebound rows show the matching select icon. The click listener stands in for
 * the drafts page: it records the tapped draft and starts the submit activity, whose intent
 * Robolectric records.
 */
package com.dallatia.eagleee.bisns.post.photo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsDatabase;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.submit.PostSubmitActivity;
import com.dallatia.eagleee.bisns.post.submit.video.VideoPostSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SVDraftsRecAdapterTest {

    @Test
    public void bindsDraftsFromDbAndTapOpensSubmit() {
        SVDraftsDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SVDraftsDatabase.class)
                .allowMainThreadQueries().build();
        SVDraftsEntity video = new SVDraftsEntity();
        video.setSid("u1");
        video.setDraftId(1);
        video.setContent("trip #sea");
        video.setMediaType(SVDraftsEntity.MEDIA_TYPE_VIDEO);
        video.setMediaJson("[{\"filePath\":\"/videos/trip.mp4\"}]");
        db.draftsDao().insertDraftsEntity(video);
        // The photo draft sets no content, media type or media list, so its row shows the defaults
        // "Post" and "Photos".
        SVDraftsEntity photo = new SVDraftsEntity();
        photo.setSid("u1");
        photo.setDraftId(2);
        db.draftsDao().insertDraftsEntity(photo);
        List<SVDraftsEntity> drafts = db.draftsDao().queryAllDraftsBySid("u1");

        SVDraftsRecAdapter adapter = new SVDraftsRecAdapter(drafts);
        // A one-element array lets the anonymous listener store the tapped draft while the local
        // stays effectively final.
        SVDraftsEntity[] opened = new SVDraftsEntity[1];
        adapter.setDraftsClickListener(new SVDraftsRecAdapter.DraftsClickListener() {
            // Left empty because this test expects taps outside option mode to go to
            // skipPostSubmit.
            public void clickItem(SVDraftsEntity draftsEntity) {
            }

            public void skipPostSubmit(SVDraftsEntity draftsEntity) {
                // As the drafts page does: the draft opens in the submit screen.
                opened[0] = draftsEntity;
                // Starting from the application context, not an activity, requires
                // FLAG_ACTIVITY_NEW_TASK.
                RuntimeEnvironment.getApplication().startActivity(
                        PostSubmitActivity.generateIntent(RuntimeEnvironment.getApplication(), draftsEntity)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rv.setAdapter(adapter);
        // Measuring and laying out the parent at 1080 by 1920 makes the RecyclerView create and
        // bind both rows at once.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(rv, 1080, 1920);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);

        View row0 = rv.getChildAt(0);
        View row1 = rv.getChildAt(1);
        assertEquals("trip #sea", ((TextView) row0.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("Videos", ((TextView) row0.findViewById(R.id.tv_file_des)).getText().toString());
        assertEquals("Post", ((TextView) row1.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("Photos", ((TextView) row1.findViewById(R.id.tv_file_des)).getText().toString());
        // The last row hides its bottom divider.
        assertEquals(View.INVISIBLE, row1.findViewById(R.id.bottom_line).getVisibility());

        row0.performClick();
        assertSame(drafts.get(0), opened[0]);
        // Robolectric records the intent instead of launching it; for the video draft it targets
        // VideoPostSubmitActivity and carries the draft's media list under the submit key.
        Intent submit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPostSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("/videos/trip.mp4", submit.<MediaInfoEntity>getParcelableArrayListExtra("key_extra_submit_medias").get(0).filePath);

        // In option mode a tap toggles the draft's isChecked flag instead of opening the submit
        // screen.
        adapter.setIsOption(true);
        parent.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).performClick();
        assertTrue(drafts.get(1).isChecked);
        // Rebound rows show each draft's own mark; after select-all a tap unmarks its draft.
        adapter.notifyDataSetChanged();
        // Rows rebind only during layout, so the list is laid out again after each data change.
        relayout(parent);
        assertEquals(R.drawable.sv_drafts_item_unselect_icon, icon(rv.getChildAt(0)));
        assertEquals(R.drawable.sv_drafts_item_select_icon, icon(rv.getChildAt(1)));
        // After select-all, tapping row 0 clears only draft 0, and row 1 keeps its select icon.
        adapter.setIsSelectAll(true);
        relayout(parent);
        rv.getChildAt(0).performClick();
        assertFalse(drafts.get(0).isChecked);
        assertEquals(R.drawable.sv_drafts_item_unselect_icon, icon(rv.getChildAt(0)));
        assertEquals(R.drawable.sv_drafts_item_select_icon, icon(rv.getChildAt(1)));
        db.close();
    }

    /**
     * Repeats the same 1080 by 1920 measure and layout, so a pending rebind takes effect.
     */
    private static void relayout(View parent) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
    }

    /**
     * The shadow reports which drawable resource the select icon's background was made from, which
     * lets the test compare resource ids.
     */
    private static int icon(View row) {
        return shadowOf(row.findViewById(R.id.iv_select).getBackground()).getCreatedFromResId();
    }
}
