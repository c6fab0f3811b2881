/*
 * Sets the bridge on a JsBridgeWebFragment; this must happen before onViewCreated, which calls
 * bridge.setView.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;

public final class BridgeInjector {
  public static void injectBridge(
      JsBridgeWebFragment instance,
      JavascriptBridge bridge) {
    instance.bridge = bridge;
  }
}
