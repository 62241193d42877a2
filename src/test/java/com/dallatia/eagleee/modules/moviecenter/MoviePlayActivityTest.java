/*
 * Runs the movie player activity on silent WAV files it writes itself. One test checks that
 * inside-mode playback reaches the end, reports its result and records the consumed length.
 * Another checks that a tag id missing from the movie table falls back to a download task, and a
 * third that back on a task root closes without launching anything. makeWav builds the media, and
 * play starts the activity with a tag id, then pumps the main looper until the activity finishes
 * or time runs out.
 */
package com.dallatia.eagleee.modules.moviecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.moviecenter.db.MovieCenterDbHelper;
import com.dallatia.eagleee.modules.moviecenter.entity.MovieEntity;
import com.dallatia.eagleee.modules.moviecenter.view.activity.MoviePlayActivity;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayActivityTest {

    /** One second of silent 8 kHz 16-bit mono PCM in a WAV file. */
    private static File makeWav(File file) throws Exception {
        // 16000 data bytes is one second at 8000 samples per second, 2 bytes per sample and one
        // channel.
        int data = 16000;
        // 44 bytes is the standard WAV header size; the buffer starts zeroed, so every sample
        // after the header is silence.
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size 36 + 16000 counts everything after its own 8 bytes; the fmt fields are
        // chunk size 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000, block align 2 and 16
        // bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** Starts the player on a stored movie's tag id and lets it run until it closes. */
    private static MoviePlayActivity play(String tagId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayActivity.class);
        intent.putExtra(MoviePlayActivity.EXTRA_MOVIE_TAG_ID, tagId);
        intent.putExtra(MoviePlayActivity.EXTRA_PLAY_MODE, MoviePlayActivity.PLAY_MODE_INSIDE);
        MoviePlayActivity activity = Robolectric.buildActivity(MoviePlayActivity.class, intent).setup().get();
        // Runs up to 1000 rounds of 10 ms real sleep plus 10 ms of looper time, about ten seconds
        // either way; the activity is returned even if it never finished, so callers must assert
        // that themselves.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return activity;
    }

    @Test
    public void insideModePlaysStoredMovieToTheEnd() throws Exception {
        File wav = makeWav(new File(RuntimeEnvironment.getApplication().getFilesDir(), "trailer.wav"));
        MovieEntity movie = new MovieEntity();
        movie.setTagId("m1");
        movie.setFileName("Trailer");
        movie.setFilePath(wav.getAbsolutePath());
        // The movie row links tag m1 to the WAV's absolute path, which play then looks up by tag.
        MovieCenterDbHelper.insertMovie(movie);

        MoviePlayActivity activity = play("m1");
        assertEquals("Trailer", ((TextView) activity.findViewById(R.id.tv_movie_title)).getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.movie_center_play_finish), ShadowToast.getTextOfLatestToast());
        // Finishing after playback sets RESULT_OK and passes the tag id back in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("m1", shadowOf(activity).getResultIntent().getStringExtra(MoviePlayActivity.EXTRA_MOVIE_TAG_ID));
        MovieEntity played = MovieCenterDbHelper.queryMovieByTagId("m1").blockingFirst();
        // Both lengths equal 1000, which matches the file's one second if counted in milliseconds,
        // so playback ran to the end.
        assertEquals(1000, played.totalConsumLength);
        assertEquals(1000, played.currentConsumLength);
    }

    @Test
    public void insideModeFallsBackToTheDownloadedTask() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Collects Rx errors that no subscriber handles; the lookups that find nothing must not
        // produce any.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // m404 has neither a movie row nor a download task, so the player is expected to close
            // on its own.
            assertTrue(play("m404").isFinishing());

            // The file is placed under the category 1 main directory, then subfileDirPath, then
            // fileName, which is the path the task below describes.
            File dir = new File(DownloadTask.getMainDirByCategory(1), "movies");
            dir.mkdirs();
            makeWav(new File(dir, "trailer.wav"));
            DownloadTask task = new DownloadTask();
            task.tagId = "m2";
            task.fileName = "trailer.wav";
            task.subfileDirPath = "movies";
            task.category = 1;
            DownloadCenterDbHelper.insertTask(task);
            MoviePlayActivity activity = play("m2");
            // With no movie row for m2, the title shown is the task's file name.
            assertEquals("trailer.wav", ((TextView) activity.findViewById(R.id.tv_movie_title)).getText().toString());
            assertEquals(activity.getString(R.string.movie_center_play_finish), ShadowToast.getTextOfLatestToast());
            assertTrue(errors.isEmpty());
        } finally {
            // Puts back RxJava's default error handler for later tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void backFromTaskRootClosesWithNoHomeScreen() throws Exception {
        // An intent that no screen answers now fails as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        File wav = makeWav(new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.wav"));
        ActivityController<MoviePlayActivity> controller = Robolectric.buildActivity(MoviePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(wav)));
        // The activity is marked as task root before setup, so it already counts as the root while
        // it is being created.
        shadowOf(controller.get()).setIsTaskRoot(true);
        MoviePlayActivity activity = controller.setup().get();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Nothing is started on back; with activity checking on, a launch that no screen answers
        // would have thrown.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
