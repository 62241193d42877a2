/*
 * Drives the silent-login screen: email code and email login, third-party login through the
 * inherited BaseThirdViewModel flow, account submission, name update, avatar lists and a random
 * name, with stats sent through StatsManager. Requests go through SilentLoginRepository,
 * AccountRepository or AppApiHelper and switch to the main thread. Results end in LiveData fields,
 * written either by inline consumers or by this package's observer classes, which reach back
 * through the getters and static helpers. Several subscriptions join one CompositeDisposable,
 * which onCleared and the dialog's back key clear. Without setContext no loading dialog appears.
 */
package com.dallatia.eagleee.modules.login.viewmodule;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.dialog.DialogUtil;
import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.message.bean.CommonLiveDataEntity;
import com.dallatia.eagleee.bisns.stats.MsgStatsUtils;
import com.dallatia.eagleee.entity.login.Avatar;
import com.dallatia.eagleee.entity.login.RandomName;
import com.dallatia.eagleee.entity.login.RegisterInfo;
import com.dallatia.eagleee.modules.account.AccountManager;
import com.dallatia.eagleee.modules.account.base.viewmodel.BaseThirdViewModel;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.account.data.source.AccountResource;
import com.dallatia.eagleee.modules.account.utils.AccountResourceUtil;
import com.dallatia.eagleee.modules.login.module.AvatarListRequestParams;
import com.dallatia.eagleee.modules.login.module.data.SilentLoginRepository;
import com.dallatia.eagleee.modules.login.module.entry.SilentJsonBeans;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginAccount;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginInfo;
import com.dallatia.eagleee.modules.login.module.entry.SilentProfile;
import com.dallatia.eagleee.modules.login.utils.FileUtils;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseException;
import com.velvirio.rx.schedulers.VelvirioSchedulers;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SilentLoginViewModel extends BaseThirdViewModel {

    /**
     * Type tag that loginSubmit passes to loadSilentAccount; it is carried into the final
     * AccountResource.
     */
    public static final String FROM_SUBMIT = "from_submit";

    /**
     * Type tag that requestThirdLogin passes to loadSilentAccount.
     */
    public static final String FROM_THIRD = "from_third";

    /**
     * Status for the submit and third-party flows: loading first, then an error from the request,
     * or the result of loadSilentAccount.
     */
    public final MutableLiveData<AccountResource<Account, EagleeeResponse>> loginResultData = new MutableLiveData<>();

    public final MutableLiveData<CommonLiveDataEntity<SilentLoginInfo>> emailCodeData = new MutableLiveData<>();
    /**
     * Written by handleLoginResponse, handleLoginError and PersonalInfoObserver, always with
     * postValue, so writes from any thread are delivered on the main thread.
     */
    public final MutableLiveData<CommonLiveDataEntity<SilentLoginInfo>> emailLoginData = new MutableLiveData<>();
    public final MutableLiveData<CommonLiveDataEntity<SilentLoginInfo>> updateNameData = new MutableLiveData<>();

    /**
     * For these three fields, getLocalAvatarList, getRemoteAvatarList and getRandomName return
     * early when isRequestLoading reports the field busy. Otherwise they set state 0 before
     * subscribing, and the observers later write 1, 2 or 3.
     */
    public final MutableLiveData<LoadResultCallback<List<Avatar>>> remoteAvatarData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<List<Avatar>>> localAvatarData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<RandomName>> randomNameData = new MutableLiveData<>();

    public AccountRepository mAccountRepository;

    public SilentLoginRepository silentLoginRepository;

    public Dialog loadingDialog;

    /**
     * Holds userIcon, token and email, in that order, from the last requestThirdLogin call.
     */
    public String[] thirdLoginParams;

    public String thirdLoginType;

    /**
     * System.nanoTime value set by initCurrentLoginInfoForThird; reportThirdLoginResult turns the
     * elapsed time into seconds.
     */
    public long thirdLoginStartTime;

    /**
     * Set through setContext; showLoadingDialog does nothing while it is null.
     */
    public Context context;

    /**
     * Cleared in onCleared and by cancelComposite. clear disposes the held subscriptions but
     * leaves the composite usable for later add calls.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Drawable names that loadAvatarsFromResources tries in this order. The double-brace
     * initializer creates an anonymous ArrayList subclass.
     */
    public final List<String> avatarNameList = new ArrayList<String>() {{
        add("animal_antelope");
        add("animal_eagle");
        add("animal_elephant");
        add("animal_giraffe");
        add("animal_hippo");

        add("animal_lion");
        add("animal_panther");
        add("animal_rhinoceros");
        add("animal_zebra");
    }};


    /**
     * The AccountRepository comes from the caller (see Factory); a new SilentLoginRepository is
     * made for each view model.
     */
    public SilentLoginViewModel(Application application, AccountRepository accountRepository) {
        super(application);
        mAccountRepository = accountRepository;
        silentLoginRepository = new SilentLoginRepository();
    }

    /**
     * Lets the observers in this package reach the inherited network error check.
     */
    public static boolean isNetError(SilentLoginViewModel viewModel, Throwable throwable) {
        return viewModel.isErrorNet(throwable);
    }

    /**
     * Lets the observers in this package reach the inherited response check.
     */
    public static boolean isResponseSuccessful(SilentLoginViewModel viewModel, EagleeeResponse response) {
        return viewModel.isRespSuccess(response);
    }

    /**
     * Shows the loading dialog and logs in with the email and code. The account from a successful
     * response is saved first; the response then goes to handleLoginResponse on the main thread,
     * and an error goes to handleLoginError.
     */
    public void loginByEmail(String email, String code) {

        showLoadingDialog(context);

        compositeDisposable.add(silentLoginRepository.loginByEmail(email, code).doOnNext(new Consumer<EagleeeResponse>() {
            @Override
            public void accept(EagleeeResponse eagleeeResponse) throws Exception {
                // Runs before observeOn, on the thread the repository emits on, so the account is
                // saved before handleLoginResponse sees the response.
                saveLoginAccount(eagleeeResponse);
            }
        }).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<EagleeeResponse>() {
                    @Override
                    public void accept(EagleeeResponse response) throws Exception {
                        handleLoginResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleLoginError(throwable);
                    }
                }));
    }

    /**
     * 保存登录账号信息
     */
    public static void saveLoginAccount(EagleeeResponse eagleeeResponse) {
        // Only a successful response is saved, and its data must be a SilentLoginInfo. Inside
        // loginByEmail's doOnNext, an exception thrown here ends the stream in handleLoginError.
        if (eagleeeResponse.isSuccessful()) {
            SilentLoginInfo loginInfo = (SilentLoginInfo) eagleeeResponse.getData();
            AccountManager.getInstance().saveUserAccount(loginInfo);
        }
    }

    private void handleLoginResponse(EagleeeResponse eagleeeResponse) {
        // The dialog is dismissed before the follow-up request, so the personal-info step runs
        // without it.
        dismissLoadingDialog();
        if (eagleeeResponse.isSuccessful()) {
            // Success is not posted here. PersonalInfoObserver posts it when the personal-info
            // request ends, on success or on error.
            mAccountRepository.requestPersonalInfo().subscribe(new PersonalInfoObserver(this, eagleeeResponse));
        } else {
            // A failed response posts false with no data and the server code.
            emailLoginData.postValue(new CommonLiveDataEntity<SilentLoginInfo>(false, null, eagleeeResponse.getCode()));
        }
    }

    private void handleLoginError(Throwable throwable) {
        dismissLoadingDialog();
        // A thrown error posts false with neither data nor code.
        emailLoginData.postValue(new CommonLiveDataEntity<SilentLoginInfo>(false, null));
    }

    public void getEmailVerificationCode(String email) {
        // Limits code requests to five per fixed three-minute window. The count lives in
        // AccountManager.requestEmailCodeTimes, and the window start is kept in shared
        // preferences. Example: calls at 0, 30, 60, 90 and 120 s raise the count to 5. A sixth
        // call at 150 s only shows the reminder toast. A call at 181 s resets the count and is
        // sent as count 1.
        long windowStartTime = SPManager.getLongValue("eagle_SharedPreferences_file", "login_code_request_time", 0L);
        long currentTime = System.currentTimeMillis();
        // 3 * 60 * 1000 ms is three minutes. With the stored default of 0, the first call ever
        // always opens a new window.
        if (currentTime - windowStartTime > 3 * 60 * 1000) {
            AccountManager.getInstance().requestEmailCodeTimes = 0;
            SPManager.setLongValue("eagle_SharedPreferences_file", "login_code_request_time", System.currentTimeMillis());

        } else {
            if (AccountManager.getInstance().requestEmailCodeTimes >= 5) {
                ToastUtil.showToast(AppModule.provideAppContext().getResources().getString(R.string.login_code_fetch_remind));
                return;
            }
        }

        // Counted before the request is sent, so failed requests also use up the window's
        // allowance.
        AccountManager.getInstance().requestEmailCodeTimes++;
        MsgStatsUtils.eventClickStats("login_code_request", "count", String.valueOf(AccountManager.getInstance().requestEmailCodeTimes));


        showLoadingDialog(context);

        compositeDisposable.add(silentLoginRepository.getEmailVerificationCode(email).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<EagleeeResponse>() {
                    @Override
                    public void accept(EagleeeResponse eagleeeResponse) throws Exception {
                        dismissLoadingDialog();
                        // Only success is posted to emailCodeData. A failed response only shows a
                        // toast: code 5400 gets the email-error text, and any other code gets the
                        // generic text.
                        if (eagleeeResponse.isSuccessful()) {
                            emailCodeData.postValue(new CommonLiveDataEntity<SilentLoginInfo>(eagleeeResponse.isSuccessful(), (SilentLoginInfo) eagleeeResponse.getData(), eagleeeResponse.getCode()));
                        } else {
                            if (eagleeeResponse.getCode() == 5400) {
                                ToastUtil.showToast(AppModule.provideAppContext().getResources().getString(R.string.login_email_error_remind));
                            } else {
                                ToastUtil.showToast(AppModule.provideAppContext().getResources().getString(R.string.upload_img_error));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // A thrown error, unlike a failed response, posts a failure entity and
                        // shows no toast.
                        emailCodeData.postValue(new CommonLiveDataEntity<SilentLoginInfo>(false, null));
                    }
                }));
    }


    /**
     * Builds the bundled avatar list off the main thread. This subscription is not added to
     * compositeDisposable.
     */
    public void getLocalAvatarList() {

        if (isRequestLoading(localAvatarData)) return;

        localAvatarData.setValue(new LoadResultCallback<List<Avatar>>(0));

        Observable.create(new ObservableOnSubscribe<List<Avatar>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Avatar>> emitter) throws Exception {
                        loadAvatarsFromResources(emitter);
                    }
                }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new LocalAvatarObserver(this));

    }

    /**
     * getIdentifier returns 0 when no drawable has the name, so that name is skipped. With all
     * nine names present, nine avatars are emitted in list order. With none present, an empty list
     * is emitted, which LocalAvatarObserver still posts as state 1.
     */
    private void loadAvatarsFromResources(ObservableEmitter<List<Avatar>> emitter) {
        List<Avatar> avatars = new ArrayList<>();
        for (String name : avatarNameList) {
            int resId = AppModule.provideAppContext().getResources().getIdentifier(name, "drawable", AppModule.provideAppContext().getPackageName());
            if (resId == 0) {
                continue;
            }
            avatars.add(new Avatar(resId, name));
        }

        emitter.onNext(avatars);
        emitter.onComplete();
    }


    /**
     * Same guard-then-state-0 pattern as getLocalAvatarList; the list comes from AppApiHelper, and
     * RemoteAvatarObserver writes the result.
     */
    public void getRemoteAvatarList(AvatarListRequestParams params) {
        if (isRequestLoading(remoteAvatarData)) return;
        remoteAvatarData.setValue(new LoadResultCallback<List<Avatar>>(0));

        AppApiHelper.instance().getAvatarList(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new RemoteAvatarObserver(this));
    }

    public MutableLiveData<LoadResultCallback<List<Avatar>>> getRemoteAvatarLivedata() {
        return remoteAvatarData;
    }

    public LiveData<CommonLiveDataEntity<SilentLoginInfo>> getEmailCodeLiveData() {
        return emailCodeData;
    }

    public LiveData<CommonLiveDataEntity<SilentLoginInfo>> getEmailLoginLiveData() {
        return emailLoginData;
    }

    /**
     * Posts the response's success flag and data to updateNameData, or false with no data on
     * error, after hiding the dialog.
     */
    public void updateUserName(String uid, String userName) {
        showLoadingDialog(context);
        compositeDisposable.add(silentLoginRepository.updateUserName(uid, userName).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<EagleeeResponse>() {
                    @Override
                    public void accept(EagleeeResponse eagleeeResponse) throws Exception {
                        dismissLoadingDialog();
                        updateNameData.postValue(new CommonLiveDataEntity<SilentLoginInfo>(eagleeeResponse.isSuccessful(), (SilentLoginInfo) eagleeeResponse.getData()));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        updateNameData.postValue(new CommonLiveDataEntity<SilentLoginInfo>(false, null));

                    }
                }));
    }

    public LiveData<CommonLiveDataEntity<SilentLoginInfo>> getUpdateNameLiveData() {
        return updateNameData;
    }

    public MutableLiveData<LoadResultCallback<List<Avatar>>> getLocalAvatarLivedata() {
        return localAvatarData;
    }

    public MutableLiveData<LoadResultCallback<RandomName>> getRandomNameLivedata() {
        return randomNameData;
    }

    /**
     * requestId goes to RandomNameObserver and comes back only on the success result.
     */
    public void getRandomName(String requestId) {
        if (isRequestLoading(randomNameData)) return;
        randomNameData.setValue(new LoadResultCallback(0));
        AppApiHelper.instance().getRandomName()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new RandomNameObserver(this, requestId));
    }

    /**
     * Call when a third-party login starts. It sets the type that picks the stats event in
     * reportThirdLoginResult and the start time for its duration.
     */
    public void initCurrentLoginInfoForThird(String type) {
        thirdLoginType = type;
        thirdLoginStartTime = System.nanoTime();

    }

    /**
     * Sets loading, keeps three of the parameters in thirdLoginParams and asks AccountRepository
     * for a third-party login. Success continues in loadSilentAccount with FROM_THIRD. A
     * ResponseException becomes a login-fail error that carries the server response, and any other
     * error becomes a plain login-fail error through checkThirdPartFailed.
     */
    public final void requestThirdLogin(String screenName, String userIcon, String email,
                                   String platformId, String token, String tokenSecret, String userId, String accessToken,
                                   SourceBean sourceBean) {
        loginResultData.setValue(AccountResourceUtil.loading());
        thirdLoginParams = new String[]{userIcon, token, email};
        compositeDisposable.add(mAccountRepository.requestThirdLoginForNoNeedRegisterVelvirioId(
                screenName, userIcon, email, platformId, token, tokenSecret, userId, accessToken, sourceBean)
                .observeOn(VelvirioSchedulers.mainThread()).subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        loadSilentAccount(sourceBean, FROM_THIRD);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseException) {
                            ResponseException responseException = (ResponseException) throwable;
                            loginResultData.setValue(AccountResourceUtil.error(getApplication().getString(R.string.account_login_fail), responseException.mResponse));
                        } else {
                            checkThirdPartFailed();
                        }
                    }
                }));
    }

    @Override
    public void handRequest(String screenName, String userIcon, String email,
                            String platformId, String token, String tokenSecret, String userId, String accessToken,
                            SourceBean sourceBean) {
        // Called after the third-party SDK step succeeds. Success is reported before the server
        // login starts, so a later server failure does not change this event.
        reportThirdLoginResult(true, false);
        requestThirdLogin(screenName, userIcon, email,
                platformId, token, tokenSecret, userId, accessToken,
                sourceBean);
    }

    @Override
    public void handleThirdError(String errorMsg) {
        reportThirdLoginResult(false, false);
        checkThirdPartFailed();
    }

    @Override
    public void handleFacebookCancel() {
        // Differs from handleThirdError only in the reported stats type: canceled instead of
        // failed.
        reportThirdLoginResult(false, true);
        checkThirdPartFailed();
    }

    public void checkThirdPartFailed() {
        // Uses postValue, so it can be called from any thread; the error carries no server
        // response.
        loginResultData.postValue(AccountResourceUtil.error(getApplication().getString(R.string.account_login_fail)));
    }

    public LiveData<AccountResource<Account, EagleeeResponse>> getLoginResult() {
        return loginResultData;
    }

    public String getThirdLoginType() {
        return thirdLoginType;
    }

    @Override
    public void onCleared() {
        // Disposes the pending requests held in the composite; subscriptions that were never added
        // to it keep running.
        super.onCleared();
        compositeDisposable.clear();
    }

    @Override
    public void start() {
        super.start();

    }

    /**
     * Fetches the silent-login account for the page source, then chains
     * AccountRepository.requestPersonalInfo; the flatMap continues to that request whatever the
     * first response's code. An emitted Account posts new AccountResource(2, type). An error
     * anywhere in the chain instead posts success with the repository's current account.
     */
    public final void loadSilentAccount(SourceBean sourceBean, String type) {
        compositeDisposable.add(silentLoginRepository.getSilentLoginAccount(sourceBean.getPageSource()).
                flatMap(new Function<EagleeeResponse, ObservableSource<Account>>() {
                    @Override
                    public ObservableSource<Account> apply(EagleeeResponse eagleeeResponse) throws Exception {
                        SilentJsonBeans jsonBeans = new SilentJsonBeans();
                        // With code 1000 or 0 and non-null data, the bean gets the sid, user_from
                        // and a profile built from user_name and face. Null data or any other code
                        // marks that there is no account.
                        if (eagleeeResponse.getCode() == 1000 || eagleeeResponse.getCode() == 0) {
                            if (eagleeeResponse.getData() == null) {
                                jsonBeans.setHasAccout(false);
                            } else {
                                jsonBeans.setHasAccout(true);
                                jsonBeans.setSid(((SilentLoginAccount) eagleeeResponse.getData()).sid);
                                jsonBeans.setUserFrom(((SilentLoginAccount) eagleeeResponse.getData()).user_from);
                                SilentProfile silentProfile = new SilentProfile();
                                silentProfile.setUser_name(((SilentLoginAccount) eagleeeResponse.getData()).user_name);
                                silentProfile.setHead_portrait(((SilentLoginAccount) eagleeeResponse.getData()).face);
                                jsonBeans.setProfile_(silentProfile);
                            }
                        } else {
                            jsonBeans.setHasAccout(false);

                        }
                        return mAccountRepository.requestPersonalInfo();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        loginResultData.setValue(new AccountResource<Account, EagleeeResponse>(2, type));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loginResultData.setValue(AccountResourceUtil.success(mAccountRepository.getAccount()));
                    }
                }));
    }

    /**
     * Submits registration data. Success continues in loadSilentAccount with FROM_SUBMIT and logs
     * login_submit_server_result with status success and the user id. A ResponseException sets a
     * server-error message with its response, and other errors set the no-network message. In both
     * failure cases reportLoginFailure logs the failure.
     */
    public void loginSubmit(RegisterInfo registerInfo, SourceBean sourceBean) {
        loginResultData.setValue(AccountResourceUtil.loading());
        compositeDisposable
                .add(mAccountRepository.silentSubmit(registerInfo, sourceBean)
                        .observeOn(VelvirioSchedulers.mainThread())
                        .subscribe(new Consumer<Account>() {
                            @Override
                            public void accept(Account account) {
                                loadSilentAccount(sourceBean, FROM_SUBMIT);
                                Bundle bundle = new Bundle();
                                bundle.putString("status", "success");
                                bundle.putString("userid", account.userId);
                                publishEvent("login_submit_server_result", bundle);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (throwable instanceof ResponseException) {
                                    ResponseException responseException = (ResponseException) throwable;
                                    loginResultData.setValue(AccountResourceUtil.error(getApplication().getString(
                                            R.string.news_feed_tip_server_error), responseException.mResponse));
                                } else {
                                    loginResultData.setValue(AccountResourceUtil.error(
                                            getApplication().getString(R.string.no_netWork)));
                                }
                                reportLoginFailure(throwable);
                            }
                        }));
    }

    public void publishEvent(String event) {
        publishEvent(event, null);
    }

    /**
     * Sends the event as given, without the loginType extra that sendStatsEvent adds; an empty
     * event name sends nothing.
     */
    public final void publishEvent(String event, Bundle bundle) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent(event).addAll(bundle).build());
    }


    @Override
    public void loginWithTwitter(TwitterLoginButton twitterLoginButton, final
    SourceBean sourceBean) {
        // Loading is set before delegating to the inherited Twitter flow.
        loginResultData.setValue(AccountResourceUtil.loading());
        super.loginWithTwitter(twitterLoginButton, sourceBean);
    }

    /**
     * Logs login_submit_server_result with status failed. If the ResponseException carries a
     * response, the server code is added; otherwise the localized message is added. A null
     * throwable gives an empty message.
     */
    public final void reportLoginFailure(Throwable throwable) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "failed");
        if (throwable instanceof ResponseException) {
            ResponseException responseException = (ResponseException) throwable;
            if (responseException.mResponse != null) {
                bundle.putString("code", responseException.mResponse.getCode() + "");
            } else {
                bundle.putString("msg", throwable.getLocalizedMessage());
            }
        } else {
            bundle.putString("msg", throwable != null ? throwable.getLocalizedMessage() : "");
        }

        publishEvent("login_submit_server_result", bundle);
    }

    /**
     * Maps thirdLoginType "facebook", "google" or "twitter" to its result event; any other type,
     * including null, sends nothing. success takes precedence over cancel, so (true, true) reports
     * success. time is whole seconds since initCurrentLoginInfoForThird, truncated, so
     * 2,700,000,000 ns gives 2.
     */
    public final void reportThirdLoginResult(boolean success, boolean cancel) {
        String event = null;
        if ("facebook".equals(thirdLoginType)) {
            event = "login_as_facebook_result";
        } else if ("google".equals(thirdLoginType)) {
            event = "login_as_google_result";
        } else if ("twitter".equals(thirdLoginType)) {
            event = "login_as_twitter_result";
        }
        if (!TextUtils.isEmpty(event)) {
            Bundle bundle = new Bundle();
            String type = "failed";
            if (success) {
                type = "success";
            } else if (cancel) {
                type = "canceled";
            }
            bundle.putString("type", type);
            bundle.putString("time", String.valueOf(
                    TimeUnit.NANOSECONDS.toSeconds((System.nanoTime() - thirdLoginStartTime))));
            sendStatsEvent(event, bundle);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores assetsVerion as the headImage assets version and copies the assets' headImage folder
     * to files/headImage. When isFileExist is false, the files in the target folder are deleted
     * first.
     */
    public void copyHeadImage(Context context, boolean isFileExist, int assetsVerion) {
        String headImagePath = context.getFilesDir() + File.separator + "headImage";

        if (isFileExist) {
            SPManager.setIntValue("eagle_SharedPreferences_file", "headImage_assets_version", assetsVerion);
            FileUtils.getInstance().copyAssetsToSD("headImage", headImagePath);
        } else {
            FileUtils.getInstance().delAllFile(headImagePath);
            SPManager.setIntValue("eagle_SharedPreferences_file", "headImage_assets_version", assetsVerion);
            FileUtils.getInstance().copyAssetsToSD("headImage", headImagePath);
        }

    }

    /**
     * Keeps one dialog and reuses it while the context stays the same; a new context (for example
     * the activity after a rotation) gets a new dialog. Does nothing when it is already showing or
     * context is null.
     * Back is consumed so the dialog cannot be dismissed directly; it cancels the pending requests
     * through cancelComposite.
     */
    public void showLoadingDialog(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        if (context != null) {
            // Dialog.getContext returns a themed wrapper, so its base context is compared with the
            // argument to decide whether to reuse the dialog.
            loadingDialog = loadingDialog != null && ((ContextWrapper) loadingDialog.getContext()).getBaseContext() == context ? loadingDialog : DialogUtil.showDialog(context, context.getResources().getString(R.string.state_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            cancelComposite(loadingDialog);
                        }
                        // Back is consumed even when no dialog is showing; other keys go to
                        // default handling.
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Does nothing when there is no dialog or it is already hidden, so every request path can call
     * it without checks.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets the local path on the kept account before uploading. The upload subscription is not
     * kept in compositeDisposable, and both of its outcomes are dropped.
     */
    public void UploadHeadImage(String paths) {
        mAccountRepository.preUpdateHeadAvatar(paths);
        // A failed upload leaves the picked image on the kept account only.
        mAccountRepository.requestUploadHeadImage(paths).subscribe(account -> {
        }, throwable -> {
        });
    }

    /**
     * Back-key path from the loading dialog. It disposes every pending request in the composite,
     * then logs out; on success it clears the stored account and dismisses the dialog. If logout
     * fails, only the dialog is dismissed. The logout subscription is added after clear, so that
     * clear does not cancel it.
     */
    public void cancelComposite(Dialog loadingDialog) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
            compositeDisposable.add(mAccountRepository.logout()
                    .observeOn(VelvirioSchedulers.normPriorityThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) {
                            mAccountRepository.clearAccount();
                            loadingDialog.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            loadingDialog.dismiss();
                        }
                    }));

        }

    }

    public void toastLoginResult(String msg, String defaultMsg) {
        // The literal "Default message." is treated like an empty message and replaced by
        // defaultMsg.
        if ("Default message.".equals(msg) || TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(defaultMsg);
        } else {
            ToastUtil.showToast(msg);
        }
    }

    public void clickEvent(String event) {
        sendStatsEvent(event, null);
    }

    /**
     * Sends login_trigger with the given source through sendStatsEvent, so loginType is added.
     */
    public void publishTriggerEvent(String source) {
        Bundle bundle = new Bundle();

        bundle.putString("source", source);

        sendStatsEvent("login_trigger", bundle);
    }

    /**
     * Every event sent here gets loginType=login_dialog_type. A null bundle is replaced by a new
     * one, and an empty event name sends nothing.
     */
    public void sendStatsEvent(String event, Bundle bundle) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("loginType", "login_dialog_type");
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent(event).addAll(bundle).build());
    }

    /**
     * Gives each created view model the same Application and AccountRepository. modelClass is
     * ignored: a SilentLoginViewModel is returned through an unchecked cast whatever class is
     * asked for.
     */
    public static class Factory implements ViewModelProvider.Factory {

        public Application mApplication;
        public AccountRepository mAccountRepository;

        public Factory(Application application, AccountRepository accountRepository) {
            mApplication = application;
            mAccountRepository = accountRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SilentLoginViewModel(mApplication, mAccountRepository);
        }
    }
}
