/*
 * Checks that the language popup offers only the languages it is given. Picking one must close the
 * popup, clear the global tip flag and make that language the current one in CountryHelper.
 */
package com.dallatia.eagleee.modules.country;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.country.popup.ChangeLanguagePopup;
import com.dallatia.eagleee.modules.memorycache.MemoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguagePopupTest {

    @Test
    public void pickingLanguageSwitchesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        ChangeLanguagePopup popup = new ChangeLanguagePopup(activity);
        // Only English and French are offered, so the Arabic row must be hidden.
        popup.initData(Arrays.asList("en", "fr"));
        popup.show(anchor);
        // Runs the show work queued on the main looper before isShowing is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.tv_ar).getVisibility());

        // Clicking French must apply the choice and dismiss the popup within the same call, with
        // no further idling.
        popup.getContentView().findViewById(R.id.tv_fr).performClick();
        assertFalse(popup.isShowing());
        assertFalse(MemoryCache.gTipShowing);
        assertEquals("fr", CountryHelper.getInstance().getCurrentCountryLanguage());
    }
}
