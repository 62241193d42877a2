package com.dallatia.eagleee.modules.browser.open.bean;

import java.util.List;

/**
 * One device contact with its phone numbers.
 */
public class ContactsBean {
    /**
     * The id from the contacts provider. Rows with the same id are merged into one bean.
     */
    public String contactId;
    public String name;
    /**
     * The first character of the name, or "" when there is no name.
     */
    public String firstLetter;
    public List<String> numberList;
}
