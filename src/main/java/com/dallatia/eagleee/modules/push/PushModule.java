/*
 * Builds the push data layer through static factory methods and keeps no fields, so nothing is
 * cached in this class. Each call asks PushDatabase.getDatabase, RequestManager.createApi and
 * PushRepository.getInstance again. providePushRepository combines the remote API, the database
 * and the account repository.
 */
package com.dallatia.eagleee.modules.push;

import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.push.data.PushRepository;
import com.dallatia.eagleee.modules.push.data.source.local.PushDatabase;
import com.dallatia.eagleee.modules.push.data.source.remote.PushRemoteDataSource;
import com.velvirio.core.app.AppModule;

public class PushModule {
    public static PushDatabase providePushDatabase() {
        return PushDatabase.getDatabase(AppModule.provideAppContext());
    }

    public static PushRemoteDataSource providePushRemoteDataSource() {
        return RequestManager.getInstance().createApi(PushRemoteDataSource.class);
    }

    public static PushRepository providePushRepository() {
        return PushRepository.getInstance(providePushRemoteDataSource(), providePushDatabase(), AccountModule.provideAccountRepository());
    }
}
