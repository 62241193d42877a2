/*
 * Runs one download task on the calling thread. run brackets startDownload with the
 * downloading-count callback. startDownload probes the size with a HEAD request, then either
 * executeTask fetches the file as one ranged GET, or downloadSplitTasks starts child tasks and
 * blocks on splitLatch until they finish. writeResponseToFile streams the body to disk, feeds byte
 * counts to the ProcessStatisticsHelper and, outside category 4, blocks until the watermark step
 * answers. State changes go through DownTaskStateMonitor, and stopDownload clears the volatile
 * isRunning flag, which the other methods check before requests and after each read.
 */
package com.dallatia.eagleee.modules.downloadcenter.download;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dallatia.eagleee.component.dynamicfeature.DynamicFeatureManager;
import com.dallatia.eagleee.component.dynamicfeature.editor.watermark.Watermark;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadStateCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadingCountCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.data.bean.MovieDownloadInfo;
import com.dallatia.eagleee.modules.downloadcenter.download.data.repository.DownloadCenterRepository;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.ProcessEntity;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.RangeEntity;
import com.dallatia.eagleee.modules.downloadcenter.download.track.DownloadCenterEventTracker;
import com.dallatia.eagleee.modules.downloadcenter.download.utils.HeaderUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTaskActuator implements Runnable {

    public DownloadTask task;
    public OkHttpClient httpClient;
    /**
     * Optional; run calls increase and decrease on it only when it is set.
     */
    public DownloadingCountCallback downloadingCountCallback;
    public DownTaskStateMonitor stateMonitor;

    /**
     * Set only while downloadSplitTasks waits. Each child counts it down once: an asynchronous
     * one on success or failure, one that is stopped or already saved whole before its request.
     */
    public CountDownLatch splitLatch;

    /**
     * Volatile because stopDownload clears it while the run thread and OkHttp callback threads
     * read it; nothing in this class sets it back to true, so a stopped actuator stays stopped.
     */
    public volatile boolean isRunning = true;

    /**
     * One helper per actuator, bound to the actuator's own task, so split children started here
     * write their byte counts into that task's progress.
     */
    public ProcessStatisticsHelper statisticsHelper = null;

    /**
     * Links the task back to this actuator, then builds the state monitor from the task's callback
     * list and binds the statistics helper, which refreshes the task's process info.
     */
    public DownloadTaskActuator(OkHttpClient httpClient, DownloadTask task) {
        this.httpClient = httpClient;
        this.task = task;
        this.task.setActuator(this);
        initStateMonitor();
        statisticsHelper = new ProcessStatisticsHelper();
        statisticsHelper.bindTask(task);
    }

    private void initStateMonitor() {
        stateMonitor = new DownTaskStateMonitor();
        stateMonitor.setDownloadStateCallbackList(task.getDownloadStateCallbackRefList());
    }

    /**
     * In split mode the task becomes type 1 and is saved, and a stored nonzero length skips the
     * HEAD. A failed or non-2xx HEAD falls back to a single type 0 download with split mode off.
     * Outside split mode the HEAD only refreshes the length, and the download runs whatever its
     * outcome.
     */
    public final void startDownload(final DownloadTask task) {
        if (task.isOpenSplitMode()) {
            task.setTaskType(1);
            DownloadCenterDbHelper.updateTask(task);
            if (task.getTotalContentLength() == 0) {
                sendHeadRequest(task, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        task.setSplitMode(false, 0);
                        task.setTaskType(0);
                        executeTask(task);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            // -1 means the header is absent; the total then stays 0 and splitting
                            // still goes ahead with it.
                            long contentLength = HeaderUtils.obtainContentLength(response.headers());
                            if (contentLength != -1) {
                                task.setTotalContentLength(contentLength);
                                task.updateProcessInfo();
                            }
                            downloadSplitTasks(task);
                        } else {
                            task.setSplitMode(false, 0);
                            task.setTaskType(0);
                            executeTask(task);
                        }
                    }
                });
            } else {
                downloadSplitTasks(task);
            }
        } else {
            sendHeadRequest(task, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    executeTask(task);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        long contentLength = HeaderUtils.obtainContentLength(response.headers());
                        if (contentLength != -1) {
                            task.setTotalContentLength(contentLength);
                            task.updateProcessInfo();
                        }
                        executeTask(task);
                    } else {
                        executeTask(task);
                    }
                }
            });

        }
    }

    /**
     * Runs the HEAD synchronously and calls the callback on the calling thread before returning,
     * so startDownload's follow-up work happens inside this call. A null task returns without
     * calling either callback method, which leaves startDownload doing nothing.
     */
    public final void sendHeadRequest(DownloadTask task, Callback callback) {
        if (task == null) {
            return;
        }
        Request request = new Request.Builder().url(task.getDownUrl()).head().build();
        Call call = null;
        try {
            call = httpClient.newCall(request);
            Response response = FirebasePerfOkHttpClient.execute(call);
            callback.onResponse(call, response);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }
    }

    /**
     * Decides between fetching the missing bytes and finishing an already complete file. The saved
     * size is first corrected from the file on disk; state 7, or a known total equal to that size,
     * skips the request.
     */
    public final void executeTask(final DownloadTask task) {
        if (!isRunning) {
            // A split child that is never requested still counts down, so downloadSplitTasks ends.
            if (task.getTaskType() == 2 && splitLatch != null) {
                splitLatch.countDown();
            }
            return;
        }
        long completedSize = 0;
        ProcessEntity entity = task.getProcessEntity();
        if (entity != null) {
            entity.reviseCompeletedSizeDependFile();
            completedSize = entity.getCompleteSize();
        }

        // state 7: the file is already downloaded and only the watermark step is left
        if (task.getTaskState() != 7 && (task.getTotalContentLength() == 0 || task.getTotalContentLength() != completedSize)) {
            stateMonitor.monitorTaskStarted(task);
            Request.Builder builder = new Request.Builder().url(task.getDownUrl()).get();
            long lastCompletedSize = 0;
            ProcessEntity processEntity = task.getProcessEntity();
            if (processEntity != null) {
                processEntity.reviseCompeletedSizeDependFile();
                lastCompletedSize = processEntity.getCompleteSize();
            }
            // isRange only tells whether bytes were already saved; the range header is sent in
            // both cases.
            boolean isRange = lastCompletedSize != 0;
            RangeEntity rangeEntity = task.getRangeEntity();
            if (rangeEntity == null) {
                // With no stored range the whole file is asked for; for a 1000-byte total that is
                // 0 to 999.
                rangeEntity = new RangeEntity(0, task.getTotalContentLength() - 1);
                task.setRangeEntity(rangeEntity);
            }
            // The start skips what is already saved: for a range of 500 to 999 with 200 bytes
            // saved, the request starts at 700.
            String range = HeaderUtils.obtainRangeHeader(lastCompletedSize + rangeEntity.getStartPos(), rangeEntity.getEndPos());

            builder.header("RANGE", HeaderUtils.obtainRangeHeader(lastCompletedSize + rangeEntity.getStartPos(), rangeEntity.getEndPos()));
            DownloadCenterDbHelper.updateTask(task);
            Request request = builder.build();
            // Type 2 tasks are enqueued so they run in parallel on OkHttp threads while
            // downloadSplitTasks waits on splitLatch; other types block this thread until the body
            // is written.
            if (task.getTaskType() == 2) {
                FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DownloadTaskActuator.this.stateMonitor.monitorTaskFailed(task, -1, e.getMessage());
                        if (splitLatch != null) {
                            splitLatch.countDown();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Failures inside writeResponseToFile are reported there and do not throw,
                        // so the close and the count down below still run.
                        writeResponseToFile(response, task, isRange);
                        response.close();
                        if (splitLatch != null) {
                            splitLatch.countDown();
                        }
                    }
                });
            } else {
                try {
                    Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
                    writeResponseToFile(response, task, isRange);
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    DownloadTaskActuator.this.stateMonitor.monitorTaskFailed(task, -1, e.getMessage());
                    // A transport failure also asks for a fresh link, as a non-2xx response does
                    // in writeResponseToFile.
                    refreshDownloadLink(task);
                }
            }
        } else {
            // A split child already saved whole is not requested either, so it counts down here.
            if (task.getTaskType() == 2 && splitLatch != null) {
                splitLatch.countDown();
            }
            stateMonitor.monitorTaskProcessing(task);

            // From here the file is expected on disk in full: a missing file is reported with code
            // -2, otherwise the watermark step runs on it.
            String fileName = task.getFileName();
            String fileDir = DownloadTask.getMainDirByCategory(task.getCategory());
            String subFileDirPath = task.getSubfileDirPath();
            String downloadFileDirPath = fileDir + File.separator + subFileDirPath;
            File downloadFileDir = new File(downloadFileDirPath);
            if (!downloadFileDir.exists()) {
                if (!downloadFileDir.mkdirs()) {
                    stateMonitor.monitorTaskFailed(task, -2, "filesystem reason - makeDirFailed");
                    return;
                }
            }

            File downloadFile = new File(downloadFileDir, fileName);
            if (!downloadFile.exists() || !downloadFile.isFile()) {
                stateMonitor.monitorTaskFailed(task, -2, "filesystem reason - makeDirFailed");
                return;
            }

            stateMonitor.monitorTaskProcessing(task);
            // The latch turns the asynchronous watermark callback into a blocking call, so run
            // does not decrease the downloading count before the step ends.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DynamicFeatureManager.getInstance().getEditorFeature(true).getWatermark().addWaterMark(task.getTagId(), downloadFile.getAbsolutePath(), new Watermark.Listener() {
                @Override
                public void onComplete() {
                    countDownLatch.countDown();
                    stateMonitor.monitorTaskCompleted(task);
                }

                @Override
                public void onError(int errorCode) {
                    countDownLatch.countDown();
                    stateMonitor.monitorTaskFailed(task, -1, String.valueOf(errorCode));
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the parent, then inserts and starts each child in list order and waits until the latch
     * reaches zero; an empty list gives a zero-count latch and the wait returns at once.
     */
    public final void downloadSplitTasks(final DownloadTask task) {
        stateMonitor.monitorTaskStarted(task);
        List<DownloadTask> splitTasks = DownloadTask.handleSplitTask(task);
        splitLatch = new CountDownLatch(splitTasks.size());
        DownloadCenterDbHelper.updateTask(task);
        for (DownloadTask cTask : splitTasks) {
            DownloadCenterDbHelper.insertTask(cTask);
            executeTask(cTask);
        }

        try {
            // An interrupt is only printed; the method then clears splitLatch and returns.
            splitLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared so that later executeTask calls outside a split run skip the count down.
        splitLatch = null;
    }

    /**
     * Streams one response into the task's file, appending when isRange holds and replacing the
     * file otherwise. When isRunning is already false it returns at once; the caller still closes
     * the response.
     */
    public final void writeResponseToFile(Response response, final DownloadTask task, boolean isRange) {
        InputStream is = null;
        // 8192 plus 820, so each read takes at most 9012 bytes.
        byte[] buf = new byte[1024 * 8 + 820];
        FileOutputStream fos = null;
        boolean isSuccess = false;
        if (!isRunning) {
            return;
        }
        if (response.isSuccessful()) {
            // A server that ignores the range answers 200 with the whole body, so the file starts
            // over instead of appending it to the bytes already saved.
            if (isRange && response.code() != 206) {
                isRange = false;
                if (task.getProcessEntity() != null) {
                    task.getProcessEntity().setCompleteSize(0);
                }
            }
            // A ranged response reports only the remainder, so the full size adds the saved bytes
            // and the range start. For example, 300 remaining plus 700 saved plus start 0 gives
            // 1000. A missing header keeps the stored total, which is already the full size.
            if (!task.isOpenSplitMode()) {
                long contentLength = HeaderUtils.obtainContentLength(response.headers());

                RangeEntity rangeEntity = task.getRangeEntity();
                ProcessEntity processEntity = task.getProcessEntity();
                long totalSize = contentLength == -1 ? task.getTotalContentLength()
                        : contentLength + (processEntity == null ? 0 : processEntity.getCompleteSize()) +
                        (rangeEntity == null ? 0 : rangeEntity.getStartPos());
                task.setTotalContentLength(totalSize);
                task.updateProcessInfo();
            }

            // A zero increment runs the reporting check once with the totals set above, before any
            // bytes are read.
            statisticsHelper.updateProcess(0);

            int len = 0;

            String fileName = task.getFileName();
            String fileDir = DownloadTask.getMainDirByCategory(task.getCategory());
            String subFileDirPath = task.getSubfileDirPath();
            String downloadFileDirPath = fileDir + File.separator + subFileDirPath;
            File downloadFileDir = new File(downloadFileDirPath);
            if (!downloadFileDir.exists()) {
                if (!downloadFileDir.mkdirs()) {
                    stateMonitor.monitorTaskFailed(task, -2, "filesystem reason - makeDirFailed");
                    return;
                }
            }

            File downloadFile = new File(downloadFileDir, fileName);
            // The old file is deleted first because createNewFile returns false when the file
            // already exists.
            if (!isRange) {
                if (downloadFile.exists() && downloadFile.isFile()) {
                    downloadFile.delete();
                }
                try {
                    boolean newFile = downloadFile.createNewFile();
                    if (!newFile) {
                        stateMonitor.monitorTaskFailed(task, -2, "filesystem reason - new File failed");
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    stateMonitor.monitorTaskFailed(task, -2, "filesystem reason - " + e.getMessage());
                    return;
                }
            }

            statisticsHelper.startSpeedMonitor();

            try {
                // The append flag follows isRange, so resumed bytes land after those already
                // saved.
                fos = new FileOutputStream(downloadFile, isRange);
                final long total = response.body().contentLength();
                is = response.body().byteStream();
                // isRunning is checked after each read, so a stop ends the loop once the current
                // read returns, and the bytes from that read are not written.
                while ((len = is.read(buf)) != -1 && isRunning) {
                    fos.write(buf, 0, len);
                    statisticsHelper.updateProcess(len);
                }
                fos.flush();
                // Set even when a stop ended the loop; the return below keeps that case from being
                // reported as complete.
                isSuccess = true;

                if (!isRunning) {
                    statisticsHelper.stopSpeedMonitor();
                    return;
                }

                statisticsHelper.stopSpeedMonitor();

            } catch (Exception e) {
                // Read or write errors are reported with code -3; isSuccess stays false, so
                // neither completion nor the watermark step follows.
                stateMonitor.monitorTaskFailed(task, -3, e.getMessage());
                statisticsHelper.stopSpeedMonitor();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                }
            }
            int category = task.getCategory();
            // Category 4 finishes without the watermark step.
            if (isSuccess && category == 4) {
                stateMonitor.monitorTaskCompleted(task);
                return;
            }

            if (isSuccess) {
                stateMonitor.monitorTaskProcessing(task);
                // As in executeTask, the wait keeps this thread, an OkHttp thread for enqueued
                // children, busy until the watermark listener answers.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                DynamicFeatureManager.getInstance().getEditorFeature(true).getWatermark().addWaterMark(task.getTagId(), downloadFile.getAbsolutePath(), new Watermark.Listener() {
                    @Override
                    public void onComplete() {
                        countDownLatch.countDown();
                        stateMonitor.monitorTaskCompleted(task);
                    }

                    @Override
                    public void onError(int errorCode) {
                        countDownLatch.countDown();
                        stateMonitor.monitorTaskFailed(task, -1, String.valueOf(errorCode));
                    }
                });
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // A non-2xx status is reported with the HTTP code itself as the error code, then a
            // fresh link is requested.
            stateMonitor.monitorTaskFailed(task, response.code(), "network reason");
            refreshDownloadLink(task);
        }
    }

    /**
     * Only category 1 asks the repository for the newest link, passing the current total size; a
     * non-null answer updates the task's URL in DownloadCenter, and other categories do nothing.
     */
    public final void refreshDownloadLink(DownloadTask task) {
        int category = task.getCategory();
        if (category == 1) {
            DownloadCenterRepository.obtainMovieNewestDownloadLink(task.getTagId(), task.getJsTagId(), task.getHashId(), task.getLinkId(), task.getTotalContentLength()).subscribe(new Consumer<MovieDownloadInfo>() {
                @Override
                public void accept(MovieDownloadInfo movieDownloadInfo) {
                    if (movieDownloadInfo != null) {
                        DownloadCenter.getInstance().updateTaskDownloadLinkUrl(task.getTagId(), movieDownloadInfo.getDownloadUrl());
                    }
                }
            });
        }
    }

    public DownloadTask getTask() {
        return task;
    }

    /**
     * increase and decrease use the task's tag id and are skipped without a callback.
     * startDownload blocks through the download, its split children and any watermark step, so
     * decrease normally follows the whole download.
     */
    @Override
    public void run() {
        if (task == null) {
            return;
        }
        if (!isRunning) {
            return;
        }
        if (downloadingCountCallback != null) {
            downloadingCountCallback.increaseCount(task.getTagId());
        }
        if (isRunning) {
            startDownload(task);
        }

        if (downloadingCountCallback != null) {
            downloadingCountCallback.decreaseCount(task.getTagId());
        }
    }

    public void setDownloadingCountCallback(DownloadingCountCallback downloadingCountCallback) {
        this.downloadingCountCallback = downloadingCountCallback;
    }

    /**
     * category picks the outcome, not the task's own category: 3 reports a pause, with a tracking
     * event when isStat is set, and any other value reports a cancel. A task in state 7 also has
     * its watermark job cancelled.
     */
    public void stopDownload(int category, boolean isStat) {
        isRunning = false;

        int taskState = task.getTaskState();
        if (taskState == 7) {
            DynamicFeatureManager.getInstance().getEditorFeature().getWatermark().cancelWaterMark(task.getTagId());
        }

        if (category == 3) {
            if (isStat) {
                DownloadCenterEventTracker.reportTaskPause(task.getJsTagId(), task.getDownUrl());
            }
            stateMonitor.monitorTaskPaused(task);
        } else {
            stateMonitor.monitorTaskCancel(task);
        }
    }

    /**
     * Replaces the monitor's listeners; the null check matters only for an actuator built by the
     * no-argument constructor.
     */
    public void updateDownloadStateCallbackList(List<WeakReference<DownloadStateCallback>> weakRefList) {
        if (stateMonitor != null) {
            stateMonitor.setDownloadStateCallbackList(weakRefList);
        }
    }

    /**
     * Leaves every field unset; run then returns at once because task is null.
     */
    public DownloadTaskActuator() {
    }
}
