/*
 * Page-triggered actions for opening links, showing alerts and reporting surveys.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

public interface WebNavigator {
  void openLink(String url);
  void showAlert(String title, String msg);
  void reportSurvey(String id);
}
