/*
 * Names the ad platforms with a display string each and turns a display string back into a
 * constant, falling back to DEFAULT.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

/**
 * @description 廣告平臺分類
 */
public enum AdChannel {
    ADMOB("AdMob"),
    ADSELF("SelfAd"),
    HISAVANA("Hisavana"),
    DEFAULT("default"),
    ;
    AdChannel(String name) {
        this.name = name;
    }
    public String name;

    public String getName() {
        return name;
    }

    public static AdChannel[] getAllChannels() {
        return new AdChannel[] {ADMOB, ADSELF,HISAVANA, DEFAULT};
    }

    /**
     * Matches case-sensitively on the display string, not Enum.name(). "AdMob" gives ADMOB, while
     * "ADMOB", "admob" or null give DEFAULT.
     */
    public static AdChannel getAdChannel(String adChannelName) {
        if (ADMOB.name.equals(adChannelName)) {
            return ADMOB;
        }else if (ADSELF.name.equals(adChannelName)) {
            return ADSELF;
        }else if (HISAVANA.name.equals(adChannelName)) {
            return HISAVANA;
        }else {
            return DEFAULT;
        }
    }

    @Override
    public String toString() {
        return "AdChannel{" +
                "name='" + name + '\'' +
                '}';
    }
}
