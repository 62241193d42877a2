/*
 * Checks that IndicatorCallback, once set up for one indicator, drops to zero indicators when
 * showIndicatorData is called with a count of 0.
 */
package com.dallatia.eagleee.bisns.main.providers.cmn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorCallbackTest {

    @Test
    public void dataThatBecomesEmptyLeavesNoIndicators() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioGroup group = new RadioGroup(activity);
        // The group starts with one radio button, matching the count of 1 passed to the builder,
        // as if data had been shown before.
        group.addView(new RadioButton(activity));
        IndicatorCallback callback = new IndicatorCallback.Builder().setContext(activity).setRgIndicator(group)
                .setCount(1).setRbLayoutId(android.R.layout.simple_list_item_single_choice).build();

        // Zero is the empty case. Afterwards getIndicatorCount must report no indicators.
        callback.showIndicatorData(0);
        assertEquals(0, callback.getIndicatorCount());
    }
}
