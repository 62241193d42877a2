/*
 * Runs the download actuator on the test thread against a local stub server. It checks the saved
 * file, the reported progress, the stored task state, the movie record and the notification. Each
 * test starts the server and stores its base URL under the ServerHostInterceptor property;
 * tearDown clears that property before stopping the server. Helpers create a movie task in the
 * download database with a progress listener, run the actuator with an optional extra OkHttp
 * interceptor, and pre-write part of a file so resume and split modes can be tested.
 */
package com.dallatia.eagleee.modules.downloadcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.ServerHostInterceptor;
import com.dallatia.eagleee.modules.downloadcenter.download.DownloadTaskActuator;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.notification.DownloadCenterNotificationManager;
import com.dallatia.eagleee.modules.moviecenter.db.MovieCenterDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.Interceptor;

import okhttp3.OkHttpClient;
import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskActuatorTest {

    private NewsServer mServer;
    /**
     * Holds the last completeSize at index 0 and the last totalSize at index 1 that the callback
     * reported.
     */
    private final long[] mProgress = new long[2];
    /**
     * The task holds this listener only through a WeakReference. Keeping it in a field of the test
     * keeps it reachable for the whole download.
     */
    private final ProcessCallback mProcessCallback = new ProcessCallback() {
        @Override
        public void onSpeedChanged(String tagId, long bytesPerSecond) {
        }

        @Override
        public void onProcessChanged(String tagId, long completeSize, long totalSize, float processValue) {
            mProgress[0] = completeSize;
            mProgress[1] = totalSize;
        }
    };

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        // Exposes the stub server's base URL under the interceptor's property key before any
        // client is built.
        System.setProperty(ServerHostInterceptor.SERVER_PROPERTY, mServer.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHostInterceptor.SERVER_PROPERTY);
        mServer.stop();
    }

    /**
     * The task is inserted into the download database because the tests read its state back by tag
     * id m7. Category 1 matches the main directory that run and saved look in.
     */
    private DownloadTask movieTask() {
        DownloadTask task = new DownloadTask();
        task.tagId = "m7";
        task.downUrl = "https://cdn.newsapp.example/files/trailer.wav";
        task.fileName = "trailer.wav";
        task.subfileDirPath = "movies";
        task.category = 1;
        DownloadCenterDbHelper.insertTask(task);
        task.getProcessCallbackRefList().add(new WeakReference<>(mProcessCallback));
        return task;
    }

    private File run(DownloadTask task) {
        // Uses an interceptor that forwards each request unchanged.
        return run(task, chain -> chain.proceed(chain.request()));
    }

    private File run(DownloadTask task, Interceptor interceptor) {
        // ServerHostInterceptor is added first, so the extra interceptor sees the request after
        // it. run() is called directly, so the download happens on the calling thread and this
        // returns when the actuator finishes.
        new DownloadTaskActuator(new OkHttpClient.Builder().addInterceptor(new ServerHostInterceptor())
                .addInterceptor(interceptor).build(), task).run();
        // Returns the path where the file is expected, not a path reported by the actuator.
        return new File(DownloadTask.getMainDirByCategory(1), "movies/trailer.wav");
    }

    /**
     * Writes the bytes from index from up to but not including to; for example, saved(name, b, 0,
     * 5000) writes the first 5000 bytes. Missing parent folders are created first.
     */
    private static File saved(String name, byte[] bytes, int from, int to) throws Exception {
        File file = new File(DownloadTask.getMainDirByCategory(1), "movies/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes, from, to - from);
        }
        return file;
    }

    @Test
    public void downloadsMovieWithProgressAndDoneNotification() throws Exception {
        // The file the stub server serves is read relative to the working directory and used as
        // the expected content.
        byte[] served = Files.readAllBytes(new File("stubs/server/files/trailer.wav").toPath());
        File file = run(movieTask());

        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertEquals(served.length, mProgress[0]);
        assertEquals(served.length, mProgress[1]);
        assertEquals(5, DownloadCenterDbHelper.queryTaskByTagId("m7").blockingFirst().getTaskState());
        // A finished movie download must also leave a movie-center record that points at the saved
        // file.
        assertEquals(file.getAbsolutePath(), MovieCenterDbHelper.queryMovieByTagId("m7").blockingFirst().filePath);
        Context app = RuntimeEnvironment.getApplication();
        // The notification is looked up by tag m7 and the download center's id. Its tap intent
        // must carry the task's tag under key_task_uid.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("m7", DownloadCenterNotificationManager.NOTIFY_ID);
        assertEquals(app.getString(R.string.download_center_state_done), shadowOf(n).getContentText());
        assertEquals("m7", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("key_task_uid"));
    }

    @Test
    public void resumesFromThePartSavedBefore() throws Exception {
        byte[] served = Files.readAllBytes(new File("stubs/server/files/trailer.wav").toPath());
        // The first 5000 bytes are already on disk. The finished file must still match the served
        // bytes exactly, and the total length must be the whole file, not only the remainder.
        File file = saved("trailer.wav", served, 0, 5000);
        DownloadTask task = movieTask();
        run(task);

        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertEquals(served.length, task.getTotalContentLength());
    }

    @Test
    public void resumeStartsOverWhenTheServerIgnoresTheRange() throws Exception {
        byte[] served = Files.readAllBytes(new File("stubs/server/files/trailer.wav").toPath());
        File file = saved("trailer.wav", served, 0, 5000);
        DownloadTask task = movieTask();
        // Removes the RANGE header, so the server sends the whole file. The result must equal the
        // served bytes, with no duplicate data after the 5000 bytes saved before.
        run(task, chain -> chain.proceed(chain.request().newBuilder().removeHeader("RANGE").build()));

        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertEquals(served.length, task.getTotalContentLength());
    }

    @Test
    public void splitDownloadEndsWhenAPartWasSavedWholeBefore() throws Exception {
        byte[] served = Files.readAllBytes(new File("stubs/server/files/trailer.wav").toPath());
        // With two parts, part0 covers bytes 0 up to half, and it is written whole before the run.
        // The task's total length is set by hand from the served size.
        int half = served.length / 2;
        saved("trailer.wav.part0", served, 0, half);
        DownloadTask task = movieTask();
        task.totalContentLength = served.length;
        task.setSplitMode(true, 2);
        // Runs on a daemon thread that is joined for at most 10 seconds. A download that never
        // ends then fails the isAlive check instead of hanging the test run.
        Thread worker = new Thread(() -> run(task));
        worker.setDaemon(true);
        worker.start();
        worker.join(10000);

        assertFalse(worker.isAlive());
        // part1 must hold exactly the bytes from half to the end. Because half rounds down, an odd
        // length puts the extra byte in part1.
        assertArrayEquals(Arrays.copyOfRange(served, half, served.length),
                Files.readAllBytes(new File(DownloadTask.getMainDirByCategory(1), "movies/trailer.wav.part1").toPath()));
    }
}
