/*
 * Runs the pull-push flow and the WorkManager scheduling as RxJava Observables. Every chain ends
 * in onErrorReturn, so subscribers get a value instead of an error: false from most, a default
 * PushConfig from fetchPushConfig, and true from cancelWorkByTag. createPushWorkflow checks the
 * network, then asks checkPullInterval whether enough time has passed since the last_pull_time
 * kept in shared preferences. In pull mode it then calls createOnlinePushWorkflow, which fetches
 * messages and hands each one to a PullMsgFactory processor. checkAliveWorker cancels
 * PULL_PUSH_MSG work first and then makes sure a periodic ALIVE_WORKER job is queued.
 */
package com.dallatia.eagleee.modules.push;

import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.modules.config.ConfigSupportWrapper;
import com.dallatia.eagleee.modules.config.data.bean.PushConfig;
import com.dallatia.eagleee.modules.push.data.model.pull.PullMessage;
import com.dallatia.eagleee.modules.push.pull.AliveWorker;
import com.dallatia.eagleee.modules.push.pull.processor.IPullMessageProcessor;
import com.dallatia.eagleee.modules.push.pull.processor.PullMsgFactory;
import com.dallatia.eagleee.modules.push.utils.PushUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class PushManager {

    /**
     * There is no subscribeOn here, so the enqueue runs on the subscribing thread; inside
     * checkAliveWorker that is the normal-priority thread. WorkManager accepts no periodic
     * interval shorter than 15 minutes.
     */
    public static Observable<Boolean> startAliveWorker() {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    PeriodicWorkRequest request =
                            new PeriodicWorkRequest.Builder(AliveWorker.class, 15, TimeUnit.MINUTES)
                                    .addTag("ALIVE_WORKER")
                                    .build();
                    request.getId().toString();
                    // REPLACE cancels any work queued under the unique name ALIVE_WORKER and
                    // starts this request on a fresh schedule. checkAliveWorker finds the job
                    // again by the tag, which has the same text.
                    WorkManager.getInstance(AppModule.provideAppContext()).enqueueUniquePeriodicWork("ALIVE_WORKER", ExistingPeriodicWorkPolicy.REPLACE, request);
                    emitter.onNext(true);
                    emitter.onComplete();
                }).doOnError(throwable -> {

                }).onErrorReturn(throwable -> false);
    }

    /**
     * If getPushConfig throws, subscribers still get one item, an empty new PushConfig, so any map
     * that follows always runs.
     */
    public static Observable<PushConfig> fetchPushConfig() {
        return Observable.create((ObservableOnSubscribe<PushConfig>) emitter -> {
            PushConfig config = ConfigSupportWrapper.getPushConfig();
            emitter.onNext(config);
            emitter.onComplete();
        }).subscribeOn(VelvirioSchedulers.normPriorityThread())
                .doOnError(throwable -> {

                }).onErrorReturn(throwable -> new PushConfig());
    }

    public static Observable<Boolean> shouldPullPush(boolean forcibly) {
        return checkPullInterval(forcibly);
    }

    /**
     * This is not a pure check. When a non-forced call returns true it also saves the current
     * time, so a second non-forced call right after returns false whenever reqInterval is above
     * zero. A forced call neither reads nor updates the stored time.
     */
    public static Observable<Boolean> checkPullInterval(boolean forcibly) {
        return Observable.just(forcibly)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean forcibly) throws Exception {
                        if (forcibly) { //强制请求
                            return Observable.just(true);
                        } else {
                            return fetchPushConfig().map(new Function<PushConfig, Boolean>() {
                                @Override
                                public Boolean apply(PushConfig pushConfig) throws Exception {
                                    // Wall-clock milliseconds, which keep counting across a reboot
                                    // (nanoTime starts again from an unrelated origin).
                                    // reqInterval is treated as seconds. Example: with
                                    // reqInterval 3600, a gap of 1000 s gives false and leaves the
                                    // stored time alone; a gap of 4000 s gives true and stores the
                                    // current time.
                                    long currentTime = System.currentTimeMillis();
                                    // The default of 0 covers the first run: the gap is then the
                                    // whole epoch time in seconds, so the check returns true and
                                    // stores the time.
                                    long lastPullTime = SPManager.getLongValue("eagle_SharedPreferences_file","last_pull_time", 0);
                                    // reqInterval is read from getPushConfigFromLocal, not from
                                    // the pushConfig passed in. With reqInterval at 0 or below the
                                    // result is always true: a gap of 0 or more reaches the else
                                    // branch, and a negative gap means the stored time is ahead of
                                    // now, which also returns true.
                                    int reqInterval =ConfigSupportWrapper.getPushConfigFromLocal().reqInterval;
                                    long durationSecond = TimeUnit.MILLISECONDS.toSeconds(currentTime - lastPullTime);
                                    boolean shouldRequestRemote = true;
                                    if (durationSecond < reqInterval) {   //未到请求间隔
                                        shouldRequestRemote = false;
                                        // Example: a stored time of 5,000,000 ms and a current
                                        // time of 2,000,000 ms give a gap of -3000 s. The stored
                                        // time is reset to now and the pull goes ahead instead of
                                        // waiting for the clock to catch up.
                                        if (lastPullTime > currentTime) { //时间紊乱导致的
                                            SPManager.setLongValue("eagle_SharedPreferences_file","last_pull_time", currentTime);
                                            shouldRequestRemote = true;
                                        }
                                    } else {
                                        SPManager.setLongValue("eagle_SharedPreferences_file","last_pull_time", currentTime);
                                    }
                                    return shouldRequestRemote;
                                }
                            }).doOnError(throwable -> {

                            }).onErrorReturn(new Function<Throwable, Boolean>() {
                                @Override
                                public Boolean apply(Throwable throwable) throws Exception {
                                    return false;
                                }
                            });
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        return false;

                    }
                });

    }

    /**
     * Calls get() on the WorkManager future, which blocks, so this runs on the background thread.
     * ALIVE_WORKER is restarted when no worker exists, or when every worker has finished (succeeded,
     * failed or cancelled); a finished one kept next to a live one leaves the live one running.
     */
    public static Observable<Boolean> checkAliveWorker() {
        // 先取消 PULL_PUSH_MSG 的 work, 再检查 ALIVE_WORKER 是否需要重新启动

        return cancelWorkByTag("PULL_PUSH_MSG")
            .subscribeOn(VelvirioSchedulers.normPriorityThread())
            .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                // The subscribeOn above covers the whole upstream chain, so cancelWorkByTag's
                // blocking get() also runs on the normal-priority thread, before this function.
                @Override
                public ObservableSource<Boolean> apply(Boolean aBoolean) throws ExecutionException, InterruptedException {
                    // An ExecutionException or InterruptedException from get() reaches
                    // onErrorReturn, so the result is false and no worker is started.
                    List<WorkInfo> aliveWorkInfos =
                            WorkManager.getInstance(AppModule.provideAppContext()).getWorkInfosByTag("ALIVE_WORKER").get();
                    if (Check.noData(aliveWorkInfos)) { //  如果没有 Worker
                        return startAliveWorker();
                    }

                    boolean hasNeedToRestartWorker = true;
                    for (WorkInfo workInfo : aliveWorkInfos) {
                        WorkInfo.State workInfoState = workInfo.getState();
                        if (!workInfoState.isFinished()) { // 存在未结束的 worker, 则不需重新启动
                            hasNeedToRestartWorker = false;
                            break;
                        }
                    }
                    if (hasNeedToRestartWorker) {
                        return startAliveWorker();
                    }
                    // A live worker is left alone; calling startAliveWorker here would REPLACE it
                    // and restart its 15-minute period.
                    return Observable.just(true);
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                }
            })    .doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }).onErrorReturn(new Function<Throwable, Boolean>() {
                @Override
                public Boolean apply(Throwable throwable) throws Exception {
                    return false;
                }
            });
    }

    public static Observable<Boolean> createPushWorkflow(boolean forcibly) {
        return createPushWorkflow(forcibly, "");
    }

    /**
     *
     * @param forcibly 是否强制执行
     * @param from 请求来源
     */
    public static Observable<Boolean> createPushWorkflow(boolean forcibly, String from) {
        // Observable.just evaluates isNetworkAvailable eagerly, on the calling thread when
        // createPushWorkflow is called, not at subscription. A stored Observable that is
        // subscribed again later reuses that first answer.
        return Observable.just(NetworkUtil.isNetworkAvailable())
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean connected) throws Exception {
                        // Offline and skipped pulls emit true, so true does not mean a pull ran;
                        // false comes from an empty pull result or an error.
                        if (connected) {
                            return shouldPullPush(forcibly).concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                    // For a non-forced call that got true, checkPullInterval has
                                    // already stored the current time. So when isPullMode is false
                                    // the interval still restarts, and the next non-forced call
                                    // waits a full reqInterval.
                                    if (aBoolean && VelvirioApp.isPullMode()) {
                                        return createOnlinePushWorkflow(from);
                                    } else {
                                        return Observable.just(true);
                                    }
                                }
                            });
                        } else {
                            return Observable.just(true);
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        return false;

                    }
                });
    }

    /**
     * 拉取工作流
     * @param from 请求来源
     */
    public static Observable<Boolean> createOnlinePushWorkflow(String from) {
        // providePushRepository() and requestPullMsg(null, from) are both invoked as soon as this
        // method runs, before any subscription; the map below runs once for each emitted list.
        return PushModule.providePushRepository()
                .requestPullMsg(null, from)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new Function<List<PullMessage>, Boolean>() {
                    @Override
                    public Boolean apply(List<PullMessage> pullMessages) throws Exception {
                        if (Check.noData(pullMessages)) {
                            return false;
                        }
                        // checkToInitPushShowCount runs once, before any isPushShowLimit check in
                        // the loop, and only when isLite() is true.
                        if (VelvirioApp.isLite()) {
                            PushUtils.checkToInitPushShowCount();
                        }

                        for (PullMessage pullMessage : pullMessages) {
                            IPullMessageProcessor processor = PullMsgFactory.getProcessor(pullMessage.messageType);
                            if (processor == null) {
                                continue;
                            }

                            // The limit is checked before each message that has a processor, and
                            // once it holds the loop stops. Example: with three messages and the
                            // limit reached after the first is processed, the second and third
                            // keep their status and are not processed.
                            if (PushUtils.isPushShowLimit()) {
                                break;
                            } else {
                                // Status 1 is saved through updatePushMsg before process runs. If
                                // process throws, that message stays at 1, the remaining messages
                                // are not reached, and onErrorReturn turns the result into false.
                                pullMessage.status = 1;
                                PushModule.providePushRepository().updatePushMsg(pullMessage);
                                processor.process(AppModule.provideApplication(), pullMessage);
                            }
                        }
                        return true;
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        return false;
                    }
                });
    }

    /**
     * 取消 tag 对应的 work
     *
     * @param tag work 的 tag
     */
    public static Observable<Boolean> cancelWorkByTag(String tag) {
        // A null tag becomes "", which the isEmpty check below turns into a no-op that still emits
        // true.
        if (tag == null) {
            tag = "";
        }
        final String finalTag = tag;
        // There is no subscribeOn here, so the map, including the blocking get(), runs on
        // whichever thread subscribes unless the caller adds one.
        return Observable.just(tag)
                .map(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        List<WorkInfo> aliveWorkInfos =
                                WorkManager.getInstance(AppModule.provideAppContext()).getWorkInfosByTag(finalTag).get();
                        if (Check.hasData(aliveWorkInfos)) {
                            WorkManager.getInstance(AppModule.provideAppContext()).cancelAllWorkByTag(s);
                        }
                    }
                    // Errors also give true, so a failed cancel never stops checkAliveWorker from
                    // going on to the ALIVE_WORKER check.
                    return true;
                }).doOnError(throwable -> {

                }).onErrorReturn(throwable -> true);
    }
}
