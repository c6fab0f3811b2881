/*
 * Declares a single callback, onRefresh, with no arguments and no result.
 */
package com.valralin.sol_core.view.adapter;

public interface DataRefreshListener
{
    void onRefresh();
}
