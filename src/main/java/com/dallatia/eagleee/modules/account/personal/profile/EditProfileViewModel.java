/*
 * Holds one profile-edit session for a screen. loadProfile fetches the account, seeds gender and
 * birthday from it on the main thread, and posts loading, then success or error, through
 * loadResult. The screen changes the values through the setters and fills interests with
 * clearInterests and addInterests. updateGenderBirthdayInterestIfNeed compares them with the
 * repository's cached account and sends one update only when something differs.
 */
package com.dallatia.eagleee.modules.account.personal.profile;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.bean.Profile;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.account.data.source.AccountResource;
import com.dallatia.eagleee.modules.account.utils.AccountResourceUtil;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The profile being edited: gender, birthday and interests, uploaded together when changed.
 */
public class EditProfileViewModel extends BaseAndroidViewModel {

    private final AccountRepository mAccountRepository;
    /**
     * Holds loadProfile's subscription so that onCleared can dispose it, and no callback then sets
     * LiveData on a cleared model.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final MutableLiveData<AccountResource> loadResult = new MutableLiveData<>();
    /**
     * Null until a valid profile loads or setGenderType runs; getGenderType reads null as 0.
     */
    private final MutableLiveData<Integer> gender = new MutableLiveData<>();
    private final List<String> interests = new ArrayList<>();
    /**
     * Epoch milliseconds; 0 means unset, and the update then sends null.
     */
    private long birthday;

    public EditProfileViewModel(@NonNull Application application, AccountRepository accountRepository) {
        super(application);
        mAccountRepository = accountRepository;
    }

    public LiveData<AccountResource> getLoadResult() {
        return loadResult;
    }

    public LiveData<Integer> getGenderLiveData() {
        return gender;
    }

    public int getGenderType() {
        Integer gender = this.gender.getValue();
        return gender != null ? gender : 0;
    }

    public List<String> getInterests() {
        // Returns the live list, not a copy, so a caller's changes alter what the update compares
        // and uploads; getInterestsCopy gives a snapshot instead.
        return interests;
    }

    public List<String> getInterestsCopy() {
        return new ArrayList<>(interests);
    }

    /** Loads the signed-in user's profile; the edits start from it. */
    public void loadProfile() {
        loadResult.setValue(AccountResourceUtil.loading());
        mCompositeDisposable.add(mAccountRepository.requestPersonalInfo()
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(account -> {
                    if (account.isProfileValid()) {
                        // Gender and birthday are taken only from a valid profile; otherwise they
                        // keep their earlier values and success is still posted. The gender is a
                        // numeric string, and empty text counts as 0.
                        gender.setValue(TextUtils.isEmpty(account.profile.gender) ? 0 : Integer.parseInt(account.profile.gender));
                        birthday = account.profile.birthday;
                    }
                    // Success carries the whole account, so the screen can show fields such as
                    // interests that this model does not seed.
                    loadResult.setValue(AccountResourceUtil.success(account));
                }, throwable -> loadResult.setValue(AccountResourceUtil.error(throwable.getMessage()))));
    }

    public void clearInterests() {
        interests.clear();
    }

    /**
     * Each element is stored as String.valueOf, so a null element becomes "null". Appends without
     * removing duplicates, so call clearInterests first to replace the list.
     */
    public void addInterests(List list) {
        if (list == null) {
            return;
        }
        for (Object interest : list) {
            interests.add(String.valueOf(interest));
        }
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayText(Profile profile) {
        // A birthday of 0 or less counts as unset and shows as empty text; a positive value is
        // formatted as yyyy-MM-dd in the default time zone.
        return profile.birthday > 0 ? getBirthdayWithDate(new Date(profile.birthday)) : "";
    }

    /** The calendar of a birthday text; today when the text is empty or unreadable. */
    public Calendar parseBirthday(String birthday) {
        // Starts at the current time, so an empty or unparsable text yields today.
        Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(birthday)) {
                // A parsed date puts the calendar at midnight of that day in the default time
                // zone, for example "1990-05-01" gives 1990-05-01 00:00.
                calendar.setTime(format().parse(birthday));
            }
        } catch (ParseException ignored) {
        }
        return calendar;
    }

    public String getBirthdayWithDate(Date date) {
        return format().format(date);
    }

    public void setUserBirthday(String birthday) {
        // An empty or unreadable text stores the current time, not 0, so the birthday then counts
        // as set.
        this.birthday = parseBirthday(birthday).getTimeInMillis();
    }

    public void setGenderType(int gender) {
        // Equal values are skipped so observers are not woken; setting 0 before anything loads is
        // dropped because getGenderType already reads 0.
        if (gender != getGenderType()) {
            this.gender.setValue(gender);
        }
    }

    public void publishEvent(String event) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent(event).build());
    }

    /** Uploads gender, birthday and interests when they differ from the loaded profile. */
    public void updateGenderBirthdayInterestIfNeed() {
        Account account = mAccountRepository.getAccount();
        if (account == null || !account.isProfileValid()) {
            return;
        }
        Profile profile = account.profile;
        // Gender 0 is sent as null, matching a profile whose gender is null, since
        // TextUtils.equals treats two nulls as equal.
        String gender = getGenderType() != 0 ? String.valueOf(getGenderType()) : null;
        // A null server list compares as empty, so having no interests on both sides counts as
        // unchanged.
        List<String> interest = profile.interest != null ? profile.interest : new ArrayList<>();
        // List.equals depends on order, so the same interests in another order still trigger an
        // upload.
        if (TextUtils.equals(gender, profile.gender) && birthday == profile.birthday && interest.equals(interests)) {
            return;
        }
        // Sends a copy, so later edits to interests do not change the request. An unset birthday
        // goes as null, and the result and any error are ignored here.
        mAccountRepository.updateProfile(gender, birthday > 0 ? birthday : null, new ArrayList<>(interests))
                .subscribe(a -> {
                }, throwable -> {
                });
    }

    private static SimpleDateFormat format() {
        // Makes a new formatter on each call, so no SimpleDateFormat, which is not thread-safe, is
        // shared. Locale.US keeps the digits ASCII in any device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.clear();
    }
}
