package com.valralin.sol;

import com.valralin.sol.facade.AppApi;

/**
 * Sets the application's package-private injected field.
 */
public final class SolMembersInjector {

  public static void injectMembers(Sol instance, AppApi appApi) {
    instance.appApi = appApi;
  }
}
