/*
 * Push text options parsed from JSON. contents is a list of groups, and each group is a list of
 * entries with a title, a description and a language. An interval time comes alongside them.
 */
package com.dallatia.eagleee.modules.config.data.bean.feature;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AsexualPushConfig {

    /**
     * The nested lists mirror a JSON array of arrays; either level may be null or empty when the
     * payload omits it.
     */
    @JSONField(name = "contents")
    private List<List<ContentsDTO>> contents;
    /**
     * Boxed, so an absent interval_time stays null rather than zero, and unboxing it without a
     * check throws.
     */
    @JSONField(name = "interval_time")
    private Integer intervalTime;

    public List<List<ContentsDTO>> getContents() {
        return contents;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    public void setContents(List<List<ContentsDTO>> contents) {
        this.contents = contents;
    }

    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }

    public static class ContentsDTO {

        public String des;
        public String title;
        public String language;

        public String getDes() {
            return des;
        }

        public String getLanguage() {
            return language;
        }

        public String getTitle() {
            return title;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
