/*
 * Holds the core descriptive fields of a content object (ids, title, description, publish time and
 * a deeplink) as public mutable fields with matching accessors.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;

/**
 * Default implementation of {@link IItem.IData.IInfo.Part.IBaseInfo}
 */
public class BaseInfo implements IItem.IData.IInfo.Part.IBaseInfo {
    /**
     * hashId and newsId are separate string identifiers, both null until set; nothing here links
     * them or checks them against each other.
     */
    public String hashId;
    public String description;
    public String newsId;
    public String title;
    /**
     * A long with no unit enforced here; it defaults to 0 until setPublishTime is called.
     */
    public long publishTime;
    /**
     * Defaults to null; no constructor or setter checks its format.
     */
    public String deeplink;

    public BaseInfo() {
    }

    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getHashId() {
        return hashId;
    }

    @Override
    public String getNewsId() {
        return newsId;
    }

    @Override
    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    @Override
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
