/*
 * Finds or adds a JsBridgeWebFragment in a container view. addWebFragmentIfAbsent takes an
 * instance from a lazy provider only when the container holds no fragment. If that instance is not
 * already added, it attaches the bundle as arguments and commits an add. Any exception is
 * swallowed, so a failure leaves the container as it was without notice.
 */
package com.valralin.sol.util;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;

import dagger.Lazy;

public class FragmentUtils {

    public static void addWebFragmentIfAbsent(
            AppCompatActivity activity,
            @IdRes int containerViewId,
            Lazy<JsBridgeWebFragment> fragmentProvider,
            Bundle bundle
    ) {

        try {
            FragmentManager fm = activity.getSupportFragmentManager();

            JsBridgeWebFragment fragment =
                    (JsBridgeWebFragment) activity.getSupportFragmentManager()
                            .findFragmentById(containerViewId);

            // Any fragment already in the container ends the call, so repeated calls do not stack
            // duplicates. A fragment of another type fails the cast above, and the catch likewise
            // returns.
            if (fragment != null) {
                return;
            }

            JsBridgeWebFragment newFragment = fragmentProvider.get();

            e.b.i_2.b(fm);
            e.b.i_2.b(newFragment);

            // A dagger Lazy hands back the same instance on every get, so an instance already
            // attached elsewhere is not added a second time.
            if (newFragment.isAdded()) {
                return;
            }

            newFragment.setArguments(bundle);

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(containerViewId, newFragment);
            // commit is asynchronous, so findWebFragment may still return null right after this
            // call.
            ft.commit();

        } catch (Exception ignored) { }
    }

    public static JsBridgeWebFragment findWebFragment(
            AppCompatActivity activity,
            @IdRes int containerViewId
    ) {
        return (JsBridgeWebFragment) activity.getSupportFragmentManager()
                .findFragmentById(containerViewId);
    }

}
