package com.valralin.v1.ui.main.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valralin.v1.ui.main.report.ReportListFragmentInjected;
import com.valralin.v1.ui.main.tip.TipFragmentHost;
import com.valralin.v1.ui.main.tutorial.InjectableMainTutorialFragment;

import app.common.LogHelper;

/**
 * Notifies the callback when the second tip or report fragment view is created
 * and whenever a tutorial fragment view is created.
 */
public class FragmentWatcher extends FragmentManager.FragmentLifecycleCallbacks {
    static {
        LogHelper.tagFor(FragmentWatcher.class);
    }

    public interface TabCallback {
        void onTutorialFragmentCreated();
        void onTipsThresholdReached();
    }

    private TabCallback callback;
    private int fragmentCount = 0;

    public FragmentWatcher(TabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        // A throw from either callback is swallowed here, so it cannot escape into the
        // FragmentManager's lifecycle dispatch.
        try {
            if (f instanceof TipFragmentHost || f instanceof ReportListFragmentInjected) {
                fragmentCount++;
                // Fires only when the count hits exactly 2, never again after that. The count is
                // never reset, and every view creation counts, so a recreated tip or report view
                // is counted again.
                if (fragmentCount == 2) {
                    callback.onTipsThresholdReached();
                }
            }
            if (f instanceof InjectableMainTutorialFragment) {
                callback.onTutorialFragmentCreated();
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
