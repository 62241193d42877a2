/*
 * Listens for broadcasts and acts on each action. Screen on and off set the shared
 * AthenaUtils.screenOn flag. A track-event intent passes its extras to AthenaAnalytics.track. A
 * connectivity change calls AthenaAnalytics.submitAll when the network is up and the screen is on.
 * A location provider change schedules an event. The connectivity branch reads the screen flag
 * that the screen branches write, so its result depends on screen broadcasts received earlier.
 */
package app.athena.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import athena.AthenaUtils;

import com.transsion.athena.data.TrackData;
import com.transsion.ga.AthenaAnalytics;

public class AthenaEventReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE;
    // The first connectivity broadcast received is ignored
    public boolean skipFirstConnectivity = true;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AthenaUtils.screenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            AthenaUtils.screenOn = true;
        } else if ("com.transsion.athena.track_event".equals(action)) {
            AthenaUtils.logger.i("Athena receive action = " + action);
            try {
                // tid is 0 when the extra is absent, and the same value picks the analytics
                // instance and is passed to track.
                long tid = intent.getLongExtra("tid", 0L);
                String eventName = intent.getStringExtra("eventName");
                TrackData trackData = intent.getParcelableExtra("trackData");
                String sessionId = intent.getStringExtra("sessionId");
                if (!TextUtils.isEmpty(sessionId)) {
                    // If the trackData extra is missing, this line throws, the catch below
                    // swallows it and the event is not tracked.
                    trackData.getParams().put("scode", sessionId);
                }
                AthenaAnalytics.getInstance(tid).track(eventName, trackData, tid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (skipFirstConnectivity) {
                skipFirstConnectivity = false;
                return;
            }
            try {
                // Both conditions must hold, so nothing is submitted while the screen is off, even
                // with the network available.
                if (AthenaUtils.isNetworkAvailable(context) && AthenaUtils.screenOn) {
                    AthenaAnalytics.submitAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            AthenaAnalytics.getInstance(9999).scheduleEvent(502, 3000L);
        }
    }
}
