/*
 * Contract for a web-tutorial host that is also a bridge host and can be told which URL to load.
 */
package com.valralin.v1.ui.main.tutorial.renew;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface RenewTutorialView extends UiView, BridgeHost {
    void loadUrl(String url);
}
