/*
 * Holds the parts shared by every content object (author, base info, report, metrics, sensitivity
 * level, track and covers) behind the IInfo getters and setters that News, Post and Video inherit.
 */
package com.dallatia.eagleee.global.data.impl.info.obj;

import com.dallatia.eagleee.global.data.IItem;
import com.dallatia.eagleee.global.data.impl.info.part.Report;

import java.util.List;

public abstract class AbsInfo implements IItem.IData.IInfo {
    public IItem.IData.IInfo.Part.IAuthor author;
    public IItem.IData.IInfo.Part.IBaseInfo baseInfo;
    /**
     * Starts as a fresh Report, so getReport returns a usable object on a new instance. Every
     * other part stays null until it is set, and setReport(null) removes this default.
     */
    public IItem.IData.IInfo.Part.IReport report = new Report();
    public IItem.IData.IInfo.Part.IMetrics metrics;
    public IItem.IData.IInfo.Part.ISensitiveLevel sensitiveLevel;
    public IItem.IData.IInfo.Part.ITrack track;
    /**
     * A wildcard list: callers reading through getCovers can take its elements as ICover but
     * cannot add to it. setCovers keeps the passed reference rather than copying it.
     */
    public List<? extends IItem.IData.IInfo.Part.ICover> covers;

    public AbsInfo() {
    }

    @Override
    public IItem.IData.IInfo.Part.IAuthor getAuthor() {
        return author;
    }

    @Override
    public IItem.IData.IInfo.Part.IBaseInfo getBaseInfo() {
        return baseInfo;
    }

    @Override
    public List<? extends IItem.IData.IInfo.Part.ICover> getCovers() {
        return covers;
    }

    @Override
    public IItem.IData.IInfo.Part.IMetrics getMetrics() {
        return metrics;
    }

    @Override
    public IItem.IData.IInfo.Part.IReport getReport() {
        return report;
    }

    @Override
    public IItem.IData.IInfo.Part.ISensitiveLevel getSensitiveLevel() {
        return sensitiveLevel;
    }

    @Override
    public IItem.IData.IInfo.Part.ITrack getTrack() {
        return track;
    }

    @Override
    public void setAuthor(IItem.IData.IInfo.Part.IAuthor author) {
        this.author = author;
    }

    @Override
    public void setBaseInfo(IItem.IData.IInfo.Part.IBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @Override
    public void setCovers(List<? extends IItem.IData.IInfo.Part.ICover> covers) {
        this.covers = covers;
    }

    /**
     * Named setLevel, but it writes the field that getSensitiveLevel returns.
     */
    @Override
    public void setLevel(IItem.IData.IInfo.Part.ISensitiveLevel level) {
        this.sensitiveLevel = level;
    }

    @Override
    public void setMetrics(IItem.IData.IInfo.Part.IMetrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public void setReport(IItem.IData.IInfo.Part.IReport report) {
        this.report = report;
    }

    @Override
    public void setTrack(IItem.IData.IInfo.Part.ITrack track) {
        this.track = track;
    }

    /**
     * Leaves covers null and report at its default Report, so those two parts must be set
     * separately after construction.
     */
    public AbsInfo(IItem.IData.IInfo.Part.IAuthor author, IItem.IData.IInfo.Part.IBaseInfo baseInfo,
                   IItem.IData.IInfo.Part.IMetrics metrics, IItem.IData.IInfo.Part.ISensitiveLevel sensitiveLevel,
                   IItem.IData.IInfo.Part.ITrack track) {
        this.author = author;
        this.baseInfo = baseInfo;
        this.metrics = metrics;
        this.sensitiveLevel = sensitiveLevel;
        this.track = track;
    }
}
