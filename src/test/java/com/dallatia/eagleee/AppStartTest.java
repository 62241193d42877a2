package com.dallatia.eagleee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.ads.AdActivity;
import com.velvirio.core.app.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.autosize.AutoSizeConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsLiteApplicationFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LiteApplication);
        assertSame(app, AppModule.provideApplication());
        assertSame(app, AppModule.provideAppContext());
        assertEquals(1.0f, AutoSizeConfig.getInstance().getPrivateFontScale(), 0f);
        assertTrue(AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(AdActivity.class));
    }
}
