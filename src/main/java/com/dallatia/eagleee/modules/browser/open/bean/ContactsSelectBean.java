package com.dallatia.eagleee.modules.browser.open.bean;

import java.util.List;

/**
 * A contact row (or a letter of the index) in the contact picker.
 */
public class ContactsSelectBean {
    public String contactId;
    public String firstLetter;
    public String name;
    public List<String> numberList;
    public int headerPosition;
    public int letterPosition;
    /**
     * True for a letter row of the index rather than a contact.
     */
    public boolean isHead;
}
