package com.dallatia.eagleee.bisns.helper;

import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

import java.util.List;

/**
 * Puts cached native ads into feed pages.
 */
public class AdDataInsertHelper {

    /**
     * Where a page's ad goes: after this many of its items.
     */
    public static final int FORU_AD_POSITION = 3;

    /**
     * Appends one ready ad of the module to the detail page's list and returns the list; without a
     * ready ad the list is unchanged.
     */
    public static List<FeedEntity> insertDetailNativeAd(ADModule adModule, List<FeedEntity> currentList, List<FeedEntity> newList) {
        IAdBean adBean = AdManager.getInstance().obtainAdBeanSync(adModule, true);
        if (newList == null || adBean == null || adBean.isEmpty()) {
            // A null list comes back as null.
            return newList;
        }
        // Changes newList in place and returns that same list, so it must be mutable.
        newList.add(adSlot(adBean));
        return newList;
    }

    /**
     * Inserts one ready ad of the module into the new page, after its third item (or at its end),
     * and returns the page. Without a ready ad the page is unchanged.
     */
    public static List<FeedEntity> insertForuAd(ADModule adModule, List<FeedEntity> currentList, List<FeedEntity> newList) {
        // A null or empty page returns before any ad is requested.
        if (newList == null || newList.isEmpty()) {
            return newList;
        }
        IAdBean adBean = AdManager.getInstance().obtainAdBeanSync(adModule, true);
        if (adBean == null || adBean.isEmpty()) {
            return newList;
        }
        // The index is capped at the size. A page of 10 gets the ad at index 3, moving items 3 to
        // 9 to 4 to 10; a page of 2 gets it at the end.
        newList.add(Math.min(FORU_AD_POSITION, newList.size()), adSlot(adBean));
        return newList;
    }

    /** The feed slot that shows the ad, in the row of its channel. */
    private static FeedEntity adSlot(IAdBean adBean) {
        FeedEntity adSlot = new FeedEntity();
        adSlot.iAdBean = adBean;
        adSlot.slotType = "ad";
        // The item type follows the ad's channel; any other channel gets the last value.
        adSlot.itemType = adBean.getAdChannel() == AdChannel.ADMOB ? 30101
                : adBean.getAdChannel() == AdChannel.HISAVANA ? 30401 : 30001;
        return adSlot;
    }
}
