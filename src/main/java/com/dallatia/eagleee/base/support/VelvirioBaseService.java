/*
 * Supplies the app-specific values that BaseService asks its subclasses for: a launcher intent, a
 * fixed notification ID, the icon, layout and channel for its notification. It also decides
 * whether the service may go to the foreground or must stop itself.
 */
package com.dallatia.eagleee.base.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.newsbar.NewsBarUtil;
import com.dallatia.eagleee.modules.pushnew.core.utils.NotificationUtil;
import com.velvirio.core.android.app.Service.BaseService;

public abstract class VelvirioBaseService extends BaseService {
    @Override
    public Intent createAppLauncherIntent() {
        return new Intent(Intent.ACTION_VIEW, (new Uri.Builder()).scheme("pocketnews").authority("com.pocketnews.lite").path("home").build());
    }

    @Override
    public int createNotificationID() {
        return 2;
    }

    @Override
    public int createNotificationIcon() {
        return R.drawable.notification_static_status_bar_ic;
    }

    @Override
    public int createNotificationLayout() {
        return R.layout.notification_static_push_notification_placeholder;
    }

    @Override
    public String createNotificationChannel() {
        // The channel ID comes from NotificationUtil, which receives this service as its context.
        return NotificationUtil.createServiceChannel(this);
    }

    @Override
    public void startForegroundIfNeed() {
        // On Android 12 (API 31) and later, starting a foreground service from the background
        // throws. So when NewsBarUtil reports the app as backgrounded, the service stops itself
        // instead of calling the base start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && NewsBarUtil.isBackground(this)) {
            stopSelf();
        } else {
            super.startForegroundIfNeed();
        }

    }
}
