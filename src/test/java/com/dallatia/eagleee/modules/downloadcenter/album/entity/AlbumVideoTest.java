/*
 * Parses an albums response with fastjson and checks the values AlbumVideo derives. These are the
 * checked flag, a tag id built from news id and URL, duration and size from the first download
 * entry, and whether a task with that tag is in the download database.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumVideoTest {

    @Test
    public void parsedAlbumVideoFindsItsDownloadTask() {
        // The second video has no videoInfo, which covers the case with no download data at the
        // end.
        RespAlumVideos resp = JSON.parseObject("{\"list\":[{\"newsId\":\"42\",\"videoInfo\":{\"duration\":95,"
                + "\"downloadUrl\":[{\"url\":\"http://v/1.mp4\",\"size\":2048}]}},{\"newsId\":\"43\"}]}",
                RespAlumVideos.class);
        AlbumVideo video = resp.list.get(0);
        assertTrue(video.isChecked);
        assertEquals("42-http://v/1.mp4", video.getDownloadTagId());
        assertEquals(95, video.getVideoDuration());
        assertEquals(2048L, video.getVideoSize());
        assertFalse(video.isToDownloadTask());

        DownloadTask task = new DownloadTask();
        task.tagId = video.getDownloadTagId();
        // Once a task with that tag id is stored, the lookup must find it.
        DownloadCenterDbHelper.insertTask(task);
        assertTrue(video.isToDownloadTask());

        // Without videoInfo there is no URL, so there is no tag id and no task can match.
        assertNull(resp.list.get(1).getDownloadTagId());
        assertFalse(resp.list.get(1).isToDownloadTask());
    }
}
