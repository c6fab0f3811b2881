/*
 * Calls the presenter and bridge make on the tip screen: navigation, count updates, tutorial
 * display, share result, running scripts and loading URLs.
 */
package com.valralin.v1.ui.main.tip.detail;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface TipDetailView extends UiView, BridgeHost {

    void openCategory(String categoryName);
    void openComment(String commentUrl);
    void updateTipState(String nLike, String nHeart, String nComment, String chatCount, String nShare);

    void showTutorial();
    void shareScreenshot(boolean success, String shareInfo);
    void runScript(String javascript);
    void loadUrl(String url);

}
