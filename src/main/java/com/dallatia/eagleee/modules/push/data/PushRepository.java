/*
 * Fetches the device's pull messages from the server and filters them against the local status
 * table, so handled messages are dropped and new ones are recorded. Data flows from the remote
 * call through response unwrapping to a per-message status check, and callers mark a message as
 * handled through updatePushMsg.
 */
package com.dallatia.eagleee.modules.push.data;

import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.push.data.model.pull.PullMessage;
import com.dallatia.eagleee.modules.push.data.source.local.PushDatabase;
import com.dallatia.eagleee.modules.push.data.source.remote.PushRemoteDataSource;
import com.velvirio.kernel.network.response.ResponseDataProcessor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class PushRepository {

    private static PushRepository sInstance;

    /**
     * Not final because every getInstance call replaces it.
     */
    private PushRemoteDataSource remoteDataSource;
    private final PushDatabase mDatabase;
    private final AccountRepository mAccountRepository;

    private PushRepository(PushRemoteDataSource remoteDataSource, PushDatabase database, AccountRepository accountRepository) {
        this.remoteDataSource = remoteDataSource;
        mDatabase = database;
        mAccountRepository = accountRepository;
    }

    public static synchronized PushRepository getInstance(PushRemoteDataSource remoteDataSource, PushDatabase database,
                                                          AccountRepository accountRepository) {
        if (sInstance == null) {
            sInstance = new PushRepository(remoteDataSource, database, accountRepository);
        }
        // Each call swaps in the given remote source, while the database and account repository
        // stay those of the first call.
        sInstance.remoteDataSource = remoteDataSource;
        return sInstance;
    }

    /**
     * The pulled messages not yet handled on this device; each new one is stored with status 0.
     */
    public Observable<List<PullMessage>> requestPullMsg(Object unused, String from) {
        // The authorization comes from the account repository and the uuid identifies this device
        // to the server.
        return remoteDataSource.requestPullMsg(mAccountRepository.getAuthorization(), from, VelvirioApp.getUuid())
                .map(new ResponseDataProcessor<List<PullMessage>>())
                .map(messages -> {
                    List<PullMessage> fresh = new ArrayList<>();
                    for (PullMessage message : messages) {
                        // For example, A never stored (-1), B stored with 0 and C stored with 1
                        // return [A, B], and only A is written, with the default status 0 since
                        // status is not read from JSON.
                        int status = mDatabase.getStatus(message.pullId);
                        if (status == 1) {
                            continue;
                        }
                        if (status == -1) {
                            mDatabase.savePullMessage(message);
                        }
                        fresh.add(message);
                    }
                    return fresh;
                });
    }

    public void updatePushMsg(PullMessage message) {
        // The row with the same pull_id is replaced, so setting status 1 first keeps the message
        // out of later pulls.
        mDatabase.savePullMessage(message);
    }
}
