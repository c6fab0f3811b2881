/*
 * Holds a banner string and a list of Store items, each exposed by a getter and never assigned in
 * this class.
 */
package com.valralin.v1.model.wrapper;

import com.valralin.v1.model.Store;

import java.util.List;

public class StoreWrapper {
    private String banner;
    private List<Store> items;

    public String getBanner() {
        return banner;
    }

    public List<Store> getItems() {
        return items;
    }
}
