/*
 * Describes one tutorial step: its position, the point and icon resource to highlight, the
 * description text, and a vertical offset for that text. Everything is fixed in the constructor
 * except the description, which can be replaced later.
 */
package com.valralin.v1.model;

import android.graphics.Point;

public class Tutorial {
    private int position;
    private Point highlightIconPoint;
    private int highlightIconRscId;
    private String description;
    private float descriptionTranslationY;

    /**
     * Stores the Point reference as given, so changes the caller makes to that Point afterwards
     * show up through getHighlightIconPoint.
     */
    public Tutorial(int position, Point highlightIconPoint, int highlightIconRscId, String description, float descriptionTranslationY) {
        this.position = position;
        this.highlightIconPoint = highlightIconPoint;
        this.highlightIconRscId = highlightIconRscId;
        this.description = description;
        this.descriptionTranslationY = descriptionTranslationY;
    }

    public String getDescription() {
        return description;
    }

    public float getDescriptionTranslationY() {
        return descriptionTranslationY;
    }

    public Point getHighlightIconPoint() {
        return highlightIconPoint;
    }

    public int getHighlightIconRscId() {
        return highlightIconRscId;
    }

    public int getPosition() {
        return position;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
