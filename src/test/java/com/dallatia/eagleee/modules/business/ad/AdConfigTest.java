/*
 * Exercises ad configuration and ad loading. AdConfigManager's config comes from the server, then
 * from a copy cached by an earlier successful fetch, then from the bundled asset. The tests also
 * check that an AdMob request ends without a fill, that eCPM values are kept per channel, and that
 * module and scene lookups round-trip. Every path that initialises config first clears the
 * singleton and its init flag so a new manager is built.
 */
package com.dallatia.eagleee.modules.business.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.EcpmModuleBean;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.dallatia.eagleee.modules.business.ad.produce.platform.admob.AdMobPt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.observers.TestObserver;
import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        // Reset here as well, so a manager left by another test class cannot answer the first
        // call.
        AdConfigManager.instance = null;
        AdConfigManager.setHasInit(false);
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    /**
     * Resetting inside the helper lets one test initialise twice, for example before and after the
     * server stops. blockingFirst() waits for the Observable's first emission.
     */
    private static Boolean initConfig() {
        AdConfigManager.instance = null;
        AdConfigManager.setHasInit(false);
        return AdConfigManager.getInstance().initConfig().blockingFirst();
    }

    @Test
    public void remoteConfigIsCachedAndUsedWhenServerIsDown() {
        // With the server up, the slot id and the AdMob eCPM of 1.5 come from the server's config.
        assertTrue(initConfig());
        assertEquals("server-feeds-native", AdConfigManager.getInstance().obtainSlotId(ADModule.NEWS_FEED, AdChannel.ADMOB));
        assertEquals(1.5, AdConfigManager.getInstance().obtainEcpmConfig(ADModule.NEWS_FEED).getEcpm(AdChannel.ADMOB), 0);

        // With the server stopped, the second init still returns the server's slot id and a show
        // gap of 6, so these values come from what the first init cached.
        mServer.stop();
        assertTrue(initConfig());
        assertEquals("server-feeds-native", AdConfigManager.getInstance().obtainSlotId(ADModule.NEWS_FEED, AdChannel.ADMOB));
        assertEquals(6, AdConfigManager.getInstance().obtainAdPositionConfig(ADModule.NEWS_FEED).getShowGap());
    }

    @Test
    public void assetConfigWhenServerIsDownAndNothingCached() {
        // The server is stopped before any successful fetch. The values "admob-feeds-native" and
        // first position 3 come from the bundled asset. This relies on no cached config carrying
        // over between tests.
        mServer.stop();
        assertTrue(initConfig());
        assertEquals("admob-feeds-native", AdConfigManager.getInstance().obtainSlotId(ADModule.NEWS_FEED, AdChannel.ADMOB));
        assertEquals(3, AdConfigManager.getInstance().obtainAdPositionConfig(ADModule.NEWS_FEED).getFirstShowPosition());
    }

    @Test
    public void adMobRequestEndsInNoFill() {
        assertTrue(initConfig());
        // Idling the main looper lets the load's callbacks run. The request must end in an error
        // without emitting an ad.
        TestObserver<IAdBean> load = new AdMobPt().loadAds(ADModule.NEWS_FEED, 2, AdReqScene.FILL, 0).test();
        shadowOf(Looper.getMainLooper()).idle();
        load.assertNoValues();
        load.assertError(Exception.class);

        // Triggers loading for the viral video scene. Once the looper has run, no ad bean is
        // available for the module.
        AdManager.getInstance().inOnlineScene(AdReqScene.PGC_VIRAL_VIDEO_IMP);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.getInstance().obtainAdBeanSync(ADModule.PGC_VIRAL_VIDEO, false));
    }

    @Test
    public void ecpmIsKeptForEachChannelOfAModule() {
        // The "feeds" module name maps to ADModule.NEWS_FEED. Both channel entries must survive
        // parsing, with 1.5 for AdMob and 2.5 for Hisavana, rather than one replacing the other.
        AdConfigManager.getInstance().parseEcpmConfig(Collections.singletonList(JSON.parseObject("{\"module\": \"feeds\", "
                + "\"ecpmInfo\": [{\"channel\": \"AdMob\", \"ecpm\": 1.5}, {\"channel\": \"Hisavana\", \"ecpm\": 2.5}]}", EcpmModuleBean.class)));
        assertEquals(1.5, AdConfigManager.getInstance().obtainEcpmConfig(ADModule.NEWS_FEED).getEcpm(AdChannel.ADMOB), 0);
        assertEquals(2.5, AdConfigManager.getInstance().obtainEcpmConfig(ADModule.NEWS_FEED).getEcpm(AdChannel.HISAVANA), 0);
    }

    @Test
    public void everyModuleAndSceneIsFoundByItsOwnNameAndCode() {
        // Every module must come back from its own name, and every scene from both its name and
        // its code. If two entries shared a key, at least one of them would fail this.
        for (ADModule module : ADModule.getAllModules()) {
            assertEquals(module, ADModule.getAdModule(module.moduleName));
        }
        for (AdReqScene scene : AdReqScene.getAllScenes()) {
            assertEquals(scene, AdReqScene.getAdReqScene(scene.sceneName));
            assertEquals(scene, AdReqScene.getAdReqScene(scene.sceneCode));
        }
    }
}
