/*
 * Callbacks DeepLinkPresenter uses either to launch a routed screen or to end the deep-link flow.
 */
package com.valralin.sol.ui.deeplink;

import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.util.NotificationRouter;

public interface DeepLinkView extends MvpView {
  void finishDeepLinkFlow (boolean finishAll);
  void routeDeepLink (NotificationRouter.ActivityLauncher launcher);
}
