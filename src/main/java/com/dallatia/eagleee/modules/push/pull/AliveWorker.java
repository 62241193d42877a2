/*
 * WorkManager job that runs the pull workflow synchronously on its worker thread.
 */
package com.dallatia.eagleee.modules.push.pull;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dallatia.eagleee.modules.push.PushManager;

/**
 * The periodic keep-alive job: runs the pull-mode push workflow.
 */
public class AliveWorker extends Worker {

    public AliveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // blockingFirst waits for the workflow's first item; an error there is thrown out of
        // doWork instead of reaching success.
        PushManager.createPushWorkflow(false, "alive_worker").blockingFirst();
        return Result.success();
    }
}
