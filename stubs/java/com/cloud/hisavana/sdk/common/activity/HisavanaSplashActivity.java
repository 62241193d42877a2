// Stands in for the Hisavana ad SDK's splash activity (not served; shows nothing).
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;

public class HisavanaSplashActivity extends Activity {
}
