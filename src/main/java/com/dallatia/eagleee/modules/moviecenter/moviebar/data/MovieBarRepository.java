/*
 * Gets the movie bar content in two ways. The remote path fetches it from the server and saves
 * each reply as JSON under the key content in the SP file movie_bar. The local path reads that
 * saved JSON back, so it returns the last successful fetch, and a failed fetch leaves the old
 * content in place. No scheduler is set here; callers choose their threads.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.moviecenter.moviebar.data.bean.MovieBarCenterBean;
import com.dallatia.eagleee.modules.moviecenter.moviebar.data.remote.MovieBarRemoteDataSource;
import com.velvirio.core.storage.sp.SPManager;
import com.dallatia.eagleee.base.network.RequestManager;
import com.velvirio.kernel.network.response.ResponseDataProcessor;

import java.util.Locale;
import java.util.NoSuchElementException;

import io.reactivex.Observable;

/**
 * The movie bar's content: fetched from the server and kept in SP for the next start.
 */
public class MovieBarRepository {

    /**
     * The same SP file that MovieBarCoreHelper reads its switch preference from.
     */
    private static final String SP_FILE = "movie_bar";
    private static final String KEY_CONTENT = "content";

    /** The content kept from the last fetch; errors when nothing is kept. */
    public static Observable<MovieBarCenterBean> obtainMovieBarContentByLocal() {
        return Observable.fromCallable(() -> {
            String json = SPManager.getStringValue(SP_FILE, KEY_CONTENT, "");
            // An empty default means nothing has been saved. Throwing inside the callable turns
            // that into onError for subscribers.
            if (TextUtils.isEmpty(json)) {
                throw new NoSuchElementException("no movie bar content");
            }
            // A JSON parse failure also reaches subscribers as onError.
            return JSON.parseObject(json, MovieBarCenterBean.class);
        });
    }

    /** Fetches the content and keeps it locally. */
    public static Observable<MovieBarCenterBean> obtainMovieBarContentByRemote(String contentStyle) {
        // The locale is read when this method is called, not at subscription; its country and
        // language are sent with the request.
        Locale locale = Locale.getDefault();
        // The processor maps the reply to a MovieBarCenterBean. doOnNext saves only after that map
        // succeeds, so a reply the processor rejects is never written. The timestamp argument is
        // also taken at call time.
        return RequestManager.getInstance().createApi(MovieBarRemoteDataSource.class)
                .getMovieBarContent(AccountModule.provideAccountRepository().getAuthorization(), VelvirioApp.gadid,
                        1, false, locale.getCountry(), locale.getLanguage(), "", true, contentStyle, 0,
                        "movie_bar", "movie_bar", "movie_bar", 1, "", 0, System.currentTimeMillis(), 0, VelvirioApp.getUuid())
                .map(new ResponseDataProcessor<MovieBarCenterBean>())
                .doOnNext(bean -> SPManager.setStringValue(SP_FILE, KEY_CONTENT, JSON.toJSONString(bean)));
    }
}
