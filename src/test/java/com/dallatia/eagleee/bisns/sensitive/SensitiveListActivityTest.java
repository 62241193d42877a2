package com.dallatia.eagleee.bisns.sensitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.global.sync.metric.SyncMetric;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class SensitiveListActivityTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void listPagesRefreshesAndShares() throws Exception {
        SensitiveListActivity activity = Robolectric.buildActivity(SensitiveListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        SensitiveListFragment fragment = (SensitiveListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        TextView title = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("Flood warning issued for coastal districts", title.getText().toString());

        fragment.requestData(false);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        fragment.requestData(false);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.no_more_content), ShadowToast.getTextOfLatestToast());
        assertEquals(12, rv.getAdapter().getItemCount());

        fragment.requestData(true);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(10, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(4, SyncMetric.getInstance().getGMetric("30002").share);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
