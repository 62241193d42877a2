/*
 * Checks that AthenaEventReceiver turns a track broadcast into a pending event tagged with its
 * session id, and that connectivity broadcasts submit pending events only from the second one on.
 */
package app.athena.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.transsion.athena.data.TrackData;
import com.transsion.ga.AthenaAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AthenaEventReceiverTest {

    @Test
    public void tracksEventsWithTheSessionAndSubmitsFromTheSecondConnectivityChange() {
        AthenaEventReceiver receiver = new AthenaEventReceiver();
        // The tid extra chooses the AthenaAnalytics instance the event goes to, which
        // getInstance(7L) reads back below.
        Intent track = new Intent("com.transsion.athena.track_event")
                .putExtra("tid", 7L).putExtra("eventName", "open")
                .putExtra("trackData", new TrackData()).putExtra("sessionId", "s1");
        receiver.onReceive(RuntimeEnvironment.getApplication(), track);
        AthenaAnalytics analytics = AthenaAnalytics.getInstance(7L);
        // The session id appears as scode in the recorded event string.
        assertEquals("open{scode=s1}", analytics.pendingEvents.get(0));

        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver.onReceive(RuntimeEnvironment.getApplication(), connectivity);
        // The first connectivity broadcast leaves the event in the queue.
        assertEquals(1, analytics.pendingEvents.size());
        receiver.onReceive(RuntimeEnvironment.getApplication(), connectivity);
        // The second broadcast submits it and empties the queue.
        assertTrue(analytics.pendingEvents.isEmpty());
    }
}
