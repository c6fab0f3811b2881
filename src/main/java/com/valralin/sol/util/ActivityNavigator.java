/*
 * Static helpers for moving between screens and checking activity state. The three home launchers
 * share createHomeIntent for the target and flags, then differ only in which boolean extras they
 * attach: key_close_all with key_logout true or false, or key_close_all_not_home alone. The
 * remaining helpers wrap a url in a Bundle, test an activity for null, finishing or base type, and
 * remove every fragment from a manager.
 */
package com.valralin.sol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.LogHelper;
import com.valralin.sol.ui.base.MvpActivity;
import com.valralin.sol.ui.base.web.MvpWebActivity;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;

import java.util.List;

public class ActivityNavigator {

    private static final String TAG = LogHelper.tagFor(ActivityNavigator.class);

    public static void openSplash(Context context) {
        Intent splashIntent = new Intent(context, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing splash instance instead of
        // stacking a second one.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(splashIntent);
    }

    public static void openHomeClearAll(Context context) {
        Intent homeIntent = createHomeIntent(context);
        // Same extras as logoutToHome except that key_logout is false.
        homeIntent.putExtra("key_close_all", true);
        homeIntent.putExtra("key_logout", false);
        context.startActivity(homeIntent);
    }

    public static void logoutToHome(Context context) {
        Intent homeIntent = createHomeIntent(context);
        homeIntent.putExtra("key_close_all", true);
        homeIntent.putExtra("key_logout", true);
        context.startActivity(homeIntent);
    }

    public static void openHomeClearAllButHome(Context context) {
        Intent homeIntent = createHomeIntent(context);
        // Sets only key_close_all_not_home; key_close_all and key_logout are absent, not false.
        homeIntent.putExtra("key_close_all_not_home", true);
        context.startActivity(homeIntent);
    }

    private static Intent createHomeIntent(Context context) {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        // With both flags, an existing HomeActivity is brought forward with everything above it
        // cleared, and an instance already on top is reused rather than recreated.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return homeIntent;
    }

    public static Bundle createUrlBundle(String url) {
        // An empty Intent serves only as a way to obtain a Bundle holding the single url extra.
        Intent dummyIntent = new Intent();
        dummyIntent.putExtra("url", url);
        return dummyIntent.getExtras();
    }

    public static boolean isActivityAlive(Activity activity) {
        // A null activity or one already finishing both count as not alive.
        return null != activity && !activity.isFinishing();
    }

    public static boolean isMvpActivity(Activity activity) {
        return activity instanceof MvpActivity;
    }

    public static boolean isMvpWebActivity(Activity activity) {
        return activity instanceof MvpWebActivity;
    }

    public static void clearFragments(@NonNull FragmentManager fragmentManager) {
        List<Fragment> fragmentList = fragmentManager.getFragments();

        // Each fragment gets its own transaction; commitAllowingStateLoss lets the removal go
        // ahead even after state has been saved, at the cost of the removal being lost if that
        // state is restored.
        for(Fragment f : fragmentList) {
            fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

}
