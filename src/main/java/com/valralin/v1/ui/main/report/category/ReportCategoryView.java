/*
 * Calls the category presenter makes on its fragment, added to the main screen and bridge host
 * contracts.
 */
package com.valralin.v1.ui.main.report.category;

import com.valralin.v1.ui.main.MainPresenterView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface ReportCategoryView extends MainPresenterView, BridgeHost {
  void loadCategoryHtml(String url);
  void setAutoScrollEnabled(boolean enabled);
  void resumePage(String title);
}
