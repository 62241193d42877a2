/*
 * Pairs a report reason's display name with its numeric id.
 */
package com.dallatia.eagleee.modules.comment.bean;

public class ReportBean {
    public String reportName;
    public int reportId;
}
