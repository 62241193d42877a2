package com.dallatia.eagleee.modules.detail.news.hashtag;

import static org.junit.Assert.assertEquals;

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
    public void linkTitlesTheScreenWithTheTag() {
        NewsHashTagActivity activity = Robolectric.buildActivity(NewsHashTagActivity.class,
                NewsHashTagActivity.generateIntent("t100", "marathon")).setup().get();
        assertEquals("# marathon", activity.binding.tvTitle.getText().toString());
    }
}
