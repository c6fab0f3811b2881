/*
 * Holds the list of Your entries that YourService.getYours returns.
 */
package com.valralin.v1.model.wrapper;

import com.valralin.v1.model.Your;

import java.util.List;

public class YourRepository {
    private List<Your> yours;

    public List<Your> getYours() {
        return yours;
    }
}
