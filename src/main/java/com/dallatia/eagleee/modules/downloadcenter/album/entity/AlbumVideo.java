/*
 * Album video entry that extends the news bean. It builds a download key, a duration and a size
 * from the first entry of its video info's download list, and asks the download center whether a
 * task already exists under that key. isChecked starts as true for each new item.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.entity;

import android.text.TextUtils;

import com.dallatia.eagleee.modules.downloadcenter.download.DownloadCenter;
import com.dallatia.eagleee.modules.newsfeed.bean.ListNewsBean;
import com.dallatia.eagleee.modules.newsfeed.bean.PlayUrlBean;
import com.dallatia.eagleee.modules.newsfeed.bean.VideoUrlBean;
import com.velvirio.core.util.Check;

import java.util.List;

public class AlbumVideo extends ListNewsBean {

    public boolean isChecked = true;

    /**
     * The key is newsId, a dash, then the first download URL; for example, newsId 42 with url
     * "v.mp4" gives "42-v.mp4". It returns null when there is no video info, the list is empty, or
     * the first entry is null.
     */
    public String getDownloadTagId() {
        if (videoInfo != null) {
            if (Check.hasData(videoInfo.downloadUrl) && videoInfo.downloadUrl.get(0) != null) {
                PlayUrlBean urlBean = videoInfo.downloadUrl.get(0);
                return newsId + "-" + urlBean.url;
            }
        }
        return null;
    }

    public int getVideoDuration() {
        if (videoInfo == null) {
            return 0;
        }
        return videoInfo.duration;
    }

    /**
     * Only the first download entry's size counts; with no video info or an empty list the result
     * is 0.
     */
    public long getVideoSize() {
        if (videoInfo == null) {
            return 0;
        }
        List<PlayUrlBean> playUrls = videoInfo.downloadUrl;
        if (!Check.hasData(playUrls)) {
            return 0;
        }
        return playUrls.get(0).size;
    }

    /**
     * A null or empty key means there is nothing to look up, so items without a download URL never
     * count as queued.
     */
    public boolean isToDownloadTask() {
        String downloadTagId = getDownloadTagId();
        if (TextUtils.isEmpty(downloadTagId)) {
            return false;
        } else {
            return DownloadCenter.getInstance().getTask(downloadTagId) != null;
        }
    }

}
