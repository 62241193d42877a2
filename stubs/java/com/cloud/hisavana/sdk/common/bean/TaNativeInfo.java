// Stands in for the Hisavana ad SDK's TaNativeInfo (vendor SDK, not served): the texts of a loaded
// native ad.
package com.cloud.hisavana.sdk.common.bean;

public class TaNativeInfo {

    private String mTitle;
    private String mDescription;
    private String mCtatext;

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCtatext() {
        return mCtatext;
    }
}
