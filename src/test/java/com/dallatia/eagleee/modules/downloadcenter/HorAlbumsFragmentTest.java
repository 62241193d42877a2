/*
 * Runs the horizontal albums fragment against the stub server, from the first load through a
 * download to the more button. The test adds the fragment to a plain activity, waits for its
 * request callback and lays out the album list by hand. It then opens an album's videos dialog,
 * downloads the first video and checks the state sequence, progress and stored task. Last, it
 * checks that more starts the album activity for a result. The finally block clears the server
 * property and stops the server, so a failed assertion does not leave them behind.
 */
package com.dallatia.eagleee.modules.downloadcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.ServerHostInterceptor;
import com.dallatia.eagleee.modules.downloadcenter.album.VideoAlbumActivity;
import com.dallatia.eagleee.modules.downloadcenter.album.fragment.HorAlbumsFragment;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class HorAlbumsFragmentTest {

    @Test
    public void showsAlbumsDownloadsAVideoAndOpensMore() throws Exception {
        NewsServer server = NewsServer.start(0);
        System.setProperty(ServerHostInterceptor.SERVER_PROPERTY, server.baseUrl());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HorAlbumsFragment fragment = new HorAlbumsFragment();
            // Collects the request results the fragment delivers; the loop below waits for the
            // first one.
            List<Integer> results = new ArrayList<>();
            fragment.setRequestListener(new HorAlbumsFragment.ModuleListener() {
                public void onMoreClick() {
                }

                public void onItemClick() {
                }

                public void onRequestResultCallback(int requestResult) {
                    results.add(requestResult);
                }
            });
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // Polls up to 500 times at 10 ms, about five seconds. Each pass drains the main looper
            // so that callbacks posted from network work run.
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(HorAlbumsFragment.AlbumsRequestResult.HAVE_DATA, (int) results.get(0));
            RecyclerView rv = fragment.getView().findViewById(R.id.rv_albums);
            // The list is never drawn, so it is measured and laid out by hand; without this,
            // getChildAt would have no item views to return.
            rv.measure(2000, 1000);
            rv.layout(0, 0, 2000, 1000);
            assertEquals(2, rv.getAdapter().getItemCount());
            assertEquals("Coast storms", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

            // A copy-on-write list is used because download state callbacks may arrive off the
            // test thread while the test reads the list.
            List<Integer> states = new CopyOnWriteArrayList<>();
            long[] progress = new long[2];
            fragment.setDownloadStateCallback((task, errorCode, reason) -> states.add(task.getTaskState()));
            fragment.setProcessCallback(new ProcessCallback() {
                public void onSpeedChanged(String tagId, long bytesPerSecond) {
                }

                public void onProcessChanged(String tagId, long completeSize, long totalSize, float processValue) {
                    progress[0] = completeSize;
                    progress[1] = totalSize;
                }
            });
            // Tapping the second album, then draining the looper, shows its videos dialog as a
            // child fragment tagged AlbumVideosDialogFragment.
            rv.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("AlbumVideosDialogFragment");
            assertEquals("City cycling", ((TextView) dialog.getDialog().findViewById(R.id.tv_name)).getText().toString());
            RecyclerView videos = dialog.getDialog().findViewById(R.id.rv_videos);
            // The dialog's video list loads on its own, so the test waits up to 2000 rounds of 10
            // ms.
            for (int i = 0; i < 2000 && videos.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            videos.measure(1000, 1000);
            videos.layout(0, 0, 1000, 1000);
            assertEquals(2, videos.getAdapter().getItemCount());
            assertEquals("First ride on the river lane", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            // The duration is shown as minutes and two-digit seconds.
            assertEquals("1:21", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());

            videos.getChildAt(0).performClick();
            // This wait does not drain the main looper, so the state and progress callbacks must
            // arrive without it. It stops once state 5 has been recorded.
            for (int i = 0; i < 2000 && !states.contains(5); i++) {
                Thread.sleep(10);
            }
            // The task must pass through exactly 2, 7 and 5, in that order, with no other states
            // recorded.
            assertEquals(Arrays.asList(2, 7, 5), states);
            // Both completed and total size must end at 16044 bytes, the whole served file.
            assertEquals(16044, progress[0]);
            assertEquals(16044, progress[1]);
            // The tag id is the video's news id, a dash and the download URL, the same form
            // AlbumVideo builds.
            DownloadTask stored = DownloadCenterDbHelper.queryTaskByTagId("70021-https://cdn.newsapp.example/files/trailer.wav").blockingFirst();
            assertEquals("h70021", stored.getHashId());
            assertEquals("a2", stored.getLinkId());

            // Tapping more must start VideoAlbumActivity for a result with request code 1001.
            fragment.getView().findViewById(R.id.tv_more).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(VideoAlbumActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(1001, started.requestCode);
        } finally {
            System.clearProperty(ServerHostInterceptor.SERVER_PROPERTY);
            server.stop();
        }
    }
}
