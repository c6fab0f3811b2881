/*
 * Exposes an item, its price, count, plusCount and an extra string; nothing here assigns the
 * fields, so they read as 0 or null unless set from outside.
 */
package com.valralin.sol.data.model;

public class Store {
    private int count;
    private String extra;
    private String item;
    private int plusCount;
    private int price;

    public int getCount() {
        return count;
    }

    public String getExtra() {
        return extra;
    }

    public String getItem() {
        return item;
    }

    public int getPlusCount() {
        return plusCount;
    }

    public int getPrice() {
        return price;
    }
}
