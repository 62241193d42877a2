/*
 * Holds one post draft as Room maps it to table_sv_drafts, with one field per column. isVideo
 * tells video drafts apart from others by mediaType.
 */
package com.dallatia.eagleee.bisns.post.photo.db;

/**
 * One saved post draft (a row of table_sv_drafts): its text, media as JSON, and publish state.
 */
public class SVDraftsEntity {

    /**
     * The mediaType value of a video draft. Any other value makes isVideo false, and the uploader
     * then treats the media as pictures.
     */
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * The row key, generated by the table's AUTOINCREMENT. It is separate from draftId, which the
     * publish code and the DAO lookups use.
     */
    public int id;
    public boolean isChecked;

    /**
     * The owner id that the DAO's per-user queries filter on.
     */
    private String sid;
    private long time;
    private long duration;
    private int mediaType;
    private String mediaCover;
    private String content;
    /**
     * A JSON array of MediaInfoEntity, which the uploader parses to find the files to send.
     */
    private String mediaJson;
    private int mediaSize;
    private long draftId;
    /**
     * PostUploadHelper stores PUBLISH_STATE_PUBLISHING (1) or PUBLISH_STATE_FAILED (2) here.
     */
    private int publishState;

    public boolean isVideo() {
        return mediaType == MEDIA_TYPE_VIDEO;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public void setMediaCover(String mediaCover) {
        this.mediaCover = mediaCover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaJson() {
        return mediaJson;
    }

    public void setMediaJson(String mediaJson) {
        this.mediaJson = mediaJson;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public int getPublishState() {
        return publishState;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }
}
