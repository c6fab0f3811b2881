/*
 * Opens an external messenger app by package name, and shows a free-coin offer screen chosen by
 * the device locale.
 */
package com.valralin.sol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.common.LocaleHelper;
import app.common.LogHelper;
import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.util.ui.TapjoyHelper;
import com.valralin.soljr.R;
import com.tnkfactory.ad.TnkSession;

public class ExternalLauncher {

    private static final String TAG = LogHelper.tagFor(ExternalLauncher.class);

    public static void launchMessenger(Context context) throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getString(R.string.migration_messageer_package_name));

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launch activity; callers see this as an exception with message not_install_messenger.
        if (null == intent) {
            throw new Exception("not_install_messenger");
        }

        context.startActivity(intent);
    }

    public static void showOfferWall(Context context, MvpView view, String userName) {
        // Japanese locales go through TapjoyHelper with the view. All others set the user name and
        // open an ad list, which needs context to be an Activity because of the cast.
        if (LocaleHelper.isJapanese(context)) {

            // 일본
            TapjoyHelper.grantFreeCoin(context, view);

        } else {

            TnkSession.setUserName(context, userName);
            TnkSession.showAdList((Activity)context, context.getString(R.string.store_free));
        }
    }
}
