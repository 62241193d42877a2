/*
 * Queues web pages for background preloading and feeds them one at a time to idle web view
 * wrappers. Callers hand urls to preload, which orders them in a priority queue by level, then
 * time, and accepts each url only once. A worker thread started by the constructor polls that
 * queue, borrows an idle wrapper from WebViewCacheManager and passes it to startPreload.
 * startPreload moves to the main thread and starts the load. It returns the wrapper to the cache
 * when the first screen loads, when the load fails, or when an 8-second timeout fires. Urls whose
 * first screen loaded are recorded for isInPreloadUrls.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.preload;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.modules.detail.news.webcache.WebViewCacheManager;
import com.dallatia.eagleee.modules.detail.news.webcache.entity.PreloadLevel;
import com.dallatia.eagleee.modules.detail.news.webcache.entity.PreloadTask;
import com.dallatia.eagleee.modules.detail.news.webcache.listener.OnPagePreloadListener;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;
import com.velvirio.kernel.model.BaseNewsInfo;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PreloadManager {

    public static PreloadManager mInstance;

    /**
     * Lazily creates the shared instance, checking once without and once inside the class lock, so
     * only the first caller builds it; building it starts the worker thread through the
     * constructor.
     */
    public static PreloadManager getInstance() {
        if (mInstance == null) {
            synchronized (PreloadManager.class) {
                if (mInstance == null) {
                    mInstance = new PreloadManager();
                }
            }
        }
        return mInstance;
    }

    public static final String TAG = "PreloadManager";

    /**
     * Set by prepare so that a second call does not start another worker thread.
     */
    public boolean started = false;
    /**
     * Read on each pass of the worker loop; the worker keeps polling while it is true, and
     * volatile makes a change from another thread visible to it.
     */
    public volatile boolean running = true;

    /**
     * Created and started once by prepare; it takes tasks from taskQueue and hands them to
     * startPreload.
     */
    public Thread workerThread;

    //任务队列
    public PriorityBlockingQueue<PreloadTask> taskQueue = new PriorityBlockingQueue(15);

    //曾经发出过任务的地址列表
    public CopyOnWriteArrayList<String> requestedUrls = new CopyOnWriteArrayList<>();
    //预加载完的url列表
    public ArrayList<String> preloadUrls = new ArrayList<>();
    //任务列表,用来取消
    public HashMap<String, Disposable> disposables = new HashMap<>();

    /**
     * Starts the worker right away, so tasks queued through preload begin to be consumed as soon
     * as the instance exists.
     */
    public PreloadManager() {
        prepare();
    }

    /**
     * address为空时，从deepLink自带的参数url中取出地址，设置到baseNewsInfo里
     */
    public void checkAndCompletionNewsBaseInfoAddress(BaseNewsInfo baseNewsInfo) {
        if (baseNewsInfo == null) {
            return;
        }

        // Guarantees that newsDetailInfo is non-null afterwards, even when no address can be
        // filled in.
        if (baseNewsInfo.newsDetailInfo == null) {
            baseNewsInfo.newsDetailInfo = new BaseNewsInfo.NewsDetail();
        }

        // Only an empty address is replaced, and only when a deep link exists; an address that is
        // already set is left as it is.
        if (TextUtils.isEmpty(baseNewsInfo.newsDetailInfo.address) && !TextUtils.isEmpty(baseNewsInfo.deepLink)) {
            Uri uri = Uri.parse(baseNewsInfo.deepLink);
            // getQueryParameter decodes the value; if the deep link has no url parameter, this
            // yields null and address becomes null.
            String url = uri.getQueryParameter("url");
            baseNewsInfo.newsDetailInfo.address = url;
        }
    }

    /**
     * 预加载是否启动
     */
    public final boolean isStarted() {
        return started;
    }

    /**
     * Returns false only for a null wrapper or an empty url, leaving the caller to give the
     * wrapper back. Otherwise it returns true at once, before the load starts, and the posted
     * runnable takes over the wrapper and returns it later.
     */
    public final boolean startPreload(final NewsDetailWebViewWrapper newsDetailWebViewWrapper, final String url) {
        if (newsDetailWebViewWrapper == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // WebView work must run on the main thread, and this method is called from the worker
        // thread, so the load is posted to the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener below ignores progress and finish; only first-screen and error end
                // the preload and free the wrapper.
                final String key = WebViewCacheManager.getInstance().preload(newsDetailWebViewWrapper,
                        url,
                        new OnPagePreloadListener() {
                            @Override
                            public void onPageLoadProgress(String url, int progress) {

                            }

                            @Override
                            public void onPageLoadFinished(String url) {

                            }

                            @Override
                            public void onPageFirstScreenLoaded(String url) {
                                // Recorded before the wrapper is recycled so that isInPreloadUrls
                                // reports the page; the contains check keeps the list free of
                                // duplicates.
                                if (!preloadUrls.contains(url)) {
                                    preloadUrls.add(url);
                                }
                                // Disposing the pending timeout stored under this url stops it
                                // from recycling the same wrapper a second time.
                                Disposable disposable = disposables.remove(url);
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }

                                // The wrapper taken by the worker is handed back on success, so it
                                // can serve the next task.
                                WebViewCacheManager.getInstance().recoverIdleWebWrapper(newsDetailWebViewWrapper);
                            }

                            @Override
                            public void onPageLoadError(String url) {
                                // A failed load is not added to preloadUrls, so isInPreloadUrls
                                // stays false for it; the wrapper is still returned.
                                Disposable disposable = disposables.remove(url);
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }

                                WebViewCacheManager.getInstance().recoverIdleWebWrapper(newsDetailWebViewWrapper);
                            }
                        });

                // A null key means no timeout is scheduled.
                if (key != null) {
                    //预加载8秒后仍没回调，就回收WebView
                    // The timeout runs on the main thread, like the load callbacks, so disposables
                    // is only touched there.
                    Observable
                            .just(true)
                            .delay(8, TimeUnit.SECONDS, VelvirioSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    // Runs synchronously during subscribe on the main thread, so
                                    // the handle is stored before any later load callback or the
                                    // delay itself can run.
                                    disposables.put(key, disposable);
                                }
                            })
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    // Recovers the wrapper only while an entry for key is still
                                    // present; the error handler below follows the same rule, so a
                                    // failure of the timer also frees the wrapper.
                                    if (disposables.containsKey(key)) {
                                        disposables.remove(url);
                                        WebViewCacheManager.getInstance().recoverIdleWebWrapper(newsDetailWebViewWrapper);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    if (disposables.containsKey(key)) {
                                        disposables.remove(url);
                                        WebViewCacheManager.getInstance().recoverIdleWebWrapper(newsDetailWebViewWrapper);
                                    }
                                }
                            });
                }
            }
        });
        return true;
    }

    /**
     * 判断url是否预加载过
     */
    public boolean isInPreloadUrls(String url) {
        // True only once a page's first screen has loaded; queued, running, failed or timed-out
        // preloads are not in the list.
        return preloadUrls.contains(url);
    }

    /**
     * Same as preload(level, url) with PreloadLevel.NORMAL, the lowest level.
     */
    public void preload(String url) {
        preload(PreloadLevel.NORMAL, url);
    }

    public void prepare() {
        // Only the first call on an instance creates and starts the worker thread.
        if (isStarted()) {
            return;
        }
        started = true;
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // The 5-second timeout wakes the loop even when the queue is empty, so a
                        // cleared running flag is noticed; a null result just starts the next
                        // pass. Tasks come out highest level first, then earliest timeStamp.
                        PreloadTask preloadTask = taskQueue.poll(5000, TimeUnit.MILLISECONDS);
                        if (preloadTask != null) {
                            String url = preloadTask.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // If no idle wrapper is available, the task is dropped. Its url
                                // stays in requestedUrls, and preload re-queues only urls still
                                // waiting in taskQueue, so later calls will not queue it again.
                                NewsDetailWebViewWrapper newsDetailWebViewWrapper = WebViewCacheManager.getInstance().obtainIdleFrontWebWrapper();
                                if (newsDetailWebViewWrapper != null) {
                                    boolean result = startPreload(newsDetailWebViewWrapper, url);
                                    // startPreload owns the wrapper once it returns true; on
                                    // false, the worker must give it back itself.
                                    if (!result) {
                                        WebViewCacheManager.getInstance().recoverIdleWebWrapper(newsDetailWebViewWrapper);
                                    }
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is logged, and the loop goes on while running stays true.
                        e.printStackTrace();
                    }
                }
            }
        });
        workerThread.start();
    }

    /**
     * url添加到预加载任务
     */
    public void preload(int level, String url) {
        // Nothing is queued or recorded when VelvirioApp.isLowRamDevice() returns true.
        if (VelvirioApp.isLowRamDevice()){
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A url is accepted once: requestedUrls remembers every url ever queued, even after the
        // worker has taken its task.
        if (requestedUrls.contains(url)) {
            //看看原来在不在排队，不在排队，上一次搞好了,需要在队列中，重新排队
            PreloadTask oldPreloadTask = new PreloadTask(level, System.currentTimeMillis(), url);
            // Because equals uses only url, this removes a queued task for the same url; remove
            // succeeds only if that url is still waiting, and the offer then gives it the new
            // level and the current time. Example: a url queued at NORMAL and requested again at
            // HIGH moves ahead of all NORMAL tasks.
            if (taskQueue.remove(oldPreloadTask)) {
                taskQueue.offer(oldPreloadTask);
            }
        } else {
            //第一次，做进入队列
            requestedUrls.add(url);
            // requestedUrls is updated before the offer, so a repeated call takes the re-queue
            // branch.
            PreloadTask newPreloadTask = new PreloadTask(level, System.currentTimeMillis(), url);
            taskQueue.offer(newPreloadTask);
        }
    }
}
