/*
 * Base for ad platforms: each subclass sets up its SDK state in init() and exposes loads as
 * Observables of ads for a module and request scene.
 */
package com.dallatia.eagleee.modules.business.ad.produce.platform;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 广告平台抽象
 */
public abstract class BasePlatform {
    public static final String TAG = "ad@" + BasePlatform.class.getSimpleName();
    public boolean inited = false;

    public BasePlatform() {
        // init() is subscribed from this constructor, before subclass field initializers run, so
        // fields it assigns must not carry initializers or they would be overwritten. Its result
        // and errors are ignored.
        init().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public abstract Observable<Boolean> init();

    public abstract Observable<IAdBean> loadAd(ADModule adModule, AdReqScene reqScene, int channelIdIndex);
    public abstract Observable<IAdBean> loadAds(ADModule adModule, int count, AdReqScene reqScene, int channelIdIndex);
}
