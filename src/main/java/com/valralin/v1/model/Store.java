/*
 * Holds one store item: its name, an extra string, a count, a bonus count and a price.
 */
package com.valralin.v1.model;

public class Store {
    private String item, extra;
    private int count, plusCount, price;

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
