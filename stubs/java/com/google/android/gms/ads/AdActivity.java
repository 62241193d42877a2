// Stands in for AdMob's full-screen ad activity (ad SDK not served; shows nothing).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
