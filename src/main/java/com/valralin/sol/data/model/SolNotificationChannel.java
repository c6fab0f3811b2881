/*
 * Holds id, name, description and importance for an Android notification channel; the only
 * constructor fixes importance at NotificationManager.IMPORTANCE_DEFAULT.
 */
package com.valralin.sol.data.model;

public class SolNotificationChannel {
    private String id;
    private String name;
    private Integer importance;
    private String description;

    public SolNotificationChannel(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getImportance() {
        // The field is a boxed Integer, so the null fallback keeps unboxing from throwing.
        return importance == null ? android.app.NotificationManager.IMPORTANCE_DEFAULT : importance;
    }

    public String getName() {
        return name;
    }
}
