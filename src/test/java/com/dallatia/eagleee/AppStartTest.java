/*
 * Checks that Robolectric, starting the app from its manifest, creates LiteApplication as the
 * application.
 */
package com.dallatia.eagleee;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsLiteApplicationFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LiteApplication);
    }
}
