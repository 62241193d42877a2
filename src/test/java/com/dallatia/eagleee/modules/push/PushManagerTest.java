/*
 * Runs the push workflow twice against the stub server and checks that each message is shown only
 * once per device. The first run returns true and posts exactly one notification carrying the
 * server's title. The second run returns false and posts nothing new, so the workflow remembers
 * what it has already delivered.
 */
package com.dallatia.eagleee.modules.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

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
    public void pullGivesEachMessageOncePerDevice() {
        // blockingFirst waits on this thread for the workflow's first result.
        assertTrue(PushManager.createPushWorkflow(true, "test").blockingFirst());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Rain expected across the coast", shadowOf(shown.get(0)).getContentTitle().toString());

        // Same arguments as the first run; the already-delivered message must not be shown again.
        assertFalse(PushManager.createPushWorkflow(true, "test").blockingFirst());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
