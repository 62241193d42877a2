/*
 * An event carrying a list of language strings; the constructor stores the given list without
 * copying it.
 */
package com.dallatia.eagleee.modules.country.model;

import com.velvirio.core.bus.IEvent;

import java.util.List;

public class LanguageSwitchEvent implements IEvent {
    public List<String> mLanguageList;

    public LanguageSwitchEvent(List<String> languageList) {
        mLanguageList = languageList;
    }
}
