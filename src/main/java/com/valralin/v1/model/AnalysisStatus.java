/*
 * Holds the state of one analysis job as read-only values: its type, report and user ids, status
 * text, tip texts, error, and creation and keep-alive times in milliseconds. The class assigns no
 * field and offers only getters, so a string that was never set reads as null and a time that was
 * never set reads as 0.
 */
package com.valralin.v1.model;

public class AnalysisStatus {
    private String type, reportId, userId, status, tip, error, tipExtra;
    private long createTimeMillis, keepAliveTimeMillis;

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public String getError() {
        return error;
    }

    public long getKeepAliveTimeMillis() {
        return keepAliveTimeMillis;
    }

    public String getReportId() {
        return reportId;
    }

    public String getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }

    public String getTipExtra() {
        return tipExtra;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
