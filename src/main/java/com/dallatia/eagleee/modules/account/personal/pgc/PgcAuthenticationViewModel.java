package com.dallatia.eagleee.modules.account.personal.pgc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.account.data.source.AccountResource;
import com.velvirio.core.app.AppModule;
import com.velvirio.kernel.network.response.InvalidTokenException;
import com.velvirio.kernel.network.response.ResponseException;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds the signed-in user to an author (PGC) account with an authorisation code. The result goes
 * out as an AccountResource: 1 sending, 2 bound, 3 failed with the server's message. On a first
 * attempt a rejected token drops the kept account and signals tokenInvalid instead, so the screen
 * signs in and resubmits.
 */
public class PgcAuthenticationViewModel extends ViewModel {

    private final AccountRepository accountRepository = AccountModule.provideAccountRepository();
    private final MutableLiveData<AccountResource> loadResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tokenInvalid = new MutableLiveData<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LiveData<AccountResource> getLoadResult() {
        return loadResult;
    }

    public LiveData<Boolean> getTokenInvalidCallBac() {
        return tokenInvalid;
    }

    public void submitBindPgcCode(String code, boolean firstAttempt) {
        // Status 1 is posted before the request, so the screen shows sending at once.
        loadResult.setValue(new AccountResource(1, null));
        // Results come back on the main thread because LiveData.setValue must be called there. The
        // disposable is kept so onCleared can cancel the request.
        compositeDisposable.add(accountRepository.requestBindPgcCode(code)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(info -> loadResult.setValue(new AccountResource(2, null)), throwable -> {
                    // Only the first attempt drops the account and asks for sign-in. A resubmitted
                    // code that fails again ends with status 3.
                    if (firstAttempt && throwable instanceof InvalidTokenException) {
                        accountRepository.clearAccount();
                        tokenInvalid.setValue(true);
                    } else if (throwable instanceof ResponseException) {
                        loadResult.setValue(new AccountResource(3, ((ResponseException) throwable).mResponse.getMessage()));
                    } else {
                        // Any other error shows the no-network message.
                        loadResult.setValue(new AccountResource(3, AppModule.provideAppContext().getString(R.string.no_netWork)));
                    }
                }));
    }

    @Override
    protected void onCleared() {
        // Cancels a pending bind, so no result is posted once the view model is cleared.
        compositeDisposable.clear();
    }
}
