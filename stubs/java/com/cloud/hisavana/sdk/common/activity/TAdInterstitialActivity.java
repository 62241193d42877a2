// Stands in for the Hisavana ad SDK's interstitial activity (not served; shows nothing).
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;

public class TAdInterstitialActivity extends Activity {
}
