/*
 * Loads the device contacts off the main thread, buckets them by the uppercase first letter, and
 * flattens the sorted buckets into two lists for a letter-indexed picker: one row per contact, and
 * one entry per letter group. getContacts runs one Rx chain that reads, groups and sorts the
 * contacts, then publishes the lists on the main thread. It reports through contactsActionChange:
 * one state is posted before the work, another after both lists are rebuilt, and a third on error.
 * Read the lists only after the success state, because the subscriber clears and refills them in
 * place.
 */
package com.dallatia.eagleee.modules.browser.open.contacts;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.support.BaseActivityViewModel;
import com.dallatia.eagleee.modules.browser.open.PermissionDataUtil;
import com.dallatia.eagleee.modules.browser.open.bean.ContactsBean;
import com.dallatia.eagleee.modules.browser.open.bean.ContactsSelectBean;
import com.dallatia.eagleee.modules.browser.open.bean.ThirdActionChange;
import com.velvirio.core.app.AppModule;
import com.velvirio.kernel.network.response.ResponseException;
import com.velvirio.rx.schedulers.VelvirioSchedulers;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenBrowserSelectContactsViewModel extends BaseActivityViewModel {

    /**
     * Every state posted here has 1 as its first argument. The second argument is 1 before
     * loading, 0 after success and -1 on error.
     */
    public final MutableLiveData<ThirdActionChange> contactsActionChange = new MutableLiveData<>();
    /**
     * Rows in display order, with each letter group's contacts following one another; every row
     * carries its group's key and both positions.
     */
    public List<ContactsSelectBean> contactsList = new ArrayList<>();
    /**
     * One entry per letter group in sorted order. An entry's headerPosition is the index in
     * contactsList of its group's first row.
     */
    public List<ContactsSelectBean> contactsLetterList = new ArrayList<>();
    /**
     * Set to the key of the first group after each successful load that finds contacts; it keeps
     * its old value when the load yields none.
     */
    public String lastLetter = "";

    public String getLastLetter() {
        return lastLetter;
    }

    public void setLastLetter(String lastLetter) {
        this.lastLetter = lastLetter;
    }

    public OpenBrowserSelectContactsViewModel(Application application, SourceBean sourceBean, LifecycleProvider<ActivityEvent> provider) {
        super(application, sourceBean, provider);
    }

    /**
     * Safe to call again to reload, because the subscriber clears both lists before filling them,
     * so new results replace old ones. The stream is bound to the activity's DESTROY event, so a
     * result that arrives after destroy is dropped.
     */
    public void getContacts() {
        contactsActionChange.postValue(new ThirdActionChange(1, 1));
        mCompositeDisposable.add(Observable.just(true)
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Function<Boolean, ObservableSource<List<ContactsBean>>>() {
                    @Override
                    public ObservableSource<List<ContactsBean>> apply(Boolean aBoolean) throws Exception {
                        // The contact read runs inside apply, so it happens on the scheduler
                        // chosen by subscribeOn below, not on the caller's thread.
                        return Observable.just(PermissionDataUtil.getContactsList(AppModule.provideAppContext(), false, 0));
                    }
                })
                .flatMap(new Function<List<ContactsBean>, ObservableSource<HashMap<String, List<ContactsSelectBean>>>>() {
                    @Override
                    public ObservableSource<HashMap<String, List<ContactsSelectBean>>> apply(List<ContactsBean> contactsList) throws Exception {
                        // Example: first letters "bo", "Al", "3x" and an empty one give bucket B,
                        // bucket A, and a "..." bucket holding the two other contacts.
                        HashMap<String, List<ContactsSelectBean>> letterMapList = new HashMap<>();
                        for (ContactsBean contactsBean : contactsList) {
                            String bucketLetter;
                            if (contactsBean.firstLetter == null || contactsBean.firstLetter.length() <= 0) {
                                bucketLetter = "...";
                            } else {
                                String firstLetter = contactsBean.firstLetter.toUpperCase();
                                // Only the first character counts after uppercasing. Letters whose
                                // uppercase form falls outside A to Z, such as accented ones, also
                                // go to "...".
                                char letter = firstLetter.charAt(0);
                                // contacts not starting with A-Z are grouped under "..."
                                if (letter < 65 || letter > 90) {
                                    bucketLetter = "...";
                                } else {
                                    bucketLetter = firstLetter.substring(0, 1);
                                }
                            }
                            // The bucket is created on first use. Putting it back on every pass
                            // changes nothing, because it is the same list object.
                            List<ContactsSelectBean> bucketContacts = letterMapList.get(bucketLetter);
                            if (bucketContacts == null) {
                                bucketContacts = new ArrayList<>();
                            }
                            ContactsSelectBean contactsSelectBean = new ContactsSelectBean();
                            contactsSelectBean.contactId = contactsBean.contactId;
                            // The row stores the bucket key, not the source text, so "bo" is
                            // stored as "B".
                            contactsSelectBean.firstLetter = bucketLetter;
                            contactsSelectBean.name = contactsBean.name;
                            contactsSelectBean.numberList = contactsBean.numberList;

                            bucketContacts.add(contactsSelectBean);
                            letterMapList.put(bucketLetter, bucketContacts);
                        }
                        return Observable.just(letterMapList);
                    }
                })
                .flatMap(new Function<HashMap<String, List<ContactsSelectBean>>, ObservableSource<List<Map.Entry<String, List<ContactsSelectBean>>>>>() {
                    @Override
                    public ObservableSource<List<Map.Entry<String, List<ContactsSelectBean>>>> apply(HashMap<String, List<ContactsSelectBean>> map) throws Exception {
                        // HashMap has no order, so its entries are copied into a list that can be
                        // sorted by key.
                        List<Map.Entry<String, List<ContactsSelectBean>>> sortedEntries = new ArrayList<Map.Entry<String, List<ContactsSelectBean>>>(map.entrySet());
                        Collections.sort(sortedEntries, new Comparator<Map.Entry<String, List<ContactsSelectBean>>>() {
                            public int compare(Map.Entry<String, List<ContactsSelectBean>> mp1, Map.Entry<String, List<ContactsSelectBean>> mp2) {
                                // Plain String order applies. '.' sorts before 'A', so the "..."
                                // bucket comes first when present, followed by A to Z. Within a
                                // bucket, contacts keep the order in which the contact read
                                // returned them.
                                return mp1.getKey().compareTo(mp2.getKey());
                            }
                        });
                        return Observable.just(sortedEntries);
                    }
                })
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<List<Map.Entry<String, List<ContactsSelectBean>>>>() {
                    @Override
                    public void accept(List<Map.Entry<String, List<ContactsSelectBean>>> letterEntries) throws Exception {
                        contactsList.clear();
                        contactsLetterList.clear();
                        for (Map.Entry<String, List<ContactsSelectBean>> entry : letterEntries) {
                            ContactsSelectBean letterBean = new ContactsSelectBean();
                            letterBean.firstLetter = entry.getKey();
                            // Positions are taken before adding, so they are the indexes that this
                            // group's header and first row will occupy. Example: a "..." group of
                            // 2 followed by an "A" group of 3 gives "..." header 0 and letter 0,
                            // and "A" header 2 and letter 1.
                            int headerPosition = contactsList.size();
                            int letterPosition = contactsLetterList.size();
                            letterBean.headerPosition = headerPosition;
                            letterBean.letterPosition = letterPosition;

                            contactsLetterList.add(letterBean);
                            if (contactsLetterList.size() == 1) {
                                lastLetter = entry.getKey();
                            }
                            for (int i = 0; i < entry.getValue().size(); i++) {
                                ContactsSelectBean bean = entry.getValue().get(i);
                                bean.firstLetter = entry.getKey();
                                bean.headerPosition = headerPosition;
                                bean.letterPosition = letterPosition;
                                // Exactly one row per group, the first, gets isHead true; the
                                // other rows are set back to false.
                                if (i == 0) {
                                    bean.isHead = true;
                                } else {
                                    bean.isHead = false;
                                }
                                contactsList.add(bean);
                            }
                        }
                        // Posted only after both lists are complete, so observers never see
                        // half-built data.
                        contactsActionChange.postValue(new ThirdActionChange(1, 0));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ResponseException that carries a response forwards its code and
                        // message. One with a null response posts nothing, and any other error
                        // posts the plain failure state.
                        if (throwable instanceof ResponseException) {
                            ResponseException e = (ResponseException) throwable;
                            if (e.mResponse != null) {
                                contactsActionChange.postValue(new ThirdActionChange(1, -1, e.mResponse.getCode(), e.mResponse.getMessage()));
                            }
                        } else {
                            contactsActionChange.postValue(new ThirdActionChange(1, -1));
                        }
                    }
                })
        );
    }

    public MutableLiveData<ThirdActionChange> getContactsActionChange() {
        return contactsActionChange;
    }

    /**
     * Returns the same list objects that the loader clears and refills, so a caller that keeps a
     * reference sees every reload.
     */
    public List<ContactsSelectBean> getContactsLetterList() {
        return contactsLetterList;
    }

    public List<ContactsSelectBean> getContactsList() {
        return contactsList;
    }
}
