/*
 * Adds storage-permission requests and page loading to the view, bridge-host and UI callbacks the
 * presenter drives.
 */
package com.valralin.v1.ui.migration;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface MigrationView extends UiView, BridgeHost, MigrationUi {

    void requestStoragePermission();

    void loadUrl(String url);
}
