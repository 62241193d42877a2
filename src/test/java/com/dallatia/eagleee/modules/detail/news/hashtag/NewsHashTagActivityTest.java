package com.dallatia.eagleee.modules.detail.news.hashtag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsHashTagActivityTest {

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
    public void linkOpensTheTagsFeed() throws Exception {
        NewsHashTagActivity activity = Robolectric.buildActivity(NewsHashTagActivity.class,
                NewsHashTagActivity.generateIntent("t100", "marathon")).setup().get();
        assertEquals("# marathon", activity.binding.tvTitle.getText().toString());
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        for (int i = 0; i < 100 && (rv.getAdapter() == null || rv.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        TextView title = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("City marathon draws record crowd", title.getText().toString());
    }
}
