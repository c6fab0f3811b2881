/*
 * Describes one notification channel by id, name and description, with an importance level that
 * defaults to NotificationManager.IMPORTANCE_DEFAULT.
 */
package com.valralin.v1.model;

import android.app.NotificationManager;

public class SolNotificationChannel {
    private String id, name, description;
    /**
     * Boxed so that a missing value can be told apart from a real level; the getter maps null back
     * to the default.
     */
    private Integer importance; //DEFAULT

    public SolNotificationChannel(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.importance = NotificationManager.IMPORTANCE_DEFAULT;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getImportance() {
        // Falls back to the default instead of unboxing null, which would throw a
        // NullPointerException.
        return importance == null ? NotificationManager.IMPORTANCE_DEFAULT : importance;
    }

    public String getName() {
        return name;
    }
}
