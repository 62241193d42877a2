/*
 * Describes one preload request: a url with a priority level and a creation time, ordered for
 * PreloadManager's priority queue. Identity rests on url alone, so equals and hashCode ignore
 * level and timeStamp, while compareTo uses only level and timeStamp. This lets the manager find
 * and replace a queued task for a url while the queue still orders by priority.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.entity;

import java.util.Objects;

/**
 * 优先级为：level高的 -》 timeStamp早的
 */
public class PreloadTask implements Comparable<PreloadTask> {
    public int level;
    public long timeStamp;
    public String url;

    public PreloadTask(int level, long timeStamp, String url) {
        this.level = level;
        this.timeStamp = timeStamp;
        this.url = url;
    }

    /**
     * Tasks with the same url are equal whatever their level or time.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PreloadTask entity = (PreloadTask) obj;
        return Objects.equals(url, entity.url);
    }

    public int getLevel() {
        return level;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public String toString() {
        return "PreloadTask{" +
                "timeStamp=" + timeStamp +
                ", level=" + level +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Sorts higher level first, then earlier timeStamp. Example: level 3 against level 1 gives -1,
     * so the level-3 task is polled first; two level-2 tasks stamped 100 and 200 give -1 for the
     * first, so the earlier one leads. Equal level and time give -1 in either direction, and a
     * null argument also gives -1.
     */
    @Override
    public int compareTo(PreloadTask preloadTask) {
        if (preloadTask == null) {
            return -1;
        }

        if (level == preloadTask.level) {
            return timeStamp > preloadTask.timeStamp ? 1 : -1;
        } else {
            return level > preloadTask.level ? -1 : 1;
        }
    }
}
