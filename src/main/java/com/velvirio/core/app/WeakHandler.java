package com.velvirio.core.app;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler whose queued messages reach the callback only through a weak reference; the owner of
 * this object keeps the callback alive.
 */
public class WeakHandler {

    private final Handler.Callback callback;
    private final Handler mHandler;

    public WeakHandler(Handler.Callback callback) {
        // This strong reference keeps the callback alive exactly as long as this object lives.
        this.callback = callback;
        final WeakReference<Handler.Callback> ref = new WeakReference<>(callback);
        // Built on the calling thread's Looper, which must exist. Once the callback is collected,
        // messages are dropped.
        mHandler = new Handler(msg -> {
            Handler.Callback target = ref.get();
            return target != null && target.handleMessage(msg);
        });
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }
}
