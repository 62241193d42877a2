/*
 * Reads the phone-number rows of the contacts provider, sorted by display name, and folds them
 * into one ContactsBean per contact id with all of that contact's numbers. A positive limit caps
 * how many contacts are kept.
 */
package com.dallatia.eagleee.modules.browser.open;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dallatia.eagleee.modules.browser.open.bean.ContactsBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device contacts (needs READ_CONTACTS).
 */
public class PermissionDataUtil {

    /**
     * All contacts with a phone number, each with its numbers; withoutNumberCheck and limit are
     * kept from the callers (false and 0: every contact).
     */
    public static List<ContactsBean> getContactsList(Context context, boolean withoutNumberCheck, int limit) {
        // Keyed by contact id. LinkedHashMap keeps first-seen order, which follows the
        // DISPLAY_NAME sort of the query.
        Map<String, ContactsBean> contacts = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor gives an empty list instead of throwing.
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                // Columns are read by projection index: 0 is the id, 1 the name and 2 the number.
                String id = cursor.getString(0);
                ContactsBean bean = contacts.get(id);
                if (bean == null) {
                    // With a positive limit, rows of new contacts past the limit are skipped,
                    // while contacts already kept still gain numbers. For example, limit 2 keeps
                    // the first two names and all of their numbers.
                    if (limit > 0 && contacts.size() >= limit) {
                        continue;
                    }
                    bean = new ContactsBean();
                    bean.contactId = id;
                    bean.name = cursor.getString(1);
                    // The first character of the name, or empty text when the name is missing or
                    // empty.
                    bean.firstLetter = bean.name == null || bean.name.isEmpty() ? "" : bean.name.substring(0, 1);
                    bean.numberList = new ArrayList<>();
                    contacts.put(id, bean);
                }
                String number = cursor.getString(2);
                // A null number is kept only when withoutNumberCheck is true; otherwise a contact
                // whose numbers are all null stays with an empty numberList.
                if (number != null || withoutNumberCheck) {
                    bean.numberList.add(number);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading throws.
            cursor.close();
        }
        return new ArrayList<>(contacts.values());
    }
}
