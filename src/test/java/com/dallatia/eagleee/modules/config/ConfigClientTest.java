/*
 * Checks that the config client hands out built-in defaults until its fetch from a stub news
 * server finishes, then serves and stores the server's values. It also checks that a value which
 * cannot be read as the requested type leaves the other keys at their defaults. Each test starts
 * its own server and points the app at it through the eagleee.server system property. It then
 * drops the client singleton and the memory cache, so nothing fetched in one test shows up in the
 * next.
 */
package com.dallatia.eagleee.modules.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallatia.eagleee.modules.config.data.bean.PushConfig;
import com.dallatia.eagleee.modules.config.internal.ConfigClient;
import com.dallatia.eagleee.modules.config.internal.ConfigMemoryCacheClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigClientTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        // Clearing the singleton makes the next getInstance build a new client, which starts its
        // own fetch against this test's server.
        ConfigClient.instance = null;
        // Without this, push and inside-version values cached by an earlier test would break the
        // assertions on defaults.
        ConfigMemoryCacheClient.destroy();
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void defaultsUntilFetchedThenRemoteValuesKeptLocally() throws Exception {
        ConfigClient client = ConfigClient.getInstance();
        // Right after creation, first is false and the cached push interval is still the default
        // of 3600.
        assertFalse(client.getConfig("push", PushConfig.class).first);
        assertEquals(3600, ConfigMemoryCacheClient.getPushConfig(false).reqInterval);

        // Waits at most 100 rounds of 20 ms, about two seconds, and idles the main looper each
        // round so that any work queued there by the fetch gets to run.
        for (int i = 0; i < 100 && !client.fetchReady; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(client.fetchReady);
        PushConfig push = ConfigSupportWrapper.getPushConfig();
        assertEquals(600, push.reqInterval);
        assertEquals("pull", push.pushMode);
        List<String> inside = ConfigMemoryCacheClient.getInsideVersion(false);
        assertEquals("1.0.0", inside.get(0));
        // Reading 600 back through the local path shows that the fetched value was kept, not only
        // held in memory.
        assertEquals(600, ConfigSupportWrapper.getPushConfigFromLocal().reqInterval);
    }

    @Test
    public void valueThatFailsToParseLeavesTheOtherKeysTheirDefaults() throws Exception {
        // The inside key's server value is read as a PushConfig, which yields no object, and the
        // cached push interval stays at its default of 3600.
        assertNull(fetched().getConfig("inside", PushConfig.class).second);
        assertEquals(3600, ConfigMemoryCacheClient.getPushConfig(false).reqInterval);

        // Only the singleton is reset here, not the memory cache, so the second fetch starts from
        // whatever the first one left.
        ConfigClient.instance = null;
        // Push is now read as a list of strings, which also yields nothing, and the inside-version
        // list stays empty.
        assertNull(fetched().getConfigList("push", String.class).second);
        assertEquals(Collections.emptyList(), ConfigMemoryCacheClient.getInsideVersion(false));
    }

    /**
     * Gets the singleton and polls as the first test does until fetchReady is set, failing if it
     * never is.
     */
    private static ConfigClient fetched() throws InterruptedException {
        ConfigClient client = ConfigClient.getInstance();
        for (int i = 0; i < 100 && !client.fetchReady; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(client.fetchReady);
        return client;
    }
}
