/*
 * Declares tip endpoints for single tips, series, categories, the saved repository, search history
 * and logging. getTipSearch alone is typed to a model class. The other fetches return raw Strings,
 * and the search-delete and log calls return Void.
 */
package com.valralin.v1.api;

import com.valralin.v1.model.TipSearchResult;

import f.a.a.b.h_2;

import java.util.Map;

import m.b0.l_2;
import m.b0.q;
import m.b0.r;

public interface TipService {
    @m.b0.e_2("tip")
    h_2<String> getTip();

    @m.b0.e_2("tip/series")
    h_2<String> getTipSeries(@q("seriesId") String seriesId);

    @m.b0.e_2("tip/category")
    h_2<String> getTipCategory(@q("categoryName") String category);

    @m.b0.e_2("tip/repository")
    h_2<String> getTipRepository(@r Map<String, Long> params);

    @m.b0.d_2
    @l_2("tip/repository/delete")
    h_2<String> deleteTipRepository(@m.b0.b("tipIds") String tipIdsJsonArray);

    @m.b0.e_2("tip/search")
    h_2<TipSearchResult> getTipSearch();

    @m.b0.d_2
    @l_2("tip/search")
    h_2<String> saveTipSearch(@m.b0.b("keyword") String keyword);

    @m.b0.d_2
    @l_2("tip/search/delete")
    h_2<Void> deleteTipSearch(@m.b0.b("keyword") String keyword);

    /**
     * deleteAllTipSearch shares the tip/search/delete path with deleteTipSearch and differs only
     * in the field it sends: removeAll clears all entries, while keyword removes a single one.
     */
    @m.b0.d_2
    @l_2("tip/search/delete")
    h_2<Void> deleteAllTipSearch(@m.b0.b("removeAll") boolean removeAll);

    @m.b0.d_2
    @l_2("tip/log")
    h_2<Void> logTip(@m.b0.b("log") String log);
}
