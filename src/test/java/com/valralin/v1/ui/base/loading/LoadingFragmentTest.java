package com.valralin.v1.ui.base.loading;

import static org.junit.Assert.assertTrue;
import static server.SolServerRule.await;

import android.content.Intent;
import android.widget.TextView;

import com.valralin.drawable.ViewIds;
import com.valralin.ui.report.analyze.AnalyzeActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * The loading screen shows while an analysis runs, takes the tip of the running analysis, and goes
 * with its screen when the analysis ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingFragmentTest {
    @Rule public final SolServerRule app = new SolServerRule();

    /** Robolectric's ViewAnimator shadow keeps its own displayed child, so a switched text may sit in either child. */
    private static boolean holds(LoadingFragment loading, String tip) {
        for (int i = 0; i < loading.loadingTip.getChildCount(); i++) {
            if (tip.equals(((TextView) loading.loadingTip.getChildAt(i)).getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void showsTheRunningAnalysisTipsAndGoesWhenItEnds() throws Exception {
        app.signIn("Mina");
        Intent analyze = new Intent(RuntimeEnvironment.getApplication(), AnalyzeActivity_.class)
                .putExtra("key_your_id", "900").putExtra("key_type", "LOVE").putExtra("key_params", "{}");

        AnalyzeActivity_ activity = Robolectric.buildActivity(AnalyzeActivity_.class, analyze).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        LoadingFragment loading = (LoadingFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.analyze_frame);
        assertTrue(loading.isResumed());

        await(() -> holds(loading, "Reading the survey's answers"));
        await(activity::isFinishing);
    }
}
