/*
 * Checks the movie bar foreground service and its notification manager against the stub server. A
 * started service first shows a default bar in the foreground and later replaces it with server
 * content, and refreshing a bar that is already showing sets only-alert-once. tearDown clears the
 * manager's static instance so that the showing state set in one test does not reach the next.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.moviecenter.moviebar.data.bean.MovieBarCenterBean;
import com.dallatia.eagleee.modules.moviecenter.moviebar.notification.MovieBarNotificationManager;
import com.dallatia.eagleee.modules.moviecenter.moviebar.service.MovieBarService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MovieBarServiceTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        mServer.stop();
        MovieBarNotificationManager.instance = null;
    }

    @Test
    public void startedServiceShowsDefaultBarThenServerContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MovieBarService service = Robolectric.buildService(MovieBarService.class).create().get();
        // Robolectric connects any bindService call for this component to this service's binder,
        // so the static start call below reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MovieBarService.class), service.binder);
        // Attaches the service to its binder the way a real bind would.
        service.binder.onBind(service);

        MovieBarService.startMovieBarService();
        shadowOf(Looper.getMainLooper()).idle();
        // Before any server reply, the default bar is the foreground notification under the
        // content id.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(MovieBarNotificationManager.NOTIFY_ID_MOVIE_BAR_CONTENT, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Movies for you", title(app, foreground));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = foreground;
        // Polls up to 100 rounds of 20 ms, about two seconds, until the manager holds a different
        // Notification object under the same id; the comparison is by reference.
        for (int i = 0; i < 100 && shown == foreground; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(nm).getNotification(MovieBarNotificationManager.NOTIFY_ID_MOVIE_BAR_CONTENT);
        }
        assertEquals("Tonight: The Long Voyage", title(app, shown));
    }

    @Test
    public void silentRefreshOfTheShownBarAlertsOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        MovieBarCenterBean bean = new MovieBarCenterBean();
        bean.id = "b1";
        bean.title = "Tonight";
        // Marks the bar as already showing, so the refresh counts as an update to it.
        MovieBarNotificationManager.getInstance().setCurrentShowing(true);
        MovieBarNotificationManager.getInstance().refreshMovieBar(app, "1", bean, true);

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(MovieBarNotificationManager.NOTIFY_ID_MOVIE_BAR_CONTENT);
        assertTrue((shown.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
    }

    private static String title(Context context, Notification notification) {
        // The notification's RemoteViews are inflated into a throwaway parent so that the title
        // can be read like a normal view.
        TextView title = notification.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.tv_movie_bar_title);
        return title.getText().toString();
    }
}
