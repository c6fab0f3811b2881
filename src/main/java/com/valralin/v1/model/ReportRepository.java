/*
 * Describes one stored report entry: its ids, type, creation time, read flag, the other person's
 * id and nickname, an extra map and a description. select is the only value that can be changed
 * here; it holds UI selection and starts false.
 */
package com.valralin.v1.model;

import java.util.Map;

public class ReportRepository {
    private String id, type;
    private long createTimeMillis;
    private boolean read;
    private String yourId, yourNickname;
    private Map<String, Object> extra;
    private String description;
    /**
     * Package-private with no modifier, and unlike the other fields it has a setter. This lets
     * list code toggle selection without touching the report data.
     */
    boolean select = false;

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getYourId() {
        return yourId;
    }

    public String getYourNickname() {
        return yourNickname;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
