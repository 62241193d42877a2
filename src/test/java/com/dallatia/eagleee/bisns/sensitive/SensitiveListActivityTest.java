/*
 * Drives the sensitive-news list screen end to end against a NewsServer whose base URL is
 * published under the eagleee.server system property. Each test builds a SensitiveListActivity
 * through its lifecycle with Robolectric. The first test checks paging, refresh and the share
 * dialog. The second checks that recreating the activity leaves one fragment. The main looper is
 * idled by hand after each action so posted work runs before the next assertion, and waitFor
 * bridges the gap while responses arrive on other threads.
 */
package com.dallatia.eagleee.bisns.sensitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.global.sync.metric.SyncMetric;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class SensitiveListActivityTest {

    /**
     * One server per test: setUp starts it, and tearDown stops it after clearing the property.
     */
    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
    }

    @After
    public void tearDown() {
        // Cleared before the server stops so a later test in the same JVM never picks up this URL.
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void listPagesRefreshesAndShares() throws Exception {
        // setup() moves the activity through create, start and resume, so its list fragment is
        // attached and its first request is under way.
        SensitiveListActivity activity = Robolectric.buildActivity(SensitiveListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // The first page holds 10 rows. The adapter is checked for null because it may not be set
        // until data arrives.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        SensitiveListFragment fragment = (SensitiveListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // A manual measure and a 20000-pixel-tall layout bind view holders for the visible rows;
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        TextView title = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("Flood warning issued for coastal districts", title.getText().toString());

        // requestData(false) appends a page: 10 rows become 12. The next call gets nothing more,
        // shows the no_more_content toast and leaves the count at 12.
        fragment.requestData(false);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        fragment.requestData(false);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.no_more_content), ShadowToast.getTextOfLatestToast());
        assertEquals(12, rv.getAdapter().getItemCount());

        // requestData(true) reloads from the start, so the 12 rows drop back to the first page's
        // 10.
        fragment.requestData(true);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(10, rv.getAdapter().getItemCount());

        // A closed share dialog reports nothing; a picked platform starts its app and counts.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_share).performClick();
        // Showing a DialogFragment commits a fragment transaction on the main looper; idling runs
        // it so shareDialog can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        shareDialog(activity).requireView().findViewById(R.id.share_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shareDialog(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Snapshot of the share count before the counted share, so the final check compares
        // against it and not against a fixed number.
        int shares = SyncMetric.getInstance().getGMetric("30002").share;

        // The package is registered before the share button is tapped again, so it is already
        // present when that dialog opens and the WhatsApp choice is tapped.
        installApp(activity, "com.whatsapp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shareDialog(activity).requireView().findViewById(R.id.share_whatsapp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // seen once.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(shares + 1, SyncMetric.getInstance().getGMetric("30002").share);
    }

    @Test
    public void rotationKeepsOneList() throws Exception {
        // recreate() destroys the activity and builds a new one from saved state. Only one
        // fragment may remain, so the restored activity must not add a second list fragment.
        SensitiveListActivity activity = Robolectric.buildActivity(SensitiveListActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Returns null once the dialog is dismissed, because it lives in the list fragment's child
     * manager under the tag "NewsDetailShareDialogFragment".
     */
    static DialogFragment shareDialog(FragmentActivity activity) {
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (DialogFragment) list.getChildFragmentManager().findFragmentByTag("NewsDetailShareDialogFragment");
    }

    /** Makes a share app that takes text and pictures known to the package manager. */
    public static void installApp(Activity activity, String packageName) throws Exception {
        // addActivityIfNotPresent leaves an existing component alone, but each call still adds
        // another copy of the filter.
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Polls up to 100 times: sleeps 50 ms of real time so worker threads can post results, then
     * runs them on the main looper. That allows about 5 s in all. It returns without failing on
     * timeout, so the caller's next assertion is what reports it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
