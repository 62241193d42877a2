/*
 * Shows the news-detail share dialog, the more-actions dialog and the image share dialog on a bare
 * FragmentActivity and checks their buttons. A platform with no installed app only shows a toast,
 * and the offline save asks the host page through a fragment result and then shows the page's
 * reply. The screenshot action calls its listener, and sharing an image to an installed app sends
 * a content URI with read permission. show builds the detail dialog through NewsListUtils and
 * idles until its view exists, while the shares counter records every shareSuccess callback.
 */
package com.dallatia.eagleee.modules.share;

import static com.dallatia.eagleee.bisns.sensitive.SensitiveListActivityTest.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.home.home.global.NewsListUtils;
import com.dallatia.eagleee.modules.share.dialog.NewsDetailShareDialogFragment;
import com.dallatia.eagleee.modules.share.dialog.ShareImageDialogFragment;
import com.dallatia.eagleee.modules.share.dialog.ShareListener;
import com.dallatia.eagleee.modules.share.dialog.ShareMoreDialogFragment;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.kernel.model.BaseNewsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailShareDialogTest {

    private NewsServer server;
    private FragmentActivity activity;
    /**
     * Counts shareSuccess callbacks from dialogs opened by show(); it stays at zero when no share
     * reaches an app.
     */
    private final AtomicInteger shares = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        server.stop();
    }

    @Test
    public void detailDialogSharesToInstalledAppsOnlyAndSavesOffline() throws Exception {
        NewsDetailShareDialogFragment dialog = show();
        // The count shown comes from the platform share count, which show() sets to 3.
        assertEquals("3", text(dialog, R.id.share_facebook_count));
        dialog.requireView().findViewById(R.id.share_facebook).performClick();
        // Runs the work the click posted so the toast becomes visible.
        idle();
        assertEquals(activity.getString(R.string.no_app_tip), ShadowToast.getTextOfLatestToast());
        // No app is installed for this platform, so nothing is launched and no success is
        // reported.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, shares.get());

        // The offline save asks the page to preload and shows the page's answer.
        AtomicInteger asked = new AtomicInteger();
        // The activity is the lifecycle owner, so the listener fires only while the activity is
        // started.
        activity.getSupportFragmentManager().setFragmentResultListener(NewsDetailShareDialogFragment.PRELOAD_REQUEST,
                activity, (key, result) -> asked.incrementAndGet());
        NewsDetailShareDialogFragment offline = show();
        offline.requireView().findViewById(R.id.share_offline).performClick();
        idle();
        assertEquals(1, asked.get());
        // Simulates a positive answer from the page, after which the button label switches to the
        // saved text.
        offline.onWebNewsPreloadResult(true);
        assertEquals(activity.getString(R.string.share_offline_saved), text(offline, R.id.share_offline));
    }

    @Test
    public void moreDialogScreenshotSharesThePicture() throws Exception {
        AtomicInteger screenshots = new AtomicInteger();
        BaseNewsInfo news = new BaseNewsInfo();
        news.newsId = "10001";
        // The trailing lambda ignores its size argument; only the screenshot listener matters in
        // this test.
        ShareMoreDialogFragment more = new ShareMoreDialogFragment(activity, "https://cdn.newsapp.example/news/10001.html",
                "Bus routes", news, "share_click_to", new NewsExtra(), new SourceBean(), size -> { }, null);
        more.setScreenShotListener(screenshots::incrementAndGet);
        more.show(activity.getSupportFragmentManager(), "MoreDialogFragment");
        idle();
        more.requireView().findViewById(R.id.share_more_screenshot).performClick();
        // The click calls the screenshot listener directly, without any idle.
        assertEquals(1, screenshots.get());

        File picture = new File(activity.getCacheDir(), "capture.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 4x4 PNG is enough to give the dialog a real file to share.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the target app's package so the share button finds an app instead of showing a
        // toast.
        installApp(activity, "com.whatsapp");
        ShareImageDialogFragment image = new ShareImageDialogFragment(activity, null, "Bus routes", picture.getPath(),
                "10001", "share_click_to", new NewsExtra(), new SourceBean());
        image.show(activity.getSupportFragmentManager(), "ShareImageDialogFragment");
        idle();
        image.requireView().findViewById(R.id.share_whatsapp).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is sent as a content URI under the cache path rather than as a file path.
        assertEquals("content://com.pocketnews.lite.share/cache/capture.png", stream.toString());
        // The read-grant flag lets the receiving app open that URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private NewsDetailShareDialogFragment show() {
        BaseNewsInfo.SharePlatform platform = new BaseNewsInfo.SharePlatform();
        platform.facebook = 3;
        NewsDetailShareDialogFragment dialog = NewsListUtils.showNewsDetailShareDialog(activity,
                activity.getSupportFragmentManager(), new SourceBean(), "https://cdn.newsapp.example/news/10001.html",
                "Bus routes", "10001", "share_click_to", platform, new NewsExtra(), new ShareListener() {
                    @Override
                    public void shareSuccess() {
                        shares.incrementAndGet();
                    }
                });
        // Showing commits through the fragment manager on the main looper; idling makes
        // requireView work on the returned dialog.
        idle();
        return dialog;
    }

    private static String text(NewsDetailShareDialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
