// Stands in for the Hisavana ad SDK's web-form activity (not served; shows nothing).
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;

public class TAdWebFormsActivity extends Activity {
}
