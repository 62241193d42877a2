// Stands in for Audience Network's ad activity (ad SDK not served; shows nothing).
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
