/*
 * Fetches the remote ad config and each module's ecpm list. Both calls post the app's package
 * name, unwrap the response body with ResponseDataProcessor, and subscribe on the normal-priority
 * scheduler, so callers choose where to observe the result.
 */
package com.dallatia.eagleee.modules.business.ad.data.repository;

import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.EcpmModuleBean;
import com.velvirio.core.app.AppModule;
import com.velvirio.kernel.network.response.ResponseDataProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;

import java.util.List;

/**
 * The remote ad config and the per-module ecpm list.
 */
public class AdCenterRepository {

    public static Observable<AdConfBean> obtainAdConfig() {
        return api().getAdConfig(AppModule.provideAppContext().getPackageName())
                .map(new ResponseDataProcessor<AdConfBean>())
                .subscribeOn(VelvirioSchedulers.normPriorityThread());
    }

    public static Observable<List<EcpmModuleBean>> obtainEcpmInfoList() {
        return api().getEcpmInfoList(AppModule.provideAppContext().getPackageName())
                .map(new ResponseDataProcessor<List<EcpmModuleBean>>())
                .subscribeOn(VelvirioSchedulers.normPriorityThread());
    }

    /**
     * Asks RequestManager for a fresh API proxy on every call.
     */
    private static AdRemoteDataSource api() {
        return RequestManager.getInstance().createApi(AdRemoteDataSource.class);
    }
}
