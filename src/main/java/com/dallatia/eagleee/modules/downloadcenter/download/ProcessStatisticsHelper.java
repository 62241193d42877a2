/*
 * Tracks byte progress and speed for one bound task. updateProcess adds each written chunk to the
 * task's ProcessEntity and, when a reporting threshold is crossed or the total is reached,
 * notifies the task's progress callbacks. startSpeedMonitor runs a one-second interval that turns
 * the change in completed size into a per-tick speed, and stopSpeedMonitor disposes it and zeroes
 * the speed. bindTask must come first: without it processEntity is null and the tick and update
 * methods do nothing.
 */
package com.dallatia.eagleee.modules.downloadcenter.download;

import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.ProcessEntity;
import com.dallatia.eagleee.modules.downloadcenter.download.notification.DownloadCenterNotificationManager;
import com.velvirio.core.app.AppModule;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProcessStatisticsHelper {

    public DownloadTask task;
    public Disposable speedDisposable;
    public ProcessEntity processEntity;
    /**
     * Size seen at the previous tick; 0 means no baseline yet.
     */
    public long lastCompleteSize = 0;

    public void bindTask(DownloadTask task) {
        this.task = task;
        this.task.updateProcessInfo();
        this.processEntity = task.getProcessEntity();
    }

    public void startSpeedMonitor() {
        // Without a scheduler argument the interval ticks on RxJava's computation scheduler,
        // starting after one second, with tick values counting from 0.
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                speedDisposable = d;
            }

            @Override
            public void onNext(Long tick) {
                onSpeedTick(tick);
            }

            @Override
            public void onError(Throwable e) {
                stopSpeedMonitor();
            }

            @Override
            public void onComplete() {
                stopSpeedMonitor();
            }
        });
    }

    /**
     * The first tick with a nonzero size only stores a baseline; a size still at 0 leaves it
     * unset, so the next tick tries again. With a baseline of 500000 and 800000 at the next tick,
     * the speed is 300000 bytes for that second. The notification is refreshed on ticks divisible
     * by 3 that reach this branch.
     */
    private void onSpeedTick(Long tick) {
        if (processEntity == null) {
            return;
        }
        if (lastCompleteSize == 0) {
            lastCompleteSize = processEntity.getCompleteSize();
        } else {
            long currentSize = processEntity.getCompleteSize();
            long speed = currentSize - lastCompleteSize;
            processEntity.setPerSecondCompleteSize(speed);
            List<WeakReference<ProcessCallback>> processCallbackRefList = task.getProcessCallbackRefList();
            if (processCallbackRefList != null) {
                for (WeakReference<ProcessCallback> ref : processCallbackRefList) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onSpeedChanged(task.getTagId(), speed);
                    }
                }
            }
            lastCompleteSize = currentSize;

            if (tick % 3 == 0) {
                DownloadCenterNotificationManager.getInstance().showDownloadStateNotification(AppModule.provideApplication(), task);
            }
        }
    }

    /**
     * Resetting lastCompleteSize makes the next monitor start from a new baseline instead of
     * counting bytes from an earlier run.
     */
    public void stopSpeedMonitor() {
        if (speedDisposable != null && !speedDisposable.isDisposed()) {
            speedDisposable.dispose();
        }
        lastCompleteSize = 0;
        if (processEntity != null) {
            processEntity.setPerSecondCompleteSize(0);
        }
    }

    /**
     * Synchronized because enqueued split children in the actuator write through one helper from
     * several OkHttp threads. With a threshold of 50 and 200 last reported, reaching 260 reports
     * and saves the task, while 240 does nothing. With a total of 0 every call takes the first
     * branch, so callbacks fire on each chunk without a new fraction.
     */
    public synchronized void updateProcess(long increment) {
        if (processEntity == null) {
            return;
        }

        processEntity.setCompleteSize(processEntity.getCompleteSize() + increment);

        // Reaching the total always notifies, but does not save the task here.
        if (processEntity.getCompleteSize() >= processEntity.getTotalSize()) {
            processEntity.updatePreReportCompeleteSize();
            if (processEntity.getTotalSize() != 0) {
                processEntity.setProcessValue(processEntity.getCompleteSize() / (processEntity.getTotalSize() * 1.0f));
            }
            List<WeakReference<ProcessCallback>> processCallbackRefList = task.getProcessCallbackRefList();
            if (processCallbackRefList != null) {
                for (WeakReference<ProcessCallback> ref : processCallbackRefList) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onProcessChanged(processEntity.getTaskTagId(), processEntity.getCompleteSize(), processEntity.getTotalSize(), processEntity.getProcessValue());
                    }
                }
            }

        } else if (processEntity.getCompleteSize() - processEntity.getPreReportCompleteSize() >= processEntity.getPercentValue()) {
            processEntity.updatePreReportCompeleteSize();
            if (processEntity.getTotalSize() != 0) {
                processEntity.setProcessValue(processEntity.getCompleteSize() / (processEntity.getTotalSize() * 1.0f));
            }
            DownloadCenterDbHelper.updateTask(task);
            List<WeakReference<ProcessCallback>> processCallbackRefList = task.getProcessCallbackRefList();
            if (processCallbackRefList != null) {
                for (WeakReference<ProcessCallback> ref : processCallbackRefList) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onProcessChanged(processEntity.getTaskTagId(), processEntity.getCompleteSize(), processEntity.getTotalSize(), processEntity.getProcessValue());
                    }
                }
            }
        }
    }
}
