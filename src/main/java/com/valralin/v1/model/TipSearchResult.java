/*
 * Holds two lists of search terms for tips: the user's past searches and popular searches.
 */
package com.valralin.v1.model;

import java.util.List;

public class TipSearchResult {
    private List<String> tipSearchHistory;
    private List<String> tipSearchHot;

    public List<String> getTipSearchHistory() {
        return tipSearchHistory;
    }

    public List<String> getTipSearchHot() {
        return tipSearchHot;
    }
}
