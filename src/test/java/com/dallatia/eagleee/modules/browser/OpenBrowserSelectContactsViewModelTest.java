package com.dallatia.eagleee.modules.browser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dallatia.eagleee.modules.browser.open.bean.ContactsSelectBean;
import com.dallatia.eagleee.modules.browser.open.contacts.OpenBrowserSelectContactsViewModel;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

@RunWith(RobolectricTestRunner.class)
public class OpenBrowserSelectContactsViewModelTest {

    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", "bola", "0801"});
            cursor.addRow(new Object[]{"2", "Ada", "0802"});
            cursor.addRow(new Object[]{"2", "Ada", "0803"});
            cursor.addRow(new Object[]{"3", "7up Shop", "0804"});
            cursor.addRow(new Object[]{"4", "Ben", "0805"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void groupsContactsByFirstLetter() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        BehaviorSubject<ActivityEvent> events = BehaviorSubject.create();
        OpenBrowserSelectContactsViewModel viewModel = new OpenBrowserSelectContactsViewModel(
                RuntimeEnvironment.getApplication(), null, new LifecycleProvider<ActivityEvent>() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return events;
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycle.bind(events);
            }
        });
        viewModel.getContacts();
        for (int i = 0; i < 100 && (viewModel.getContactsActionChange().getValue() == null || viewModel.getContactsActionChange().getValue().status != 0); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(0, viewModel.getContactsActionChange().getValue().status);
        List<String> rows = new ArrayList<>();
        for (ContactsSelectBean bean : viewModel.getContactsList()) {
            rows.add(bean.firstLetter + bean.name + (bean.isHead ? "*" : "") + bean.headerPosition + bean.numberList.size());
        }
        assertEquals("[...7up Shop*01, AAda*12, Bbola*21, BBen21]", rows.toString());
        assertEquals(3, viewModel.getContactsLetterList().size());
        assertEquals("...", viewModel.getLastLetter());
    }
}
