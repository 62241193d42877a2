/*
 * Lists the ad formats, each with a lowercase type name. ADModule.getAdType returns every constant
 * here except OPEN.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

/**
 * @description 廣告類型
 */
public enum AdType {
    NATIVE("native"),
    SPLASH("splash"),
    BANNER("banner"),
    INSERT("insert"),
    REWARD("reward"),
    OPEN("open")
    ;
    AdType(String typeName) {
        this.typeName = typeName;
    }
    public String typeName;

    public String getTypeName() {
        return typeName;
    }


    /**
     * Builds a fresh array in declaration order on each call.
     */
    public static AdType[] getAllTypes() {
        return new AdType[] {NATIVE, SPLASH, BANNER, INSERT,REWARD, OPEN};
    }

}
