/*
 * Describes one main tab that shows either an icon resource or a text label, with the kind
 * recorded in its Type. Each constructor fixes the type to match the value it takes.
 */
package com.valralin.v1.model;

public class MainTab {
    private Type type;
    private int iconRsc;
    private String text;

    /**
     * Sets the type to ICON, so text stays null until setText is called.
     */
    public MainTab(int iconRsc) {
        this.type = Type.ICON;
        this.iconRsc = iconRsc;
    }

    public int getIconRsc() {
        return iconRsc;
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return type;
    }

    public void setIconRsc(int iconRsc) {
        this.iconRsc = iconRsc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Sets the type to TEXT, so iconRsc stays 0 until setIconRsc is called.
     */
    public MainTab(String text) {
        this.type = Type.TEXT;
        this.text = text;
    }

    public enum Type {
        ICON,
        TEXT
    }
}
