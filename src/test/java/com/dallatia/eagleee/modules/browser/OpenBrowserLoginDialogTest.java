package com.dallatia.eagleee.modules.browser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.browser.open.login.OpenBrowserLoginDialog;
import com.dallatia.eagleee.modules.browser.open.login.OpenBrowserLoginDialogListener;
import com.dallatia.eagleee.modules.browser.open.login.OpenBrowserSelectCountryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenBrowserLoginDialogTest {

    @Test
    public void picksCountryChecksInputAndSubmits() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> submitted = new ArrayList<>();
        OpenBrowserLoginDialog dialog = new OpenBrowserLoginDialog(new OpenBrowserLoginDialogListener() {
            @Override
            public void verification(OpenBrowserLoginDialog d, String countryCode, String phone) {
            }

            @Override
            public void submit(OpenBrowserLoginDialog d, String countryCode, String country, String phone, String code) {
                submitted.add(countryCode + " " + country + " " + phone + " " + code);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), OpenBrowserLoginDialog.TAG);
        shadowOf(getMainLooper()).idle();

        dialog.rootView.findViewById(R.id.ll_country).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity select = Robolectric.buildActivity(OpenBrowserSelectCountryActivity.class, pick).setup().get();
        ListView list = select.findViewById(R.id.lv_country);
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(getMainLooper()).idle();

        ((EditText) dialog.rootView.findViewById(R.id.et_phone)).setText("0244123456");
        dialog.rootView.findViewById(R.id.tv_submit).performClick();
        assertEquals(activity.getString(R.string.open_browser_login_error_no_code), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.rootView.findViewById(R.id.et_verification_code)).setText("4321");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.rootView.findViewById(R.id.tv_submit).performClick();
        assertEquals("[233 Ghana 0244123456 4321]", submitted.toString());
    }
}
