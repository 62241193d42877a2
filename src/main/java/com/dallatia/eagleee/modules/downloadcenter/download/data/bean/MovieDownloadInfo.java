/*
 * Reply data of the movie download link request; fastjson fills downloadUrl from the JSON key
 * "downloadUrl".
 */
package com.dallatia.eagleee.modules.downloadcenter.download.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MovieDownloadInfo {

    @JSONField(name = "downloadUrl")
    public String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
