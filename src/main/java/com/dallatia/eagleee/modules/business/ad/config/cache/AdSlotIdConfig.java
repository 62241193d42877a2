/*
 * Maps each ad channel to a slot id in a ConcurrentHashMap, so threads can add and read ids
 * without extra locking.
 */
package com.dallatia.eagleee.modules.business.ad.config.cache;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A module's ad unit id per channel.
 */
public class AdSlotIdConfig {

    private final ConcurrentHashMap<AdChannel, String> slotIds = new ConcurrentHashMap<>();

    public void addSlotId(AdChannel adChannel, String slotId) {
        // ConcurrentHashMap rejects null values, so a null id is ignored and any earlier id for
        // that channel stays.
        if (slotId != null) {
            slotIds.put(adChannel, slotId);
        }
    }

    public String obtainSlotId(AdChannel adChannel) {
        // Returns null when no id was added for the channel.
        return slotIds.get(adChannel);
    }
}
