/*
 * Holds one row of the movie table. MovieCenterDbHelper reads and writes the public fields
 * directly; the class also has setters and getters for some of them.
 */
package com.dallatia.eagleee.modules.moviecenter.entity;

/**
 * A downloaded movie of the movie center and how far it has been watched.
 */
public class MovieEntity {
    public String tagId;
    public String filePath;
    public String fileName;
    public String jsTagId;
    public String downUrl;
    public long totalFileLength;
    /**
     * The play position, as updateMoviePlayProcess stores it.
     */
    public long currentConsumLength;
    /**
     * The play duration, as updateMoviePlayProcess stores it.
     */
    public long totalConsumLength;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getJsTagId() {
        return jsTagId;
    }

    public void setJsTagId(String jsTagId) {
        this.jsTagId = jsTagId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setTotalFileLength(long totalFileLength) {
        this.totalFileLength = totalFileLength;
    }

    public void setCurrentConsumLength(long currentConsumLength) {
        this.currentConsumLength = currentConsumLength;
    }

    public void setTotalConsumLength(long totalConsumLength) {
        this.totalConsumLength = totalConsumLength;
    }
}
