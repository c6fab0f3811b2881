/*
 * Callbacks the analysis presenter uses to open a report or warn that it already exists.
 */
package com.valralin.ui.report.analyze;

import com.valralin.sol_core.core.UiView;

public interface AnalyzeView extends UiView {

    void openReport(String reportId);
    void showAlreadyAnalyzed(String reportId);

}
