package com.valralin.sol.ui.fragment.bridgeableweb;

public interface WebUiCallbacks {
  void setSkeletonVisible (boolean skeletonVisible);

  void openPage(String url);

  /** JavaScript 을 실행합니다. */
  void evaluateScript (String executableScript);

  void openRemote (String url);

  void openNewWindow(String url);

  /** Navigation 을 Visible/InVisible 할 수 있습니다. (Only for MvpActivity) */
  void setNavigationVisible (boolean visible);

  /** 스토리지 권한을 요청합니다. */
  void requestStoragePermission();

  /** WebView 를 닫습니다. argument 에 detachable 이 있는 경우, 프래그먼트만 제거됩니다.  */
  void closeWebView (String message);

  void openScheme (String uri);

  void openIntentUrl (String uri);

  void clearSession();

  /** transparent 를 활성합니다. */
  void setTransparent(boolean transparent);
}
