/*
 * Holds the single AnalysisStatus returned by report endpoints, exposed through a getter with no
 * setter.
 */
package com.valralin.v1.model.wrapper;

import com.valralin.v1.model.AnalysisStatus;

public class AnalysisStatusWrapper {
    private AnalysisStatus analysisStatus;

    public AnalysisStatus getAnalysisStatus() {
        return analysisStatus;
    }
}
